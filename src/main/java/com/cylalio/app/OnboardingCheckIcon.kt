/*
 * Draws a tick mark as a stroked two-segment line in the given color. The points are placed as
 * fractions of the view's current width and height, so the mark scales with the view.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

internal class OnboardingCheckIcon(
    context: Context,
    private val iconColor: Int
) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        // Density times 1.8 gives a stroke of about 1.8 dp in pixels.
        strokeWidth = resources.displayMetrics.density * 1.8f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt on each draw, so it follows size changes. For example, in a 40 px
        // square it starts at (8.8, 20.8).
        val path = Path().apply {
            moveTo(width * 0.22f, height * 0.52f)
            lineTo(width * 0.42f, height * 0.72f)
            lineTo(width * 0.80f, height * 0.28f)
        }
        canvas.drawPath(path, paint)
    }
}
