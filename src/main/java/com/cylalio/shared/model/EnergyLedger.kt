/*
 * One ledger entry, holding a display title, a subtitle and a Long amount.
 */
package com.cylalio.shared.model

data class EnergyLedger(
    val id: String,
    val title: String,
    val subtitle: String,
    val amount: Long,
)
