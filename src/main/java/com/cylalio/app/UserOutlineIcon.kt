/*
 * Draws a gray single-person outline, a head circle over a shoulder arc, in a requested 30dp
 * square that the parent's measure spec can override.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class UserOutlineIcon(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(137, 148, 137)
        strokeWidth = 2.7f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (30 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        // The radius scales with width only, so the head stays a circle even when the view is not
        // square.
        val headRadius = width * 0.16f
        canvas.drawCircle(cx, height * 0.34f, headRadius, paint)
        val body = RectF(width * 0.22f, height * 0.48f, width * 0.78f, height * 0.98f)
        // Shoulders: an open 130° arc over the top of the oval, from 205° to 335°.
        canvas.drawArc(body, 205f, 130f, false, paint)
    }
}
