/*
 * Builds the home screen as a scrolling view tree: a banner, a pending-task section and a notice
 * list, each made by an extension function on CylalioApp that uses its activity. homeScreen puts
 * the pieces together from top to bottom, and each private builder returns a new view with its own
 * click listeners. Notice cards come from a fixed list in this file, and each card's TaskStatus
 * sets the pill colours and the filled button's look. Every tap that leads to Screen.TaskDetail
 * assigns selectedTaskId before calling navigate.
 */
package com.cylalio.app

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.Screen
import com.cylalio.app.model.TaskStatus

/**
 * homeLine is the border colour for pending cards, notice cards and outline buttons, and homeBrown
 * colours the amber status text and energy amounts.
 */
private val homeBg = Color.rgb(238, 241, 234)
private val homeLine = Color.rgb(227, 232, 221)
private val homeBrown = Color.rgb(122, 86, 13)

fun CylalioApp.homeScreen(): View {
    val scroll = ScrollView(activity)
    scroll.setBackgroundColor(homeBg)
    // With fillViewport off, the content keeps its own height instead of stretching to the
    // viewport, and with clipToPadding off, children still draw inside the padding while
    // scrolling.
    scroll.isFillViewport = false
    scroll.clipToPadding = false
    val root = vStack(bottom = 18)
    root.addView(homeBanner(), lp(height = 224))

    // Only the body gets the side padding, so the banner, added straight to root, runs edge to
    // edge.
    val horizontalPadding = pageHorizontalPadding()
    val body = vStack(left = horizontalPadding, right = horizontalPadding)
    body.addView(homeSectionHead("待处理", "全部") {
        navigate(Screen.Notifications)
    }, lp(top = 18))
    // urgent = true swaps this card's border tint, and with no buttonText the card ends in a
    // chevron.
    body.addView(pendingCard(
        title = "抖音账号需要保持 APP 在线",
        subtitle = "生活收纳研究所 · 原生 IP 链路 16 分钟未心跳",
        iconColor = Color.rgb(239, 107, 79),
        icon = { RadioTowerIcon(activity, Color.WHITE) },
        urgent = true
    ) {
        navigate(Screen.Notifications)
    }, lp(top = 9))
    body.addView(pendingCard(
        title = "1 个通告待领取",
        subtitle = "深圳亲子餐厅图文 · 今日 18:00 前领取",
        iconColor = Color.rgb(47, 111, 188),
        icon = { ClipboardCheckIcon(activity, Color.WHITE) }
    ) {
        selectedTaskId = "xhs-parenting"
        navigate(Screen.TaskDetail)
    }, lp(top = 8))
    // Because buttonText is set, this card gets a small button wired to the same onClick, so
    // tapping the card or the button shows the same toast.
    body.addView(pendingCard(
        title = "今日签到领能量",
        subtitle = "连续 6 天 · 明天可解锁更高通告优先级",
        iconColor = AppColor.honey,
        icon = { CalendarCheckIcon(activity, Color.rgb(75, 54, 9)) },
        buttonText = "签到"
    ) {
        // Only shows a toast; no field of the app is changed here.
        toast("签到完成，能量 +20")
    }, lp(top = 8))

    body.addView(homeSectionHead("通告大厅"), lp(top = 22))
    // The first notice card gets a top margin of 9 and later cards get 8.
    homeNoticeItems().forEachIndexed { index, item ->
        body.addView(noticeCard(item), lp(top = if (index == 0) 9 else 8))
    }

    root.addView(body)
    setCenteredScrollContent(scroll, root)
    return scroll
}

/**
 * Builds a new list on each call and reads no app state, so every render shows these four notices
 * in this order.
 */
private fun CylalioApp.homeNoticeItems(): List<HomeNoticeItem> = listOf(
    HomeNoticeItem(
        "xhs-parenting",
        "深圳亲子餐厅图文",
        "深圳遛娃日记 · 10:30 发布",
        TaskStatus.PendingClaim,
        16000L,
        "领取"
    ),
    HomeNoticeItem(
        "acct-xhs-publish",
        "亲子乐园打卡攻略",
        "深圳遛娃日记 · 内容已确认",
        TaskStatus.PendingPublish,
        12600L,
        "去发布"
    ),
    HomeNoticeItem(
        "acct-xhs-home",
        "深圳亲子餐厅图文",
        "深圳遛娃日记 · 等待上游审核",
        TaskStatus.PendingReview,
        16000L,
        "审核进度"
    ),
    HomeNoticeItem(
        "acct-xhs-weekend",
        "周末探店活动",
        "深圳遛娃日记 · 审核通过并已结算",
        TaskStatus.Completed,
        8800L,
        "查看结算"
    )
)

/**
 * FrameLayout draws children in the order they were added, so the image added first stays behind
 * the top row, which is pinned to the top at height 62, and behind the dots, which are pinned to
 * the bottom-start.
 */
private fun CylalioApp.homeBanner(): FrameLayout {
    val banner = FrameLayout(activity)
    banner.addView(HomeBannerImageView(activity), frameLp(match, match))

    val top = hStack(Gravity.CENTER_VERTICAL, left = 28, right = 28)
    // Width 0 with weight 1 lets the brand mark take the spare width, which pushes the bell to the
    // end of the row.
    top.addView(homeBrandMark(), lp(0, 40, weight = 1f))
    top.addView(homeBellButton(), lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    banner.addView(top, frameLp(match, 62, Gravity.TOP))
    banner.addView(homeBannerDots(), frameLp(wrap, wrap, Gravity.BOTTOM or Gravity.START))
    return banner
}

private fun CylalioApp.homeBrandMark(): LinearLayout {
    val row = hStack(Gravity.CENTER_VERTICAL)
    val logoBox = FrameLayout(activity)
    logoBox.background = shape(Color.WHITE, 9)
    logoBox.elevation = dp(2).toFloat()
    val logoImage = logo(26)
    logoImage.scaleType = ImageView.ScaleType.FIT_CENTER
    logoBox.addView(logoImage, frameLp(26, 26, Gravity.CENTER))
    row.addView(logoBox, lp(34, 34, right = 8))
    row.addView(text("蜜蜂社", 13.5f, Color.WHITE, true).apply {
        includeFontPadding = false
        // Draws a soft dark shadow (radius 4, 1 unit down) behind the white label.
        setShadowLayer(4f, 0f, 1f, Color.argb(80, 0, 0, 0))
    })
    return row
}

/**
 * The bell goes to Notifications, the same target as the section "全部" link and the urgent card,
 * and its red badge is always drawn because no count is checked.
 */
private fun CylalioApp.homeBellButton(): FrameLayout {
    val button = FrameLayout(activity)
    button.background = shape(Color.argb(210, 172, 151, 137), 999, Color.argb(80, 255, 255, 255), 1)
    button.isClickable = true
    button.setOnClickListener {
        navigate(Screen.Notifications)
    }
    button.addView(BellIcon(activity, Color.WHITE), frameLp(21, 21, Gravity.CENTER))
    val badge = View(activity)
    badge.background = shape(Color.rgb(239, 107, 79), 999, Color.WHITE, 2)
    button.addView(badge, frameLp(9, 9, Gravity.END or Gravity.TOP))
    return button
}

/**
 * The dots are static: dot 0 is 16 wide and opaque, the others are 5 wide and translucent, and
 * index < 2 gives a right gap to every dot but the last.
 */
private fun CylalioApp.homeBannerDots(): LinearLayout {
    val row = hStack(Gravity.CENTER_VERTICAL, left = 20, bottom = 14)
    repeat(3) { index ->
        row.addView(View(activity).apply {
            background = shape(if (index == 0) Color.WHITE else Color.argb(125, 255, 255, 255), 999)
        }, lp(if (index == 0) 16 else 5, 5, right = if (index < 2) 5 else 0))
    }
    return row
}

/**
 * The action link is added only when both the label and the callback are non-null, so passing just
 * one shows no link.
 */
private fun CylalioApp.homeSectionHead(title: String, action: String? = null, onAction: (() -> Unit)? = null): LinearLayout {
    val row = hStack(Gravity.CENTER_VERTICAL)
    row.addView(text(title, 17.5f, AppColor.text, true).apply { includeFontPadding = false }, lp(0, weight = 1f))
    if (action != null && onAction != null) {
        row.addView(text(action, 12f, AppColor.muted, true, Gravity.CENTER).apply {
            includeFontPadding = false
            isClickable = true
            setOnClickListener { onAction() }
        })
    }
    return row
}

/**
 * icon is a factory that is called here, so each card gets its own View, since a View can have
 * only one parent.
 */
private fun CylalioApp.pendingCard(
    title: String,
    subtitle: String,
    iconColor: Int,
    icon: () -> View,
    urgent: Boolean = false,
    buttonText: String? = null,
    onClick: () -> Unit
): LinearLayout = hStack(Gravity.CENTER_VERTICAL, 12, 11, 12, 11).apply {
    // An urgent card gets a translucent coral border in place of homeLine.
    background = shape(Color.WHITE, 18, if (urgent) Color.argb(70, 239, 107, 79) else homeLine, 1)
    elevation = dp(1).toFloat()
    isClickable = true
    setOnClickListener { onClick() }
    addView(FrameLayout(activity).apply {
        background = shape(iconColor, 13)
        addView(icon(), frameLp(22, 22, Gravity.CENTER))
    }, lp(40, 40, right = 12))
    addView(vStack().apply {
        addView(text(title, 14f, AppColor.text, true).apply {
            includeFontPadding = false
            maxLines = 1
        })
        addView(text(subtitle, 12f, AppColor.muted).apply {
            includeFontPadding = false
            maxLines = 2
        }, lp(top = 5))
    }, lp(0, weight = 1f))
    // The trailing element is a chevron when buttonText is null and a small button otherwise.
    if (buttonText == null) {
        addView(ChevronRightIcon(activity, AppColor.text), lp(20, 20, left = 8))
    } else {
        // The clickable button handles its own tap, so one tap runs onClick once, not once for the
        // button and again for the card.
        addView(homeSmallButton(buttonText, onClick), lp(52, 34, left = 8))
    }
}

private fun CylalioApp.homeSmallButton(label: String, onClick: () -> Unit): LinearLayout =
    hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(47, 143, 91), 999)
        isClickable = true
        setOnClickListener { onClick() }
        addView(text(label, 12f, Color.WHITE, true, Gravity.CENTER).apply {
            includeFontPadding = false
        })
    }

/**
 * The card has a header row, a divider and a footer, and both footer buttons do the same thing:
 * set selectedTaskId to item.taskId, then open TaskDetail.
 */
private fun CylalioApp.noticeCard(item: HomeNoticeItem): LinearLayout =
    vStack(left = 12, top = 12, right = 12, bottom = 12).apply {
        background = shape(Color.WHITE, 18, homeLine, 1)
        elevation = dp(1).toFloat()
        addView(hStack(Gravity.CENTER_VERTICAL).apply {
            // Every notice card shows the same platform label, whatever the item.
            addView(platformBadge("小红书"), lp(46, 46, right = 10))
            addView(vStack().apply {
                addView(text(item.title, 15f, AppColor.text, true).apply {
                    includeFontPadding = false
                    maxLines = 1
                })
                addView(text(item.subtitle, 12f, AppColor.muted).apply {
                    includeFontPadding = false
                    maxLines = 1
                }, lp(top = 5))
            }, lp(0, weight = 1f))
            addView(statusPill(item.status), lp(wrap, left = 8))
        })
        addView(View(activity).apply { setBackgroundColor(Color.rgb(237, 241, 232)) }, lp(match, 1, top = 12))
        addView(hStack(Gravity.CENTER_VERTICAL).apply {
            addView(energyLabel(item.energy), lp(0, weight = 1f))
            addView(outlineButton("查看") {
                selectedTaskId = item.taskId
                navigate(Screen.TaskDetail)
            }, lp(52, 30, right = 8))
            addView(filledActionButton(item.primaryAction, item.status) {
                selectedTaskId = item.taskId
                // Longer labels get a wider button: "领取" (length 2) gives 68, while "去发布" (3) and
                // "审核进度" (4) give 78.
                navigate(Screen.TaskDetail)
            }, lp(if (item.primaryAction.length > 2) 78 else 68, 30))
        }, lp(top = 10))
    }

private fun CylalioApp.platformBadge(label: String): LinearLayout =
    hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(47, 143, 91), 14)
        addView(text(label, 12.5f, Color.WHITE, true, Gravity.CENTER).apply {
            includeFontPadding = false
            maxLines = 1
        })
    }

private fun CylalioApp.statusPill(status: TaskStatus): LinearLayout =
    hStack(Gravity.CENTER).apply {
        // Neither when has an else branch, so each must name every TaskStatus case to compile, and
        // PendingClaim and PendingReview share the amber pair.
        val bg = when (status) {
            TaskStatus.PendingClaim, TaskStatus.PendingReview -> Color.rgb(255, 244, 219)
            TaskStatus.PendingPublish -> Color.rgb(238, 229, 255)
            TaskStatus.Completed -> Color.rgb(223, 242, 229)
        }
        val fg = when (status) {
            TaskStatus.PendingClaim, TaskStatus.PendingReview -> homeBrown
            TaskStatus.PendingPublish -> AppColor.purple
            TaskStatus.Completed -> AppColor.deepGreen
        }
        background = shape(bg, 999)
        addView(text(status.label, 11f, fg, true, Gravity.CENTER).apply {
            includeFontPadding = false
            // Padding on the text, not the pill, sets the pill's 9-unit side inset.
            setPadding(dp(9), 0, dp(9), 0)
        })
    }

private fun CylalioApp.energyLabel(value: Long): LinearLayout =
    hStack(Gravity.CENTER_VERTICAL).apply {
        addView(ZapIcon(activity, AppColor.honey), lp(16, 16, right = 5))
        // The value is printed without grouping, so 16000 shows as "16000 能量".
        addView(text("$value 能量", 13f, homeBrown, true).apply {
            includeFontPadding = false
            maxLines = 1
        })
    }

private fun CylalioApp.outlineButton(label: String, onClick: () -> Unit): LinearLayout =
    hStack(Gravity.CENTER).apply {
        background = shape(Color.WHITE, 999, homeLine, 1)
        isClickable = true
        setOnClickListener { onClick() }
        addView(text(label, 12f, AppColor.deepGreen, true, Gravity.CENTER).apply {
            includeFontPadding = false
        })
    }

private fun CylalioApp.filledActionButton(label: String, status: TaskStatus, onClick: () -> Unit): LinearLayout =
    hStack(Gravity.CENTER).apply {
        // PendingReview and Completed count as done and get a pale green fill with dark green
        // text, while other statuses get a solid green fill with white text, and the click
        // navigates in every case.
        val done = status == TaskStatus.PendingReview || status == TaskStatus.Completed
        background = shape(if (done) Color.rgb(232, 245, 236) else Color.rgb(47, 143, 91), 999)
        isClickable = true
        setOnClickListener { onClick() }
        addView(text(label, 12f, if (done) AppColor.deepGreen else Color.WHITE, true, Gravity.CENTER).apply {
            includeFontPadding = false
            maxLines = 1
        })
    }
