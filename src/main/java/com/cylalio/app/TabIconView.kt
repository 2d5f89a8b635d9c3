/*
 * Draws one stroked tab-bar glyph chosen by the kind string given at construction. onDraw matches
 * kind exactly and calls one private drawing method, which places its shapes with the shared paint
 * as fractions of the current width and height. onMeasure is not overridden, so the size comes
 * from the layout, while the stroke stays 1.65dp in pixels at any size.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class TabIconView(
    context: Context,
    private val kind: String,
    private val iconColor: Int,
) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = iconColor
        strokeWidth = 1.65f * resources.displayMetrics.density
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The glyph is chosen by the tab label; unknown labels fall back to the user icon.
        when (kind) {
            "首页" -> drawHome(canvas)
            "博主" -> drawCard(canvas)
            "团队" -> drawUsers(canvas)
            "收益" -> drawChart(canvas)
            else -> drawUser(canvas)
        }
    }

    /**
     * House: an open roof chevron, a rounded body whose top edge at 0.44 sits just above the roof
     * ends at 0.48, and a door line rising from the body's bottom edge.
     */
    private fun drawHome(canvas: Canvas) {
        canvas.drawPath(Path().apply {
            moveTo(width * 0.16f, height * 0.48f)
            lineTo(width * 0.50f, height * 0.18f)
            lineTo(width * 0.84f, height * 0.48f)
        }, paint)
        canvas.drawRoundRect(
            RectF(width * 0.24f, height * 0.44f, width * 0.76f, height * 0.88f),
            width * 0.06f,
            width * 0.06f,
            paint,
        )
        canvas.drawLine(width * 0.50f, height * 0.88f, width * 0.50f, height * 0.66f, paint)
    }

    /**
     * Card: a rounded frame with a small circle on the left and two text lines on the right, the
     * lower one shorter.
     */
    private fun drawCard(canvas: Canvas) {
        canvas.drawRoundRect(
            RectF(width * 0.14f, height * 0.24f, width * 0.86f, height * 0.78f),
            width * 0.07f,
            width * 0.07f,
            paint,
        )
        canvas.drawCircle(width * 0.36f, height * 0.50f, width * 0.07f, paint)
        canvas.drawLine(width * 0.54f, height * 0.43f, width * 0.72f, height * 0.43f, paint)
        canvas.drawLine(width * 0.54f, height * 0.58f, width * 0.68f, height * 0.58f, paint)
    }

    /**
     * Four bars share the baseline at 0.82 and rise to 0.62, 0.52, 0.40 and 0.28; the open
     * polyline drawn after them passes above every bar top.
     */
    private fun drawChart(canvas: Canvas) {
        canvas.drawLine(width * 0.18f, height * 0.82f, width * 0.18f, height * 0.62f, paint)
        canvas.drawLine(width * 0.36f, height * 0.82f, width * 0.36f, height * 0.52f, paint)
        canvas.drawLine(width * 0.54f, height * 0.82f, width * 0.54f, height * 0.40f, paint)
        canvas.drawLine(width * 0.72f, height * 0.82f, width * 0.72f, height * 0.28f, paint)
        canvas.drawPath(Path().apply {
            moveTo(width * 0.16f, height * 0.46f)
            lineTo(width * 0.34f, height * 0.36f)
            lineTo(width * 0.48f, height * 0.42f)
            lineTo(width * 0.76f, height * 0.18f)
        }, paint)
    }

    /**
     * Two head-and-shoulders figures; with useCenter false each drawArc strokes only the top of
     * its oval, for example start 205° plus sweep 130° ends at 335°, centred on 270°, the top in
     * Android's clockwise angles.
     */
    private fun drawUsers(canvas: Canvas) {
        canvas.drawCircle(width * 0.42f, height * 0.32f, width * 0.13f, paint)
        canvas.drawArc(
            RectF(width * 0.22f, height * 0.48f, width * 0.62f, height * 0.96f),
            205f,
            130f,
            false,
            paint,
        )
        canvas.drawCircle(width * 0.66f, height * 0.38f, width * 0.11f, paint)
        canvas.drawArc(
            RectF(width * 0.50f, height * 0.54f, width * 0.88f, height * 0.96f),
            210f,
            115f,
            false,
            paint,
        )
    }

    private fun drawUser(canvas: Canvas) {
        canvas.drawCircle(width * 0.50f, height * 0.32f, width * 0.14f, paint)
        canvas.drawArc(RectF(width * 0.24f, height * 0.50f, width * 0.76f, height * 1.0f), 205f, 130f, false, paint)
    }
}
