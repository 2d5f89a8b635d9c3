/*
 * Holds one withdrawal record's date, status and amount, all as strings.
 */
package com.cylalio.app

internal data class WithdrawRecordItem(
    val date: String,
    val status: String,
    val amount: String,
)
