package com.cylalio.app

import com.cylalio.app.model.TaskStatus

/**
 * Internal, so the screens of this module can use it.
 */
internal data class HomeNoticeItem(
    val taskId: String,
    val title: String,
    val subtitle: String,
    val status: TaskStatus,
    val energy: Long,
    val primaryAction: String,
)
