/*
 * Strokes a circle as two 200° arcs, with an open arrowhead near the top-right corner and another
 * near the bottom-left.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class RefreshIcon(
  context: Context,
  private val iconColor: Int
) : View(context) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    paint.color = iconColor
    paint.strokeWidth = resources.displayMetrics.density * 1.7f
    paint.style = Paint.Style.STROKE
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The inset is taken from width on all four sides, so a non-square view gets uneven vertical
    // margins.
    val inset = width * 0.20f
    val rect = RectF(inset, inset, width - inset, height - inset)
    canvas.drawArc(rect, 205f, 200f, false, paint)
    // The first arc runs from 205° to 405° (that is, 45°), and this one from 25° to 225°. Together
    // they close the circle with 20° of overlap at each end.
    canvas.drawArc(rect, 25f, 200f, false, paint)
    // Each arrowhead is an open three-point path, so it draws as a V rather than a filled
    // triangle.
    val arrowA = Path().apply {
      moveTo(width * 0.74f, height * 0.18f)
      lineTo(width * 0.86f, height * 0.20f)
      lineTo(width * 0.80f, height * 0.32f)
    }
    val arrowB = Path().apply {
      moveTo(width * 0.26f, height * 0.82f)
      lineTo(width * 0.14f, height * 0.80f)
      lineTo(width * 0.20f, height * 0.68f)
    }
    canvas.drawPath(arrowA, paint)
    canvas.drawPath(arrowB, paint)
  }
}
