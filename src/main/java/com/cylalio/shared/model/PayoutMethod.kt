/*
 * Lists the three payout channels, each with its Chinese display label.
 */
package com.cylalio.shared.model

enum class PayoutMethod(val label: String) {
    Bank("银行卡"),
    Wechat("微信"),
    Alipay("支付宝"),
}
