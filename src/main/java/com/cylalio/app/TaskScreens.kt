/*
 * Builds the task hall, task detail, onboarding and notification screens as Android view trees
 * made in code, with no layout XML. Each public screen function wraps a padded vertical stack in a
 * ScrollView through setCenteredScrollContent and returns it. All helpers are extension functions
 * on CylalioApp and share its state: selectedNoticeStatus filters the hall, selectedTaskId records
 * which task a card opens, and render() rebuilds the view after a change. The hall list is rebuilt
 * from a fixed list on every render, while the detail screen changes a NoticeTask from
 * currentTask() in place through advanceTask and then redraws.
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
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.NoticeTask
import com.cylalio.app.model.Screen
import com.cylalio.app.model.TaskStatus

/**
 * Shared brown used for the energy labels, the zap icon on the hall energy card and the text of
 * any status pill that is neither PendingPublish nor Completed.
 */
private val taskEnergyColor = Color.rgb(121, 82, 8)

/**
 * Top to bottom: title bar, energy card, filter chips, then one card per hall item that passes the
 * current filter.
 */
fun CylalioApp.taskListScreen(): View {
    val page = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        // The page is not stretched to the viewport, so short content stays at its own height;
        // notificationsScreen sets the opposite.
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    // The top padding of 34 and bottom of 24 match the detail and notification screens; onboarding
    // uses a bottom of 120 instead.
    val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 24).apply {
        addView(hallTitleBar())
        addView(hallEnergyCard(), lp(top = 20))
        // The filter bar has no top margin, so it sits straight under the energy card's 20 margin.
        addView(hallFilterBar(), lp(top = 0))

        // The first card sits 12 below the filter bar and later cards are 14 apart. An empty
        // filtered list leaves only the header blocks on the page.
        filteredHallItems().forEachIndexed { index, item ->
            addView(hallNoticeCard(item), lp(top = if (index == 0) 12 else 14))
        }
    }
    // The page only becomes scrollable and centered once the content is handed to
    // setCenteredScrollContent.
    setCenteredScrollContent(page, content)
    return page
}

/**
 * Returns a fresh list of fixed HallNoticeItem values on each call. No state carries over between
 * renders, and the list does not reflect status changes made by advanceTask.
 */
private fun CylalioApp.hallItems(): List<HallNoticeItem> {
    // The three PendingReview items come first, then one Completed, one PendingClaim and one
    // PendingPublish. Each action label matches the step its status implies.
    return listOf(
        HallNoticeItem(
            taskId = "xhs-parenting-review",
            platform = "小红书",
            title = "深圳亲子餐厅图文种草",
            subtitle = "深圳遛娃日记 · 等待上游审核",
            status = TaskStatus.PendingReview,
            details = listOf("发布类型： 图文", "审核模式： 发布前确认", "账号要求： 亲子 / 深圳 / 宝妈"),
            energy = 16800,
            action = "查看进度"
        ),
        HallNoticeItem(
            taskId = "xhs-park-review",
            platform = "小红书",
            title = "亲子乐园打卡攻略",
            subtitle = "深圳遛娃日记 · 等待上游审核",
            status = TaskStatus.PendingReview,
            details = listOf("发布类型： 图文", "内容状态： 已确认", "截止： 今日 21:00"),
            energy = 12600,
            action = "查看进度"
        ),
        HallNoticeItem(
            taskId = "xhs-home-goods-review",
            platform = "小红书",
            title = "家居好物合集发布",
            subtitle = "深圳遛娃日记 · 等待上游审核",
            status = TaskStatus.PendingReview,
            details = listOf("发布类型： 图文合集", "作品链接： 已回传", "状态： 审核中"),
            energy = 42000,
            action = "查看进度"
        ),
        HallNoticeItem(
            taskId = "acct-xhs-weekend",
            platform = "小红书",
            title = "周末探店活动",
            subtitle = "深圳遛娃日记 · 审核通过并已结算",
            status = TaskStatus.Completed,
            details = listOf("发布类型： 图文探店", "审核结果： 通过", "结算： 已下发"),
            energy = 8800,
            action = "查看结算"
        ),
        HallNoticeItem(
            taskId = "hall-xhs-claim",
            platform = "小红书",
            title = "儿童乐园团购笔记",
            subtitle = "深圳遛娃日记 · 今日 18:00 前领取",
            status = TaskStatus.PendingClaim,
            details = listOf("发布类型： 图文", "账号要求： 深圳 / 亲子 / 宝妈", "领取时限： 今日 18:00"),
            energy = 9600,
            action = "领取任务"
        ),
        HallNoticeItem(
            taskId = "hall-xhs-publish",
            platform = "小红书",
            title = "商场亲子路线发布",
            subtitle = "深圳遛娃日记 · 内容已确认",
            status = TaskStatus.PendingPublish,
            details = listOf("发布类型： 图文攻略", "内容状态： 已确认", "截止： 明日 12:00"),
            energy = 18800,
            action = "去发布"
        )
    )
}

/**
 * Keeps every item when the "all" chip text is selected. Otherwise it keeps only items whose
 * status label equals the chip text exactly, so a chip whose text matches no TaskStatus.label
 * gives an empty list.
 */
private fun CylalioApp.filteredHallItems(): List<HallNoticeItem> {
    // hallItems() is called again here, so each render filters a new list.
    return hallItems().filter { item ->
        selectedNoticeStatus == "全部" || item.status.label == selectedNoticeStatus
    }
}

/**
 * A back circle, a weighted centered title and a refresh circle. The two circles have the same
 * size, so the title stays centered.
 */
private fun CylalioApp.hallTitleBar(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(
            taskDetailCircleButton {
                addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
                // Back from the hall always goes to Screen.Home.
                setOnClickListener { navigate(Screen.Home) }
            },
            lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle)
        )
        // The zero first size with weight 1 gives the title all the width left between the two
        // fixed circles.
        addView(
            text("通告大厅", 24f, AppColor.text, bold = true, gravity = Gravity.CENTER).apply {
                // Turning off font padding on every text in this file keeps the dp margins given
                // to lp the real visual gaps.
                includeFontPadding = false
            },
            lp(0, weight = 1f)
        )
        addView(
            taskDetailCircleButton {
                addView(RefreshIcon(activity, AppColor.text), frameLp(22, 22, Gravity.CENTER))
                // Refresh only shows a toast. Nothing is reloaded, because the list is rebuilt
                // from fixed data on every render anyway.
                setOnClickListener { toast("已刷新通告") }
            },
            lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle)
        )
    }
}

/**
 * A card with a honey-tinted border: a weighted column with the label and balance next to a 46dp
 * honey tile holding a zap icon, then an explanatory note underneath.
 */
private fun CylalioApp.hallEnergyCard(): LinearLayout {
    return vStack(left = 16, top = 16, right = 16, bottom = 16).apply {
        background = shape(Color.rgb(255, 251, 238), 20, withAlpha(AppColor.honey, 100), 1)

        addView(
            hStack(Gravity.TOP).apply {
                addView(
                    vStack().apply {
                        addView(text("我的能量", 12.5f, taskEnergyColor, bold = true).apply { includeFontPadding = false })
                        // The balance is a fixed formatted string, not read from any task or app
                        // state.
                        addView(
                            text("28,600", 30f, Color.rgb(55, 36, 9), bold = true).apply { includeFontPadding = false },
                            lp(top = 8)
                        )
                    },
                    lp(0, weight = 1f)
                )
                // The icon tile has a top margin of 2 so it lines up with the large balance text
                // in the row, which is aligned to the top.
                addView(
                    FrameLayout(activity).apply {
                        background = shape(AppColor.honey, 16)
                        addView(ZapIcon(activity, taskEnergyColor), frameLp(25, 25, Gravity.CENTER))
                    },
                    lp(46, 46, left = 12, top = 2)
                )
            }
        )
        // The note breaks its text with an explicit newline; the conversion it describes is not
        // computed anywhere in this code.
        addView(
            text("能量体系：1 能量 = 0.01 元，100 能量 = 1\n元。后续所有任务统一展示能量。", 12.5f, AppColor.muted).apply {
                includeFontPadding = false
                // Adds 2dp of extra spacing and a 1.05 multiplier between lines. The summary, risk
                // and notification descriptions use the same values.
                setLineSpacing(dp(2).toFloat(), 1.05f)
            },
            lp(top = 12)
        )
    }
}

/**
 * Five fixed chips in a row that scrolls sideways. The chip texts are the values that
 * filteredHallItems compares against selectedNoticeStatus.
 */
private fun CylalioApp.hallFilterBar(): HorizontalScrollView {
    return HorizontalScrollView(activity).apply {
        isHorizontalScrollBarEnabled = false
        // With clipToPadding off, a chip scrolled under the edge padding is still drawn.
        clipToPadding = false
        val filters = listOf("全部", "待领取", "待发布", "待审核", "已完成")
        // The row wraps its content, so it can grow wider than the screen; the
        // HorizontalScrollView then scrolls it.
        addView(
            hStack().apply {
                // Each chip is marked selected when its text equals selectedNoticeStatus, so
                // exactly one is highlighted if the stored value is one of the five.
                filters.forEach { filter ->
                    addView(hallFilterChip(filter, selectedNoticeStatus == filter) {
                        selectedNoticeStatus = filter
                        // render() rebuilds the whole screen, which redraws the chips and cards
                        // from the new selectedNoticeStatus; the chips keep no state of their own.
                        render()
                    }, lp(right = 8))
                }
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }
}

/**
 * A pill chip: white text on green when selected, muted text on white otherwise, with the same
 * border in both cases.
 */
private fun CylalioApp.hallFilterChip(label: String, selected: Boolean, onClick: () -> Unit): TextView {
    return text(label, 12f, if (selected) Color.WHITE else AppColor.muted, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
        // A radius of 999 is larger than any chip height, so the shape is always fully rounded.
        background = shape(if (selected) Color.rgb(47, 143, 91) else Color.WHITE, 999, AppColor.cardStroke, 1)
        setPadding(dp(16), dp(10), dp(16), dp(10))
        isClickable = true
        setOnClickListener { onClick() }
    }
}

/**
 * Builds a card with a header row (platform block, title and subtitle, status pill), a shaded
 * detail box, the energy amount and an action button.
 */
private fun CylalioApp.hallNoticeCard(item: HallNoticeItem): LinearLayout {
    return card(padding = 14, radius = 20, elevation = 1).apply {
        // Tapping the whole card and tapping its button do the same thing: they store the item's
        // taskId in selectedTaskId and then navigate to TaskDetail.
        isClickable = true
        setOnClickListener {
            selectedTaskId = item.taskId
            navigate(Screen.TaskDetail)
        }

        addView(
            hStack(Gravity.CENTER_VERTICAL).apply {
                addView(taskPlatformBlock(item.platform), lp(50, 50, right = 12))
                addView(
                    vStack().apply {
                        addView(text(item.title, 17f, AppColor.text, bold = true).apply {
                            includeFontPadding = false
                            // Title and subtitle are cut to one line each, so long text cannot
                            // change the card height.
                            maxLines = 1
                        })
                        addView(text(item.subtitle, 12.5f, AppColor.muted).apply {
                            includeFontPadding = false
                            maxLines = 1
                        }, lp(top = 6))
                    },
                    lp(0, weight = 1f)
                )
                // The status pill wraps its text and keeps 8 to its left, so the weighted text
                // column takes up whatever the pill leaves.
                addView(taskStatusPill(item.status), lp(ViewGroup.LayoutParams.WRAP_CONTENT, left = 8))
            }
        )
        addView(
            vStack(left = 12, top = 11, right = 12, bottom = 11).apply {
                background = shape(Color.rgb(248, 249, 245), 16)
                // Detail lines are stacked 9 apart, with no gap above the first. An empty details
                // list leaves only the padded shaded box.
                item.details.forEachIndexed { index, detail ->
                    addView(text(detail, 12.5f, AppColor.muted).apply {
                        includeFontPadding = false
                        maxLines = 1
                    }, lp(top = if (index == 0) 0 else 9))
                }
            },
            lp(top = 14)
        )
        // The energy is shown as a raw integer with a unit suffix and no grouping, so 16800
        // appears as "16800" followed by the unit.
        addView(text("${item.energy} 能量", 23f, taskEnergyColor, bold = true).apply {
            includeFontPadding = false
        }, lp(top = 14))
        addView(
            hallCardButton(item.action) {
                selectedTaskId = item.taskId
                navigate(Screen.TaskDetail)
            },
            lp(height = MfsDimen.ButtonHeight, top = 12)
        )
    }
}

/**
 * A green rounded button that runs onClick for any tap on the whole bar, not only on the text.
 */
private fun CylalioApp.hallCardButton(label: String, onClick: () -> Unit): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(47, 143, 91), 14)
        isClickable = true
        setOnClickListener { onClick() }
        addView(text(label, 13f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
            includeFontPadding = false
        })
    }
}

/**
 * Reads one NoticeTask from currentTask() and passes it to every section. The main button below
 * moves that same object forward through advanceTask.
 */
fun CylalioApp.taskDetailScreen(): View {
    val task = currentTask()
    val page = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 24).apply {
        addView(taskDetailTitleBar())
        addView(taskDetailSummaryCard(task), lp(top = 20))
        addView(taskDetailInfoGrid(task), lp(top = 12))
        addView(taskRequirementsCard(task), lp(top = 12))
        addView(taskFlowCard(task), lp(top = 12))
        addView(taskRiskCard(task), lp(top = 12))
        // The button text comes from the task's current status, so after advanceTask and render it
        // shows the action for the next step.
        addView(
            primaryButton(task.status.action) { advanceTask(task) },
            lp(height = MfsDimen.ButtonHeight, top = 12)
        )
    }
    setCenteredScrollContent(page, content)
    return page
}

/**
 * A back circle, a two-line centered heading, and a blank view the same size as the back circle.
 * The blank view balances the row so the heading stays centered.
 */
private fun CylalioApp.taskDetailTitleBar(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(
            taskDetailCircleButton {
                addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
                // Back from the detail screen always returns to the hall, whichever screen opened
                // it.
                setOnClickListener { navigate(Screen.TaskList) }
            },
            lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle)
        )
        addView(
            vStack(Gravity.CENTER).apply {
                addView(text("通告详情", MfsText.PageEyebrow, AppColor.deepGreen, bold = true, gravity = Gravity.CENTER).apply { includeFontPadding = false })
                addView(
                    text("任务详情", MfsText.PageTitle, AppColor.text, bold = true, gravity = Gravity.CENTER).apply { includeFontPadding = false },
                    lp(top = 5)
                )
            },
            lp(0, weight = 1f)
        )
        // An empty spacer matching the HeaderCircle size on the right side.
        addView(View(activity), lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle))
    }
}

/**
 * The circular header button used by the hall, detail and onboarding headers. The caller's block
 * runs last, so it can add an icon and set the click listener on this FrameLayout.
 */
private fun CylalioApp.taskDetailCircleButton(content: FrameLayout.() -> Unit): FrameLayout {
    return FrameLayout(activity).apply {
        background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        isClickable = true
        // content() runs after the background and clickable flag are set, so it can override
        // either of them.
        content()
    }
}

/**
 * The platform block sits at the left and the status pill is pushed right by a weighted empty
 * View. Below come the title (two lines at most), the summary and the energy row.
 */
private fun CylalioApp.taskDetailSummaryCard(task: NoticeTask): LinearLayout {
    return card(padding = 16, radius = 20, elevation = 1).apply {
        addView(
            hStack(Gravity.CENTER_VERTICAL).apply {
                addView(taskPlatformBlock(task.platform), lp(50, 50))
                // This weighted spacer takes all the free width, which pushes the pill to the
                // right edge.
                addView(View(activity), lp(0, weight = 1f))
                addView(taskStatusPill(task.status), lp(ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        )
        addView(
            text(task.title, 21f, AppColor.text, bold = true).apply {
                includeFontPadding = false
                maxLines = 2
            },
            lp(top = 20)
        )
        addView(
            text(task.summary, 12.5f, AppColor.muted).apply {
                includeFontPadding = false
                setLineSpacing(dp(2).toFloat(), 1.05f)
            },
            lp(top = 8)
        )
        // The energy row is the icon, the number and the unit label. The unit label has top 6 so
        // its smaller text sits lower, near the baseline of the 25sp number.
        addView(
            hStack(Gravity.CENTER_VERTICAL).apply {
                addView(ZapIcon(activity, AppColor.honey), lp(18, 18, right = 4))
                addView(text(task.energy.toString(), 25f, taskEnergyColor, bold = true).apply {
                    includeFontPadding = false
                })
                addView(text("能量", 12.5f, taskEnergyColor, bold = true).apply {
                    includeFontPadding = false
                }, lp(left = 6, top = 6))
            },
            lp(top = 18)
        )
    }
}

/**
 * A green rounded tile showing the platform name, centered. Callers give it a fixed 50 by 50 size.
 */
private fun CylalioApp.taskPlatformBlock(platform: String): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(AppColor.deepGreen, 14)
        addView(text(platform, 12.5f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
            includeFontPadding = false
        })
    }
}

/**
 * Picks a text color and a translucent background by status. PendingPublish uses purple, Completed
 * uses green tones, and every other status uses brown on honey.
 */
private fun CylalioApp.taskStatusPill(status: TaskStatus): View {
    val textColor = when (status) {
        TaskStatus.PendingPublish -> AppColor.purple
        TaskStatus.Completed -> AppColor.deepGreen
        else -> taskEnergyColor
    }
    // The alpha values are out of 255 as passed to withAlpha. The default honey fill uses 48
    // against 35 for the other two colors.
    val background = when (status) {
        TaskStatus.PendingPublish -> withAlpha(AppColor.purple, 35)
        TaskStatus.Completed -> withAlpha(AppColor.green, 35)
        else -> withAlpha(AppColor.honey, 48)
    }

    return text(status.label, 11f, textColor, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
        // this.background is needed here because the local val named background would otherwise
        // shadow the view property.
        this.background = shape(background, 999)
        setPadding(dp(10), dp(5), dp(10), dp(5))
    }
}

/**
 * A two-by-two grid of 64dp-high tiles. In each row both tiles have weight 1, and the 5 right
 * margin plus the 5 left margin make a 10 gap, the same as the vertical gap between the rows.
 */
private fun CylalioApp.taskDetailInfoGrid(task: NoticeTask): LinearLayout {
    return vStack().apply {
        addView(hStack().apply {
            addView(taskInfoTile("执行账号", task.accountName), lp(0, 64, right = 5, weight = 1f))
            addView(taskInfoTile("领取时限", task.deadline), lp(0, 64, left = 5, weight = 1f))
        })
        addView(hStack().apply {
            addView(taskInfoTile("发布类型", task.contentType), lp(0, 64, right = 5, weight = 1f))
            addView(taskInfoTile("审核方式", task.reviewMode), lp(0, 64, left = 5, weight = 1f))
        }, lp(top = 10))
    }
}

/**
 * A white bordered tile with a muted label above a bold value. The value is limited to one line so
 * it fits the fixed tile height.
 */
private fun CylalioApp.taskInfoTile(label: String, value: String): LinearLayout {
    return vStack(left = 12, top = 10, right = 12, bottom = 10).apply {
        background = shape(Color.WHITE, 16, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        addView(text(label, 12f, AppColor.muted, bold = true).apply { includeFontPadding = false })
        addView(text(value, 12.5f, AppColor.text, bold = true).apply {
            includeFontPadding = false
            maxLines = 1
        }, lp(top = 8))
    }
}

/**
 * A heading followed by one bullet row per requirement, each 12 below the one before. An empty
 * list leaves only the heading.
 */
private fun CylalioApp.taskRequirementsCard(task: NoticeTask): LinearLayout {
    return card(padding = 14, radius = 20, elevation = 1).apply {
        addView(text("任务要求", 17f, AppColor.text, bold = true).apply { includeFontPadding = false })
        task.requirements.forEach { requirement ->
            addView(taskBulletRow(requirement), lp(top = 12))
        }
    }
}

/**
 * A 6dp green dot followed by the text. The text is weighted to fill the row and limited to two
 * lines.
 */
private fun CylalioApp.taskBulletRow(label: String): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(
            View(activity).apply {
                background = shape(AppColor.deepGreen, 999)
            },
            lp(6, 6, right = 10)
        )
        addView(text(label, 12.5f, AppColor.muted, bold = true).apply {
            includeFontPadding = false
            maxLines = 2
        }, lp(0, weight = 1f))
    }
}

/**
 * Numbers the steps from task.flow() starting at 1: the step at index 0 gets the badge "1" and a
 * top gap of 14, and later steps get 10.
 */
private fun CylalioApp.taskFlowCard(task: NoticeTask): LinearLayout {
    return card(padding = 14, radius = 20, elevation = 1).apply {
        addView(text("执行流程", 17f, AppColor.text, bold = true).apply { includeFontPadding = false })
        task.flow().forEachIndexed { index, step ->
            addView(
                hStack(Gravity.CENTER_VERTICAL).apply {
                    addView(taskFlowNumber(index + 1), lp(28, 28, right = 10))
                    addView(
                        text(step, 12.5f, AppColor.text, bold = true).apply { includeFontPadding = false },
                        lp(0, weight = 1f)
                    )
                },
                lp(top = if (index == 0) 14 else 10)
            )
        }
    }
}

/**
 * A green circle containing the step number, sized 28 by 28 by the caller.
 */
private fun CylalioApp.taskFlowNumber(number: Int): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(47, 143, 91), 999)
        addView(text(number.toString(), 12.5f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
            includeFontPadding = false
        })
    }
}

/**
 * A heading followed by the task's risk note as wrapping body text.
 */
private fun CylalioApp.taskRiskCard(task: NoticeTask): LinearLayout {
    return card(padding = 14, radius = 20, elevation = 1).apply {
        addView(text("风控提示", 17f, AppColor.text, bold = true).apply { includeFontPadding = false })
        addView(
            text(task.riskNote, 12.5f, AppColor.muted).apply {
                includeFontPadding = false
                setLineSpacing(dp(2).toFloat(), 1.05f)
            },
            lp(top = 14)
        )
    }
}

/**
 * Moves the task one status forward and updates its deadline and review text to match. The task
 * object is changed in place, so any other holder of the same reference sees the new values.
 * render() then redraws the screen.
 */
private fun CylalioApp.advanceTask(task: NoticeTask) {
    when (task.status) {
        // Claiming sets a publish deadline and changes the review text to say the content is
        // waiting to be published.
        TaskStatus.PendingClaim -> {
            task.status = TaskStatus.PendingPublish
            task.deadline = "今日 21:00 前发布"
            task.reviewMode = "内容已领取，等待发布"
            toast("已领取任务")
        }

        // Submitting the publish result moves the task to review, and the deadline field then
        // shows review status instead of a time.
        TaskStatus.PendingPublish -> {
            task.status = TaskStatus.PendingReview
            task.deadline = "审核中"
            task.reviewMode = "等待上游审核"
            toast("已提交发布结果")
        }

        // Review moves the task to Completed. Its deadline and review text now describe completion
        // and settlement.
        TaskStatus.PendingReview -> {
            task.status = TaskStatus.Completed
            task.deadline = "已完成"
            task.reviewMode = "审核通过 · 已结算"
            toast("任务已完成结算")
        }

        // A Completed task does not change; only the toast appears.
        TaskStatus.Completed -> toast("任务已完成")
    }
    // Called after every branch, including Completed, so the button text and pill always match the
    // stored status.
    render()
}

/**
 * A header, progress card, step list and platform card. The larger bottom padding of 120 leaves
 * extra room below the last card when scrolled to the end.
 */
fun CylalioApp.onboardingScreen(): View {
    val page = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = false
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 120).apply {
        addView(onboardingHeader())
        addView(onboardingProgressCard(), lp(top = 28))
        addView(onboardingSteps(), lp(top = 28))
        // The platform card gets a fixed height of 112, which fits its label plus one row of 36dp
        // chips with a 14 top margin inside 14 of padding.
        addView(onboardingPlatformCard(), lp(height = 112, top = 22))
    }
    setCenteredScrollContent(page, content)
    return page
}

private fun CylalioApp.onboardingHeader(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(
            taskDetailCircleButton {
                addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
                // Back from onboarding always goes to the Profile screen.
                setOnClickListener { navigate(Screen.Profile) }
            },
            lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle)
        )
        addView(
            text("开通接单资格", MfsText.PageTitle, AppColor.text, bold = true, gravity = Gravity.CENTER).apply { includeFontPadding = false },
            lp(0, weight = 1f)
        )
        // The save button only shows a toast; no data is written here.
        addView(
            taskDetailCircleButton {
                addView(OnboardingSaveIcon(activity, AppColor.text), frameLp(21, 21, Gravity.CENTER))
                setOnClickListener { toast("资料已保存") }
            },
            lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle)
        )
    }
}

/**
 * A white bordered row: a weighted column with a badge, a heading and a two-line note on the left,
 * and a fixed 84dp-wide percentage on the right.
 */
private fun CylalioApp.onboardingProgressCard(): LinearLayout {
    // The positional values are the padding: 16 left, 18 top, 16 right and 18 bottom.
    return hStack(Gravity.CENTER_VERTICAL, 16, 18, 16, 18).apply {
        background = shape(Color.WHITE, 22, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()

        addView(
            vStack().apply {
                addView(onboardingStatusBadge("进行中"), lp(ViewGroup.LayoutParams.WRAP_CONTENT))
                addView(
                    text("完成 4 步后进入蜂巢资源池", 17f, AppColor.text, bold = true).apply {
                        includeFontPadding = false
                        maxLines = 2
                    },
                    lp(top = 22)
                )
                addView(
                    text("认证信息仅用于账号托管、结算和\n平台风控隔离。", 16f, AppColor.text, gravity = Gravity.START).apply {
                        includeFontPadding = false
                        setLineSpacing(dp(4).toFloat(), 1.0f)
                    },
                    lp(top = 18)
                )
            },
            lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f)
        )
        // The percentage is fixed text and is not computed from which steps below are marked done.
        addView(
            text("75%", 30f, Color.rgb(47, 146, 88), bold = true, gravity = Gravity.CENTER).apply {
                includeFontPadding = false
            },
            lp(84)
        )
    }
}

/**
 * A pale green pill with green text, padded 10 by 5 so it wraps its label.
 */
private fun CylalioApp.onboardingStatusBadge(label: String): TextView {
    return text(label, 11f, AppColor.deepGreen, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
        background = shape(Color.rgb(213, 241, 224), 999)
        setPadding(dp(10), dp(5), dp(10), dp(5))
    }
}

/**
 * Four step rows at fixed heights of 72, 72, 82 and 72, spaced 10 apart. Step three is taller
 * because its subtitle holds an explicit line break.
 */
private fun CylalioApp.onboardingSteps(): LinearLayout {
    return vStack().apply {
        // Steps one and two are marked done, so they show a check icon instead of an action.
        addView(onboardingStepRow(1, "手机号与身份认证", "林晓雨 · 个人号主 · 已实名", done = true), lp(height = 72))
        addView(onboardingStepRow(2, "收款账户", "招商银行 · 尾号 0866", done = true), lp(height = 72, top = 10))
        // Step three keeps the default active=true and opens the Accounts screen from its action
        // chip.
        addView(onboardingStepRow(
            3,
            "添加可托管账号",
            "建议先添加 1 个小红书账号完成首\n单验证",
            action = "去添加"
        ) { navigate(Screen.Accounts) }, lp(height = 82, top = 10))
        // Step four has active=false, so its number is grey, but its action chip still works and
        // opens the Community screen.
        addView(onboardingStepRow(
            4,
            "绑定企业微信社群",
            "用于接收授权、验证码和收益提醒",
            active = false,
            action = "绑定"
        ) { navigate(Screen.Community) }, lp(height = 72, top = 10))
    }
}

/**
 * done wins over action: a finished step shows only the check icon. An action chip appears only
 * when both action and onAction are non-null, so a row with neither shows just the number and the
 * text.
 */
private fun CylalioApp.onboardingStepRow(
    number: Int,
    title: String,
    subtitle: String,
    done: Boolean = false,
    active: Boolean = true,
    action: String? = null,
    onAction: (() -> Unit)? = null
): LinearLayout {
    // Only the left and right padding are given; the height set by the caller and CENTER_VERTICAL
    // place the content vertically.
    return hStack(Gravity.CENTER_VERTICAL, left = 16, right = 10).apply {
        background = shape(Color.WHITE, 18)
        // The number circle takes its colors from active, and active changes nothing else in the
        // row.
        addView(onboardingNumber(number, active), lp(32, 32, right = 14))
        addView(
            vStack().apply {
                addView(text(title, 15.5f, AppColor.text, bold = true).apply { includeFontPadding = false })
                addView(
                    text(subtitle, 12.5f, AppColor.muted).apply {
                        includeFontPadding = false
                        maxLines = 2
                    },
                    lp(top = 8)
                )
            },
            lp(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight = 1f)
        )
        if (done) {
            addView(OnboardingCheckIcon(activity, AppColor.deepGreen), lp(24, 24, left = 8))
        } else if (action != null && onAction != null) {
            addView(
                text(action, 12f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
                    includeFontPadding = false
                    background = shape(AppColor.deepGreen, 999)
                    isClickable = true
                    setOnClickListener { onAction() }
                },
                lp(58, 34, left = 8)
            )
        }
    }
}

/**
 * An active step is white on green; an inactive one is muted text on pale grey. Both are fully
 * rounded, and the caller sizes them to 32 by 32.
 */
private fun CylalioApp.onboardingNumber(number: Int, active: Boolean): TextView {
    return text(number.toString(), 15.5f, if (active) Color.WHITE else AppColor.muted, bold = true, gravity = Gravity.CENTER).apply {
        includeFontPadding = false
        background = shape(if (active) Color.rgb(47, 146, 88) else Color.rgb(232, 238, 229), 999)
    }
}

/**
 * A bordered card with a muted label over four fixed 64 by 36 platform chips in one row.
 */
private fun CylalioApp.onboardingPlatformCard(): LinearLayout {
    return vStack(left = 14, top = 14, right = 14, bottom = 14).apply {
        background = shape(Color.WHITE, 18, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        addView(text("可接平台", 12.5f, AppColor.muted, bold = true).apply { includeFontPadding = false })
        addView(
            hStack().apply {
                // The right margin is 0 only at index 3, the last of the four chips, so the row
                // has no trailing gap.
                listOf("小红书", "抖音", "视频号", "头条").forEachIndexed { index, platform ->
                    addView(
                        text(platform, 12.5f, AppColor.muted, bold = true, gravity = Gravity.CENTER).apply {
                            includeFontPadding = false
                            background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
                        },
                        lp(64, 36, top = 14, right = if (index == 3) 0 else 8)
                    )
                }
            }
        )
    }
}

/**
 * A header followed by three notification cards. This page sets isFillViewport to true, unlike the
 * other screens here, so its content is stretched to at least the viewport height.
 */
fun CylalioApp.notificationsScreen(): View {
    val page = ScrollView(activity).apply {
        setBackgroundColor(AppColor.background)
        isFillViewport = true
        clipToPadding = false
    }
    val horizontalPadding = pageHorizontalPadding()
    val content = vStack(left = horizontalPadding, top = 34, right = horizontalPadding, bottom = 24).apply {
        addView(notificationHeader())
        addView(notificationRenewCard(), lp(top = 34))
        addView(notificationCodeCard(), lp(top = 12))
        addView(notificationConfirmCard(), lp(top = 12))
    }
    // The same centering helper used by the other screens.
    setCenteredScrollContent(page, content)
    return page
}

/**
 * A back circle, a two-line centered heading, and a mark-all circle on the right.
 */
private fun CylalioApp.notificationHeader(): LinearLayout {
    return hStack(Gravity.CENTER_VERTICAL).apply {
        addView(
            notificationCircleButton {
                addView(BackChevronIcon(activity), frameLp(18, 18, Gravity.CENTER))
                setOnClickListener { navigate(Screen.Home) }
            },
            lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle)
        )
        addView(
            vStack(Gravity.CENTER).apply {
                addView(text("通知中心", MfsText.PageEyebrow, AppColor.deepGreen, bold = true, gravity = Gravity.CENTER).apply { includeFontPadding = false })
                addView(
                    text("任务协同", MfsText.PageTitle, AppColor.text, bold = true, gravity = Gravity.CENTER).apply { includeFontPadding = false },
                    lp(top = 5)
                )
            },
            lp(0, weight = 1f)
        )
        // Marking all notifications only shows a toast; the cards below do not change.
        addView(
            notificationCircleButton {
                addView(CheckCheckIcon(activity, AppColor.text), frameLp(22, 22, Gravity.CENTER))
                setOnClickListener { toast("已全部标记") }
            },
            lp(MfsDimen.HeaderCircle, MfsDimen.HeaderCircle)
        )
    }
}

/**
 * Builds the same white bordered circle as taskDetailCircleButton, with the caller's block run
 * last to add an icon and a listener.
 */
private fun CylalioApp.notificationCircleButton(content: FrameLayout.() -> Unit): FrameLayout {
    return FrameLayout(activity).apply {
        background = shape(Color.WHITE, 999, AppColor.cardStroke, 1)
        elevation = dp(1).toFloat()
        isClickable = true
        content()
    }
}

/**
 * The only card built with danger=true, which gives both the border and the tag the red-orange
 * color.
 */
private fun CylalioApp.notificationRenewCard(): LinearLayout {
    return notificationCard(danger = true).apply {
        addView(notificationTag("授权续期", danger = true))
        addView(notificationTitle("深圳遛娃日记授权即将过期"), lp(top = 10))
        addView(notificationDescription("续期后蜂桥可继续执行小红书发布和数据回流。"), lp(top = 8))
        // Renewal only shows a toast.
        addView(notificationActionButton("立即续期") { toast("已发起续期") }, lp(height = 40, top = 20))
    }
}

/**
 * A card whose last child is the dark code box instead of an action button.
 */
private fun CylalioApp.notificationCodeCard(): LinearLayout {
    return notificationCard().apply {
        addView(notificationTag("验证码"))
        addView(notificationTitle("生活收纳研究所需要验证码"), lp(top = 10))
        addView(notificationDescription("蜂桥正在登录抖音，验证码 5 分钟内有效。"), lp(top = 8))
        // The code is a fixed string passed in here.
        addView(notificationCodeBox("482913"), lp(height = 48, top = 18))
    }
}

/**
 * A card whose confirm button stores a task id in selectedTaskId and shows a toast, without
 * navigating anywhere.
 */
private fun CylalioApp.notificationConfirmCard(): LinearLayout {
    return notificationCard().apply {
        addView(notificationTag("发布确认"))
        addView(notificationTitle("亲子餐厅图文发布前确认"), lp(top = 10))
        addView(notificationDescription("客户已确认内容，等待账号运营师执行发布。"), lp(top = 8))
        addView(notificationActionButton("确认") {
            // The id stored here is not one of the ids in hallItems().
            selectedTaskId = "acct-xhs-publish"
            toast("已确认发布")
        }, lp(height = 40, top = 20))
    }
}

/**
 * Every card shares 16 padding, a white fill and an 18 radius; only the border color depends on
 * danger.
 */
private fun CylalioApp.notificationCard(danger: Boolean = false): LinearLayout {
    return vStack(left = 16, top = 16, right = 16, bottom = 16).apply {
        // The danger border is the same red-orange as the danger tag, at alpha 78 out of 255.
        background = shape(
            Color.WHITE,
            18,
            if (danger) Color.argb(78, 239, 107, 79) else AppColor.cardStroke,
            1
        )
        elevation = dp(1).toFloat()
    }
}

/**
 * Green tag text normally, red-orange when danger is true.
 */
private fun CylalioApp.notificationTag(label: String, danger: Boolean = false): View {
    return text(label, 12f, if (danger) Color.rgb(239, 107, 79) else AppColor.deepGreen, bold = true).apply {
        includeFontPadding = false
    }
}

/**
 * Notification titles wrap to at most two lines.
 */
private fun CylalioApp.notificationTitle(label: String): View {
    return text(label, 15.5f, AppColor.text, bold = true).apply {
        includeFontPadding = false
        maxLines = 2
    }
}

/**
 * Muted body text with the same extra line spacing used elsewhere in this file.
 */
private fun CylalioApp.notificationDescription(label: String): View {
    return text(label, 12f, AppColor.muted).apply {
        includeFontPadding = false
        setLineSpacing(dp(2).toFloat(), 1.05f)
    }
}

/**
 * A fully rounded green bar; the caller sets its height to 40. Taps anywhere on the bar run
 * onClick.
 */
private fun CylalioApp.notificationActionButton(label: String, onClick: () -> Unit): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(47, 143, 91), 999)
        isClickable = true
        setOnClickListener { onClick() }
        addView(text(label, 13f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
            includeFontPadding = false
        })
    }
}

/**
 * White text on a near-black box. The code is spread out one character at a time, so "482913" is
 * shown as "4 8 2 9 1 3".
 */
private fun CylalioApp.notificationCodeBox(code: String): LinearLayout {
    return hStack(Gravity.CENTER).apply {
        background = shape(Color.rgb(15, 21, 16), 14)
        // chunked(1) splits the string into single-character strings, which joinToString then puts
        // back together with spaces between them. An empty code gives an empty label.
        addView(text(code.chunked(1).joinToString(" "), 21f, Color.WHITE, bold = true, gravity = Gravity.CENTER).apply {
            includeFontPadding = false
            letterSpacing = 0.05f
        })
    }
}

/**
 * A general row of chips that scrolls sideways, built from any list of options. The selected chip
 * is the option equal to selected, and tapping a chip passes its option to onPick.
 */
private fun CylalioApp.filterScroller(
    options: List<String>,
    selected: String,
    onPick: (String) -> Unit
): HorizontalScrollView {
    // Unlike hallFilterBar, this view leaves clipToPadding at its default.
    return HorizontalScrollView(activity).apply {
        isHorizontalScrollBarEnabled = false
        addView(
            hStack().apply {
                // If the options repeat a value, every copy equal to selected is highlighted.
                options.forEach { option ->
                    addView(chip(option, option == selected) { onPick(option) }, lp(right = 8))
                }
            },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }
}
