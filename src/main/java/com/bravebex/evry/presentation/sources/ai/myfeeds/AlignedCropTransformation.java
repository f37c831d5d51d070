/*
 * Scales a bitmap until it covers the requested output size, then crops the overflow. Two
 * fractions choose which part stays: 0 keeps the left or top edge, 1 the right or bottom, 0.5 the
 * center. transform takes a bitmap of the output size from Glide's pool and lets cropBitmap draw
 * the scaled source into it. If the pooled bitmap goes unused, it is recycled.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Simply class for scaled crop.
 *
 */
public class AlignedCropTransformation extends BitmapTransformation {
    /**
     * This fraction multiplies the horizontal overflow in cropBitmap. Only one of the two
     * fractions is used per image, depending on which side overflows.
     */
    private float horizontalAlignment;
    private float verticalAlignment;


    public AlignedCropTransformation(Context context,
                                     @FloatRange(from = 0f, to = 1f) float horizontalAlignment,
                                     @FloatRange(from = 0f, to = 1f) float verticalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }



    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Requests a target of exactly the output size, with the source's config or ARGB_8888 when
        // that config is null.
        final Bitmap toReuse = pool.get(outWidth, outHeight,
                safeConfig(toTransform));
        Bitmap transformed = cropBitmap(toReuse, toTransform, outWidth, outHeight, horizontalAlignment, verticalAlignment);
        // cropBitmap returns the source itself when it already has the output size, leaving the
        // pooled bitmap unused, so the pooled bitmap is recycled here.
        if (toReuse != transformed) {
            toReuse.recycle();
        }
        return transformed;
    }

    private static Bitmap cropBitmap(Bitmap recycled, Bitmap toCrop, int width, int height, float horizontalAlignment, float verticalAlignment) {
        // A null source yields null. A source of the exact output size is returned as is, skipping
        // scaling and drawing.
        if (toCrop == null) {
            return null;
        } else if (toCrop.getWidth() == width && toCrop.getHeight() == height) {
            return toCrop;
        }

        final float scale;
        float dx = 0, dy = 0;
        Matrix m = new Matrix();
        // Compares aspect ratios by cross-multiplying instead of dividing. For example, 200x100
        // into 100x100 gives 20000 > 10000, so the source is scaled to the target height and
        // shifted horizontally. Otherwise, including equal ratios, it is scaled to the target
        // width and shifted vertically.
        if (toCrop.getWidth() * height > width * toCrop.getHeight()) {
            scale = (float) height / (float) toCrop.getHeight();
            // The scaled width exceeds the target here, so the offset is zero or negative. For
            // 200x100 into 100x100, the scale is 1 and dx is -100 times the alignment, so -50 at
            // 0.5.
            dx = (width - toCrop.getWidth() * scale) * horizontalAlignment;
        } else {
            scale = (float) width / (float) toCrop.getWidth();
            // The scaled height is at least the target height here, so dy is zero or negative. For
            // equal ratios, dy comes out 0.
            dy = (height - toCrop.getHeight() * scale) * verticalAlignment;
        }

        m.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating toward zero. A dx of -50 therefore
        // becomes -49.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        final Bitmap result;
        // Draws into the pooled bitmap when one is given, and allocates a new bitmap only when it
        // is null.
        if (recycled != null) {
            result = recycled;
        } else {
            result = Bitmap.createBitmap(width, height, safeConfig(toCrop));
        }

        // We don't add or remove alpha, so keep the alpha setting of the Bitmap we were given.
        TransformationUtils.setAlpha(toCrop, result);

        Canvas canvas = new Canvas(result);
        // Bitmap filtering and dithering smooth the scaled drawing.
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toCrop, m, paint);
        return result;
    }

    private static Bitmap.Config safeConfig(Bitmap bitmap) {
        // getConfig can return null, so ARGB_8888 serves as the fallback for both the pooled and
        // the newly created bitmap.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }


}
