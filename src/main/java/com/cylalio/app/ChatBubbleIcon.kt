/*
 * Draws a white speech bubble with a tail, and asks for a 28 dp square by default.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

internal class ChatBubbleIcon(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // The width is 3.2 raw pixels and is not multiplied by density.
        strokeWidth = 3.2f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (28 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        // Insetting by the stroke width keeps the line inside the view. The bottom is raised by
        // 2.4 strokes (7.68 px) to leave room for the tail, so on a 77 px view it ends at 69.32.
        val bubble = RectF(inset, inset, width - inset, height - inset * 2.4f)
        canvas.drawRoundRect(bubble, height * 0.42f, height * 0.42f, paint)
        // The tail is an open polyline that dips to 0.92 height, below the bubble's bottom edge.
        canvas.drawPath(Path().apply {
            moveTo(width * 0.28f, height * 0.73f)
            lineTo(width * 0.18f, height * 0.92f)
            lineTo(width * 0.42f, height * 0.78f)
        }, paint)
    }
}
