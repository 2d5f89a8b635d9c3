package com.cylalio.app

import com.cylalio.app.model.TaskStatus

/**
 * Private at top level, so only code in this file can use it.
 */
private data class HomeNoticeItem(
    val taskId: String,
    val title: String,
    val subtitle: String,
    val status: TaskStatus,
    val energy: Long,
    val primaryAction: String,
)
