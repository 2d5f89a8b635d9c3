/*
 * Draws a green stroked shield with a check mark inside it. onMeasure requests an 18dp square, and
 * onDraw places every point as a fraction of the width and height actually granted, so the glyph
 * stretches with the view.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.cylalio.app.model.AppColor

class ShieldCheckIcon(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AppColor.green
        strokeWidth = 1.7f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, density 3.0 gives 54px; resolveSize keeps it only when the spec is
        // unspecified, caps it under AT_MOST and replaces it with an EXACTLY size.
        val size = (18 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shield = Path().apply {
            moveTo(width * 0.5f, height * 0.08f)
            lineTo(width * 0.82f, height * 0.22f)
            lineTo(width * 0.78f, height * 0.58f)
            quadTo(width * 0.72f, height * 0.78f, width * 0.5f, height * 0.92f)
            quadTo(width * 0.28f, height * 0.78f, width * 0.22f, height * 0.58f)
            lineTo(width * 0.18f, height * 0.22f)
            // close() joins the lower left side back to the top point at (0.5, 0.08).
            close()
        }
        canvas.drawPath(shield, paint)
        // Left open with three points, so the check stays two strokes and does not become a
        // triangle.
        val check = Path().apply {
            moveTo(width * 0.36f, height * 0.5f)
            lineTo(width * 0.47f, height * 0.62f)
            lineTo(width * 0.66f, height * 0.4f)
        }
        canvas.drawPath(check, paint)
    }
}
