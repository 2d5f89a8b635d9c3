/*
 * Immutable withdrawal entry; every field, including amount, is stored as a String.
 */
package com.cylalio.shared.model

data class WithdrawRecord(
    val id: String,
    val date: String,
    val status: String,
    val amount: String
)
