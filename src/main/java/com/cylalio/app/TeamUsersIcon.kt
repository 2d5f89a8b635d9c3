/*
 * Draws a two-person stroked glyph in the given color, with heads and shoulder arcs placed as
 * fractions of the view's size; onMeasure is not overridden, so the layout sets that size.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

internal class TeamUsersIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = 1.8f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width * 0.38f, height * 0.32f, width * 0.13f, paint)
        // Only the 130° top slice of this oval, from 205° to 335°, is stroked as shoulders, so the
        // oval's bottom at 0.98 only shapes the curve.
        canvas.drawArc(
            RectF(width * 0.16f, height * 0.48f, width * 0.60f, height * 0.98f),
            205f,
            130f,
            false,
            paint,
        )
        canvas.drawCircle(width * 0.66f, height * 0.38f, width * 0.11f, paint)
        canvas.drawArc(
            RectF(width * 0.48f, height * 0.54f, width * 0.90f, height * 0.98f),
            210f,
            115f,
            false,
            paint,
        )
    }
}
