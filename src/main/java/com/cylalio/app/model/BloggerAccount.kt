/*
 * Holds one blogger account record; only status and auth can change after construction.
 */
package com.cylalio.app.model

data class BloggerAccount(
    val id: String,
    val platform: String,
    val name: String,
    val fans: String,
    val health: String,
    var status: AccountStatus,
    var auth: String,
    val energy: Long,
    val tags: List<String>,
)
