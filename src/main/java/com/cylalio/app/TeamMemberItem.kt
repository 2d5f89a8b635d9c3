package com.cylalio.app

/**
 * Internal, so the screens of this module can use it; equality compares all three fields.
 */
internal data class TeamMemberItem(
    val name: String,
    val joinedAt: String,
    val contribution: Long,
)
