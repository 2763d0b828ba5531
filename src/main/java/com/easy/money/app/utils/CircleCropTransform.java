/*
 * Coil transformation that crops an image to a circle. It takes a square bitmap from the pool
 * whose side equals the input's shorter edge and paints a filled circle on it. It then draws the
 * input centered over the circle with SRC_IN, so only pixels inside the circle remain. All
 * instances share one cache key and compare equal.
 */
package com.easy.money.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import coil.bitmap.BitmapPool;
import coil.size.Size;
import coil.transform.Transformation;
import kotlin.coroutines.Continuation;

public final class CircleCropTransform implements Transformation {

    @Deprecated
    public static final PorterDuffXfermode SRC_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public CircleCropTransform() {
    }

    @Override
    public String key() {
        return CircleCropTransform.class.getName();
    }

    @Override
    public Object transform(BitmapPool pool, Bitmap input, Size size, Continuation<? super Bitmap> continuation) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        int minSize = Math.min(input.getWidth(), input.getHeight());
        float radius = minSize / 2f;

        // Falls back to ARGB_8888 when the input reports no config.
        Bitmap.Config safeConfig = input.getConfig() != null ? input.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(minSize, minSize, safeConfig);

        Canvas canvas = new Canvas(result);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(SRC_IN_XFERMODE);
        // Input is drawn unscaled and centered. For example, a 200x100 input gives a 100x100
        // result with radius 50 and destination (-50, 0, 150, 100), which crops 50 px from each
        // side.
        canvas.drawBitmap(input, (Rect) null, new RectF(
                radius - input.getWidth() / 2f,
                radius - input.getHeight() / 2f,
                radius + input.getWidth() / 2f,
                radius + input.getHeight() / 2f
        ), paint);

        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return CircleCropTransform.class.hashCode();
    }

    @Override
    public String toString() {
        return "CircleCropCoil()";
    }
}
