/*
 * Builds the earnings, energy-conversion and withdrawal pages as extension functions on
 * CylalioApp, assembling Android views in code from layout helpers. earningsScreen shows fixed
 * energy totals, a row of range chips and sample ledger rows. Its circle button and dark button
 * both open energyConvertScreen, whose next button opens withdrawScreen, and each flow header's
 * back button returns one step. The pages share app state (selectedEnergyRange, withdrawEnergy,
 * selectedPayoutMethod, payoutAccounts, withdrawSubmitted); chips and payout rows change it and
 * then call render(), because selection styling and derived amounts are read only while views are
 * built. Money amounts are energy divided by 100.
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
import com.cylalio.app.model.PayoutMethod
import com.cylalio.app.model.Screen

/**
 * Fixed totals. TOTAL_ENERGY is shown only in the hero card. WITHDRAWABLE_ENERGY feeds the hero
 * panel, the conversion panel and its cap text, and the quick-chip values.
 */
private const val TOTAL_ENERGY = 486_660L
private const val WITHDRAWABLE_ENERGY = 428_060L

/**
 * Shared by the ledger amounts and the withdrawal record amounts, so both lists use the same
 * green.
 */
private val energyAmountColor = Color.rgb(48, 145, 88)

/**
 * Stacks the title bar, hero card, range chips, section header and ledger rows top to bottom
 * inside one vertical page, then hands the page and scroll view to setCenteredScrollContent.
 */
fun CylalioApp.earningsScreen(): View {
    val scroll = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val page = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 80)
    page.addView(earningsTitleBar())
    page.addView(earningsHeroCard(), lp(height = 226, top = 20))
    page.addView(energyRangeBar(), lp(top = 12))
    page.addView(earningsSectionHeader(), lp(top = 22))
    // The first row gets a 12 gap from the header and later rows get 10, so the list reads as one
    // block under the header.
    mockLedgerItems().forEachIndexed { index, item ->
        page.addView(ledgerRow(item), lp(top = if (index == 0) 12 else 10))
    }
    setCenteredScrollContent(scroll, page)
    return scroll
}

/**
 * Fixed sample rows. Amounts are raw Longs; ledgerRow prints them without grouping.
 */
private fun mockLedgerItems(): List<EnergyLedgerItem> {
    return listOf(
        EnergyLedgerItem(
            title = "深圳亲子餐厅图文",
            subtitle = "小红书 · 已完成",
            amount = 16_800L
        ),
        EnergyLedgerItem(
            title = "生活收纳短视频",
            subtitle = "抖音 · 排期锁定",
            amount = 42_000L
        ),
        EnergyLedgerItem(
            title = "邀请奖励",
            subtitle = "完成认证并托管账号",
            amount = 8_000L
        )
    )
}

private fun CylalioApp.earningsTitleBar(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        // Weight 1 with zero width lets the title take all leftover width, which pushes the circle
        // button to the right edge.
        addView(text("能量", MfsText.PageTitle, AppColor.text, true).apply {
            includeFontPadding = false
        }, lp(0, weight = 1f))
        // Leads to the same destination as the dark withdraw button in the hero card.
        addView(earningsCircleButton {
            addView(WithdrawIcon(activity, AppColor.text), frameLp(22, 22, Gravity.CENTER))
            setOnClickListener { navigate(Screen.EnergyConvert) }
        }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    }
}

/**
 * Styled the same as flowCircleButton. The content lambda runs last with this FrameLayout as
 * receiver, so the caller's icon and click listener are attached to the styled frame.
 */
private fun CylalioApp.earningsCircleButton(content: FrameLayout.() -> Unit): FrameLayout {
    return FrameLayout(activity).apply {
        background = shape(Color.WHITE, radius = 999, stroke = AppColor.cardStroke, strokeWidth = 1)
        elevation = dp(1).toFloat()
        isClickable = true
        content()
    }
}

private fun CylalioApp.earningsHeroCard(): FrameLayout {
    return FrameLayout(activity).apply {
        // A FrameLayout draws its children in the order they are added, so the background view
        // must go in first for the text column to sit on top of it.
        addView(EarningsHeroBackgroundView(activity), frameLp(match, match))
        val content = vStack(left = 16, top = 15, right = 16, bottom = 14).apply {
            addView(text("总能量", 12.5f, withAlpha(Color.WHITE, 220), true).apply {
                includeFontPadding = false
            })
            // Grouped with formatNumber, unlike the ledger amounts, which are printed raw.
            addView(text(formatNumber(TOTAL_ENERGY), 33f, Color.WHITE, true).apply {
                includeFontPadding = false
                letterSpacing = 0.020f
            }, lp(top = 8))
            addView(withdrawablePanel(), lp(top = 12))
            addView(darkWithdrawButton(), lp(height = 40, top = 12))
        }
        addView(content, frameLp(match, match))
    }
}

private fun CylalioApp.withdrawablePanel(): LinearLayout {
    return vStack(left = 12, top = 8, right = 12, bottom = 8).apply {
        // Translucent white fill and stroke let the hero background show through the panel.
        background = shape(
            withAlpha(Color.WHITE, 42),
            radius = 16,
            stroke = withAlpha(Color.WHITE, 72),
            strokeWidth = 1
        )
        addView(text("可提现", 12.5f, withAlpha(Color.WHITE, 225), true).apply {
            includeFontPadding = false
        })
        addView(text(formatNumber(WITHDRAWABLE_ENERGY), 18f, Color.WHITE, true).apply {
            includeFontPadding = false
        }, lp(top = 4))
    }
}

private fun CylalioApp.darkWithdrawButton(): TextView {
    return text("申请提现", 13f, Color.WHITE, true, Gravity.CENTER).apply {
        includeFontPadding = false
        background = shape(Color.rgb(9, 18, 12), radius = 16)
        isClickable = true
        setOnClickListener { navigate(Screen.EnergyConvert) }
    }
}

private fun CylalioApp.energyRangeBar(): LinearLayout {
    // The labels also serve as the stored selection. selectedEnergyRange is matched by string
    // equality, so a value equal to none of them leaves every chip unselected.
    val options = listOf("全部", "近半个月", "近 7 天", "昨天")
    return hStack(Gravity.CENTER_VERTICAL).apply {
        options.forEachIndexed { index, option ->
            addView(
                energyRangeChip(option, selectedEnergyRange == option) {
                    selectedEnergyRange = option
                    render()
                },
                lp(0, height = 44, right = if (index == options.lastIndex) 0 else 8, weight = 1f)
            )
        }
    }
}

private fun CylalioApp.energyRangeChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
): TextView {
    // Selection changes only the text color, fill and stroke; size and label stay the same.
    return text(
        label,
        12f,
        if (selected) AppColor.deepGreen else AppColor.muted,
        true,
        Gravity.CENTER
    ).apply {
        includeFontPadding = false
        background = shape(
            if (selected) Color.rgb(231, 247, 237) else Color.WHITE,
            radius = 999,
            stroke = if (selected) Color.rgb(181, 224, 199) else AppColor.cardStroke,
            strokeWidth = 1
        )
        isClickable = true
        setOnClickListener { onClick() }
    }
}

private fun CylalioApp.earningsSectionHeader(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(text("小红书", 17f, AppColor.text, true).apply {
            includeFontPadding = false
        }, lp(0, weight = 1f))
        // A fixed label that is not read from selectedEnergyRange, so it does not follow the chip
        // the user picks.
        addView(text("近 7 天", 12.5f, AppColor.muted, true, Gravity.END).apply {
            includeFontPadding = false
        })
    }
}

/**
 * The text column takes the leftover width with a 12 gap before the wrap-width amount. The minimum
 * height keeps rows even when the title and subtitle each fit on one line.
 */
private fun CylalioApp.ledgerRow(item: EnergyLedgerItem): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL, 12, 12, 12, 12).apply {
        background = shape(Color.WHITE, radius = 18, stroke = AppColor.cardStroke, strokeWidth = 1)
        elevation = dp(1).toFloat()
        minimumHeight = dp(86)

        addView(vStack().apply {
            addView(text(item.title, 15.5f, AppColor.text, true).apply {
                // Font padding is kept here, unlike most labels, because these texts can wrap to
                // two lines.
                includeFontPadding = true
                maxLines = 2
            })
            addView(text(item.subtitle, 12.5f, AppColor.muted).apply {
                includeFontPadding = true
                maxLines = 2
            }, lp(top = 4))
        }, lp(0, right = 12, weight = 1f))
        // The amount is interpolated directly, so 16_800 renders as "+16800 能量" with no digit
        // grouping.
        addView(text("+${item.amount} 能量", 14.5f, energyAmountColor, true, Gravity.END).apply {
            includeFontPadding = false
            maxLines = 1
        }, lp(wrap))
    }
}

/**
 * The second step of the flow. Its header's back button returns to Screen.Earnings and it has no
 * right-side action.
 */
fun CylalioApp.energyConvertScreen(): View {
    val scroll = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val page = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 88)
    page.addView(withdrawFlowHeader("能量兑换", Screen.Earnings))
    page.addView(energyConvertCard(), lp(top = 20))
    setCenteredScrollContent(scroll, page)
    return scroll
}

/**
 * The third step. Back returns to Screen.EnergyConvert, and the right-side download button only
 * shows a toast.
 */
fun CylalioApp.withdrawScreen(): View {
    val scroll = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val page = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 88)
    page.addView(withdrawFlowHeader("到账账户", Screen.EnergyConvert) {
        addView(DownloadArrowIcon(activity, AppColor.text), frameLp(22, 22, Gravity.CENTER))
        setOnClickListener { toast("账单已下载") }
    })
    page.addView(withdrawAccountCard(), lp(top = 20))
    page.addView(withdrawRecordHeader(), lp(top = 22))
    withdrawRecordItems().forEachIndexed { index, item ->
        page.addView(withdrawRecordRow(item), lp(height = 62, top = if (index == 0) 12 else 10))
    }
    setCenteredScrollContent(scroll, page)
    return scroll
}

/**
 * Amounts are preformatted strings that withdrawRecordRow shows verbatim; they are not derived
 * from withdrawEnergy.
 */
private fun withdrawRecordItems(): List<WithdrawRecordItem> {
    return listOf(
        WithdrawRecordItem("2026-07-01", "已到账", "¥2,600"),
        WithdrawRecordItem("2026-06-18", "已到账", "¥1,840")
    )
}

/**
 * Lays out a back button, a centered two-line title whose eyebrow text is the same on every
 * screen, and an optional right button.
 */
private fun CylalioApp.withdrawFlowHeader(
    title: String,
    back: Screen,
    rightContent: (FrameLayout.() -> Unit)? = null
): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(flowCircleButton {
            addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
            setOnClickListener { navigate(back) }
        }, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
        addView(vStack(Gravity.CENTER).apply {
            addView(text("提现申请", MfsText.PageEyebrow, AppColor.deepGreen, true, Gravity.CENTER).apply {
                includeFontPadding = false
            })
            addView(text(title, MfsText.PageTitle, AppColor.text, true, Gravity.CENTER).apply {
                includeFontPadding = false
            }, lp(top = 4))
        }, lp(0, wrap, weight = 1f))
        // Without right content, an empty view the size of the back button fills the slot. The
        // weighted title then sits between two equal-width items and stays centered.
        if (rightContent == null) {
            addView(View(activity), lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
        } else {
            addView(flowCircleButton(rightContent), lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
        }
    }
}

private fun CylalioApp.flowCircleButton(content: FrameLayout.() -> Unit): FrameLayout {
    return FrameLayout(activity).apply {
        background = shape(Color.WHITE, radius = 999, stroke = AppColor.cardStroke, strokeWidth = 1)
        elevation = dp(1).toFloat()
        isClickable = true
        content()
    }
}

private fun CylalioApp.energyConvertCard(): LinearLayout {
    return card(22, 14, elevation = 1).apply {
        // Fixed heights for the panel and rows keep the card layout stable whatever the amount
        // text length.
        addView(convertAvailablePanel(), lp(height = 118))
        addView(text("提现能量", 12.5f, AppColor.muted, true).apply {
            includeFontPadding = false
        }, lp(top = 18))
        addView(energyAmountInputRow(), lp(height = 58, top = 8))
        addView(estimatedArrivalRow(), lp(height = 52, top = 12))
        addView(convertQuickChips(), lp(top = 12))
        addView(text("可自主选择本次提现能量，系统自动计算预计到账金额。", 12.5f, AppColor.muted).apply {
            includeFontPadding = true
            maxLines = 2
        }, lp(top = 12))
        addView(primaryButton("下一步") { navigate(Screen.Withdraw) }, lp(height = MfsDimen.ButtonHeight, top = 18))
    }
}

private fun CylalioApp.convertAvailablePanel(): LinearLayout {
    return vStack(left = 14, top = 15, right = 14, bottom = 14).apply {
        background = gradient(
            Color.rgb(58, 153, 89),
            Color.rgb(112, 180, 105),
            radius = 18
        )
        addView(text("可提现能量", 12.5f, Color.WHITE, true).apply {
            includeFontPadding = false
        })
        addView(text(formatNumber(WITHDRAWABLE_ENERGY), 32f, Color.WHITE, true).apply {
            includeFontPadding = false
            letterSpacing = 0.010f
        }, lp(top = 12))
        // Derives the cap from WITHDRAWABLE_ENERGY / 100.0: 428_060 gives 4280.6, which is passed
        // to formatMoney.
        addView(text("最多可兑换 ¥${formatMoney(WITHDRAWABLE_ENERGY / 100.0)}", 12.5f, Color.WHITE, true).apply {
            includeFontPadding = false
        }, lp(top = 6))
    }
}

/**
 * A plain text view, not an editor. Within this code, withdrawEnergy changes only through the
 * quick chips, and it is printed with toString, so 214030 appears without grouping.
 */
private fun CylalioApp.energyAmountInputRow(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL, 16, right = 16).apply {
        background = shape(Color.WHITE, radius = 18, stroke = AppColor.cardStroke, strokeWidth = 1)
        addView(text(withdrawEnergy.toString(), 25f, AppColor.text, true).apply {
            includeFontPadding = false
        }, lp(0, weight = 1f))
        addView(text("能量", 12.5f, AppColor.muted, true, Gravity.END).apply {
            includeFontPadding = false
        })
    }
}

private fun CylalioApp.estimatedArrivalRow(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL, 16, right = 16).apply {
        background = shape(Color.WHITE, radius = 18, stroke = AppColor.cardStroke, strokeWidth = 1)
        addView(text("预计到账", 12.5f, AppColor.muted, true).apply {
            includeFontPadding = false
        }, lp(0, weight = 1f))
        // Same rule as the cap: 100_000 energy gives 1000.0 passed to formatMoney.
        addView(text("¥${formatMoney(withdrawEnergy / 100.0)}", 15.5f, AppColor.text, true, Gravity.END).apply {
            includeFontPadding = false
        })
    }
}

private fun CylalioApp.convertQuickChips(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        // The three chip values (428_060, 214_030, 100_000) are distinct, so at most one chip is
        // highlighted. Any other withdrawEnergy leaves all three plain.
        val selectedAll = withdrawEnergy == WITHDRAWABLE_ENERGY
        addView(convertQuickChip("全部提现", selectedAll) {
            withdrawEnergy = WITHDRAWABLE_ENERGY
            render()
        }, lp(wrap, 32, right = 8))
        // Integer division: 428_060 / 2 is exactly 214_030, and the equality check uses the same
        // expression as the assignment, so they always match.
        addView(convertQuickChip("50%", withdrawEnergy == WITHDRAWABLE_ENERGY / 2) {
            withdrawEnergy = WITHDRAWABLE_ENERGY / 2
            render()
        }, lp(wrap, 32, right = 8))
        addView(convertQuickChip("100000 能量", withdrawEnergy == 100_000L) {
            withdrawEnergy = 100_000L
            render()
        }, lp(wrap, 32))
    }
}

private fun CylalioApp.convertQuickChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
): TextView {
    // Unlike the range chips, the text color stays deep green here; only the fill and stroke mark
    // the selected chip.
    return text(label, 12f, AppColor.deepGreen, true, Gravity.CENTER).apply {
        includeFontPadding = false
        background = shape(
            if (selected) Color.rgb(232, 247, 238) else Color.WHITE,
            radius = 999,
            stroke = if (selected) Color.rgb(181, 224, 199) else AppColor.cardStroke,
            strokeWidth = 1
        )
        // Padding is set here because these chips are sized to their content (width wrap) rather
        // than by weight.
        setPadding(dp(12), dp(7), dp(12), dp(7))
        isClickable = true
        setOnClickListener { onClick() }
    }
}

/**
 * Shows the amount and its energy source, the payout method rows, the account row for the selected
 * method, and the confirm button. All of them read app state at build time.
 */
private fun CylalioApp.withdrawAccountCard(): LinearLayout {
    return card(22, 14, elevation = 1).apply {
        addView(text("提现金额", 12.5f, AppColor.muted, true).apply {
            includeFontPadding = false
        })
        // For withdrawEnergy 214_030, this line shows formatMoney(2140.3) and the note below shows
        // formatNumber(214030).
        addView(text("¥${formatMoney(withdrawEnergy / 100.0)}", 30f, AppColor.text, true).apply {
            includeFontPadding = false
            letterSpacing = 0.010f
        }, lp(top = 12))
        addView(text(
            "由 ${formatNumber(withdrawEnergy)} 能量兑换而来，预计 1 个工作日内到账。",
            12.5f,
            AppColor.muted
        ).apply {
            includeFontPadding = true
            maxLines = 2
        }, lp(top = 8))

        addView(text("到账方式", 12.5f, AppColor.muted, true).apply {
            includeFontPadding = false
        }, lp(top = 16))
        // Rows follow the declaration order of PayoutMethod. The first row gets a 10 top gap and
        // the rest get 8.
        PayoutMethod.values().forEachIndexed { index, method ->
            addView(payoutMethodRow(method), lp(height = 56, top = if (index == 0) 10 else 8))
        }

        addView(text("到账账户", 12.5f, AppColor.muted, true).apply {
            includeFontPadding = false
        }, lp(top = 16))
        addView(payoutAccountRow(), lp(height = 64, top = 8))

        addView(text(
            "预计 1 个工作日内到账，平台服务费已在任务结算时扣除。",
            12.5f,
            AppColor.muted
        ).apply {
            includeFontPadding = true
            maxLines = 2
        }, lp(top = 12))
        addView(primaryButton("确认提现") {
            // A missing map entry and an unbound account are treated the same way: the user is
            // told to add an account and sent to Screen.PayoutAccounts.
            val account = payoutAccounts[selectedPayoutMethod]
            if (account?.bound == true) {
                // On success this only sets the flag and toasts. It does not call render() or
                // navigate, so the screen stays as it is.
                withdrawSubmitted = true
                toast("提现申请已提交")
            } else {
                toast("请先添加到账账户")
                navigate(Screen.PayoutAccounts)
            }
        }, lp(height = MfsDimen.ButtonHeight, top = 18))
    }
}

/**
 * The account and selection are read when the row is built. Clicking stores the method and calls
 * render() so the highlight and payoutAccountRow follow it.
 */
private fun CylalioApp.payoutMethodRow(method: PayoutMethod): LinearLayout {
    val account = payoutAccounts[method]
    val selected = method == selectedPayoutMethod
    return hStack(Gravity.CENTER_VERTICAL, 14, right = 14).apply {
        background = shape(
            if (selected) Color.rgb(236, 249, 243) else Color.WHITE,
            radius = 16,
            stroke = if (selected) Color.rgb(154, 212, 181) else AppColor.cardStroke,
            strokeWidth = 1
        )
        isClickable = true
        setOnClickListener {
            selectedPayoutMethod = method
            render()
        }
        addView(PayoutMethodIcon(activity, method, AppColor.deepGreen), lp(25, 25))
        addView(text(method.label, 15.5f, AppColor.text, true).apply {
            includeFontPadding = false
        }, lp(68, left = 14))
        // The fallback text is shown when there is no account for the method or when its detail is
        // null.
        addView(text(account?.detail ?: "未添加", 12f, AppColor.muted, true, Gravity.END).apply {
            includeFontPadding = false
            maxLines = 1
        }, lp(0, left = 8, weight = 1f))
    }
}

/**
 * Mirrors selectedPayoutMethod, using the same lookup and fallback as the method rows, but with a
 * blue icon.
 */
private fun CylalioApp.payoutAccountRow(): LinearLayout {
    val account = payoutAccounts[selectedPayoutMethod]
    return hStack(Gravity.CENTER_VERTICAL, 14, right = 14).apply {
        background = shape(Color.WHITE, radius = 18, stroke = AppColor.cardStroke, strokeWidth = 1)
        addView(PayoutMethodIcon(activity, selectedPayoutMethod, Color.rgb(47, 117, 204)), lp(25, 25))
        addView(vStack().apply {
            addView(text(selectedPayoutMethod.label, 15.5f, AppColor.text, true).apply {
                includeFontPadding = false
            })
            addView(text(account?.detail ?: "未添加", 12.5f, AppColor.muted).apply {
                includeFontPadding = false
            }, lp(top = 5))
        }, lp(0, wrap, 14, weight = 1f))
    }
}

private fun CylalioApp.withdrawRecordHeader(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(text("提现记录", 17f, AppColor.text, true).apply {
            includeFontPadding = false
        }, lp(0, weight = 1f))
        addView(text("全部", 12.5f, AppColor.muted, true, Gravity.END).apply {
            includeFontPadding = false
        })
    }
}

/**
 * Date and status stack on the left in the weighted column; the preformatted amount sits at the
 * right end on one line.
 */
private fun CylalioApp.withdrawRecordRow(item: WithdrawRecordItem): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL, 12, right = 12).apply {
        background = shape(Color.WHITE, radius = 18, stroke = AppColor.cardStroke, strokeWidth = 1)
        elevation = dp(1).toFloat()
        addView(vStack().apply {
            addView(text(item.date, 15.5f, AppColor.text, true).apply {
                includeFontPadding = false
            })
            addView(text(item.status, 12.5f, AppColor.muted).apply {
                includeFontPadding = false
            }, lp(top = 5))
        }, lp(0, wrap, weight = 1f))
        addView(text(item.amount, 15.5f, energyAmountColor, true, Gravity.END).apply {
            includeFontPadding = false
            maxLines = 1
        })
    }
}
