/*
 * Runs a single-activity UI that keeps the current screen in one mutable field and rebuilds the
 * whole view tree whenever it changes. `start` restores the two onboarding flags from shared
 * preferences and picks Home or Login. It then builds a root column of a content area above a
 * bottom tab bar and renders. Every move goes through `navigate`, which runs the target through
 * `guardedScreen` before `render` rebuilds both content and tabs; `handleBack` maps each screen to
 * a parent and reuses `navigate`. `saveAuth` must run after the flags change, or they are lost on
 * restart.
 */
package com.cylalio.app

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.BloggerAccount
import com.cylalio.app.model.NoticeTask
import com.cylalio.app.model.PayoutAccount
import com.cylalio.app.model.PayoutMethod
import com.cylalio.app.model.Screen
import com.cylalio.app.model.TaskStatus
import com.cylalio.app.model.seedAccounts
import com.cylalio.app.model.seedTasks
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Holds the same value as ViewGroup.LayoutParams.MATCH_PARENT, so it can be passed as a layout
 * width or height.
 */
const val match = -1

/**
 * Holds the same value as ViewGroup.LayoutParams.WRAP_CONTENT.
 */
const val wrap = -2

class CylalioApp(val activity: Activity) {

    val root = LinearLayout(activity)
    val contentHost = LinearLayout(activity)
    val bottomTabs = LinearLayout(activity)
    /**
     * A private preferences file holding only the two onboarding flags; `start` reads it and
     * `saveAuth` writes it.
     */
    val prefs = activity.getSharedPreferences("cylalio", Context.MODE_PRIVATE)

    var screen: Screen = Screen.Login
    var isWechatAuthorized: Boolean = false
    var hasAddedMentor: Boolean = false
    /**
     * If no account has this id, `currentAccount` falls back to the first seeded account.
     */
    var selectedAccountId: String = "self-xhs"
    var selectedTaskId: String = "xhs-parenting"
    var selectedNoticeStatus: String = "全部"
    var selectedAccountTaskStatus: String = "全部"
    var selectedPlatform: String = "全部"
    var selectedEnergyRange: String = "昨天"
    var selectedPayoutMethod: PayoutMethod = PayoutMethod.Bank
    var withdrawEnergy: Long = 100_000L
    var withdrawSubmitted: Boolean = false
    var proxyEnabled: Boolean = true

    val accounts = seedAccounts()
    val tasks = seedTasks()
    /**
     * Keyed by method; only Bank starts as bound, and the others carry a placeholder label.
     */
    val payoutAccounts = mutableMapOf(
        PayoutMethod.Bank to PayoutAccount(PayoutMethod.Bank, true, "招商银行 · 尾号 0866"),
        PayoutMethod.Wechat to PayoutAccount(PayoutMethod.Wechat, false, "未添加"),
        PayoutMethod.Alipay to PayoutAccount(PayoutMethod.Alipay, false, "未添加")
    )

    fun start() {
        isWechatAuthorized = prefs.getBoolean("wechatAuthorized", false)
        hasAddedMentor = prefs.getBoolean("hasAddedMentor", false)
        // Only when both flags are set does the app open on Home; a user who has authorized but
        // not added a mentor still opens on Login.
        screen = if (isWechatAuthorized && hasAddedMentor) Screen.Home else Screen.Login

        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(AppColor.background)
        contentHost.orientation = LinearLayout.VERTICAL
        bottomTabs.orientation = LinearLayout.HORIZONTAL
        bottomTabs.gravity = Gravity.CENTER
        bottomTabs.setBackgroundColor(Color.WHITE)
        bottomTabs.setPadding(dp(8), dp(6), dp(8), dp(8))
        bottomTabs.elevation = dp(5).toFloat()

        // Zero height with weight 1 makes the content area take all the height the wrapped tab bar
        // leaves over.
        root.addView(contentHost, LinearLayout.LayoutParams(match, 0, 1f))
        root.addView(bottomTabs, LinearLayout.LayoutParams(match, wrap))

        render()
    }

    fun navigate(target: Screen) {
        // The guard may swap the target and show a toast, so `screen` can differ from what was
        // asked for.
        screen = guardedScreen(target)
        render()
    }

    /**
     * Returns false without navigating on Login and Home; otherwise it navigates to the parent
     * screen and returns true. The `when` has no else branch, so a new Screen value will not
     * compile until it is mapped here.
     */
    fun handleBack(): Boolean {
        val target = when (screen) {
            Screen.Login -> return false
            Screen.WechatAuth,
            Screen.MentorBind -> Screen.Login
            Screen.Home -> return false
            Screen.Accounts,
            Screen.Earnings,
            Screen.Invite,
            Screen.Profile -> Screen.Home
            Screen.TaskList,
            Screen.Notifications -> Screen.Home
            Screen.Onboarding -> Screen.Profile
            Screen.TaskDetail -> Screen.TaskList
            Screen.AccountDetail -> Screen.Accounts
            Screen.EnergyConvert -> Screen.Earnings
            // Back from Withdraw returns to EnergyConvert, not to Earnings, because Withdraw is
            // reached through conversion.
            Screen.Withdraw -> Screen.EnergyConvert
            Screen.PayoutAccounts,
            Screen.MentorQr -> Screen.Profile
            Screen.Community -> Screen.Invite
        }
        navigate(target)
        return true
    }

    fun render() {
        // Both containers are cleared first because each render adds a fresh screen and fresh
        // tabs.
        contentHost.removeAllViews()
        bottomTabs.removeAllViews()

        val nextScreen = screenView()
        normalizeFrameLayoutChildren(nextScreen)
        contentHost.addView(nextScreen, LinearLayout.LayoutParams(match, match))
        renderTabs()
    }

    // Redirects to login or mentor binding until both steps are done.
    private fun guardedScreen(target: Screen): Screen {
        // Example: while unauthorized, asking for Home toasts and yields Login. Once authorized
        // without a mentor, asking for Earnings yields MentorBind. Asking for MentorBind while
        // unauthorized still yields Login.
        if (!isWechatAuthorized && target !in setOf(Screen.Login, Screen.WechatAuth)) {
            toast("请先完成微信授权")
            return Screen.Login
        }
        if (isWechatAuthorized && !hasAddedMentor && target !in setOf(Screen.Login, Screen.WechatAuth, Screen.MentorBind)) {
            toast("请先添加导师")
            return Screen.MentorBind
        }
        return target
    }

    /**
     * The three auth steps use `authFrame`, and all other screens use `pageFrame` with a null
     * first argument.
     */
    private fun screenView(): View {
        return when (screen) {
            Screen.Login -> authFrame(this, loginScreen())
            Screen.WechatAuth -> authFrame(this, wechatAuthScreen())
            Screen.MentorBind -> authFrame(this, mentorBindScreen())
            Screen.Home -> pageFrame(this, null, homeScreen())
            Screen.Accounts -> pageFrame(this, null, accountsScreen())
            Screen.Earnings -> pageFrame(this, null, earningsScreen())
            Screen.Invite -> pageFrame(this, null, inviteScreen())
            Screen.Profile -> pageFrame(this, null, profileScreen())
            Screen.TaskList -> pageFrame(this, null, taskListScreen())
            Screen.Notifications -> pageFrame(this, null, notificationsScreen())
            Screen.Onboarding -> pageFrame(this, null, onboardingScreen())
            Screen.TaskDetail -> pageFrame(this, null, taskDetailScreen())
            Screen.AccountDetail -> pageFrame(this, null, accountDetailScreen())
            Screen.EnergyConvert -> pageFrame(this, null, energyConvertScreen())
            Screen.Withdraw -> pageFrame(this, null, withdrawScreen())
            Screen.PayoutAccounts -> pageFrame(this, null, payoutAccountsScreen())
            Screen.MentorQr -> pageFrame(this, null, mentorQrScreen())
            Screen.Community -> pageFrame(this, null, communityScreen())
        }
    }

    private fun renderTabs() {
        // The tab bar is hidden on the three auth screens and left empty by the early return.
        bottomTabs.visibility = if (screen in setOf(Screen.Login, Screen.WechatAuth, Screen.MentorBind)) View.GONE else View.VISIBLE
        if (bottomTabs.visibility == View.GONE) return

        // Five tabs are added in this fixed order, and each click goes through the same guarded
        // `navigate`.
        listOf(
            Screen.Home to "首页",
            Screen.Accounts to "博主",
            Screen.Earnings to "收益",
            Screen.Invite to "团队",
            Screen.Profile to "我的"
        ).forEach { (target, label) ->
            bottomTabs.addView(tab(this, label, isTabSelected(target)) { navigate(target) })
        }
    }

    /**
     * Sub-screens highlight their parent tab; for example, Withdraw keeps Earnings selected. The
     * else branch covers screens that have no tab.
     */
    private fun isTabSelected(tab: Screen): Boolean {
        return when (tab) {
            Screen.Home -> screen in setOf(Screen.Home, Screen.TaskList, Screen.TaskDetail, Screen.Notifications)
            Screen.Accounts -> screen in setOf(Screen.Accounts, Screen.AccountDetail)
            Screen.Earnings -> screen in setOf(Screen.Earnings, Screen.EnergyConvert, Screen.Withdraw)
            Screen.Invite -> screen in setOf(Screen.Invite, Screen.Community)
            Screen.Profile -> screen in setOf(Screen.Profile, Screen.PayoutAccounts, Screen.MentorQr, Screen.Onboarding)
            else -> false
        }
    }

    /**
     * Throws NoSuchElementException only if `accounts` is empty.
     */
    fun currentAccount(): BloggerAccount = accounts.firstOrNull { it.id == selectedAccountId } ?: accounts.first()

    fun currentTask(): NoticeTask = tasks.firstOrNull { it.id == selectedTaskId } ?: tasks.first()

    fun accountTasks(account: BloggerAccount): List<NoticeTask> {
        // Tasks still waiting to be claimed are left out, so only claimed or later tasks show for
        // an account.
        return tasks.filter { it.accountId == account.id && it.status != TaskStatus.PendingClaim }
    }

    fun formatNumber(value: Long): String {
        // Formats with Chinese locale grouping; for example, 100000 becomes "100,000".
        return NumberFormat.getNumberInstance(Locale.CHINA).format(value)
    }

    fun formatMoney(value: Double): String {
        // Formats with two decimals and grouping; for example, 1234.5 becomes "1,234.50".
        return String.format(Locale.CHINA, "%,.2f", value)
    }

    fun dp(value: Int): Int {
        // Scales by the screen density and rounds; for example, dp(8) at density 2.75 gives 22.
        return (value * activity.resources.displayMetrics.density).roundToLong().toInt()
    }

    fun toast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * `apply` writes asynchronously and reports no failure.
     */
    fun saveAuth() {
        prefs.edit()
            .putBoolean("wechatAuthorized", isWechatAuthorized)
            .putBoolean("hasAddedMentor", hasAddedMentor)
            .apply()
    }

}
