package com.cylalio.app

import com.cylalio.app.model.TaskStatus

/**
 * Internal, so the screens of this module can use it.
 */
internal data class HallNoticeItem(
    val taskId: String,
    val platform: String,
    val title: String,
    val subtitle: String,
    val status: TaskStatus,
    val details: List<String>,
    val energy: Long,
    val action: String,
)
