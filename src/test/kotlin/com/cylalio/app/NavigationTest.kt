/*
 * Drives the launched app under Robolectric to check back navigation and the bottom tab bar. One
 * test maps each screen to the parent that back should reach, and expects the activity to finish
 * when back is pressed on login or home. The other taps each tab label and reads which label text
 * is drawn in the highlight colour.
 */
package com.cylalio.app

import android.widget.TextView
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val driver = AppDriver().launch()

    @Test
    fun backGoesToTheParentAndLeavesLoginAndHomeToTheSystem() {
        driver.back()
        assertTrue(driver.activity.isFinishing)

        // Back on the login screen has finished the activity, so the app is restarted before
        // signing in.
        driver.restart().signIn()
        val parents = mapOf(
            Screen.Withdraw to Screen.EnergyConvert,
            Screen.EnergyConvert to Screen.Earnings,
            Screen.TaskDetail to Screen.TaskList,
            Screen.AccountDetail to Screen.Accounts,
            Screen.Community to Screen.Invite,
            Screen.Onboarding to Screen.Profile,
            Screen.MentorQr to Screen.Profile,
            Screen.Notifications to Screen.Home,
            Screen.MentorBind to Screen.Login,
        )
        parents.forEach { (screen, parent) ->
            driver.app.navigate(screen)
            driver.back()
            assertEquals("back from $screen", parent, driver.app.screen)
        }
        // Signing in lands on Home, where back leaves the screen unchanged and finishes the
        // activity instead.
        driver.signIn()
        driver.back()
        assertEquals(Screen.Home, driver.app.screen)
        assertTrue(driver.activity.isFinishing)
    }

    @Test
    fun tabsOpenTheirScreensAndHighlightTheSection() {
        driver.signIn()
        listOf("博主" to Screen.Accounts, "收益" to Screen.Earnings, "团队" to Screen.Invite, "我的" to Screen.Profile, "首页" to Screen.Home)
            .forEach { (label, screen) ->
                driver.tab(label)
                assertEquals(screen, driver.app.screen)
                assertEquals(listOf(label), highlightedTabs())
            }
        // The earnings tab must stay highlighted on the energy conversion screen reached from it.
        driver.tab("收益").click("申请提现")
        assertEquals(Screen.EnergyConvert, driver.app.screen)
        assertEquals(listOf("收益"), highlightedTabs())

        driver.app.navigate(Screen.Login)
        assertFalse(driver.tabsShown())
    }

    /**
     * Tab labels are picked out as shown text views whose parent's first child is a TabIconView.
     * Only labels drawn in AppColor.deepGreen count as highlighted, so the tests expect exactly
     * one at a time.
     */
    private fun highlightedTabs(): List<String> = driver.views()
        .filter { it is TextView && it.isShown && (it.parent as android.view.ViewGroup).getChildAt(0) is TabIconView }
        .map { it as TextView }
        .filter { it.currentTextColor == AppColor.deepGreen }
        .map { it.text.toString() }
}
