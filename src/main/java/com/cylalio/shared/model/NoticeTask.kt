/*
 * Holds one task linked to an account by accountId and accountName. Its status selects the step
 * labels that flow() returns, and sortOrder is an Int for ordering tasks.
 */
package com.cylalio.shared.model

data class NoticeTask(
    val id: String,
    val platform: String,
    val title: String,
    val accountId: String,
    val accountName: String,
    val status: TaskStatus,
    val energy: Long,
    val deadline: String,
    val contentType: String,
    val reviewMode: String,
    val summary: String,
    val riskNote: String,
    val requirements: List<String>,
    val sortOrder: Int,
) {
    /**
     * Always returns four step labels chosen by status; for example, Completed ends with 已完成. The
     * when covers every TaskStatus, so adding a new status will not compile until it gets a branch
     * here.
     */
    fun flow(): List<String> = when (status) {
        TaskStatus.PendingClaim -> listOf("领取任务", "查看素材与要求", "提交发布预览", "确认发布并回传数据")
        TaskStatus.PendingPublish -> listOf("领取任务", "待发布", "发布并回传结果", "待审核")
        TaskStatus.PendingReview -> listOf("待领取", "待发布", "发布并提交", "待审核")
        TaskStatus.Completed -> listOf("待领取", "待发布", "待审核", "已完成")
    }
}
