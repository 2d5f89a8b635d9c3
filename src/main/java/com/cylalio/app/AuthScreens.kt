/*
 * Builds the sign-in flow as plain Android views: a login screen, a WeChat authorization screen
 * and a mentor-binding screen, each returned as a View from an extension function on CylalioApp.
 * Control moves between them only through navigate(). The login button opens WechatAuth, "允许" goes
 * on to MentorBind, and the confirm button there leads to Home. The back controls and "暂不允许" each
 * step back one screen. Progress is kept in two CylalioApp flags, isWechatAuthorized and
 * hasAddedMentor, and each is set just before saveAuth() is called. Private helpers build the
 * cards, rows and buttons, so each public screen function is mostly layout.
 */
package com.cylalio.app

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.Screen

/**
 * Stacks a flexible spacer, the hero card, the WeChat button and a second spacer. The two spacers
 * split the leftover height by weights 1.04 and 1.42. For example, with 246 px free the top spacer
 * gets about 104 and the bottom about 142, so the card group sits a little above center.
 */
fun CylalioApp.loginScreen(): View {
    return vStack().apply {
        setBackgroundColor(AppColor.background)
        addView(space(), lp(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight = 1.04f))
        addView(loginHeroCard(), lp(left = 26, right = 26))
        addView(wechatLoginButton(), lp(height = 56, left = 26, top = 18, right = 26))
        addView(space(), lp(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight = 1.42f))
    }
}

/**
 * Passes padding = 0 to card and then calls setPadding afterwards, so the uneven 20/46/20/36
 * insets are the ones that take effect. The logo, app name, headline and notice are centered
 * horizontally inside.
 */
private fun CylalioApp.loginHeroCard(): LinearLayout {
    return card(radius = 30, padding = 0, stroke = AppColor.cardStroke, elevation = 4).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(dp(20), dp(46), dp(20), dp(36))
        addView(logo(84), lp(84, 84))
        addView(text("蜜蜂社", sp = 16f, color = AppColor.deepGreen, bold = true, gravity = Gravity.CENTER), lp(top = 14))
        addView(
            text(
                "让账号成为可持续收益\n资产",
                sp = 24f,
                color = AppColor.text,
                bold = true,
                gravity = Gravity.CENTER,
            ).apply {
                // Widens the gap between the two headline lines, which are split by an explicit
                // line break, using an added amount plus a 1.02 multiplier.
                setLineSpacing(dp(2).toFloat(), 1.02f)
            },
            lp(top = 16),
        )
        addView(
            text(
                "微信授权登录后，系统会识别你的身份并创建蜜蜂社\n账号。",
                sp = 14f,
                color = AppColor.muted,
                bold = true,
                gravity = Gravity.CENTER,
            ),
            lp(top = 14),
        )
    }
}

/**
 * Builds the green rounded call-to-action with a chat icon to the left of its label. The whole row
 * carries the click listener, so a tap anywhere on the button counts, not just on the text.
 */
private fun CylalioApp.wechatLoginButton(): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(AppColor.green, radius = 16)
        elevation = dp(4).toFloat()
        isClickable = true
        // This only opens the WechatAuth screen. isWechatAuthorized is set later, by the "允许" button
        // there.
        setOnClickListener { navigate(Screen.WechatAuth) }
        addView(ChatBubbleIcon(activity), lp(24, 24, right = 10))
        addView(text("微信登录", sp = 18f, color = Color.WHITE, bold = true, gravity = Gravity.CENTER))
    }
}

/**
 * Lays out a consent page: a fixed-height white nav bar, a thin grey divider, then a column given
 * weight 1 and zero height so it takes all remaining height. The column holds the logo, the
 * request text, the permission row, a privacy note and the accept and decline buttons.
 */
fun CylalioApp.wechatAuthScreen(): View {
    // Used for both the outer stack and the inner column so their backgrounds match with no
    // visible seam.
    val parchment = Color.rgb(248, 248, 248)
    return vStack().apply {
        setBackgroundColor(parchment)
        addView(wechatAuthNavBar(), lp(height = 58))
        addView(View(activity).apply { setBackgroundColor(Color.rgb(232, 232, 232)) }, lp(height = 1))
        addView(
            vStack(Gravity.CENTER_HORIZONTAL, 25, 0, 25, 0).apply {
                setBackgroundColor(parchment)
                addView(logo(64), lp(64, 64))
                addView(
                    text("蜜蜂社申请使用", sp = 14f, color = Color.rgb(139, 142, 139), gravity = Gravity.CENTER),
                    lp(top = 30),
                )
                addView(
                    text("你的微信头像、昵称", sp = 21f, color = AppColor.text, bold = true, gravity = Gravity.CENTER),
                    lp(top = 10),
                )
                addView(wechatPermissionRow(), lp(width = LinearLayout.LayoutParams.MATCH_PARENT, height = 68, top = 56))
                addView(
                    text(
                        "授权后，蜜蜂社会获取你的微信公开信息，不会读取聊天记录和\n通讯录。",
                        sp = 12.5f,
                        color = Color.rgb(151, 154, 151),
                        gravity = Gravity.START,
                    ).apply { setLineSpacing(dp(2).toFloat(), 1.08f) },
                    lp(width = LinearLayout.LayoutParams.MATCH_PARENT, left = 14, top = 18, right = 14),
                )
                // The order of steps matters: the flag is assigned first, so saveAuth() and
                // whatever navigate() builds both see it as true.
                addView(wechatAuthPrimaryButton("允许") {
                    isWechatAuthorized = true
                    saveAuth()
                    navigate(Screen.MentorBind)
                }, lp(width = LinearLayout.LayoutParams.MATCH_PARENT, height = 56, top = 56))
                // Declining returns to Login and leaves isWechatAuthorized unchanged.
                addView(
                    wechatAuthSecondaryButton("暂不允许") { navigate(Screen.Login) },
                    lp(width = LinearLayout.LayoutParams.MATCH_PARENT, height = 56, top = 16),
                )
            },
            lp(width = LinearLayout.LayoutParams.MATCH_PARENT, height = 0, weight = 1f),
        )
    }
}

/**
 * Overlays two children in a FrameLayout: a full-size centered title and a 58-wide touch area
 * pinned to the start edge. Because they are stacked rather than placed in a row, the title stays
 * centered across the full width whatever the back area's size.
 */
private fun CylalioApp.wechatAuthNavBar(): FrameLayout {
    return FrameLayout(activity).apply {
        setBackgroundColor(Color.WHITE)
        addView(
            text("微信授权", sp = 19f, color = AppColor.text, bold = true, gravity = Gravity.CENTER),
            frameLp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER),
        )
        addView(
            FrameLayout(activity).apply {
                isClickable = true
                // Goes straight to Screen.Login, the same target as declining, rather than to any
                // earlier screen.
                setOnClickListener { navigate(Screen.Login) }
                addView(BackChevronIcon(activity), frameLp(24, 24, Gravity.CENTER))
            },
            frameLp(58, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL),
        )
    }
}

/**
 * Builds one bordered permission line: a round avatar icon, a two-line description and a green
 * check mark. The middle column has weight 1, so it absorbs whatever width is left after the icon
 * and the check. Its maxLines = 1 texts do not wrap, which keeps the content within the fixed
 * 68-high row.
 */
private fun CylalioApp.wechatPermissionRow(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL, 20, 0, 16, 0).apply {
        background = shape(Color.WHITE, radius = 0, stroke = Color.rgb(232, 232, 232), strokeWidth = 1)
        addView(
            FrameLayout(activity).apply {
                background = shape(Color.rgb(238, 240, 237), radius = 999)
                addView(UserOutlineIcon(activity), frameLp(28, 28, Gravity.CENTER))
            },
            lp(48, 48),
        )
        addView(
            vStack(left = 14).apply {
                addView(text("获取你的昵称、头像", sp = 16f, color = AppColor.text, bold = true, maxLines = 1))
                addView(text("用于创建蜜蜂社账号并同步你的公开资料", sp = 12.5f, color = AppColor.muted, maxLines = 1), lp(top = 3))
            },
            lp(width = 0, height = LinearLayout.LayoutParams.WRAP_CONTENT, weight = 1f),
        )
        // A plain check glyph with a transparent fill and a green ring, shown as already ticked;
        // it has no click handling.
        addView(text("✓", sp = 16f, color = AppColor.green, bold = true, gravity = Gravity.CENTER).apply {
            background = shape(Color.TRANSPARENT, radius = 999, stroke = AppColor.green, strokeWidth = 2)
        }, lp(28, 28, left = 10))
    }
}

/**
 * Wraps the caller's onClick in a listener on the whole row. It uses a brighter green fill and
 * white text to mark the accepting action.
 */
private fun CylalioApp.wechatAuthPrimaryButton(label: String, onClick: () -> Unit): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(19, 196, 105), radius = 10)
        isClickable = true
        setOnClickListener { onClick() }
        addView(text(label, sp = 17f, color = Color.WHITE, bold = true, gravity = Gravity.CENTER))
    }
}

/**
 * Same structure as the primary button, but with a white fill and muted text, used here for the
 * decline action.
 */
private fun CylalioApp.wechatAuthSecondaryButton(label: String, onClick: () -> Unit): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(Color.WHITE, radius = 10)
        isClickable = true
        setOnClickListener { onClick() }
        addView(text(label, sp = 17f, color = AppColor.muted, bold = true, gravity = Gravity.CENTER))
    }
}

/**
 * Wraps the mentor header, card and security note in a ScrollView, so the column can scroll when
 * the screen is too short. isFillViewport stretches the child to at least the viewport height. The
 * content column is built first and then passed, together with the ScrollView, to
 * setCenteredScrollContent.
 */
fun CylalioApp.mentorBindScreen(): View {
    return ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = true
        clipToPadding = false

        val content = vStack(left = 20, top = 58, right = 20, bottom = 30).apply {
            addView(mentorHeader())
            addView(mentorCard(), lp(top = 22))
            addView(mentorSecurityNote(), lp(top = 18))
        }

        setCenteredScrollContent(this, content)
    }
}
/**
 * Gives a caller a centered card to fill: the lambda receives the card itself and adds its views
 * to it. The surrounding spacers split the leftover height 1 to 1.15, so the card sits slightly
 * above center.
 */
private fun CylalioApp.authFlowScreen(content: (LinearLayout) -> Unit): View {
    return vStack().apply {
        setBackgroundColor(AppColor.background)
        addView(space(), lp(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight = 1f))
        addView(
            card(radius = 28, padding = 28, elevation = 8).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                content(this)
            },
            lp(left = 26, right = 26),
        )
        addView(space(), lp(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight = 1.15f))
    }
}

/**
 * Shows a framed white block with a large glyph above a caller-supplied label, both centered.
 */
fun CylalioApp.qrPlaceholder(label: String): LinearLayout {
    return vStack(Gravity.CENTER, 18, 18, 18, 18).apply {
        background = shape(Color.WHITE, radius = 20, stroke = AppColor.cardStroke, strokeWidth = 1)
        addView(text("▦", sp = 56f, color = AppColor.deepGreen, bold = true, gravity = Gravity.CENTER))
        addView(text(label, sp = 14f, color = AppColor.muted, bold = true, gravity = Gravity.CENTER), lp(top = 6))
    }
}

private fun CylalioApp.mentorHeader(): LinearLayout {
    return hStack(gravity = Gravity.CENTER_VERTICAL).apply {
        // Returns to WechatAuth, the screen that leads here, rather than to Login.
        val back = FrameLayout(activity).apply {
            background = shape(Color.WHITE, radius = 999, stroke = AppColor.cardStroke, strokeWidth = 1)
            elevation = dp(1).toFloat()
            isClickable = true
            setOnClickListener { navigate(Screen.WechatAuth) }
            addView(BackChevronIcon(activity), frameLp(20, 20, Gravity.CENTER))
        }
        // MfsDimen.HeaderCircle is used for both width and height, so the round back control stays
        // square.
        addView(back, lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))

        // The titles column gets weight 1 below, so it fills the rest of the header row beside the
        // back control.
        val titles = vStack(left = 64).apply {
            addView(text("首次登录", sp = 13.5f, color = AppColor.deepGreen, bold = true).apply { includeFontPadding = false })
            addView(
                text("添加导师微信", sp = 24.5f, color = AppColor.text, bold = true).apply { includeFontPadding = false },
                lp(top = 4),
            )
        }
        addView(titles, lp(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight = 1f))
    }
}

/**
 * Uses the same padding override as the login hero card. Top to bottom it shows the icon block,
 * the title, the description, the QR code, a scan hint, a divider, the step row and the confirm
 * button. The divider and the button share a 6-unit side inset.
 */
private fun CylalioApp.mentorCard(): LinearLayout {
    return card(radius = 24, padding = 0, stroke = AppColor.cardStroke, elevation = 3).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(dp(24), dp(26), dp(24), dp(22))

        addView(mentorIconBlock(), lp(54, 54))
        addView(
            text("添加专属运营导师", sp = 19.5f, color = AppColor.text, bold = true, gravity = Gravity.CENTER)
                .apply { includeFontPadding = false },
            lp(top = 20),
        )
        addView(
            text(
                "导师将协助你完成认证、账号托管、任务发布和收益\n提现。",
                sp = 12.5f,
                color = AppColor.muted,
                bold = true,
                gravity = Gravity.CENTER,
            ).apply {
                includeFontPadding = false
                setLineSpacing(dp(4).toFloat(), 1.04f)
            },
            lp(top = 16),
        )
        addView(mentorQrCode(), lp(88, 88, top = 26))
        addView(
            text("长按识别企业微信二维码", sp = 13.5f, color = AppColor.text, bold = true, gravity = Gravity.CENTER)
                .apply { includeFontPadding = false },
            lp(top = 18),
        )
        addView(
            View(activity).apply { setBackgroundColor(AppColor.cardStroke) },
            lp(LinearLayout.LayoutParams.MATCH_PARENT, 1, left = 6, top = 18, right = 6),
        )
        addView(mentorStepRow(), lp(width = LinearLayout.LayoutParams.MATCH_PARENT, top = 14))
        addView(
            mentorConfirmButton(),
            lp(width = LinearLayout.LayoutParams.MATCH_PARENT, height = 52, left = 6, top = 22, right = 6),
        )
    }
}

private fun CylalioApp.mentorIconBlock(): FrameLayout {
    return FrameLayout(activity).apply {
        background = shape(Color.rgb(48, 149, 95), radius = 18)
        addView(MentorPersonCheckIcon(activity), frameLp(34, 34, Gravity.CENTER))
    }
}

private fun CylalioApp.mentorQrCode(): FrameLayout {
    return FrameLayout(activity).apply {
        background = shape(Color.WHITE, radius = 16)
        elevation = dp(4).toFloat()
        addView(EnterpriseQrCodeIcon(activity), frameLp(74, 74, Gravity.CENTER))
    }
}

/**
 * Gives the three steps equal weight, so they split the row width evenly whatever the label
 * lengths. For example, a 300-wide row gives each step 100.
 */
private fun CylalioApp.mentorStepRow(): LinearLayout {
    return hStack(gravity = Gravity.CENTER_VERTICAL).apply {
        addView(mentorStep("1", "识别二维码"), lp(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight = 1f))
        addView(mentorStep("2", "添加导师"), lp(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight = 1f))
        addView(mentorStep("3", "返回确认"), lp(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight = 1f))
    }
}

/**
 * Puts the step number in a round, lightly tinted green badge centered above its label.
 */
private fun CylalioApp.mentorStep(number: String, label: String): LinearLayout {
    return vStack(Gravity.CENTER_HORIZONTAL).apply {
        addView(
            text(number, sp = 12.5f, color = AppColor.deepGreen, bold = true, gravity = Gravity.CENTER)
                .apply {
                    includeFontPadding = false
                    background = shape(withAlpha(AppColor.green, 30), radius = 999)
                },
            lp(26, 26),
        )
        addView(
            text(label, sp = 11.5f, color = AppColor.muted, bold = true, gravity = Gravity.CENTER)
                .apply { includeFontPadding = false },
            lp(top = 7),
        )
    }
}

/**
 * In this file this is the only path to Home. Tapping sets hasAddedMentor before saveAuth() runs,
 * so that call and the next screen both see the flag as true.
 */
private fun CylalioApp.mentorConfirmButton(): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(48, 149, 95), radius = 16)
        isClickable = true
        setOnClickListener {
            hasAddedMentor = true
            saveAuth()
            navigate(Screen.Home)
        }
        addView(
            text("我已添加导师", sp = 16.5f, color = Color.WHITE, bold = true, gravity = Gravity.CENTER)
                .apply { includeFontPadding = false },
        )
    }
}

/**
 * Centers a shield icon beside a one-line notice under the card. The row has no click handling and
 * only displays the text.
 */
private fun CylalioApp.mentorSecurityNote(): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        addView(ShieldCheckIcon(activity), lp(16, 16, right = 8))
        addView(
            text("必须添加导师后才能进入蜜蜂社首页。", sp = 12f, color = AppColor.muted, bold = true, gravity = Gravity.CENTER)
                .apply { includeFontPadding = false },
        )
    }
}
