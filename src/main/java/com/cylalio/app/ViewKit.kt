package com.cylalio.app

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cylalio.app.model.AppColor
import kotlin.math.min

// The small view kit that every screen builds on. Sizes are in dp and text sizes in sp; a negative
// size (MATCH_PARENT, WRAP_CONTENT) or 0 is passed through as is.

private fun CylalioApp.size(value: Int): Int = if (value > 0) dp(value) else value

fun CylalioApp.lp(
    width: Int = match,
    height: Int = wrap,
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    weight: Float = 0f,
): LinearLayout.LayoutParams = LinearLayout.LayoutParams(size(width), size(height), weight).apply {
    setMargins(dp(left), dp(top), dp(right), dp(bottom))
}

fun CylalioApp.frameLp(width: Int, height: Int, gravity: Int = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY): FrameLayout.LayoutParams =
    FrameLayout.LayoutParams(size(width), size(height), gravity)

fun CylalioApp.text(
    value: String,
    sp: Float,
    color: Int,
    bold: Boolean = false,
    gravity: Int = Gravity.START,
    maxLines: Int = Int.MAX_VALUE,
): TextView = TextView(activity).apply {
    text = value
    textSize = sp
    setTextColor(color)
    if (bold) typeface = Typeface.DEFAULT_BOLD
    this.gravity = gravity
    this.maxLines = maxLines
    if (maxLines != Int.MAX_VALUE) ellipsize = TextUtils.TruncateAt.END
}

/** A rounded fill with an optional stroke; a radius of half the height or more gives a pill. */
fun CylalioApp.shape(color: Int, radius: Int = 0, stroke: Int? = null, strokeWidth: Int = 1): GradientDrawable =
    GradientDrawable().apply {
        setColor(color)
        cornerRadius = dp(radius).toFloat()
        if (stroke != null) setStroke(dp(strokeWidth), stroke)
    }

fun CylalioApp.gradient(start: Int, end: Int, radius: Int = 0): GradientDrawable =
    GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(start, end)).apply {
        cornerRadius = dp(radius).toFloat()
    }

/** The same colour with its alpha replaced (0..255). */
fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha shl 24)

private fun CylalioApp.stack(orientation: Int, gravity: Int, left: Int, top: Int, right: Int, bottom: Int) =
    LinearLayout(activity).apply {
        this.orientation = orientation
        this.gravity = gravity
        setPadding(dp(left), dp(top), dp(right), dp(bottom))
    }

fun CylalioApp.hStack(gravity: Int = Gravity.START or Gravity.TOP, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): LinearLayout =
    stack(LinearLayout.HORIZONTAL, gravity, left, top, right, bottom)

fun CylalioApp.vStack(gravity: Int = Gravity.START or Gravity.TOP, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): LinearLayout =
    stack(LinearLayout.VERTICAL, gravity, left, top, right, bottom)

fun CylalioApp.space(): View = View(activity)

/** A white vertical card with the card stroke. */
fun CylalioApp.card(
    radius: Int = MfsDimen.CardRadius,
    padding: Int = MfsDimen.CardPadding,
    stroke: Int = AppColor.cardStroke,
    elevation: Int = MfsDimen.CardElevation,
): LinearLayout = vStack(left = padding, top = padding, right = padding, bottom = padding).apply {
    background = shape(Color.WHITE, radius, stroke, 1)
    this.elevation = dp(elevation).toFloat()
}

fun CylalioApp.chip(label: String, selected: Boolean, onClick: () -> Unit): TextView =
    text(label, MfsText.Button, if (selected) Color.WHITE else AppColor.muted, true, Gravity.CENTER).apply {
        background = shape(if (selected) AppColor.deepGreen else Color.WHITE, MfsDimen.ButtonRadius, AppColor.cardStroke, 1)
        setPadding(dp(14), dp(8), dp(14), dp(8))
        setOnClickListener { onClick() }
    }

fun CylalioApp.badge(label: String, color: Int): TextView = text(label, MfsText.Badge, color, true, Gravity.CENTER).apply {
    background = shape(withAlpha(color, 24), MfsDimen.ButtonRadius)
    setPadding(dp(8), dp(4), dp(8), dp(4))
}

fun CylalioApp.row(title: String, subtitle: String): LinearLayout = card().apply {
    addView(text(title, MfsText.CardTitle, AppColor.text, true))
    addView(text(subtitle, MfsText.Body, AppColor.muted), lp(top = 6))
}

fun CylalioApp.sectionTitle(title: String): TextView = text(title, MfsText.SectionTitle, AppColor.text, true)

fun CylalioApp.metricCard(label: String, value: String, hint: String): LinearLayout = card(elevation = 0).apply {
    addView(text(label, MfsText.Helper, AppColor.muted, true))
    addView(text(value, MfsText.SectionTitle, AppColor.text, true), lp(top = 6))
    addView(text(hint, MfsText.Helper, AppColor.muted), lp(top = 4))
}

fun CylalioApp.primaryButton(label: String, onClick: () -> Unit): TextView =
    text(label, MfsText.Button, Color.WHITE, true, Gravity.CENTER).apply {
        background = shape(AppColor.deepGreen, MfsDimen.ButtonRadius)
        setOnClickListener { onClick() }
    }

fun CylalioApp.logo(size: Int): ImageView = ImageView(activity).apply {
    setImageResource(R.drawable.cylalio_logo)
    layoutParams = lp(size, size)
}

fun CylalioApp.pageHorizontalPadding(): Int = MfsDimen.PageX

/**
 * Puts content in the scroll view, centred and no wider than the page maximum. When the scroll
 * view fills its viewport, a short column is centred vertically too.
 */
fun CylalioApp.setCenteredScrollContent(scroll: ScrollView, content: View) {
    val width = min(activity.resources.displayMetrics.widthPixels, dp(MfsDimen.PageMaxWidth))
    val frame = FrameLayout(activity)
    frame.addView(content, FrameLayout.LayoutParams(width, wrap, Gravity.CENTER))
    scroll.addView(frame, FrameLayout.LayoutParams(match, wrap))
}

/** Shows content in a dialog of the given width; the content gets the call that dismisses it. */
fun CylalioApp.showMfsDialog(width: Int, content: (dismiss: () -> Unit) -> View) {
    val dialog = Dialog(activity)
    dialog.setContentView(content { dialog.dismiss() })
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setLayout(dp(width), wrap)
    dialog.show()
}

fun CylalioApp.mfsDialogPanel(padding: Int = 20, content: LinearLayout.() -> Unit): LinearLayout =
    vStack(left = padding, top = padding, right = padding, bottom = padding).apply {
        background = shape(Color.WHITE, 24)
        content()
    }

/** The frame of the login, WeChat and mentor screens: the screen alone, over the page colour. */
fun authFrame(app: CylalioApp, content: View): View = FrameLayout(app.activity).apply {
    setBackgroundColor(AppColor.background)
    addView(content, FrameLayout.LayoutParams(match, match))
}

/** The frame of the tabbed pages: an optional header above the page. */
fun pageFrame(app: CylalioApp, header: View?, content: View): View = app.vStack().apply {
    setBackgroundColor(AppColor.background)
    header?.let { addView(it) }
    addView(content, app.lp(height = 0, weight = 1f))
}

/** One bottom tab: its icon over its label, green when its section is shown. */
fun tab(app: CylalioApp, label: String, selected: Boolean, onClick: () -> Unit): View = app.vStack(Gravity.CENTER).apply {
    val color = if (selected) AppColor.deepGreen else AppColor.muted
    layoutParams = app.lp(0, weight = 1f)
    setOnClickListener { onClick() }
    addView(TabIconView(app.activity, label, color), app.lp(MfsDimen.TabIcon, MfsDimen.TabIcon))
    addView(app.text(label, MfsText.Tab, color, selected, Gravity.CENTER), app.lp(wrap, top = 2))
}

/** Gives every child of a FrameLayout in the tree FrameLayout.LayoutParams, keeping its size and margins. */
fun normalizeFrameLayoutChildren(view: View) {
    if (view !is ViewGroup) return
    for (index in 0 until view.childCount) {
        val child = view.getChildAt(index)
        val params = child.layoutParams
        if (view is FrameLayout && params is ViewGroup.MarginLayoutParams && params !is FrameLayout.LayoutParams) {
            child.layoutParams = FrameLayout.LayoutParams(params)
        }
        normalizeFrameLayoutChildren(child)
    }
}
