/*
 * Draws a lightning-bolt outline in the given color as a single closed six-point path scaled to
 * the view's width and height.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

class ZapIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = 1.6f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path runs from the top tip down to the left notch at y 0.56, then to the bottom tip
        // at (0.40, 0.95), then up to the right notch at y 0.42, and close() returns it to the
        // top.
        val path = Path().apply {
            moveTo(width * 0.56f, height * 0.05f)
            lineTo(width * 0.18f, height * 0.56f)
            lineTo(width * 0.48f, height * 0.56f)
            lineTo(width * 0.40f, height * 0.95f)
            lineTo(width * 0.82f, height * 0.42f)
            lineTo(width * 0.52f, height * 0.42f)
            close()
        }
        canvas.drawPath(path, paint)
    }
}
