/*
 * Immutable value record for one team member, with contribution held as a Long.
 */
package com.cylalio.shared.model

data class TeamMember(
    val id: String,
    val name: String,
    val joinedAt: String,
    val contribution: Long
)
