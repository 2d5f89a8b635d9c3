/*
 * Strokes a bell outline with a separate clapper line below it. It uses the supplied colour and a
 * 1.6 dp line, positioned by fractions of the view size.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

internal class BellIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = resources.displayMetrics.density * 1.6f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bell = Path().apply {
            moveTo(width * 0.26f, height * 0.62f)
            // Two cubic curves form the dome. They rise from the sides at 0.26 and 0.74 width and
            // meet at the top centre (0.50 width, 0.25 height).
            cubicTo(width * 0.28f, height * 0.42f, width * 0.31f, height * 0.25f, width * 0.50f, height * 0.25f)
            cubicTo(width * 0.69f, height * 0.25f, width * 0.72f, height * 0.42f, width * 0.74f, height * 0.62f)
            lineTo(width * 0.84f, height * 0.76f)
            lineTo(width * 0.16f, height * 0.76f)
            close()
        }
        canvas.drawPath(bell, paint)
        // The clapper bar is detached and sits below the rim at 0.76 height.
        canvas.drawLine(width * 0.42f, height * 0.88f, width * 0.58f, height * 0.88f, paint)
    }
}
