/*
 * Lists the four states an account can be in, each with a display label.
 */
package com.cylalio.shared.model

enum class AccountStatus(val label: String) {
    PendingAuth("待授权"),
    Online("在线"),
    Offline("离线"),
    AuthExpired("授权失效"),
}
