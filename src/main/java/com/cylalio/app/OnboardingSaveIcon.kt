/*
 * Draws a stroked outline in the given color: a rounded body, a smaller rectangle hanging from its
 * top edge, and a lower rounded rectangle resting on its bottom edge. All coordinates and corner
 * radii are fractions of the view size.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

internal class OnboardingSaveIcon(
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
        // The corner radius comes only from the width, so a non-square view gets the same radius
        // on both axes.
        canvas.drawRoundRect(
            RectF(width * 0.18f, height * 0.14f, width * 0.82f, height * 0.86f),
            width * 0.06f,
            width * 0.06f,
            paint
        )
        // The top edge at 0.14 matches the body's top, so the two outlines overlap there.
        canvas.drawRect(
            RectF(width * 0.30f, height * 0.14f, width * 0.68f, height * 0.38f),
            paint
        )
        // The bottom at 0.86 matches the body's bottom edge, so the two shapes share that line.
        canvas.drawRoundRect(
            RectF(width * 0.32f, height * 0.58f, width * 0.68f, height * 0.86f),
            width * 0.04f,
            width * 0.04f,
            paint
        )
    }
}
