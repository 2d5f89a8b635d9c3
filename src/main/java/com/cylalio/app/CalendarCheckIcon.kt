/*
 * Strokes a calendar page with a header line, two binder rings and a check mark. It uses the
 * supplied colour and a 1.6 dp line, scaled to the view's size.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

internal class CalendarCheckIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = resources.displayMetrics.density * 1.6f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(
            RectF(width * 0.16f, height * 0.20f, width * 0.84f, height * 0.86f),
            width * 0.07f,
            width * 0.07f,
            paint
        )
        canvas.drawLine(width * 0.16f, height * 0.38f, width * 0.84f, height * 0.38f, paint)
        // The ring lines run from 0.12 to 0.27 height and cross the page's top edge at 0.20, so
        // they stick out above the page.
        canvas.drawLine(width * 0.32f, height * 0.12f, width * 0.32f, height * 0.27f, paint)
        canvas.drawLine(width * 0.68f, height * 0.12f, width * 0.68f, height * 0.27f, paint)
        // The check mark is an open polyline that sits below the header line.
        canvas.drawPath(Path().apply {
            moveTo(width * 0.34f, height * 0.62f)
            lineTo(width * 0.46f, height * 0.73f)
            lineTo(width * 0.66f, height * 0.51f)
        }, paint)
    }
}
