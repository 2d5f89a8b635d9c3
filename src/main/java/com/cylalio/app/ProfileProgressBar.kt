/*
 * Paints a pill-shaped bar: a pale full-width track with a gradient fill drawn on top. The fill
 * always covers a fixed 0.68 of the width, since no progress value is read.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import com.cylalio.app.model.AppColor

class ProfileProgressBar(context: Context) : View(context) {
  private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val rect = RectF()

  init {
    trackPaint.color = Color.rgb(232, 238, 229)
    trackPaint.style = Paint.Style.FILL
    fillPaint.style = Paint.Style.FILL
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val barHeight = height * 0.42f
    val top = (height - barHeight) / 2f
    // The bar is 0.42 of the view height and centred vertically. For example, height 20 gives an
    // 8.4 px bar from 5.8 to 14.2. A corner radius of half the bar height fully rounds both ends.
    rect.set(0f, top, width.toFloat(), top + barHeight)
    canvas.drawRoundRect(rect, barHeight / 2f, barHeight / 2f, trackPaint)
    fillPaint.shader = LinearGradient(
      0f,
      0f,
      width * 0.68f,
      0f,
      intArrayOf(AppColor.deepGreen, AppColor.honey),
      null,
      Shader.TileMode.CLAMP
    )
    rect.set(0f, top, width * 0.68f, top + barHeight)
    canvas.drawRoundRect(rect, barHeight / 2f, barHeight / 2f, fillPaint)
    // Clears the shader so the paint holds no gradient between draws; a fresh one is built each
    // frame.
    fillPaint.shader = null
  }
}
