/*
 * Holds one notice's task id, texts, TaskStatus, icon kind and icon colour.
 */
package com.cylalio.app

import com.cylalio.app.model.TaskStatus

internal data class AccountNoticeItem(
    val taskId: String,
    val title: String,
    val subtitle: String,
    val status: TaskStatus,
    val iconKind: String,
    val iconColor: Int
)
