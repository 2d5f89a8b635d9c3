/*
 * Each status carries display text, action text and an AppColor value; NoticeTask.flow must cover
 * any added status.
 */
package com.cylalio.app.model

enum class TaskStatus(val label: String, val action: String, val color: Int) {
    PendingClaim("待领取", "领取任务", AppColor.warning),
    PendingPublish("待发布", "去发布", AppColor.purple),
    PendingReview("待审核", "查看审核进度", AppColor.warning),
    Completed("已完成", "查看结算", AppColor.green),
}
