/*
 * Draws a stroked outline in the given color: a closed four-point shape plus one extra line. The
 * points are fractions of the view's width and height.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

internal class PaperPlaneLineIcon(
    context: Context,
    private val iconColor: Int
) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = resources.displayMetrics.density * 1.7f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val plane = Path().apply {
            moveTo(width * 0.12f, height * 0.48f)
            lineTo(width * 0.88f, height * 0.16f)
            lineTo(width * 0.58f, height * 0.86f)
            lineTo(width * 0.43f, height * 0.60f)
            // `close()` joins the last point back to the start, so the stroke forms a closed
            // outline.
            close()
        }
        canvas.drawPath(plane, paint)
        // Reuses the fold vertex and the tip to draw an inner crease. For example, in a 48 px
        // square it runs from (20.64, 28.8) to (42.24, 7.68).
        canvas.drawLine(width * 0.43f, height * 0.60f, width * 0.88f, height * 0.16f, paint)
    }
}
