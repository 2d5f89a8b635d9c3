/*
 * Draws a fixed circular avatar picture that scales to the view's size. It paints a sky fill,
 * three stacked ground ovals and a simple figure with a head, a body and raised arms, all clipped
 * to a circle, and then a thin tinted ring. Every shape is placed by fractions of the width and
 * height, so the picture stretches with the view.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import com.cylalio.app.model.AppColor

internal class AccountAvatarView(context: Context) : View(context) {
    /**
     * One fill paint is reused for every shape, and onDraw rewrites its colour, stroke width and
     * cap as it goes.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = withAlpha(AppColor.green, 42)
        style = Paint.Style.STROKE
        // The ring is 1.2 dp thick, which is 3.6 px at density 3.
        strokeWidth = resources.displayMetrics.density * 1.2f
    }
    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addOval(rect, Path.Direction.CW)

        // Clip the illustration to the circular avatar shape.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        paint.style = Paint.Style.FILL
        paint.color = Color.rgb(184, 232, 252)
        canvas.drawRect(rect, paint)

        paint.color = Color.rgb(104, 213, 157)
        // These ovals reach past the bounds (on a 100 px view the first runs from -12 to 112), and
        // the circular clip trims them into a curved hill edge.
        canvas.drawOval(RectF(-width * 0.12f, height * 0.56f, width * 1.12f, height * 1.12f), paint)
        paint.color = Color.rgb(248, 205, 61)
        canvas.drawOval(RectF(width * 0.03f, height * 0.58f, width * 0.97f, height * 1.03f), paint)
        paint.color = Color.rgb(111, 205, 151)
        canvas.drawOval(RectF(width * 0.12f, height * 0.66f, width * 0.88f, height * 0.98f), paint)

        paint.color = Color.rgb(255, 190, 153)
        canvas.drawCircle(width * 0.54f, height * 0.38f, width * 0.12f, paint)
        canvas.drawRoundRect(RectF(width * 0.44f, height * 0.48f, width * 0.70f, height * 0.66f), width * 0.08f, width * 0.08f, paint)

        // drawLine ignores the paint style, so the arms are stroked with this width and round caps
        // even though the style is FILL.
        paint.strokeWidth = resources.displayMetrics.density * 3f
        paint.strokeCap = Paint.Cap.ROUND
        canvas.drawLine(width * 0.43f, height * 0.52f, width * 0.25f, height * 0.34f, paint)
        canvas.drawLine(width * 0.68f, height * 0.54f, width * 0.80f, height * 0.34f, paint)
        // The clip is dropped before the border is drawn, so the ring is not cut in half by it.
        canvas.restoreToCount(save)

        val strokeRect = rect.apply {
            inset(strokePaint.strokeWidth / 2f, strokePaint.strokeWidth / 2f)
        }
        canvas.drawOval(strokeRect, strokePaint)
    }
}
