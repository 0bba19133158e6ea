/*
 * Glide transformation that crops a bitmap to a centered square, paints it as a circle and strokes
 * a colored ring along the edge. The border width is converted from dp once, at construction. Both
 * the width and the color feed the disk cache key, so results with different styles are cached
 * apart.
 */
package com.belleria.galridor.library.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideCircleWithBorder(context: Context, borderWidth: Int, borderColor: Int) : BitmapTransformation() {

    private val borderWidthPx: Int = borderWidth.dipToPx()
    private val borderPaint: Paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidthPx.toFloat()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val size = Math.min(toTransform.width, toTransform.height)
        // For a 100x80 image and a 4 px border, size is 80 and borderSize is 78, so a 78x78 square
        // is cut starting at (11, 1).
        val borderSize = size - borderWidthPx / 2

        val squaredBitmap =
            Bitmap.createBitmap(toTransform, (toTransform.width - borderSize) / 2,
                (toTransform.height - borderSize) / 2, borderSize, borderSize)
        val result = pool.get(borderSize, borderSize, Bitmap.Config.ARGB_8888)

        with(Canvas(result)) {
            drawCircle(borderSize / 2f, borderSize / 2f, borderSize / 2f, Paint().apply {
                shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                isAntiAlias = true
            })
            // The stroke is centered on its radius, so pulling the radius in by half the width
            // keeps the ring's outer edge on the image circle.
            drawCircle(borderSize / 2f, borderSize / 2f, borderSize / 2f - borderWidthPx / 2, borderPaint)
        }

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.belleria.galridor.library.common.GlideCircleWithBorder:$borderWidthPx:${borderPaint.color}".toByteArray(Charsets.UTF_8))
    }
}
