package com.cylalio.app

import com.cylalio.app.model.TaskStatus

/**
 * Private at top level, so only code in this file can use it.
 */
private data class HallNoticeItem(
    val taskId: String,
    val platform: String,
    val title: String,
    val subtitle: String,
    val status: TaskStatus,
    val details: List<String>,
    val energy: Long,
    val action: String,
)
