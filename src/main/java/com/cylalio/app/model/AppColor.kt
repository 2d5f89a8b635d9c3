/*
 * Holds the app's shared palette as packed ARGB ints built with Color.rgb, so every color is fully
 * opaque.
 */
package com.cylalio.app.model

import android.graphics.Color

object AppColor {
    val green = Color.rgb(24, 168, 74)
    val deepGreen = Color.rgb(18, 129, 67)
    val honey = Color.rgb(246, 184, 63)
    val text = Color.rgb(29, 38, 31)
    val muted = Color.rgb(107, 116, 104)
    val background = Color.rgb(247, 249, 245)
    val pale = Color.rgb(233, 241, 230)
    val cardStroke = Color.rgb(220, 228, 216)
    /**
     * AccountStatus uses this color for AuthExpired.
     */
    val warning = Color.rgb(242, 153, 74)
    val purple = Color.rgb(126, 87, 194)
}
