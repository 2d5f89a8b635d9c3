/*
 * Draws a gear outline: a sixteen-point star polygon around the view centre, plus a round hub.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

class ProfileSettingsIcon(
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
    val cx = width * 0.50f
    val cy = height * 0.50f
    val gear = Path()
    repeat(16) { index ->
      val angle = Math.toRadians((index * 22.5) - 90.0)
      val radius = if (index % 2 == 0) width * 0.42f else width * 0.34f
      val x = cx + cos(angle).toFloat() * radius
      val y = cy + sin(angle).toFloat() * radius
      if (index == 0) {
        gear.moveTo(x, y)
      } else {
        gear.lineTo(x, y)
      }
    }
    gear.close()
    canvas.drawPath(gear, paint)
    canvas.drawCircle(cx, cy, width * 0.15f, paint)
  }
}
