/*
 * Fills a fixed pattern of 26 rounded squares on a 7 by 7 grid sized from the view's width.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class QrGridIcon(
  context: Context,
  private val iconColor: Int
) : View(context) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    paint.color = iconColor
    paint.style = Paint.Style.FILL
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Height is never read, so the rows always run seven cells down from the top.
    val cell = width / 7f
    val blocks = listOf(
      0 to 0, 1 to 0, 3 to 0, 5 to 0, 6 to 0,
      0 to 1, 3 to 1, 6 to 1,
      0 to 2, 1 to 2, 4 to 2, 5 to 2,
      2 to 3, 4 to 3, 6 to 3,
      0 to 4, 2 to 4, 3 to 4, 5 to 4,
      0 to 5, 3 to 5, 6 to 5,
      0 to 6, 1 to 6, 4 to 6, 5 to 6
    )
    blocks.forEach { (x, y) ->
      val cx = x * cell + cell * 0.16f
      val cy = y * cell + cell * 0.16f
      val size = cell * 0.68f
      canvas.drawRoundRect(RectF(cx, cy, cx + size, cy + size), cell * 0.18f, cell * 0.18f, paint)
    }
  }
}
