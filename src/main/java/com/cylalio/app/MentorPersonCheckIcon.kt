/*
 * Draws a white outline icon of a person's head and shoulders with a check mark to the right. It
 * asks for 42 dp square unless the parent sets the size.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class MentorPersonCheckIcon(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2.2f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps the 42 dp size when the parent allows it, which is 126 px at density
        // 3, but it yields to an exact or smaller limit.
        val size = (42 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width * 0.45f, height * 0.3f, width * 0.17f, paint)
        canvas.drawArc(RectF(width * 0.2f, height * 0.46f, width * 0.7f, height * 0.96f), 205f, 130f, false, paint)
        // The check runs down to its low point and then rises to the upper right.
        val check = Path().apply {
            moveTo(width * 0.66f, height * 0.63f)
            lineTo(width * 0.76f, height * 0.73f)
            lineTo(width * 0.91f, height * 0.53f)
        }
        canvas.drawPath(check, paint)
    }
}
