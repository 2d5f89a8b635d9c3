/*
 * Serves fixed in-memory sample data through the repository contract, with no I/O and no real
 * suspension. Each override delegates to a top-level seed function that builds a new collection on
 * every call, so no result is shared between calls. The seed functions are public, so they can
 * also be called directly. They keep no shared state; the only link between them is that tasks
 * refer to accounts by id.
 */
package com.cylalio.shared.repository

import com.cylalio.shared.model.AccountStatus
import com.cylalio.shared.model.BloggerAccount
import com.cylalio.shared.model.EnergyLedger
import com.cylalio.shared.model.NoticeTask
import com.cylalio.shared.model.PayoutAccount
import com.cylalio.shared.model.PayoutMethod
import com.cylalio.shared.model.TaskStatus
import com.cylalio.shared.model.TeamMember
import com.cylalio.shared.model.WithdrawRecord

class FakeCylalioRepository : CylalioRepository {
    override suspend fun accounts(): List<BloggerAccount> = seedAccounts()
    override suspend fun tasks(): List<NoticeTask> = seedTasks()
    override suspend fun energyLedgers(): List<EnergyLedger> = seedEnergyLedgers()
    override suspend fun teamMembers(): List<TeamMember> = seedTeamMembers()
    override suspend fun payoutAccounts(): Map<PayoutMethod, PayoutAccount> = seedPayoutAccounts()
    override suspend fun withdrawRecords(): List<WithdrawRecord> = seedWithdrawRecords()
}

/**
 * Each account's first field is the id that the task seeds refer to, such as self-xhs and
 * douyin-life. The pending-auth entry has zero and a placeholder dash where the other accounts
 * have figures.
 */
fun seedAccounts(): List<BloggerAccount> = listOf(
    BloggerAccount("new-auth-xhs", "小红书", "新授权账号", "同步中", "-", AccountStatus.PendingAuth, "待扫码授权", 0, listOf("扫码授权", "待同步")),
    BloggerAccount("self-xhs", "小红书", "深圳遛娃日记", "4.8万", "92", AccountStatus.Online, "授权有效 26 天", 8_600, listOf("小红书", "深圳", "亲子")),
    BloggerAccount("friend-xhs", "小红书", "小慧探店日常", "2.6万", "88", AccountStatus.Offline, "待扫码确认授权", 5_200, listOf("小红书", "探店", "餐厅")),
    BloggerAccount("family-xhs", "小红书", "妈妈厨房笔记", "1.6万", "84", AccountStatus.AuthExpired, "授权已失效", 3_600, listOf("小红书", "厨房", "美食")),
    BloggerAccount("douyin-life", "抖音", "生活收纳研究所", "3.2万", "86", AccountStatus.Online, "授权有效 18 天", 42_000, listOf("抖音", "收纳", "家居"))
)

/**
 * The fourth and fifth fields tie each task to an account id and display name from seedAccounts.
 * Results are ordered by sortOrder from highest to lowest, and because sortedByDescending is
 * stable, tasks with equal values keep their listed order.
 */
fun seedTasks(): List<NoticeTask> = listOf(
    NoticeTask("xhs-parenting", "小红书", "深圳亲子餐厅图文种草", "self-xhs", "深圳遛娃日记", TaskStatus.PendingClaim, 16_800, "今日 18:00 前领取", "图文种草", "发布前确认", "围绕深圳亲子餐厅周末到店场景，发布一篇小红书图文笔记。", "保持 APP 在线，优先使用原生 IP 链路", listOf("账号标签需匹配：深圳 / 宝妈 / 亲子餐厅", "内容发布前需提交预览确认", "发布后保持 24 小时可见，等待数据回流"), 50),
    NoticeTask("acct-xhs-publish", "小红书", "亲子乐园打卡攻略", "self-xhs", "深圳遛娃日记", TaskStatus.PendingPublish, 12_600, "今日 21:00 前发布", "图文攻略", "发布内容已确认", "内容已准备完成，等待博主按要求发布并回传作品链接。", "发布时保持 APP 在线，使用当前账号原生 IP 链路。", listOf("使用已确认的标题和正文", "发布后回传作品链接与截图", "作品保持 24 小时以上可见"), 40),
    NoticeTask("xhs-home-goods-review", "小红书", "家居好物合集发布", "self-xhs", "深圳遛娃日记", TaskStatus.PendingReview, 42_000, "审核中", "图文合集", "作品链接已回传", "作品链接已回传，当前等待上游审核。", "作品已回传，请保持作品可见并等待审核。", listOf("发布类型为图文合集", "作品链接已回传", "状态为审核中"), 34),
    NoticeTask("acct-xhs-weekend", "小红书", "周末探店活动", "self-xhs", "深圳遛娃日记", TaskStatus.Completed, 8_800, "已完成", "图文探店", "审核通过 · 已结算", "该任务已通过上游审核，结算能量已下发。", "上游审核已通过，任务能量已完成结算。", listOf("任务已审核通过", "结算已经完成", "能量已进入收益明细"), 20),
    NoticeTask("acct-dy-home", "抖音", "家居收纳短视频", "douyin-life", "生活收纳研究所", TaskStatus.PendingPublish, 42_000, "明日 12:00 前发布", "短视频发布", "内容已通过审核", "该短视频任务等待发布，需先恢复账号在线状态。", "发布前需重新授权并保持 APP 在线。", listOf("先完成账号重新授权", "按审核通过的视频内容发布", "发布后等待数据回流"), 10)
).sortedByDescending { it.sortOrder }

fun seedEnergyLedgers(): List<EnergyLedger> = listOf(
    EnergyLedger("ledger-xhs", "深圳亲子餐厅图文", "小红书 · 已完成", 16_800),
    EnergyLedger("ledger-dy", "生活收纳短视频", "抖音 · 排期锁定", 42_000),
    EnergyLedger("ledger-invite", "邀请奖励", "完成认证并托管账号", 8_000)
)

fun seedTeamMembers(): List<TeamMember> = listOf(
    TeamMember("member-1", "用户ZbBmT6181", "2026-04-29", 0)
)

/**
 * Each key equals the method stored in its value, so a lookup by method agrees with the account's
 * own method field. Only the bank entry has the flag set to true.
 */
fun seedPayoutAccounts(): Map<PayoutMethod, PayoutAccount> = mapOf(
    PayoutMethod.Bank to PayoutAccount(PayoutMethod.Bank, true, "招商银行 · 尾号 0866"),
    PayoutMethod.Wechat to PayoutAccount(PayoutMethod.Wechat, false, "未添加"),
    PayoutMethod.Alipay to PayoutAccount(PayoutMethod.Alipay, false, "未添加")
)

/**
 * Amounts are already formatted display strings rather than numbers, so they cannot be summed
 * without parsing.
 */
fun seedWithdrawRecords(): List<WithdrawRecord> = listOf(
    WithdrawRecord("withdraw-1", "2026-07-01", "已到账", "¥2,600"),
    WithdrawRecord("withdraw-2", "2026-06-18", "已到账", "¥1,840")
)
