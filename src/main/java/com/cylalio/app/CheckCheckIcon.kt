/*
 * Strokes two overlapping check marks side by side, in the supplied colour with a 1.8 dp line,
 * scaled to the view.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

internal class CheckCheckIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = resources.displayMetrics.density * 1.8f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = Path().apply {
            moveTo(width * 0.14f, height * 0.54f)
            lineTo(width * 0.30f, height * 0.70f)
            lineTo(width * 0.58f, height * 0.34f)
        }
        // The second check starts at 0.42 width, inside the first one's span, and rises higher to
        // 0.30 height, so the pair reads as staggered.
        val right = Path().apply {
            moveTo(width * 0.42f, height * 0.56f)
            lineTo(width * 0.57f, height * 0.70f)
            lineTo(width * 0.88f, height * 0.30f)
        }
        canvas.drawPath(left, paint)
        canvas.drawPath(right, paint)
    }
}
