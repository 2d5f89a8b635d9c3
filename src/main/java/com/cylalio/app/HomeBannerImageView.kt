/*
 * Draws a bundled banner image scaled to cover the whole view and clipped so only its bottom
 * corners are rounded. It then darkens the image with a vertical gradient that grows stronger
 * toward the bottom. The bitmap is decoded once, when the view is built, and the path and
 * rectangles are reused on each draw.
 */
package com.cylalio.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

class HomeBannerImageView(context: Context) : View(context) {
    private val bitmap: Bitmap? = BitmapFactory.decodeResource(resources, R.drawable.home_banner)
    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath = Path()
    private val clipRect = RectF()
    private val destRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until the view has a size, and a bitmap that failed to decode leaves
        // the view blank.
        if (width == 0 || height == 0 || bitmap == null) return

        val radius = 30f * resources.displayMetrics.density
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        // Only the bottom corners are rounded
        clipPath.addRoundRect(
            clipRect,
            floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius),
            Path.Direction.CW
        )
        val saved = canvas.save()
        canvas.clipPath(clipPath)

        // Center-crop the bitmap into the view
        val scale = maxOf(
            width.toFloat() / bitmap.width,
            height.toFloat() / bitmap.height
        )
        // The larger ratio makes the image cover both sides. For example, a 1000x500 image in a
        // 400x300 view uses scale 0.6 and is drawn at 600x300 with left at -100, so 100 px are
        // cropped from each side.
        val drawWidth = bitmap.width * scale
        val drawHeight = bitmap.height * scale
        val left = (width - drawWidth) / 2f
        val top = (height - drawHeight) / 2f
        destRect.set(left, top, left + drawWidth, top + drawHeight)
        canvas.drawBitmap(bitmap, null, destRect, imagePaint)

        overlayPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            intArrayOf(
                Color.argb(12, 14, 21, 15),
                Color.argb(42, 14, 21, 15),
                Color.argb(92, 14, 21, 15)
            ),
            floatArrayOf(0f, 0.56f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(clipRect, overlayPaint)
        // Clearing the shader keeps this frame's gradient, which was built for the current height,
        // from staying on the shared paint.
        overlayPaint.shader = null
        // Restoring drops the rounded clip so later drawing on the canvas is not cut.
        canvas.restoreToCount(saved)
    }
}
