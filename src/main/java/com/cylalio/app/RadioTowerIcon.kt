/*
 * Strokes a mast topped by a small circle, with two splayed legs and two arcs on its left side.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class RadioTowerIcon(
  context: Context,
  private val iconColor: Int
) : View(context) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    paint.color = iconColor
    paint.strokeWidth = resources.displayMetrics.density * 1.6f
    paint.style = Paint.Style.STROKE
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val cx = width * 0.50f
    val cy = height * 0.34f
    canvas.drawCircle(cx, cy, width * 0.07f, paint)
    // The mast starts at 0.42 of the height, just below the circle's bottom edge in a square view.
    canvas.drawLine(width * 0.50f, height * 0.42f, width * 0.50f, height * 0.78f, paint)
    canvas.drawLine(width * 0.36f, height * 0.86f, width * 0.50f, height * 0.48f, paint)
    canvas.drawLine(width * 0.64f, height * 0.86f, width * 0.50f, height * 0.48f, paint)
    // Both arc boxes are centred on (0.50, 0.48), where the legs meet, so the arcs are concentric.
    // Starting at 140° and sweeping 80° covers 140° to 220°, the span around 9 o'clock.
    canvas.drawArc(RectF(width * 0.20f, height * 0.18f, width * 0.80f, height * 0.78f), 140f, 80f, false, paint)
    canvas.drawArc(RectF(width * 0.04f, height * 0.02f, width * 0.96f, height * 0.94f), 140f, 80f, false, paint)
  }
}
