/*
 * Declares the suspend data-access contract: each call returns a whole snapshot of one kind of
 * record, and payout accounts come back keyed by their payment method.
 */
package com.cylalio.shared.repository

import com.cylalio.shared.model.BloggerAccount
import com.cylalio.shared.model.EnergyLedger
import com.cylalio.shared.model.NoticeTask
import com.cylalio.shared.model.PayoutAccount
import com.cylalio.shared.model.PayoutMethod
import com.cylalio.shared.model.TeamMember
import com.cylalio.shared.model.WithdrawRecord

interface CylalioRepository {
    suspend fun accounts(): List<BloggerAccount>
    suspend fun tasks(): List<NoticeTask>
    suspend fun energyLedgers(): List<EnergyLedger>
    suspend fun teamMembers(): List<TeamMember>
    suspend fun payoutAccounts(): Map<PayoutMethod, PayoutAccount>
    suspend fun withdrawRecords(): List<WithdrawRecord>
}
