/*
 * Pairs a payout method with whether it is bound and a detail string.
 */
package com.cylalio.shared.model

data class PayoutAccount(
    val method: PayoutMethod,
    val bound: Boolean,
    val detail: String,
)
