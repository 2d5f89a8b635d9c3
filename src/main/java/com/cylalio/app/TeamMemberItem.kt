package com.cylalio.app

/**
 * Visible only in this file; equality compares all three fields.
 */
private data class TeamMemberItem(
    val name: String,
    val joinedAt: String,
    val contribution: Long,
)
