/*
 * Pairs each account state with a display label and a color from AppColor.
 */
package com.cylalio.app.model

enum class AccountStatus(val label: String, val color: Int) {
    PendingAuth("待授权", AppColor.muted),
    Online("在线", AppColor.green),
    Offline("离线", AppColor.muted),
    AuthExpired("授权失效", AppColor.warning),
}
