/*
 * Draws one of four white outline glyphs, chosen by the kind string: an upload arrow, a paper
 * plane, a check in a circle, or a megaphone for any other value. onDraw dispatches each time to
 * one private method. That method builds paths from fractions of the current width and height and
 * strokes them with the shared paint.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

internal class AccountNoticeIcon(context: Context, private val kind: String) : View(context) {
    /**
     * This stroke paint is shared by all glyphs. Only drawCheck changes its colour, and it sets
     * white again before it returns.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 1.8f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The match is exact and case-sensitive, so any unmatched string falls through to the
        // megaphone.
        when (kind) {
            "upload" -> drawUpload(canvas)
            "send" -> drawSend(canvas)
            "check" -> drawCheck(canvas)
            else -> drawMegaphone(canvas)
        }
    }

    private fun drawMegaphone(canvas: Canvas) {
        // This is a closed trapezoid with a narrow mouth at 0.22 width that flares to 0.56 width,
        // where it spans 0.32 to 0.70 height.
        val horn = Path().apply {
            moveTo(width * 0.22f, height * 0.42f)
            lineTo(width * 0.56f, height * 0.32f)
            lineTo(width * 0.56f, height * 0.70f)
            lineTo(width * 0.22f, height * 0.60f)
            close()
        }
        canvas.drawPath(horn, paint)
        canvas.drawRoundRect(RectF(width * 0.14f, height * 0.42f, width * 0.26f, height * 0.62f), width * 0.04f, width * 0.04f, paint)
        canvas.drawLine(width * 0.36f, height * 0.64f, width * 0.43f, height * 0.84f, paint)
        // The arc runs from -45 to +45 degrees, measured clockwise from three o'clock, so it
        // bulges to the right of the horn as a sound wave.
        canvas.drawArc(RectF(width * 0.54f, height * 0.32f, width * 0.86f, height * 0.72f), -45f, 90f, false, paint)
    }

    private fun drawUpload(canvas: Canvas) {
        canvas.drawLine(width * 0.50f, height * 0.22f, width * 0.50f, height * 0.70f, paint)
        // The path is left open, so the arrowhead is a caret rather than a closed triangle.
        canvas.drawPath(Path().apply {
            moveTo(width * 0.34f, height * 0.38f)
            lineTo(width * 0.50f, height * 0.22f)
            lineTo(width * 0.66f, height * 0.38f)
        }, paint)
        canvas.drawLine(width * 0.25f, height * 0.78f, width * 0.75f, height * 0.78f, paint)
    }

    private fun drawSend(canvas: Canvas) {
        canvas.drawPath(Path().apply {
            moveTo(width * 0.14f, height * 0.48f)
            lineTo(width * 0.84f, height * 0.18f)
            lineTo(width * 0.58f, height * 0.84f)
            lineTo(width * 0.45f, height * 0.58f)
            close()
        }, paint)
        // This fold line runs from the inner corner back to the nose of the plane.
        canvas.drawLine(width * 0.45f, height * 0.58f, width * 0.84f, height * 0.18f, paint)
    }

    private fun drawCheck(canvas: Canvas) {
        // The check glyph uses a dark stroke, and the white reset at the end leaves the paint as
        // it was before this call.
        paint.color = Color.rgb(55, 36, 9)
        canvas.drawCircle(width * 0.50f, height * 0.50f, width * 0.32f, paint)
        canvas.drawPath(Path().apply {
            moveTo(width * 0.34f, height * 0.51f)
            lineTo(width * 0.46f, height * 0.63f)
            lineTo(width * 0.68f, height * 0.39f)
        }, paint)
        paint.color = Color.WHITE
    }
}
