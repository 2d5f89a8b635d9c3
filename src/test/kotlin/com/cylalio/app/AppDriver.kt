package com.cylalio.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Starts the app as Android's launcher does and drives it through its views, as a user would. */
class AppDriver {
    lateinit var controller: ActivityController<out Activity>
    val activity: Activity get() = controller.get()
    val app: CylalioApp get() = (activity as MainActivity).app

    fun launch(): AppDriver {
        val application = RuntimeEnvironment.getApplication()
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        controller = Robolectric.buildActivity(type, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        idle()
        return this
    }

    /** A new activity over the same saved preferences, as after the app was closed and opened again. */
    fun restart(): AppDriver {
        controller.pause().stop().destroy()
        return launch()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The open dialog's views while one shows, else the activity's. */
    fun root(): View {
        val dialog = ShadowDialog.getLatestDialog()
        return if (dialog != null && dialog.isShowing) dialog.window!!.decorView else activity.window.decorView
    }

    fun views(root: View = root()): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun texts(root: View = root()): List<String> =
        views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    fun tabsShown(): Boolean = views(activity.window.decorView).any { it is TabIconView && it.isShown }

    /** Clicks the nearest clickable view that holds the index-th shown text equal to label. */
    fun click(label: String, index: Int = 0): AppDriver {
        val view = views().filter { it is TextView && it.isShown && it.text.toString() == label }.getOrNull(index)
            ?: throw AssertionError("no \"$label\" among ${texts()}")
        return clickUp(view)
    }

    /** Clicks the nearest clickable view that holds the first shown view of the given class. */
    fun click(type: Class<out View>): AppDriver = clickUp(views().first { type.isInstance(it) && it.isShown })

    private fun clickUp(view: View): AppDriver {
        var target: View = view
        while (!target.hasOnClickListeners()) target = target.parent as? View ?: throw AssertionError("$view is not clickable")
        target.performClick()
        idle()
        return this
    }

    /** Clicks the bottom tab with this label. */
    fun tab(label: String): AppDriver =
        clickUp(views().first { it is TextView && it.text == label && (it.parent as ViewGroup).getChildAt(0) is TabIconView })

    fun back(): AppDriver {
        activity.onBackPressed()
        idle()
        return this
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Login → 微信登录 → 允许 → 我已添加导师: the sign-in flow up to Home. */
    fun signIn(): AppDriver = click("微信登录").click("允许").click("我已添加导师")
}
