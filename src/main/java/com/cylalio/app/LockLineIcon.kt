/*
 * Draws a padlock outline in the given color: a rounded body, a shackle arc above it and a short
 * keyhole line. Every coordinate is a fraction of the current width or height, so the icon
 * stretches with the view.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

internal class LockLineIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = 1.5f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(RectF(width * 0.16f, height * 0.42f, width * 0.84f, height * 0.9f), width * 0.08f, width * 0.08f, paint)
        // The sweep runs from 200° to 340°, which is the upper part of the oval and forms the
        // shackle.
        canvas.drawArc(RectF(width * 0.28f, height * 0.1f, width * 0.72f, height * 0.62f), 200f, 140f, false, paint)
        canvas.drawLine(width * 0.5f, height * 0.62f, width * 0.5f, height * 0.72f, paint)
    }
}
