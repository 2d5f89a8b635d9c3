/*
 * Pairs a payout method with its bound flag and detail text.
 */
package com.cylalio.app.model

data class PayoutAccount(
    val method: PayoutMethod,
    val bound: Boolean,
    val detail: String,
)
