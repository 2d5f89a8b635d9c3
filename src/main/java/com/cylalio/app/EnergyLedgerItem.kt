package com.cylalio.app

/**
 * One row of the earnings ledger; amount is whole energy units.
 */
internal data class EnergyLedgerItem(
    val title: String,
    val subtitle: String,
    val amount: Long,
)
