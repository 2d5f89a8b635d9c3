/*
 * Renders a stroked icon for the PayoutMethod given at construction, scaling each point to the
 * view's width and height at draw time. One anti-aliased Paint with round caps, configured in
 * init, is reused by the three private helpers. onDraw chooses among them each time the view
 * draws.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import com.cylalio.app.model.PayoutMethod

class PayoutMethodIcon(
  context: Context,
  private val method: PayoutMethod,
  private val iconColor: Int
) : View(context) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    paint.color = iconColor
    // 1.65 dp in pixels, so at density 3 the stroke is 4.95 px wide.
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
    // A closed triangle whose apex is at the horizontal centre, 0.16 of the height from the top.
    val roof = Path().apply {
      moveTo(width * 0.16f, height * 0.36f)
      lineTo(width * 0.50f, height * 0.16f)
      lineTo(width * 0.84f, height * 0.36f)
      close()
    }
    canvas.drawPath(roof, paint)
    canvas.drawLine(width * 0.18f, height * 0.46f, width * 0.82f, height * 0.46f, paint)
    listOf(0.28f, 0.43f, 0.58f, 0.73f).forEach { x ->
      canvas.drawLine(width * x, height * 0.50f, width * x, height * 0.78f, paint)
    }
    canvas.drawLine(width * 0.16f, height * 0.86f, width * 0.84f, height * 0.86f, paint)
  }

  private fun drawWechat(canvas: Canvas) {
    val bubble = RectF(width * 0.12f, height * 0.18f, width * 0.78f, height * 0.70f)
    canvas.drawRoundRect(bubble, width * 0.26f, width * 0.26f, paint)
    // The path is left open, so these three points draw as two strokes forming the tail. The tail
    // starts just inside the bubble's bottom edge at 0.70 of the height.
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
    // Two 270° arcs curl in opposite directions around the vertical stroke. Their boxes overlap
    // between 0.48 and 0.55 of the height.
    canvas.drawArc(RectF(width * 0.30f, height * 0.32f, width * 0.70f, height * 0.55f), 180f, 270f, false, paint)
    canvas.drawArc(RectF(width * 0.30f, height * 0.48f, width * 0.70f, height * 0.72f), 0f, 270f, false, paint)
  }
}
