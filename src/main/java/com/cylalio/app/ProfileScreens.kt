/*
 * Builds the profile area in code: the profile screen, the payout-accounts screen with its
 * add/replace dialog, the mentor QR screen and the settings sheet. Each screen function makes a
 * ScrollView, fills a vertical stack padded by pageHorizontalPadding(), and passes both to
 * setCenteredScrollContent. The card helpers each return one view that the screen adds with its
 * own layout params, so the order of addView calls is the order on screen. Shared state sits on
 * CylalioApp: payoutAccounts and proxyEnabled are read while views are built, and the dialogs
 * change them and then call render(), so views are rebuilt rather than updated in place.
 */
package com.cylalio.app

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.PayoutAccount
import com.cylalio.app.model.PayoutMethod
import com.cylalio.app.model.Screen

/**
 * Stacks the title bar, archive, level, menu and mentor cards in that order. Only the menu card
 * gets no fixed height, so its size comes from its rows and dividers rather than a constant.
 */
fun CylalioApp.profileScreen(): View {
    val scroll = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        // With fill-viewport off the content keeps its own height, and with clipping off children
        // may draw into the scroll view's padding.
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 88)
    content.addView(profileTitleBar())
    content.addView(profileArchiveCard(), lp(height = 92, top = 22))
    content.addView(profileLevelCard(), lp(height = 108, top = 16))
    content.addView(profileMenuCard(), lp(top = 16))
    content.addView(profileMentorCard(), lp(height = 92, top = 18))
    setCenteredScrollContent(scroll, content)
    return scroll
}

/**
 * The title gets width 0 and weight 1, so it takes all space the fixed-size settings button leaves
 * and pushes the button to the end.
 */
private fun CylalioApp.profileTitleBar(): LinearLayout {
    val header = hStack(Gravity.CENTER_VERTICAL)
    header.addView(text("我的档案", MfsText.PageTitle, AppColor.text, bold = true).apply {
        includeFontPadding = false
    }, lp(0, wrap, weight = 1f))
    header.addView(profileCircleButton {
        it.addView(ProfileSettingsIcon(activity, AppColor.text), frameLp(21, 21, Gravity.CENTER))
        // Settings opens as a dialog over the current screen instead of going through navigate().
        it.setOnClickListener { showSettingsSheet() }
    }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    return header
}

/**
 * A 64 by 64 avatar tile on the left, with a weighted text column beside it that fills the
 * remaining width.
 */
private fun CylalioApp.profileArchiveCard(): LinearLayout {
    val card = hStack(Gravity.CENTER_VERTICAL, left = 14, right = 16).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
    }
    card.addView(text("李", 22f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
        background = shape(Color.rgb(47, 146, 88), 16)
    }, lp(64, 64))

    val body = vStack()
    body.addView(text("李明远", 20f, AppColor.text, bold = true).apply { includeFontPadding = false })
    body.addView(text("个人号主 · 三星代理 · 已加入蜂巢", 12.5f, AppColor.muted).apply {
        includeFontPadding = false
    }, lp(top = 8))
    // Width wrap keeps the badge pill as wide as its label instead of stretching across the
    // column.
    body.addView(profileSmallBadge("已实名"), lp(width = wrap, top = 7))
    card.addView(body, lp(0, wrap, 14, weight = 1f))
    return card
}

/**
 * The progress bar is its own view, ProfileProgressBar, added at a fixed height of 12 between the
 * header row and the hint text.
 */
private fun CylalioApp.profileLevelCard(): LinearLayout {
    val card = vStack(left = 14, top = 16, right = 14, bottom = 14).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
    }
    val header = hStack(Gravity.CENTER_VERTICAL)
    header.addView(text("等级进度", 17f, AppColor.text, bold = true).apply {
        includeFontPadding = false
    }, lp(0, weight = 1f))
    header.addView(text("三星代理", 12.5f, AppColor.muted, bold = true, gravity = Gravity.END).apply {
        includeFontPadding = false
    })
    card.addView(header)
    card.addView(ProfileProgressBar(activity), lp(height = 12, top = 18))
    card.addView(text("还差 9 个有效号主升级四星代理。", 12.5f, AppColor.muted).apply {
        includeFontPadding = false
    }, lp(top = 12))
    return card
}

/**
 * Three 52-high rows separated by 1-high dividers; each row's action is passed in as a lambda, so
 * the row builder knows nothing about where a tap leads.
 */
private fun CylalioApp.profileMenuCard(): LinearLayout {
    val card = vStack().apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
    }
    card.addView(profileMenuRow("认证资料", ProfileMenuKind.Certification) {
        navigate(Screen.Onboarding)
    }, lp(height = 52))
    card.addView(profileDivider(), lp(height = 1))
    card.addView(profileMenuRow("账号托管协议", ProfileMenuKind.Agreement) {
        toast("账号托管协议待接入")
    }, lp(height = 52))
    card.addView(profileDivider(), lp(height = 1))
    card.addView(profileMenuRow("收款账户", ProfileMenuKind.Payout) {
        navigate(Screen.PayoutAccounts)
    }, lp(height = 52))
    return card
}

/**
 * The whole row is the click target; the kind picks which icon ProfileMenuIcon draws, and the
 * title takes the weighted middle between icon and chevron.
 */
private fun CylalioApp.profileMenuRow(
    menuTitle: String,
    kind: ProfileMenuKind,
    onClick: () -> Unit
): LinearLayout {
    val row = hStack(Gravity.CENTER_VERTICAL, left = 12, right = 14).apply {
        isClickable = true
        setOnClickListener { onClick() }
    }
    row.addView(ProfileMenuIcon(activity, kind, AppColor.text), lp(24, 24, right = 14))
    row.addView(text(menuTitle, 15.5f, AppColor.text, bold = true).apply { includeFontPadding = false }, lp(0, wrap, weight = 1f))
    row.addView(ChevronRightIcon(activity, AppColor.text), lp(20, 20))
    return row
}

/**
 * The entire card is clickable and leads to the mentor QR screen; the chevron is decoration only.
 */
private fun CylalioApp.profileMentorCard(): LinearLayout {
    val card = hStack(Gravity.CENTER_VERTICAL, left = 14, right = 14).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        isClickable = true
        setOnClickListener { navigate(Screen.MentorQr) }
    }
    val body = vStack()
    body.addView(text("我的导师", 17f, AppColor.text, bold = true).apply { includeFontPadding = false })
    body.addView(text("查看企业微信二维码", 12.5f, AppColor.muted, bold = true).apply {
        includeFontPadding = false
    }, lp(top = 12))
    card.addView(body, lp(0, weight = 1f))
    card.addView(ChevronRightIcon(activity, AppColor.text), lp(22, 22))
    return card
}

/**
 * A plain coloured view; its thickness comes from the caller's layout params, 1 in the menu card.
 */
private fun CylalioApp.profileDivider(): View = View(activity).apply {
    setBackgroundColor(AppColor.cardStroke)
}

/**
 * The 9 by 4 dp padding gives the label room inside its rounded background, since the badge is
 * sized by wrap.
 */
private fun CylalioApp.profileSmallBadge(label: String): TextView = text(label, 11f, AppColor.deepGreen, bold = true, gravity = Gravity.CENTER).apply {
    includeFontPadding = false
    background = shape(Color.rgb(213, 241, 224), 999)
    setPadding(dp(9), dp(4), dp(9), dp(4))
}

/**
 * The three method cards always appear in the fixed order bank, Alipay, WeChat, whatever keys
 * payoutAccounts holds.
 */
fun CylalioApp.payoutAccountsScreen(): View {
    val scroll = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 88)
    content.addView(payoutAccountHeader())
    content.addView(payoutAccountIntro(), lp(top = 24))
    content.addView(View(activity).apply { setBackgroundColor(AppColor.cardStroke) }, lp(height = 1, top = 20))

    // The first card sits 16 below the divider and the rest 10 apart: index 0 gets 16, indexes 1
    // and 2 get 10.
    listOf(PayoutMethod.Bank, PayoutMethod.Alipay, PayoutMethod.Wechat).forEachIndexed { index, method ->
        content.addView(payoutMethodManageCard(method), lp(height = 82, top = if (index == 0) 16 else 10))
    }
    content.addView(payoutSafetyNote(), lp(top = 18))
    setCenteredScrollContent(scroll, content)
    return scroll
}

/**
 * A back button, a centred two-line title and a matching empty slot on the right.
 */
private fun CylalioApp.payoutAccountHeader(): LinearLayout {
    val header = hStack(Gravity.CENTER_VERTICAL)
    header.addView(profileCircleButton {
        it.addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
        it.setOnClickListener { navigate(Screen.Profile) }
    }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    val titleStack = vStack(Gravity.CENTER)
    titleStack.addView(text("账户设置", MfsText.PageEyebrow, AppColor.deepGreen, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
    })
    titleStack.addView(text("收款账户", MfsText.PageTitle, AppColor.text, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
    }, lp(top = 4))
    header.addView(titleStack, lp(0, wrap, weight = 1f))
    // An empty view the same size as the back button keeps the weighted title stack centred
    // between two equal side widths.
    header.addView(View(activity), lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    return header
}

/**
 * Sets up the shared round, raised, clickable frame, then lets the caller add its icon and click
 * listener through the lambda; it backs the back, settings, close and download buttons.
 */
private fun CylalioApp.profileCircleButton(content: (FrameLayout) -> Unit): FrameLayout = FrameLayout(activity).apply {
    background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
    elevation = dp(1).toFloat()
    isClickable = true
    content(this)
}

/**
 * A 16-radius tile holding the shield icon, with a weighted text column beside it.
 */
private fun CylalioApp.payoutAccountIntro(): LinearLayout {
    val row = hStack(Gravity.CENTER_VERTICAL)
    row.addView(FrameLayout(activity).apply {
        background = shape(Color.rgb(248, 103, 78), 16)
        addView(AccountShieldIcon(activity, Color.WHITE), frameLp(27, 27, Gravity.CENTER))
    }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    val body = vStack()
    body.addView(text("管理提现到账方式", 15.5f, AppColor.text, bold = true).apply {
        includeFontPadding = false
    })
    body.addView(text("账户姓名需与实名认证信息一致。", 12.5f, AppColor.muted).apply {
        includeFontPadding = false
    }, lp(top = 7))
    row.addView(body, lp(0, wrap, 14, weight = 1f))
    return row
}

/**
 * Builds one method's card from payoutAccounts[method]; the bound flag picks the badge, the detail
 * line and the action label and style. With no map entry, account is null, bound is false, and the
 * card shows the unbound badge, an unbound detail line and the add action.
 */
private fun CylalioApp.payoutMethodManageCard(method: PayoutMethod): LinearLayout {
    val account = payoutAccounts[method]
    // Comparing with true turns both a missing entry and bound = false into not bound.
    val bound = account?.bound == true
    val actionLabel = if (bound) "更换" else "添加"
    val card = hStack(Gravity.CENTER_VERTICAL, left = 12, right = 12).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
    }
    card.addView(FrameLayout(activity).apply {
        background = shape(Color.rgb(229, 245, 236), 14)
        addView(PayoutAccountMethodIcon(activity, method, AppColor.deepGreen), frameLp(26, 26, Gravity.CENTER))
    }, lp(48, 48))

    val body = vStack()
    val titleRow = hStack(Gravity.CENTER_VERTICAL)
    titleRow.addView(text(method.label, 15.5f, AppColor.text, bold = true).apply { includeFontPadding = false }, lp(wrap, wrap))
    titleRow.addView(payoutStatusBadge(if (bound) "已添加" else "未添加", bound), lp(wrap, wrap, 8))
    body.addView(titleRow)
    // orEmpty shows an empty line if a bound account has a null detail, and maxLines keeps a long
    // detail to one line.
    body.addView(text(if (bound) account?.detail.orEmpty() else "未添加", 12.5f, AppColor.muted).apply {
        includeFontPadding = false
        maxLines = 1
    }, lp(top = 8))
    card.addView(body, lp(0, wrap, 12, right = 10, weight = 1f))
    // Tapping opens the dialog for this method; the card itself is not changed, it is rebuilt when
    // the dialog's confirm calls render().
    card.addView(payoutActionButton(actionLabel, bound) {
        showPayoutAccountDialog(method)
    }, lp(52, 36))
    return card
}

/**
 * The bound flag chooses both text colour and background, green on light green when bound and
 * muted on grey otherwise.
 */
private fun CylalioApp.payoutStatusBadge(label: String, bound: Boolean): TextView = text(
    label,
    11f,
    if (bound) AppColor.deepGreen else AppColor.muted,
    bold = true,
    gravity = Gravity.CENTER
).apply {
    includeFontPadding = false
    background = shape(if (bound) Color.rgb(213, 241, 224) else Color.rgb(235, 238, 232), 999)
    setPadding(dp(8), dp(4), dp(8), dp(4))
}

/**
 * The two styles invert: bound gives green text on a light green pill, unbound gives white text on
 * a solid green pill.
 */
private fun CylalioApp.payoutActionButton(label: String, bound: Boolean, onClick: () -> Unit): TextView = text(
    label,
    12f,
    if (bound) AppColor.deepGreen else Color.WHITE,
    bold = true,
    gravity = Gravity.CENTER
).apply {
    includeFontPadding = false
    background = shape(if (bound) Color.rgb(224, 242, 231) else AppColor.deepGreen, 999)
    isClickable = true
    setOnClickListener { onClick() }
}

/**
 * With the row aligned to the top, the icon's 2 dp top margin lines it up with the first line of
 * text when the note wraps to its two-line limit.
 */
private fun CylalioApp.payoutSafetyNote(): LinearLayout {
    val row = hStack(Gravity.TOP)
    row.addView(LockLineIcon(activity, AppColor.muted), lp(16, 16, top = 2, right = 8))
    row.addView(text("账户信息仅用于收益提现，添加或更换时需要进行安全验证。", 12.5f, AppColor.muted).apply {
        // Font padding stays on here, unlike the single-line labels, for the wrapped text.
        includeFontPadding = true
        maxLines = 2
    }, lp(0, wrap, weight = 1f))
    return row
}

/**
 * Replaces the map entry for the method with a new bound account, marks it as the selected method,
 * shows a toast and re-renders. The map must be written before render(), or the rebuilt cards
 * would still show the old state.
 */
private fun CylalioApp.bindPayoutAccount(method: PayoutMethod) {
    // This when has no else branch, so it only compiles while it covers every PayoutMethod value;
    // a new method must be added here and in dialogInputPlaceholder.
    val detail = when (method) {
        PayoutMethod.Bank -> "招商银行 · 尾号 0866"
        PayoutMethod.Wechat -> "微信钱包 · 已实名"
        PayoutMethod.Alipay -> "支付宝 · 蜜蜂社"
    }
    payoutAccounts[method] = PayoutAccount(
        method = method,
        bound = true,
        detail = detail
    )
    selectedPayoutMethod = method
    toast("${method.label}到账账户已更新")
    render()
}

/**
 * Opens a 328-wide dialog whose builder gets a dismiss lambda. The 72-high header frame layers a
 * drag handle at the top centre, the title at bottom-start and a close button at bottom-end.
 * Confirming dismisses first and then binds, so the dialog is gone before render() rebuilds the
 * screen.
 */
private fun CylalioApp.showPayoutAccountDialog(method: PayoutMethod) {
    showMfsDialog(width = 328) { dismiss ->
        mfsDialogPanel(18) {
            val header = FrameLayout(activity)
            header.addView(View(activity).apply {
                background = shape(Color.rgb(214, 222, 211), 999)
            }, FrameLayout.LayoutParams(dp(38), dp(4), Gravity.TOP or Gravity.CENTER_HORIZONTAL))
            // The verb is read once when the dialog opens, using the same bound rule as the card,
            // so the title matches the tapped button.
            val account = payoutAccounts[method]
            val verb = if (account?.bound == true) "更换" else "添加"
            header.addView(text("$verb${method.label}", 17f, AppColor.text, bold = true).apply {
                includeFontPadding = false
            }, FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM or Gravity.START).apply {
                // The 28 dp top margin keeps the title below the 4-high handle that shares this
                // frame.
                topMargin = dp(28)
            })
            header.addView(profileCircleButton {
                it.addView(CloseLineIcon(activity, AppColor.text), frameLp(20, 20, Gravity.CENTER))
                it.setOnClickListener { dismiss() }
            }, FrameLayout.LayoutParams(dp(44), dp(44), Gravity.BOTTOM or Gravity.END))
            addView(header, lp(height = 72))

            addView(text("${method.label}账号", 12.5f, AppColor.muted, bold = true).apply {
                includeFontPadding = false
            }, lp(top = 16))
            // A styled box showing a per-method prompt, 52 high to match an input field.
            addView(dialogInputPlaceholder(method), lp(height = 52, top = 8))
            addView(text("${method.label}实名信息需与当前账号一致。", 12.5f, AppColor.muted).apply {
                includeFontPadding = true
                maxLines = 2
            }, lp(top = 10))
            // Order matters: dismiss() runs before bindPayoutAccount, which re-renders the screen
            // underneath.
            addView(primaryButton("确认添加") {
                dismiss()
                bindPayoutAccount(method)
            }, lp(height = MfsDimen.ButtonHeight, top = 20))
        }
    }
}

/**
 * Chooses the prompt per method with an exhaustive when, then styles it as a bordered, 16-radius
 * box with 14 dp side padding and text centred vertically.
 */
private fun CylalioApp.dialogInputPlaceholder(method: PayoutMethod): TextView {
    val label = when (method) {
        PayoutMethod.Bank -> "请输入银行卡号"
        PayoutMethod.Wechat -> "请输入微信号或手机号"
        PayoutMethod.Alipay -> "请输入手机号或邮箱"
    }
    return text(label, 12.5f, AppColor.muted, bold = true, gravity = Gravity.CENTER_VERTICAL).apply {
        includeFontPadding = false
        background = shape(Color.WHITE, 16, AppColor.cardStroke, 1)
        setPadding(dp(14), 0, dp(14), 0)
    }
}

/**
 * Same scroll and padding setup as the other screens, with only a header and one large card.
 */
fun CylalioApp.mentorQrScreen(): View {
    val scroll = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 88)
    content.addView(mentorQrHeader())
    content.addView(mentorQrLargeCard(), lp(top = 22))
    setCenteredScrollContent(scroll, content)
    return scroll
}

/**
 * Back returns to the profile screen; the download button on the right only shows a toast.
 */
private fun CylalioApp.mentorQrHeader(): LinearLayout {
    val header = hStack(Gravity.CENTER_VERTICAL)
    header.addView(profileCircleButton {
        it.addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
        it.setOnClickListener { navigate(Screen.Profile) }
    }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    val titleStack = vStack(Gravity.CENTER)
    titleStack.addView(text("我的导师", MfsText.PageEyebrow, AppColor.deepGreen, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
    })
    titleStack.addView(text("企业微信", MfsText.PageTitle, AppColor.text, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
    }, lp(top = 4))
    header.addView(titleStack, lp(0, weight = 1f))
    // This button on the right balances the back button, so the weighted title stays centred.
    header.addView(profileCircleButton {
        it.addView(DownloadLineIcon(activity, AppColor.text), frameLp(21, 21, Gravity.CENTER))
        it.setOnClickListener { toast("已保存二维码") }
    }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    return header
}

/**
 * Children are centred horizontally; the copy button is added with match width, so it spans the
 * card while everything else stays centred.
 */
private fun CylalioApp.mentorQrLargeCard(): LinearLayout {
    val card = vStack(Gravity.CENTER_HORIZONTAL, 18, 28, 18, 18).apply {
        background = shape(Color.WHITE, 22, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
    }
    card.addView(text("导", 24f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
        background = shape(Color.rgb(47, 146, 88), 18)
    }, lp(64, 64))
    card.addView(text("专属运营导师", 22f, AppColor.text, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
    }, lp(top = 24))
    card.addView(text("扫码添加企业微信，处理认证、托管、提现和\n团队升级问题。", 12.5f, AppColor.muted, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
        // Adds 4 dp plus a 1.04 multiplier between the two lines split by the explicit line break.
        setLineSpacing(dp(4).toFloat(), 1.04f)
    }, lp(top = 22))
    card.addView(mentorQrCodeLarge(), lp(218, 218, top = 34))
    card.addView(primaryButton("复制企业微信") { toast("企业微信已复制") }, lp(match, MfsDimen.ButtonHeight, top = 34))
    return card
}

/**
 * The 188 icon sits centred in the 218 frame the card gives it, leaving (218 − 188) / 2 = 15 on
 * each side, and elevation 4 lifts it above the card's elevation of 1.
 */
private fun CylalioApp.mentorQrCodeLarge(): FrameLayout = FrameLayout(activity).apply {
    background = shape(Color.WHITE, 20)
    elevation = dp(4).toFloat()
    addView(EnterpriseQrCodeIcon(activity), frameLp(188, 188, Gravity.CENTER))
}

/**
 * A dialog with a handle, a title row with a close button, and one row that toggles proxyEnabled.
 * The tap flips the flag, closes the sheet, shows a toast and re-renders.
 */
fun CylalioApp.showSettingsSheet() {
    showMfsDialog(width = 328) { dismiss ->
        mfsDialogPanel(18) {
            val handleRow = hStack(Gravity.CENTER)
            handleRow.addView(View(activity).apply {
                background = shape(Color.rgb(214, 222, 211), 999)
            }, lp(38, 4))
            addView(handleRow)

            addView(FrameLayout(activity).apply {
                addView(text("设置", 17f, AppColor.text, bold = true).apply {
                    includeFontPadding = false
                }, FrameLayout.LayoutParams(match, wrap, Gravity.CENTER_VERTICAL or Gravity.START))
                addView(profileCircleButton {
                    it.addView(CloseLineIcon(activity, AppColor.text), frameLp(20, 20, Gravity.CENTER))
                    it.setOnClickListener { dismiss() }
                }, FrameLayout.LayoutParams(dp(42), dp(42), Gravity.CENTER_VERTICAL or Gravity.END))
            }, lp(height = 54, top = 14))

            addView(settingsProxyRow {
                proxyEnabled = !proxyEnabled
                dismiss()
                // The toast reads the flag after it was flipped, so it reports the new state:
                // false becomes true and the "on" message shows.
                toast(if (proxyEnabled) "代理 IP 已开启" else "代理 IP 已关闭")
                render()
            }, lp(height = 62, top = 6))
        }
    }
}

/**
 * The pill's text and colour are fixed from proxyEnabled when the row is built; since a tap closes
 * the sheet, the row never needs updating in place.
 */
private fun CylalioApp.settingsProxyRow(onClick: () -> Unit): LinearLayout {
    val row = hStack(Gravity.CENTER_VERTICAL, left = 14, right = 14).apply {
        background = shape(Color.WHITE, 16, AppColor.cardStroke, 1)
        isClickable = true
        setOnClickListener { onClick() }
    }
    row.addView(RadioTowerIcon(activity, AppColor.deepGreen), lp(27, 27, right = 14))
    row.addView(text("代理 IP 默认开启", 15.5f, AppColor.text, bold = true).apply {
        includeFontPadding = false
    }, lp(0, wrap, weight = 1f))
    row.addView(settingsStatePill(if (proxyEnabled) "已开启" else "已关闭", proxyEnabled), lp(wrap, 30))
    return row
}

/**
 * The enabled flag chooses white on solid green or muted on grey; there is no vertical padding
 * because the caller fixes the height at 30.
 */
private fun CylalioApp.settingsStatePill(label: String, enabled: Boolean): TextView = text(
    label,
    12f,
    if (enabled) Color.WHITE else AppColor.muted,
    bold = true,
    gravity = Gravity.CENTER
).apply {
    includeFontPadding = false
    background = shape(if (enabled) AppColor.deepGreen else Color.rgb(235, 238, 232), 999)
    setPadding(dp(10), 0, dp(10), 0)
}
