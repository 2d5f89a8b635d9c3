/*
 * Immutable record of one platform account; fans and health are display strings, while energy is a
 * numeric Long.
 */
package com.cylalio.shared.model

data class BloggerAccount(
    val id: String,
    val platform: String,
    val name: String,
    val fans: String,
    val health: String,
    val status: AccountStatus,
    val auth: String,
    val energy: Long,
    val tags: List<String>,
)
