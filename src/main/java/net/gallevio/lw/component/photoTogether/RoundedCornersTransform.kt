/*
 * Glide transformation that center-crops the loaded bitmap to the output aspect ratio while
 * keeping source resolution, then paints it with rounded corners. Any corner whose flag is false
 * is painted back square. The radius property is in output pixels and is rescaled to crop pixels
 * before drawing. The result bitmap comes from Glide's bitmap pool and goes back to it through the
 * returned resource. equals, hashCode and updateDiskCacheKey let Glide tell transforms apart in
 * its memory and disk caches.
 */
package net.gallevio.lw.component.photoTogether

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.util.Util

import java.security.MessageDigest

import kotlin.text.Charsets

class RoundedCornersTransform(
    context: Context?,
    var radius: Float,
    var leftTop: Boolean = true,
    var rightTop: Boolean = true,
    var leftBottom: Boolean = true,
    var rightBottom: Boolean = true
) : Transformation<Bitmap> {

    /**
     * The constructor takes a nullable context, but the non-null assertion here throws if it is
     * null.
     */
    private val mBitmapPool: BitmapPool = Glide.get(context!!).bitmapPool

    private val id = javaClass.name
    private val idBytes = id.toByteArray(Charsets.UTF_8)


    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        var finalWidth: Int
        var finalHeight: Int
        Log.e(TAG, "RoundedCornersTransform outWidth=$outWidth outHeight=$outHeight  Start")
        Log.e(TAG, "RoundedCornersTransform source.width=${source.width} source.height=${source.height}")
        // Picks the largest crop with the output aspect ratio that fits the source. For example,
        // output 200x100 and source 400x300 give scale 0.5 and a 400x200 crop. A 400x150 source
        // instead caps the height at 150, so the width becomes 300.
        when {
            outWidth > outHeight -> {
                val scale = outHeight.toFloat() / outWidth
                finalWidth = source.width
                finalHeight = (finalWidth * scale).toInt()
                if (finalHeight > source.height) {
                    finalHeight = source.height
                    finalWidth = (finalHeight * (outWidth.toFloat() / outHeight)).toInt()
                }
            }
            // Portrait outputs mirror the landscape case: start from the full source height and
            // cap the width at the source width.
            outWidth < outHeight -> {
                val scale = outWidth.toFloat() / outHeight
                finalHeight = source.height
                finalWidth = (finalHeight * scale).toInt()
                if (finalWidth > source.width) {
                    finalWidth = source.width
                    finalHeight = (finalWidth * (outHeight.toFloat() / outWidth)).toInt()
                }
            }
            else -> {
                // Square outputs use the shorter source side for both dimensions.
                finalWidth = minOf(source.width, source.height)
                finalHeight = finalWidth
            }
        }
        Log.e(TAG, "RoundedCornersTransform finalHeight=$finalHeight finalWidth=$finalWidth")
        // Converts the radius from output pixels to crop pixels. Output height 100 and crop height
        // 200 double it. The property keeps the radius in output pixels.
        val scaleVs = finalHeight.toFloat() / outHeight
        val radius = this.radius * scaleVs

        val bitmap = mBitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // center-crop the source into the output bitmap
        val left = (source.width - finalWidth) / 2
        val top = (source.height - finalHeight) / 2

        // Shifting the shader by -left,-top makes crop pixel (0,0) sample source pixel (left,top).
        // For example, source width 400 with crop 300 gives left 50. With no offset, the default
        // matrix already lines up.
        if (left != 0 || top != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-left).toFloat(), (-top).toFloat())
            shader.setLocalMatrix(matrix)
        }

        paint.shader = shader
        paint.isAntiAlias = true

        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)

        // Each radius-sized square repaints one corner with the same shader, filling the area the
        // rounded rect left out so that corner ends up square.
        if (!leftTop) {
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }
        if (!rightTop) {
            canvas.drawRect(canvas.width - radius, 0f, canvas.width.toFloat(), radius, paint)
        }
        if (!leftBottom) {
            canvas.drawRect(0f, canvas.height - radius, radius, canvas.height.toFloat(), paint)
        }
        if (!rightBottom) {
            canvas.drawRect(canvas.width - radius, canvas.height - radius, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        }
        // The non-null assertion throws if Glide returns no resource for the bitmap.
        return BitmapResource.obtain(bitmap, mBitmapPool)!!
    }

    override fun equals(other: Any?): Boolean {
        if (other is RoundedCornersTransform) {
            // Two transforms are equal only when the radius and all four corner flags match.
            return other.leftTop == leftTop && other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom && other.radius == radius
        }
        return false
    }

    override fun hashCode(): Int {
        // Only the class name and radius feed the hash. Transforms differing only in corner flags
        // therefore share a hash, and equals separates them.
        return Util.hashCode(id.hashCode(), Util.hashCode(radius))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // The radius and the four flags are written as text after the class name, so each corner
        // combination gets its own disk cache key.
        messageDigest.update("$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val TAG = "kunggka"
    }
}
