/*
 * Lists the four task stages, each pairing a status label with its action text.
 */
package com.cylalio.shared.model

enum class TaskStatus(val label: String, val action: String) {
    PendingClaim("待领取", "领取任务"),
    PendingPublish("待发布", "去发布"),
    PendingReview("待审核", "查看审核进度"),
    Completed("已完成", "查看结算"),
}
