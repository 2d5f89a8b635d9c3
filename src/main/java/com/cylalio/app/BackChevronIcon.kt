/*
 * Draws a left-pointing chevron in AppColor.text and asks for a 24 dp square by default.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.cylalio.app.model.AppColor

internal class BackChevronIcon(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AppColor.text
        strokeWidth = resources.displayMetrics.density * 1.8f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps this preferred size unless the parent's spec is exact or smaller. At
        // density 2.75 it comes to 66 px.
        val size = (24 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(Path().apply {
            moveTo(width * 0.62f, height * 0.18f)
            // The vertex sits left of centre at 0.34 width, so the open side faces right.
            lineTo(width * 0.34f, height * 0.50f)
            lineTo(width * 0.62f, height * 0.82f)
        }, paint)
    }
}
