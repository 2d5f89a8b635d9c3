/*
 * Draws an outline glyph for the PayoutMethod passed at construction as a custom View. Every point
 * is a fraction of the view's current width or height, so the glyph scales with its layout size.
 * The Paint is set up once in init and shared by the three draw helpers. onDraw picks the helper
 * from the fixed method on every redraw.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import com.cylalio.app.model.PayoutMethod

class PayoutAccountMethodIcon(
  context: Context,
  private val method: PayoutMethod,
  private val iconColor: Int
) : View(context) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    paint.color = iconColor
    // The stroke is 1.65 dp converted to pixels, for example 3.3 px at density 2.
    paint.strokeWidth = resources.displayMetrics.density * 1.65f
    paint.style = Paint.Style.STROKE
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    when (method) {
      PayoutMethod.Bank -> drawBank(canvas)
      PayoutMethod.Wechat -> drawWechat(canvas)
      PayoutMethod.Alipay -> drawAlipay(canvas)
    }
  }

  private fun drawBank(canvas: Canvas) {
    val roof = Path().apply {
      moveTo(width * 0.16f, height * 0.36f)
      lineTo(width * 0.50f, height * 0.16f)
      lineTo(width * 0.84f, height * 0.36f)
      close()
    }
    canvas.drawPath(roof, paint)
    canvas.drawLine(width * 0.18f, height * 0.46f, width * 0.82f, height * 0.46f, paint)
    // The four columns sit 0.15 of the width apart and run between the beam at 0.46 and the base
    // line at 0.86 of the height.
    listOf(0.28f, 0.43f, 0.58f, 0.73f).forEach { x ->
      canvas.drawLine(width * x, height * 0.50f, width * x, height * 0.78f, paint)
    }
    canvas.drawLine(width * 0.16f, height * 0.86f, width * 0.84f, height * 0.86f, paint)
  }

  private fun drawWechat(canvas: Canvas) {
    val bubble = RectF(width * 0.12f, height * 0.18f, width * 0.78f, height * 0.70f)
    // Both corner radii are taken from width, so in a non-square view the corners do not follow
    // the height.
    canvas.drawRoundRect(bubble, width * 0.26f, width * 0.26f, paint)
    val tail = Path().apply {
      moveTo(width * 0.32f, height * 0.69f)
      lineTo(width * 0.22f, height * 0.86f)
      lineTo(width * 0.48f, height * 0.72f)
    }
    canvas.drawPath(tail, paint)
  }

  private fun drawAlipay(canvas: Canvas) {
    canvas.drawRoundRect(RectF(width * 0.16f, height * 0.16f, width * 0.84f, height * 0.84f), width * 0.18f, width * 0.18f, paint)
    canvas.drawLine(width * 0.50f, height * 0.26f, width * 0.50f, height * 0.74f, paint)
    // Android measures arcs clockwise from 3 o'clock. This arc starts at the left and sweeps over
    // the top and right to the bottom. The next one starts at the right and sweeps through the
    // bottom and left to the top.
    canvas.drawArc(RectF(width * 0.30f, height * 0.32f, width * 0.70f, height * 0.55f), 180f, 270f, false, paint)
    canvas.drawArc(RectF(width * 0.30f, height * 0.48f, width * 0.70f, height * 0.72f), 0f, 270f, false, paint)
  }
}
