/*
 * Builds two scrollable screens entirely in code: a team invite page and a community conversion
 * page, both extension functions on CylalioApp. Each screen creates a ScrollView, fills a padded
 * vertical stack through private builders for cards, rows, metric tiles and pills, and hands both
 * to setCenteredScrollContent. Builders mostly leave sizing to the parent, which sets width,
 * height and margins through lp when it adds each child. Buttons only raise toasts, except the
 * community header's back button, which calls navigate(Screen.Invite). Every figure and label is a
 * literal, and the member list comes from mockTeamMembers.
 */
package com.cylalio.app

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.Screen

/**
 * The content order here is the on-screen order: title, banner, stats card, method heading and
 * card, member heading, one row per member, then a closing note.
 */
internal fun CylalioApp.inviteScreen(): View {
    return ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        // With fillViewport off, the stack keeps its measured height instead of being stretched to
        // the viewport, so short content is not padded out.
        isFillViewport = false
        clipToPadding = false
        val horizontalPadding = pageHorizontalPadding()
        // The large bottom padding of 88 leaves room below the last child so the final element can
        // scroll clear of the screen edge.
        val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 88).apply {
            addView(teamPageTitle())
            addView(teamInviteBanner(), lp(height = 92, top = 18))
            addView(teamStatsCard(), lp(top = 0))
            addView(text("邀请方式", 17f, AppColor.text, true).apply {
                includeFontPadding = false
            }, lp(top = 22))
            addView(inviteMethodCard(), lp(height = 128, top = 12))
            addView(text("团队成员", 17f, AppColor.text, true).apply {
                includeFontPadding = false
            }, lp(top = 22))
            // The first row gets a 12 top margin to separate it from the heading, and later rows
            // get 10. With two members the margins would be 12 then 10.
            mockTeamMembers().forEachIndexed { index, item ->
                addView(teamMemberRow(item), lp(height = 78, top = if (index == 0) 12 else 10))
            }
            addView(text("没有更多了", 12.5f, AppColor.muted, true, Gravity.CENTER).apply {
                includeFontPadding = false
            }, lp(top = 16))
        }
        // This must run after the stack is fully built, because it receives the finished content
        // view for this ScrollView.
        setCenteredScrollContent(this, content)
    }
}

/**
 * Uses the same ScrollView setup and padding as inviteScreen, so both pages share margins and
 * scroll behaviour.
 */
internal fun CylalioApp.communityScreen(): View {
    return ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
        val horizontalPadding = pageHorizontalPadding()
        val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 88).apply {
            addView(communityHeader())
            addView(communityMetrics(), lp(top = 28))
            addView(communitySectionTitle(), lp(top = 22))
            // Each lead row carries its own click lambda, and the pill passes it through
            // unchanged, so tapping a row's pill runs only that row's toast.
            addView(
                communityLeadRow("陈小雨", "小红书母婴号 · 粉丝 2.1 万 · 已进群", "陈", AppColor.honey, "提醒") {
                    toast("已发送认证提醒")
                },
                lp(height = 72, top = 12)
            )
            addView(
                communityLeadRow("周末探店阿宁", "抖音本地生活 · 待上传主页截图", "周", Color.rgb(47, 117, 204), "资料") {
                    toast("已打开资料收集")
                },
                lp(height = 72, top = 12)
            )
            addView(communityReplyCard(), lp(top = 18))
        }
        setCenteredScrollContent(this, content)
    }
}

/**
 * Three columns: two fixed square circle buttons and a centred title block. The block's width 0
 * with weight 1 lets it take all width left between the buttons.
 */
private fun CylalioApp.communityHeader(): LinearLayout {
    return hStack(gravity = Gravity.CENTER_VERTICAL).apply {
        addView(communityCircleButton {
            addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
            // Goes back by navigating to the invite screen.
            setOnClickListener { navigate(Screen.Invite) }
        }, lp(width = MfsDimen.HeaderCircle, height = MfsDimen.HeaderCircle))
        addView(vStack(gravity = Gravity.CENTER).apply {
            addView(text("企业微信社群", MfsText.PageEyebrow, AppColor.deepGreen, true, Gravity.CENTER).apply {
                includeFontPadding = false
            })
            addView(text("入驻转化", MfsText.PageTitle, AppColor.text, true, Gravity.CENTER).apply {
                includeFontPadding = false
            }, lp(top = 4))
        }, lp(width = 0, weight = 1f))
        addView(communityCircleButton {
            addView(PaperPlaneLineIcon(activity, AppColor.text), frameLp(21, 21, Gravity.CENTER))
            setOnClickListener { toast("社群邀请已发送") }
        }, lp(width = MfsDimen.HeaderCircle, height = MfsDimen.HeaderCircle))
    }
}

/**
 * Three equal-weight boxes with width 0. Adjacent 6 margins add up to a 12 gap between boxes, and
 * the outer edges have none.
 */
private fun CylalioApp.communityMetrics(): LinearLayout {
    return hStack().apply {
        addView(communityMetricBox("28", "群成员"), lp(width = 0, height = 68, right = 6, weight = 1f))
        addView(communityMetricBox("9", "待认证"), lp(width = 0, height = 68, left = 6, right = 6, weight = 1f))
        addView(communityMetricBox("3", "待添加账号"), lp(width = 0, height = 68, left = 6, weight = 1f))
    }
}

private fun CylalioApp.communityMetricBox(value: String, label: String): LinearLayout {
    return vStack(gravity = Gravity.CENTER).apply {
        background = shape(Color.WHITE, 16, AppColor.cardStroke, 1)
        addView(text(value, 18f, AppColor.text, true, Gravity.CENTER).apply {
            includeFontPadding = false
        })
        addView(text(label, 12f, AppColor.muted, true, Gravity.CENTER).apply {
            includeFontPadding = false
        }, lp(top = 8))
    }
}

private fun CylalioApp.communitySectionTitle(): LinearLayout {
    return hStack(gravity = Gravity.CENTER_VERTICAL).apply {
        addView(text("新号主线索", 17f, AppColor.text, true).apply {
            includeFontPadding = false
        }, lp(width = 0, weight = 1f))
        addView(text("今日", 12.5f, AppColor.muted, true, Gravity.END).apply {
            includeFontPadding = false
        })
    }
}

/**
 * Row layout is a 48x48 initial badge, a weighted text column, then a 56x36 action pill. The
 * caller fixes the row height at 72.
 */
private fun CylalioApp.communityLeadRow(
    name: String,
    desc: String,
    initial: String,
    color: Int,
    action: String,
    onClick: () -> Unit,
): LinearLayout {
    return hStack(gravity = Gravity.CENTER_VERTICAL, left = 14, right = 14).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        addView(teamGlyphBox(initial, color, AppColor.text), lp(width = 48, height = 48))
        addView(vStack().apply {
            addView(text(name, 15.5f, AppColor.text, true).apply { includeFontPadding = false })
            addView(text(desc, 12.5f, AppColor.muted).apply {
                includeFontPadding = false
                // One line only, so a long description cannot push the row past its fixed height.
                maxLines = 1
            }, lp(top = 7))
        }, lp(width = 0, left = 14, right = 10, weight = 1f))
        addView(teamGreenPill(action, onClick), lp(width = 56, height = 36))
    }
}

private fun CylalioApp.communityReplyCard(): LinearLayout {
    return vStack(left = 14, top = 16, right = 14, bottom = 14).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        addView(text("社群自动回复", 12.5f, AppColor.muted, true).apply {
            includeFontPadding = false
        })
        // Line breaks are written into the string itself, so wrapping is set by the literal, not
        // by the view's width.
        addView(text("欢迎加入蜜蜂社。请先完成实名和账号\n截图上传，审核通过后即可接收蜂巢发\n布任务。", 15.5f, AppColor.text, true).apply {
            // Unlike most text in this file, font padding stays on here, and dp(5) of extra line
            // spacing is added for the multi-line message.
            includeFontPadding = true
            setLineSpacing(dp(5).toFloat(), 1f)
            background = shape(AppColor.background, 14, AppColor.cardStroke, 1)
            setPadding(dp(14), dp(12), dp(14), dp(12))
        }, lp(top = 14))
        addView(primaryButton("保存话术") { toast("社群自动回复已保存") }, lp(height = MfsDimen.ButtonHeight, top = 18))
    }
}

/**
 * Background, elevation and clickability are set before content runs. The lambda has FrameLayout
 * as receiver, so callers can add the icon and set the click listener themselves.
 */
private fun CylalioApp.communityCircleButton(content: FrameLayout.() -> Unit): FrameLayout {
    return FrameLayout(activity).apply {
        // A corner radius of 999 is larger than half of any size this file gives a view, so it is
        // meant to round the ends fully.
        background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        isClickable = true
        content()
    }
}

// Sample member shown in the team list.
private fun mockTeamMembers(): List<TeamMemberItem> {
    // Only one member is listed, so the team list renders a single row followed by the closing
    // note.
    return listOf(
        TeamMemberItem("用户Kp4Rw2093", "2026-04-29", 0L)
    )
}

private fun CylalioApp.teamPageTitle(): LinearLayout {
    return vStack().apply {
        addView(text("我的团队", MfsText.PageTitle, AppColor.text, true).apply { includeFontPadding = false })
        addView(text("发展团队，获取更多收益", 12.5f, AppColor.muted, true).apply {
            includeFontPadding = false
        }, lp(top = 8))
    }
}

private fun CylalioApp.teamInviteBanner(): LinearLayout {
    return hStack(gravity = Gravity.CENTER_VERTICAL, left = 14, right = 14).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        addView(teamGlyphBox("礼", Color.rgb(229, 245, 236), AppColor.deepGreen), lp(width = 52, height = 52))
        addView(vStack().apply {
            addView(text("邀请好友加入", 15.5f, AppColor.text, true).apply { includeFontPadding = false })
            addView(text("分享邀请链接或海报，好友登录后即可加入你的团队。", 12.5f, AppColor.muted, true).apply {
                includeFontPadding = true
                // At most two lines. With font padding kept, this must fit in the banner's fixed
                // height of 92 that inviteScreen sets.
                maxLines = 2
            }, lp(top = 6))
        }, lp(width = 0, height = ViewGroup.LayoutParams.WRAP_CONTENT, left = 14, right = 10, weight = 1f))
        addView(teamGreenPill("去邀请") { toast("请选择邀请方式") }, lp(width = 64, height = 36))
    }
}

/**
 * A gradient header row sits above a 2x2 grid of metric tiles built as two weighted rows. The 6
 * margins leave a 12 gap between columns.
 */
private fun CylalioApp.teamStatsCard(): LinearLayout {
    return vStack(left = 14, top = 18, right = 14, bottom = 14).apply {
        background = gradient(Color.rgb(46, 151, 86), Color.rgb(112, 181, 105), 22)
        elevation = dp(2).toFloat()
        addView(hStack(gravity = Gravity.CENTER_VERTICAL).apply {
            addView(TeamUsersIcon(activity, Color.WHITE), lp(width = 23, height = 23, right = 8))
            addView(text("团队数据", 17f, Color.WHITE, true).apply {
                includeFontPadding = false
            }, lp(width = 0, weight = 1f))
            addView(text("实时更新", 12.5f, Color.WHITE, true, Gravity.END).apply {
                includeFontPadding = false
            })
        })
        addView(hStack().apply {
            addView(teamMetricTile("直接邀请", "1", "人"), lp(width = 0, right = 6, weight = 1f))
            addView(teamMetricTile("团队总人数", "1", "人"), lp(width = 0, left = 6, weight = 1f))
        }, lp(top = 20))
        addView(hStack().apply {
            addView(teamMetricTile("今日新增", "+0", "人"), lp(width = 0, right = 6, weight = 1f))
            addView(teamMetricTile("团队总贡献", "0", "能量"), lp(width = 0, left = 6, weight = 1f))
        }, lp(top = 12))
    }
}

private fun CylalioApp.teamMetricTile(label: String, value: String, unit: String): LinearLayout {
    return vStack(left = 14, top = 13, right = 14, bottom = 12).apply {
        // Translucent white tiles over the green gradient. Each tile is at least dp(112) tall, so
        // both tiles in a row line up even with short text.
        background = shape(withAlpha(Color.WHITE, 58), 14)
        minimumHeight = dp(112)
        addView(text(label, 12.5f, Color.WHITE, true).apply { includeFontPadding = false })
        addView(text(value, 28f, Color.WHITE, true).apply { includeFontPadding = false }, lp(top = 18))
        addView(text(unit, 12.5f, Color.WHITE, true).apply { includeFontPadding = false }, lp(top = 4))
    }
}

/**
 * Two weighted items split the card's width evenly around a 1-wide divider that spans the full
 * height. The card's height of 128 comes from inviteScreen.
 */
private fun CylalioApp.inviteMethodCard(): LinearLayout {
    return hStack(gravity = Gravity.CENTER).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        addView(inviteMethodItem("链", "邀请链接", "微信分享") {
            toast("邀请链接已复制")
        }, lp(width = 0, height = ViewGroup.LayoutParams.MATCH_PARENT, weight = 1f))
        addView(View(activity).apply { setBackgroundColor(AppColor.cardStroke) }, lp(width = 1, height = ViewGroup.LayoutParams.MATCH_PARENT))
        addView(inviteMethodItem("报", "邀请海报", "生成海报") {
            toast("邀请海报已生成")
        }, lp(width = 0, height = ViewGroup.LayoutParams.MATCH_PARENT, weight = 1f))
    }
}

private fun CylalioApp.inviteMethodItem(
    icon: String,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
): LinearLayout {
    return vStack(gravity = Gravity.CENTER).apply {
        // The whole column is the touch target, not just the glyph, so tapping anywhere in the
        // item runs onClick.
        isClickable = true
        setOnClickListener { onClick() }
        addView(teamGlyphCircle(icon), lp(width = 46, height = 46))
        addView(text(title, 15.5f, AppColor.text, true, Gravity.CENTER).apply {
            includeFontPadding = false
        }, lp(top = 16))
        addView(text(subtitle, 12.5f, AppColor.muted, true, Gravity.CENTER).apply {
            includeFontPadding = false
        }, lp(top = 12))
    }
}

private fun CylalioApp.teamMemberRow(item: TeamMemberItem): LinearLayout {
    return hStack(gravity = Gravity.CENTER_VERTICAL, left = 14, right = 14).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        addView(teamGlyphBox("用", Color.rgb(229, 245, 236), AppColor.deepGreen), lp(width = 52, height = 52))
        addView(vStack().apply {
            addView(text(item.name, 15.5f, AppColor.text, true).apply { includeFontPadding = false })
            addView(text(item.joinedAt, 12.5f, AppColor.muted, true).apply { includeFontPadding = false }, lp(top = 8))
        }, lp(width = 0, height = ViewGroup.LayoutParams.WRAP_CONTENT, left = 14, weight = 1f))
        // The fixed width of 68 keeps the contribution column aligned across rows, whatever the
        // name length.
        addView(vStack(gravity = Gravity.END).apply {
            // The contribution Long is shown as plain digits, so 0L appears as "0".
            addView(text(item.contribution.toString(), 17f, AppColor.deepGreen, true, Gravity.END).apply {
                includeFontPadding = false
            })
            addView(text("贡献能量", 12f, AppColor.muted, true, Gravity.END).apply {
                includeFontPadding = false
            }, lp(top = 8))
        }, lp(width = 68))
    }
}

/**
 * A rounded square holding one character, used for lead initials and list badges. Size comes from
 * the lp chosen by the caller.
 */
private fun CylalioApp.teamGlyphBox(label: String, bgColor: Int, color: Int): TextView {
    val box = text(label, 17f, color, true, Gravity.CENTER)
    box.includeFontPadding = false
    box.background = shape(bgColor, 14)
    return box
}

private fun CylalioApp.teamGlyphCircle(label: String): TextView {
    val circle = text(label, 17f, AppColor.deepGreen, true, Gravity.CENTER)
    circle.includeFontPadding = false
    circle.background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
    return circle
}

/**
 * A fully rounded green label that runs onClick when tapped. The caller's lp fixes its size, such
 * as 56x36 or 64x36.
 */
private fun CylalioApp.teamGreenPill(label: String, onClick: () -> Unit): TextView {
    val pill = text(label, 12f, Color.WHITE, true, Gravity.CENTER)
    pill.includeFontPadding = false
    pill.background = shape(AppColor.deepGreen, 999)
    pill.isClickable = true
    pill.setOnClickListener { onClick() }
    return pill
}
