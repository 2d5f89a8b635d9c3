/*
 * Draws one of three outline icons, chosen by the ProfileMenuKind given at construction. The when
 * in onDraw names all three constants of that enum, so every kind gets a drawing. Shapes are
 * rebuilt on each draw from fractions of the current width and height. All of them use the same
 * paint set up in init: a 1.8 dp stroke with round caps and joins.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class ProfileMenuIcon(
  context: Context,
  private val kind: ProfileMenuKind,
  private val iconColor: Int
) : View(context) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    paint.color = iconColor
    paint.strokeWidth = resources.displayMetrics.density * 1.8f
    paint.style = Paint.Style.STROKE
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    when (kind) {
      ProfileMenuKind.Certification -> drawBadge(canvas)
      ProfileMenuKind.Agreement -> drawAgreement(canvas)
      ProfileMenuKind.Payout -> drawWallet(canvas)
    }
  }

  private fun drawBadge(canvas: Canvas) {
    // Seven cubic curves trace a wavy ring. The last curve ends back at the start point (0.50,
    // 0.06), so the outline closes without a close() call.
    val seal = Path().apply {
      moveTo(width * 0.50f, height * 0.06f)
      cubicTo(width * 0.60f, height * 0.14f, width * 0.76f, height * 0.10f, width * 0.82f, height * 0.24f)
      cubicTo(width * 0.96f, height * 0.30f, width * 0.86f, height * 0.44f, width * 0.92f, height * 0.56f)
      cubicTo(width * 0.86f, height * 0.70f, width * 0.72f, height * 0.68f, width * 0.64f, height * 0.84f)
      cubicTo(width * 0.52f, height * 0.90f, width * 0.42f, height * 0.78f, width * 0.30f, height * 0.86f)
      cubicTo(width * 0.18f, height * 0.80f, width * 0.22f, height * 0.64f, width * 0.08f, height * 0.56f)
      cubicTo(width * 0.10f, height * 0.42f, width * 0.24f, height * 0.36f, width * 0.18f, height * 0.22f)
      cubicTo(width * 0.26f, height * 0.10f, width * 0.40f, height * 0.16f, width * 0.50f, height * 0.06f)
    }
    canvas.drawPath(seal, paint)
    // An open polyline inside the seal: a short stroke down to (0.46, 0.62), then a longer one up
    // to (0.68, 0.38).
    val check = Path().apply {
      moveTo(width * 0.34f, height * 0.50f)
      lineTo(width * 0.46f, height * 0.62f)
      lineTo(width * 0.68f, height * 0.38f)
    }
    canvas.drawPath(check, paint)
  }

  private fun drawAgreement(canvas: Canvas) {
    canvas.drawRoundRect(RectF(width * 0.12f, height * 0.20f, width * 0.88f, height * 0.78f), width * 0.06f, width * 0.06f, paint)
    // The radius comes from width only, so the circle stays round when width and height differ.
    canvas.drawCircle(width * 0.34f, height * 0.50f, width * 0.08f, paint)
    canvas.drawLine(width * 0.52f, height * 0.42f, width * 0.74f, height * 0.42f, paint)
    canvas.drawLine(width * 0.52f, height * 0.58f, width * 0.70f, height * 0.58f, paint)
  }

  private fun drawWallet(canvas: Canvas) {
    canvas.drawRoundRect(RectF(width * 0.12f, height * 0.24f, width * 0.88f, height * 0.82f), width * 0.08f, width * 0.08f, paint)
    // The divider spans the body's full width at 0.42 of the height. The smaller rounded rectangle
    // below it sits against the body's right side.
    canvas.drawLine(width * 0.12f, height * 0.42f, width * 0.88f, height * 0.42f, paint)
    canvas.drawRoundRect(RectF(width * 0.58f, height * 0.48f, width * 0.86f, height * 0.70f), width * 0.06f, width * 0.06f, paint)
  }
}
