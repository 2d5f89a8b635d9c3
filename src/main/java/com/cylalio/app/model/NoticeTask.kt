/*
 * Holds one notice task linked to an account; status, deadline, review mode, summary, risk note
 * and requirements stay mutable.
 */
package com.cylalio.app.model

data class NoticeTask(
    val id: String,
    val platform: String,
    val title: String,
    val accountId: String,
    val accountName: String,
    var status: TaskStatus,
    val energy: Long,
    var deadline: String,
    val contentType: String,
    var reviewMode: String,
    var summary: String,
    var riskNote: String,
    var requirements: List<String>,
    val sortOrder: Int,
) {
    /**
     * The steps depend only on the current status, so reassigning status changes the four-step
     * flow this returns.
     */
    fun flow(): List<String> = when (status) {
        TaskStatus.PendingClaim -> listOf("领取任务", "查看素材与要求", "提交发布预览", "确认发布并回传数据")
        TaskStatus.PendingPublish -> listOf("领取任务", "待发布", "发布并回传结果", "待审核")
        TaskStatus.PendingReview -> listOf("待领取", "待发布", "发布并提交", "待审核")
        TaskStatus.Completed -> listOf("待领取", "待发布", "待审核", "已完成")
    }
}
