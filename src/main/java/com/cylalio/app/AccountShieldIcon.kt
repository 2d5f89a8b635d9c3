/*
 * Strokes a shield outline with a check mark inside it. It uses the colour given at construction
 * and a 1.8 dp line, and every point is a fraction of the view's width and height.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

internal class AccountShieldIcon(context: Context, private val iconColor: Int) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = resources.displayMetrics.density * 1.8f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The outline runs down straight shoulders from the top point. Two quadratic curves then
        // meet at the bottom tip at 0.92 height before the path closes back up the left side.
        val shield = Path().apply {
            moveTo(width * 0.50f, height * 0.09f)
            lineTo(width * 0.84f, height * 0.23f)
            lineTo(width * 0.78f, height * 0.60f)
            quadTo(width * 0.72f, height * 0.80f, width * 0.50f, height * 0.92f)
            quadTo(width * 0.28f, height * 0.80f, width * 0.22f, height * 0.60f)
            lineTo(width * 0.16f, height * 0.23f)
            close()
        }
        canvas.drawPath(shield, paint)
        canvas.drawPath(Path().apply {
            moveTo(width * 0.35f, height * 0.50f)
            lineTo(width * 0.47f, height * 0.62f)
            lineTo(width * 0.67f, height * 0.40f)
        }, paint)
    }
}
