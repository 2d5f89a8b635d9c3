/*
 * Builds the blogger-account screens as view trees assembled in code on CylalioApp: a filterable
 * list of account cards, a detail page for one account with its notice list, and a dialog that
 * adds a pending account. Shared state lives on CylalioApp. Filter chips write selectedPlatform or
 * selectedAccountTaskStatus and call render(), and the screen functions read those fields each
 * time they build, so a selection shows only after a rebuild. Tapping a card stores
 * selectedAccountId before navigating to the detail screen, which gets its account through
 * currentAccount(); tapping a notice row does the same with selectedTaskId. The add dialog puts a
 * new PendingAuth account at the front of accounts and opens its detail page.
 */
package com.cylalio.app

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cylalio.app.model.AccountStatus
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.BloggerAccount
import com.cylalio.app.model.Screen
import com.cylalio.app.model.TaskStatus

/**
 * Builds the whole list screen from current state on each call and updates nothing in place, so
 * changes to accounts or selectedPlatform appear only when this runs again.
 */
fun CylalioApp.accountsScreen(): View = ScrollView(activity).apply {
    setBackgroundColor(AppColor.background)
    isFillViewport = false
    clipToPadding = false
    val horizontalPadding = pageHorizontalPadding()
    val root = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 80)
    root.addView(hStack(Gravity.CENTER_VERTICAL).apply {
        addView(text("博主", MfsText.PageTitle, AppColor.text, true).apply { includeFontPadding = false }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
        // The plus button only opens the add-account dialog; the new account reaches this list
        // through accounts when the screen is built again.
        addView(accountCircleButton("+") { showAddAccountSheet() }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    })
    root.addView(accountFilterBar(), lp(top = 20))
    // "全部" switches filtering off; any other value keeps only exact platform matches. With
    // selectedPlatform "抖音" and accounts on "小红书", "抖音" and "抖音", two cards are built. Cards
    // follow the order of accounts, so an account inserted at index 0 comes first.
    val list = accounts.filter { selectedPlatform == "全部" || it.platform == selectedPlatform }
    list.forEach { account ->
        root.addView(accountCard(account), lp(top = 12))
    }
    // Shown both when accounts is empty and when the filter removes every entry.
    if (list.isEmpty()) root.addView(row("暂无博主", "当前平台还没有 mock 账号"), lp(top = 12))
    setCenteredScrollContent(this, root)
}

/**
 * One tappable account card. A PendingAuth account gets a warm stroke passed to card and then a
 * replaced background, so both its stroke and its fill differ from the other statuses.
 */
private fun CylalioApp.accountCard(account: BloggerAccount): LinearLayout = card(
    18,
    12,
    if (account.status == AccountStatus.PendingAuth) Color.rgb(252, 216, 150) else AppColor.cardStroke,
    1
).apply {
    // Replaces whatever background card set, so the stroke colour and width are repeated here;
    // changing only the card arguments would not change how a pending card looks.
    if (account.status == AccountStatus.PendingAuth) background = shape(Color.rgb(255, 252, 243), 18, Color.rgb(252, 216, 150), 1)
    isClickable = true
    setOnClickListener {
        // Stores the id first, then navigates; accountDetailScreen gets its account from
        // currentAccount(), not from this closure.
        selectedAccountId = account.id
        navigate(Screen.AccountDetail)
    }
    val top = hStack(Gravity.TOP).apply {
        addView(accountPlatformMark(account.platform), lp(46, 46, right = 12))
        val column = vStack()
        column.addView(hStack(Gravity.CENTER_VERTICAL).apply {
            addView(text(account.name, 15.5f, AppColor.text, true, maxLines = 1).apply { includeFontPadding = false }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
            addView(accountStatusPill(account.status), lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 8))
        })
        column.addView(accountMetricLine(account), lp(top = 8))
        column.addView(hStack().apply {
            // Only the first three tags become chips, and any later tags are not shown. An empty
            // tag list still leaves an empty row with its top margin.
            account.tags.take(3).forEach { addView(accountTagChip(it), lp(ViewGroup.LayoutParams.WRAP_CONTENT, right = 6)) }
        }, lp(top = 8))
        addView(column, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
    }
    addView(top)
}

/**
 * Chip labels are fixed, so an account whose platform is not in this list appears only under "全部".
 */
private fun CylalioApp.accountFilterBar(): HorizontalScrollView = HorizontalScrollView(activity).apply {
    isHorizontalScrollBarEnabled = false
    val row = hStack()
    listOf("全部", "小红书", "抖音", "头条").forEach { platform ->
        row.addView(accountFilterChip(platform, selectedPlatform == platform) {
            // Writes the shared filter and calls render(). Each chip's selected look comes from
            // comparing against selectedPlatform at build time, so no chip is restyled here.
            selectedPlatform = platform
            render()
        }, lp(64, 34, right = 8))
    }
    addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

/**
 * Selection changes only colours: a selected chip gets deep-green text on a green tint with a
 * lighter green stroke, and the others get muted text on white with the card stroke.
 */
private fun CylalioApp.accountFilterChip(label: String, selected: Boolean, onClick: () -> Unit): TextView = text(
    label,
    12f,
    if (selected) AppColor.deepGreen else AppColor.muted,
    true,
    Gravity.CENTER
).apply {
    includeFontPadding = false
    background = shape(if (selected) withAlpha(AppColor.green, 22) else Color.WHITE, 999, if (selected) Color.rgb(173, 226, 193) else AppColor.cardStroke, 1)
    isClickable = true
    setOnClickListener { onClick() }
}

/**
 * Round button used for the page's add button and for the dialog's close button. The label is
 * centred over the whole frame, and the whole frame takes the click.
 */
private fun CylalioApp.accountCircleButton(label: String, onClick: () -> Unit): FrameLayout = FrameLayout(activity).apply {
    background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
    elevation = dp(1).toFloat()
    isClickable = true
    setOnClickListener { onClick() }
    addView(text(label, 22f, AppColor.text, gravity = Gravity.CENTER).apply { includeFontPadding = false }, frameLp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
}

/**
 * The gradient is chosen by exact platform string. "抖音" and "头条" each have their own pair, and
 * every other value, including "小红书", falls to the else pair.
 */
private fun CylalioApp.accountPlatformMark(platform: String): TextView = text(platformShortName(platform), 13f, Color.WHITE, true, Gravity.CENTER).apply {
    includeFontPadding = false
    background = when (platform) {
        "抖音" -> gradient(Color.rgb(20, 24, 25), Color.rgb(5, 141, 134), 18)
        "头条" -> gradient(Color.rgb(255, 98, 98), Color.rgb(232, 32, 54), 18)
        else -> gradient(Color.rgb(255, 94, 113), Color.rgb(225, 18, 52), 18)
    }
}

/**
 * Known labels come back unchanged. Any other string is cut to its first three characters, so
 * "ABCDE" shows as "ABC", and a name of two characters stays whole.
 */
private fun platformShortName(platform: String): String = when (platform) {
    "头条" -> "头条"
    "抖音" -> "抖音"
    "小红书" -> "小红书"
    else -> platform.take(3)
}

/**
 * The when is used as a value and has no else, so it must cover every AccountStatus; a new status
 * needs a branch here before this compiles. PendingAuth and Offline share the muted colour.
 */
private fun CylalioApp.accountStatusPill(status: AccountStatus): LinearLayout {
    val color = when (status) {
        AccountStatus.Online -> AppColor.deepGreen
        AccountStatus.PendingAuth -> AppColor.muted
        AccountStatus.AuthExpired -> AppColor.warning
        AccountStatus.Offline -> AppColor.muted
    }
    return hStack(Gravity.CENTER_VERTICAL, 8, 4, 8, 4).apply {
        // Online uses a slightly stronger tint (24 versus 18) of the same base colour that the dot
        // and the text use.
        background = shape(withAlpha(color, if (status == AccountStatus.Online) 24 else 18), 999)
        addView(View(activity).apply { background = shape(color, 999) }, lp(5, 5, right = 4))
        addView(text(status.label, 11f, color, true).apply { includeFontPadding = false }, lp(ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}

/**
 * Shows fans and health exactly as stored on BloggerAccount; both strings go straight to text with
 * no formatting.
 */
private fun CylalioApp.accountMetricLine(account: BloggerAccount): LinearLayout = hStack(Gravity.CENTER_VERTICAL).apply {
    addView(text("粉丝", 12f, AppColor.muted).apply { includeFontPadding = false }, lp(ViewGroup.LayoutParams.WRAP_CONTENT))
    addView(text(account.fans, 12.5f, AppColor.text, true).apply { includeFontPadding = false }, lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 6))
    addView(text("健康分", 12f, AppColor.muted).apply { includeFontPadding = false }, lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 10))
    addView(text(account.health, 12.5f, AppColor.text, true).apply { includeFontPadding = false }, lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 6))
}

private fun CylalioApp.accountTagChip(label: String): TextView = text(label, 11f, AppColor.deepGreen, true, Gravity.CENTER).apply {
    includeFontPadding = false
    background = shape(withAlpha(AppColor.green, 18), 999)
    setPadding(dp(7), dp(3), dp(7), dp(3))
}

/**
 * Reads the account once through currentAccount(), then stacks the title bar, hero card, header
 * card, stats, tags and the filtered notice list. Every section is rebuilt from that account on
 * each call.
 */
fun CylalioApp.accountDetailScreen(): View {
    val account = currentAccount()
    return ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
        val horizontalPadding = pageHorizontalPadding()
        val root = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 80)
        root.addView(accountDetailTitleBar(account.name))
        root.addView(accountDetailHeroCard(account), lp(top = 20))
        root.addView(accountHeader(account), lp(top = 12))
        root.addView(accountDetailStats(account), lp(top = 12))
        root.addView(accountDetailTags(account), lp(top = 12))
        root.addView(sectionTitle("通告"), lp(top = 20))
        root.addView(accountNoticeFilterBar(), lp(top = 12))
        // Uses the same fixed items that the stats count uses, filtered by status label. With "全部"
        // every item passes; otherwise only items whose status.label equals the chip text are
        // kept. A pending account yields none.
        val list = accountNoticeItems(account)
            .filter { selectedAccountTaskStatus == "全部" || it.status.label == selectedAccountTaskStatus }
        if (list.isEmpty()) {
            // A pending account always lands here, because its notice list is empty.
            root.addView(text("当前状态暂无通告", 12.5f, AppColor.muted, true, Gravity.CENTER).apply { includeFontPadding = false }, lp(top = 28))
        } else {
            // The first row gets 12 above it to separate it from the filter bar, and each later
            // row gets 10.
            list.forEachIndexed { index, item ->
                root.addView(accountNoticeRow(item), lp(top = if (index == 0) 12 else 10))
            }
        }
        setCenteredScrollContent(this, root)
    }
}

/**
 * Returns the same five hard-coded items for every account that is not PendingAuth and reads
 * nothing else from the account. Their taskIds are what notice rows store in selectedTaskId.
 */
private fun CylalioApp.accountNoticeItems(account: BloggerAccount): List<AccountNoticeItem> {
    // Pending accounts have no notices, so the stats card shows "0" and the list shows its empty
    // message.
    if (account.status == AccountStatus.PendingAuth) return emptyList()
    return listOf(
        AccountNoticeItem("xhs-parenting-review", "深圳亲子餐厅图文", "任务已提交 · 等待上游审核", TaskStatus.PendingReview, "megaphone", Color.rgb(239, 102, 80)),
        AccountNoticeItem("acct-xhs-publish", "深圳亲子餐厅图文", "内容已确认 · 待按要求发布", TaskStatus.PendingPublish, "megaphone", Color.rgb(239, 102, 80)),
        AccountNoticeItem("xhs-park-review", "亲子乐园打卡攻略", "任务已提交 · 等待上游审核", TaskStatus.PendingReview, "upload", Color.rgb(46, 116, 194)),
        AccountNoticeItem("xhs-home-goods-review", "家居好物合集发布", "任务已提交 · 等待上游审核", TaskStatus.PendingReview, "send", Color.rgb(46, 116, 194)),
        AccountNoticeItem("acct-xhs-weekend", "周末探店活动", "审核通过并已结算 · 8800 能量", TaskStatus.Completed, "check", AppColor.honey),
    )
}

/**
 * An empty view the same size as the back button sits on the right so the weighted title has equal
 * space on both sides and stays centred. Removing it would shift the title to the right.
 */
private fun CylalioApp.accountDetailTitleBar(title: String): LinearLayout = hStack(Gravity.CENTER_VERTICAL).apply {
    addView(accountBackCircleButton(), lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    addView(text(title, MfsText.PageTitle, AppColor.text, true, Gravity.CENTER).apply {
        includeFontPadding = false
        // Long names stay on one line so the bar keeps its height.
        maxLines = 1
    }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
    addView(View(activity), lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
}

private fun CylalioApp.accountBackCircleButton(): FrameLayout = FrameLayout(activity).apply {
    background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
    elevation = dp(1).toFloat()
    isClickable = true
    // Always returns to the list screen, whatever screen led here.
    setOnClickListener { navigate(Screen.Accounts) }
    addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
}

/**
 * Summary card with avatar, name and status pill, a meta line and an auth badge. A PendingAuth
 * account also gets a "重新授权" button that opens the add-account dialog; it does not change this
 * account.
 */
private fun CylalioApp.accountDetailHeroCard(account: BloggerAccount): LinearLayout = card(22, 14, elevation = 1).apply {
    val row = hStack(Gravity.CENTER_VERTICAL)
    row.addView(AccountAvatarView(activity), lp(58, 58, right = 14))
    val column = vStack()
    column.addView(hStack(Gravity.CENTER_VERTICAL).apply {
        addView(text(account.name, 17f, AppColor.text, true, maxLines = 1).apply { includeFontPadding = false }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
        addView(accountStatusPill(account.status), lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 8))
    })
    column.addView(
        text(
            accountDetailMeta(account),
            12.5f,
            AppColor.muted
        ).apply {
            includeFontPadding = false
            setLineSpacing(dp(2).toFloat(), 1.04f)
        }, lp(top = 14)
    )
    column.addView(accountAuthBadge(account), lp(ViewGroup.LayoutParams.WRAP_CONTENT, top = 8))
    row.addView(column, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
    if (account.status == AccountStatus.PendingAuth) {
        row.addView(text("重新授权", 13f, Color.WHITE, true, Gravity.CENTER).apply {
            includeFontPadding = false
            background = shape(Color.rgb(47, 143, 91), 999)
            setPadding(dp(14), dp(10), dp(14), dp(10))
            isClickable = true
            setOnClickListener { showAddAccountSheet() }
        }, lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 10))
    }
    addView(row)
}

/**
 * A pending account gets two lines, the second ending in "-". Any other account gets one line; for
 * example platform "抖音", fans "12.3万" and health "92" give "抖音 · 12.3万 粉丝 · 健康分 92".
 */
private fun accountDetailMeta(account: BloggerAccount): String =
    if (account.status == AccountStatus.PendingAuth) {
        "${account.platform} · 粉丝同步中 · 健康分\n-"
    } else {
        "${account.platform} · ${account.fans} 粉丝 · 健康分 ${account.health}"
    }

/**
 * Label and colours depend only on whether the status is PendingAuth. The other label is fixed
 * text and does not read account.auth, so it can differ from the header card, which shows
 * account.auth.
 */
private fun CylalioApp.accountAuthBadge(account: BloggerAccount): TextView {
    val pendingStyle = account.status == AccountStatus.PendingAuth
    val label = if (pendingStyle) "待号主扫码授权" else "授权有效 26 天"
    val color = if (pendingStyle) Color.rgb(122, 78, 14) else AppColor.deepGreen
    val background = if (pendingStyle) Color.rgb(255, 243, 203) else withAlpha(AppColor.green, 24)
    return text(label, 11f, color, true, Gravity.CENTER).apply {
        includeFontPadding = false
        // this. is needed because the local val background shadows the view's property; without it
        // the assignment would target the local val, which does not compile.
        this.background = shape(background, 999)
        setPadding(dp(8), dp(5), dp(8), dp(5))
    }
}

/**
 * Three equal-weight cards for health, energy and the number of notice items. The count calls
 * accountNoticeItems again, so it is "5" for any non-pending account and "0" for a pending one.
 * The first card passes 0 as the third lp argument and the others pass 7.
 */
private fun CylalioApp.accountDetailStats(account: BloggerAccount): LinearLayout = hStack().apply {
    val noticeCount = accountNoticeItems(account).size.toString()
    listOf(
        account.health to "健康分",
        account.energy.toString() to "能量",
        noticeCount to "通告数",
    ).forEachIndexed { index, (value, label) ->
        addView(accountStatCard(value, label), lp(0, 68, if (index == 0) 0 else 7, weight = 1f))
    }
}

private fun CylalioApp.accountStatCard(value: String, label: String): LinearLayout = vStack(Gravity.CENTER).apply {
    background = shape(Color.WHITE, 16, AppColor.cardStroke, 1)
    elevation = dp(1).toFloat()
    addView(text(value, 18f, AppColor.text, true, Gravity.CENTER).apply { includeFontPadding = false })
    addView(text(label, 12f, AppColor.muted, true, Gravity.CENTER).apply { includeFontPadding = false }, lp(top = 6))
}

/**
 * A header row with a title and the "编辑" text, then one chip per label from
 * accountDetailTagLabels, all in one row.
 */
private fun CylalioApp.accountDetailTags(account: BloggerAccount): LinearLayout = card(18, 14, elevation = 1).apply {
    addView(hStack(Gravity.CENTER_VERTICAL).apply {
        addView(text("账号标签", 17f, AppColor.text, true).apply { includeFontPadding = false }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
        addView(text("编辑", 12.5f, AppColor.deepGreen, true).apply { includeFontPadding = false }, lp(ViewGroup.LayoutParams.WRAP_CONTENT))
    })
    addView(hStack().apply {
        accountDetailTagLabels(account).forEach { addView(accountDetailTagChip(it), lp(ViewGroup.LayoutParams.WRAP_CONTENT, right = 8)) }
    }, lp(top = 14))
}

/**
 * "小红书" accounts always show the same four fixed labels. Every other platform shows all of its own
 * tags, unlike the list card, which shows at most three.
 */
private fun accountDetailTagLabels(account: BloggerAccount): List<String> =
    if (account.platform == "小红书") listOf("深圳", "宝妈", "亲子餐厅", "高客单") else account.tags

private fun CylalioApp.accountDetailTagChip(label: String): TextView = text(label, 12f, AppColor.deepGreen, true, Gravity.CENTER).apply {
    includeFontPadding = false
    background = shape(withAlpha(AppColor.green, 22), 999, Color.rgb(187, 226, 202), 1)
    setPadding(dp(9), dp(6), dp(9), dp(6))
}

/**
 * Writes selectedAccountTaskStatus and calls render(), so the detail page is rebuilt with the new
 * filter. Nothing in this file resets the value, so opening another account keeps the last chosen
 * status.
 */
private fun CylalioApp.accountNoticeFilterBar(): HorizontalScrollView = HorizontalScrollView(activity).apply {
    isHorizontalScrollBarEnabled = false
    val row = hStack()
    listOf("全部", "待发布", "待审核", "已完成").forEach { status ->
        row.addView(accountNoticeFilterChip(status, selectedAccountTaskStatus == status) {
            selectedAccountTaskStatus = status
            render()
        }, lp(right = 8))
    }
    addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

/**
 * A selected chip has white text on solid green; an unselected one has muted text on white. Both
 * use the card stroke, and minWidth keeps short labels the same width.
 */
private fun CylalioApp.accountNoticeFilterChip(status: String, selected: Boolean, onClick: () -> Unit): TextView = text(
    status,
    12f,
    if (selected) Color.WHITE else AppColor.muted,
    true,
    Gravity.CENTER
).apply {
    includeFontPadding = false
    background = shape(if (selected) Color.rgb(47, 143, 91) else Color.WHITE, 999, AppColor.cardStroke, 1)
    minWidth = dp(70)
    setPadding(dp(14), dp(9), dp(14), dp(9))
    isClickable = true
    setOnClickListener { onClick() }
}

/**
 * The whole row can be tapped: the click stores item.taskId as selectedTaskId first, then
 * navigates to the task detail screen.
 */
private fun CylalioApp.accountNoticeRow(item: AccountNoticeItem): LinearLayout = hStack(Gravity.CENTER_VERTICAL, 12, 12, 12, 12).apply {
    background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
    elevation = dp(1).toFloat()
    isClickable = true
    setOnClickListener {
        selectedTaskId = item.taskId
        navigate(Screen.TaskDetail)
    }
    addView(FrameLayout(activity).apply {
        background = shape(item.iconColor, 14)
        addView(AccountNoticeIcon(activity, item.iconKind), frameLp(25, 25, Gravity.CENTER))
    }, lp(46, 46, right = 12))
    addView(vStack().apply {
        addView(text(item.title, 15.5f, AppColor.text, true, maxLines = 1).apply { includeFontPadding = false })
        addView(text(item.subtitle, 12.5f, AppColor.muted, maxLines = 1).apply { includeFontPadding = false }, lp(top = 7))
    }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
    addView(accountTaskStatusPill(item.status), lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 8))
}

/**
 * Both colours come from one when used as an expression, so every TaskStatus needs a branch here.
 * PendingClaim and PendingReview share the amber pair.
 */
private fun CylalioApp.accountTaskStatusPill(status: TaskStatus): TextView {
    val (color, background) = when (status) {
        TaskStatus.PendingClaim -> Color.rgb(122, 78, 14) to Color.rgb(255, 243, 203)
        TaskStatus.PendingPublish -> Color.rgb(105, 62, 178) to Color.rgb(239, 229, 255)
        TaskStatus.PendingReview -> Color.rgb(122, 78, 14) to Color.rgb(255, 243, 203)
        TaskStatus.Completed -> AppColor.deepGreen to Color.rgb(220, 245, 228)
    }
    return text(status.label, 11f, color, true, Gravity.CENTER).apply {
        includeFontPadding = false
        // this. is required because the destructured local background shadows the view's property.
        this.background = shape(background, 999)
        setPadding(dp(10), dp(5), dp(10), dp(5))
    }
}

/**
 * Larger card with badges, name, auth text, two metric cards and a button. The button label
 * depends on status, but both labels run the same action.
 */
private fun CylalioApp.accountHeader(account: BloggerAccount): LinearLayout = card(24, 18, elevation = 5).apply {
    addView(hStack().apply {
        addView(badge(account.platform, AppColor.deepGreen))
        addView(badge(account.status.label, account.status.color), lp(left = 8))
    })
    addView(text(account.name, 25f, AppColor.text, true), lp(top = 14))
    addView(text(account.auth, 14f, AppColor.muted), lp(top = 6))
    addView(hStack().apply {
        addView(metricCard("粉丝量", account.fans, "账号标签匹配"), lp(0, right = 7, weight = 1f))
        addView(metricCard("健康分", account.health, "在线越久越稳定"), lp(0, left = 7, weight = 1f))
    }, lp(top = 16))
    // Changes the shared BloggerAccount in place, setting Online and a new auth text, then calls
    // render(). The list and detail screens read this same object, so they show the change on
    // their next build. A pending account also becomes Online this way, without the dialog.
    addView(primaryButton(if (account.status == AccountStatus.Online) "刷新授权状态" else "重新授权账号") {
        account.status = AccountStatus.Online
        account.auth = "授权有效 30 天"
        toast("账号授权已更新")
        render()
    }, lp(height = 52, top = 18))
}

/**
 * Offers the same four options and writes the same state as accountNoticeFilterBar, but builds its
 * chips with the shared chip helper.
 */
private fun CylalioApp.accountTaskFilter(): HorizontalScrollView = HorizontalScrollView(activity).apply {
    isHorizontalScrollBarEnabled = false
    val row = hStack()
    listOf("全部", "待发布", "待审核", "已完成").forEach { status ->
        row.addView(chip(status, selectedAccountTaskStatus == status) {
            selectedAccountTaskStatus = status
            render()
        }, lp(right = 8))
    }
    addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

/**
 * One chip per option, marked selected when it equals selected. A tap passes the option to onPick,
 * and the caller owns any state change and re-render.
 */
private fun CylalioApp.accountFilterScroller(
    options: List<String>,
    selected: String,
    onPick: (String) -> Unit,
): HorizontalScrollView = HorizontalScrollView(activity).apply {
    isHorizontalScrollBarEnabled = false
    val row = hStack()
    options.forEach { option -> row.addView(chip(option, option == selected) { onPick(option) }, lp(right = 8)) }
    addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

/**
 * Opens a dialog 328 wide for adding an account. The chosen platform lives in the local var
 * platform, which the chip handlers and the done button both capture, so it starts as "小红书" each
 * time the dialog opens.
 */
fun CylalioApp.showAddAccountSheet() {
    var platform = "小红书"
    showMfsDialog(width = 328) { dismiss ->
        mfsDialogPanel {
            addView(hStack(Gravity.CENTER).apply { addView(View(activity).apply { background = shape(Color.rgb(218, 224, 212), 999) }, lp(38, 4)) })
            addView(hStack(Gravity.CENTER_VERTICAL).apply {
                addView(text("添加托管账号", 20f, AppColor.text, true).apply { includeFontPadding = false }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
                addView(accountCircleButton("×") { dismiss() }, lp(42, 42))
            }, lp(top = 16))
            addView(text("选择平台", 12.5f, AppColor.muted, true).apply { includeFontPadding = false }, lp(top = 18))
            // Maps each option label to its chip view so a selection can restyle the chips in
            // place. The map is filled while the chips are built, before any click can call
            // selectPlatform.
            val platformViews = linkedMapOf<String, TextView>()
            // Updates the captured platform and repaints every chip with the colours
            // addAccountPlatformChip uses at build time. The dialog is not rebuilt and render() is
            // not called.
            fun selectPlatform(nextPlatform: String) {
                platform = nextPlatform
                platformViews.forEach { (label, view) ->
                    val isSelected = label == platform
                    view.setTextColor(if (isSelected) AppColor.deepGreen else AppColor.muted)
                    view.background = shape(if (isSelected) withAlpha(AppColor.green, 22) else Color.WHITE, 999, if (isSelected) Color.rgb(173, 226, 193) else AppColor.cardStroke, 1)
                }
            }
            addView(hStack().apply {
                listOf("小红书", "抖音", "视频号").forEach { option ->
                    val chipView = addAccountPlatformChip(option, platform == option) { selectPlatform(option) }
                    platformViews[option] = chipView
                    addView(chipView, lp(ViewGroup.LayoutParams.WRAP_CONTENT, right = 8))
                }
            }, lp(top = 12))
            addView(addAccountGuideCard(), lp(top = 16))
            // Builds a PendingAuth account from the current platform and fixed placeholder fields.
            // The id counts from the list size, so with four accounts it becomes "new-5".
            addView(primaryButton("完成") {
                val account = BloggerAccount(
                    "new-${accounts.size + 1}",
                    platform,
                    "新授权账号",
                    "同步中",
                    "-",
                    AccountStatus.PendingAuth,
                    "待扫码授权",
                    0,
                    listOf("扫码授权", "待同步")
                )
                // Inserted at index 0 so it heads the list. selectedPlatform is reset to "全部" so
                // the list filter cannot hide it, for example after adding a "视频号" account, which
                // has no filter chip.
                accounts.add(0, account)
                selectedAccountId = account.id
                selectedPlatform = "全部"
                // Dismisses first, then shows a toast and navigates to the detail screen, which
                // reads the selectedAccountId set above.
                dismiss()
                toast("已创建账号授权入口")
                navigate(Screen.AccountDetail)
            }, lp(height = MfsDimen.ButtonHeight, top = 16))
        }
    }
}

/**
 * Uses the same colour rules as accountFilterChip but is sized by padding rather than a fixed
 * size. selectPlatform repeats these colours, so the two must be changed together.
 */
private fun CylalioApp.addAccountPlatformChip(label: String, selected: Boolean, onClick: () -> Unit): TextView = text(
    label,
    12f,
    if (selected) AppColor.deepGreen else AppColor.muted,
    true,
    Gravity.CENTER
).apply {
    includeFontPadding = false
    background = shape(if (selected) withAlpha(AppColor.green, 22) else Color.WHITE, 999, if (selected) Color.rgb(173, 226, 193) else AppColor.cardStroke, 1)
    setPadding(dp(12), dp(8), dp(12), dp(8))
    isClickable = true
    setOnClickListener { onClick() }
}

/**
 * Static info row with a QR icon and two lines of text; it has no click handling.
 */
private fun CylalioApp.addAccountGuideCard(): LinearLayout = hStack(Gravity.CENTER_VERTICAL, 12, 12, 12, 12).apply {
    background = shape(Color.rgb(253, 254, 250), 18, AppColor.cardStroke, 1)
    addView(FrameLayout(activity).apply {
        background = shape(withAlpha(AppColor.green, 18), 14)
        addView(QrGridIcon(activity, AppColor.deepGreen), frameLp(26, 26, Gravity.CENTER))
    }, lp(46, 46, right = 12))
    addView(vStack().apply {
        addView(text("选择平台后出码", 15.5f, AppColor.text, true).apply { includeFontPadding = false })
        addView(text("号主扫码授权，账号状态同步到蜂巢。", 12f, AppColor.muted).apply { includeFontPadding = false }, lp(top = 7))
    }, lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f))
}
