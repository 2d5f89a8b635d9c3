/*
 * Lists supported payout methods, each with a fixed Chinese display label.
 */
package com.cylalio.app.model

enum class PayoutMethod(val label: String) {
    Bank("银行卡"),
    Wechat("微信"),
    Alipay("支付宝"),
}
