/*
 * Draws a withdraw glyph: a rounded card holding a circle and a short line, plus an upward arrow
 * crossing its lower edge near the right side. All points are fractions of the view's size and use
 * the given color.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

internal class WithdrawIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = 1.55f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(
            RectF(width * 0.14f, height * 0.23f, width * 0.74f, height * 0.68f),
            width * 0.06f,
            width * 0.06f,
            paint,
        )
        canvas.drawCircle(width * 0.37f, height * 0.46f, width * 0.08f, paint)
        canvas.drawLine(width * 0.55f, height * 0.40f, width * 0.66f, height * 0.40f, paint)
        // The shaft runs from y 0.85 up to the tip at (0.72, 0.50); the second moveTo starts a
        // separate chevron subpath that meets the same tip.
        canvas.drawPath(Path().apply {
            moveTo(width * 0.72f, height * 0.85f)
            lineTo(width * 0.72f, height * 0.50f)
            moveTo(width * 0.58f, height * 0.64f)
            lineTo(width * 0.72f, height * 0.50f)
            lineTo(width * 0.86f, height * 0.64f)
        }, paint)
    }
}
