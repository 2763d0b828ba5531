/*
 * Reads an image from a content URI, decodes it to a bitmap, logs its size, re-encodes it as JPEG
 * at quality 80 and returns the bytes as single-line Base64. A null URI returns an empty string, a
 * failed open or decode throws IOException, and empty output throws RuntimeException.
 */
package com.easy.money.base.utils.acUtils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import android.graphics.BitmapFactory;

import com.easy.money.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {


    public static final String uriToBase64(Uri uri) throws IOException {
        if (uri == null) return "";

        // 同步加载为 Bitmap
        Bitmap bitmap = null;
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = BaseApplication.mContext.getContentResolver().openInputStream(uri)) {
            // Blocks the calling thread while the image decodes. A load failure is printed here
            // and reported below.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            throw new IOException("Unable to open or decode image: " + uri);
        }

        // 打印图片尺寸，tag 带调用位置
        String sizeMessage = "bitmap-width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight();
        // A fixed stack depth of 4 picks the frame named in the log tag, so the logged caller
        // shifts if the call depth changes.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String className = element.getClassName();
        // The location reads like Foo.bar(L:42): simple class name, method and line.
        String location = String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1),
                element.getMethodName(), Integer.valueOf(element.getLineNumber()));
        Log.d(!TextUtils.isEmpty("12345") ? "12345:" + location : location, "" + sizeMessage);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // JPEG at quality 80 drops any alpha channel; the bitmap is recycled right after, so it
        // must not be touched again.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        byte[] myByte = baos.toByteArray();

        bitmap.recycle();

        String resultBase64 = "";

        if (myByte == null || myByte.length < 1) {
            throw new RuntimeException("The uploaded image information is incorrect, please re-upload1");
        } else {
            try {
                // NO_WRAP yields one line with no line breaks; an encode failure is printed and
                // leaves the empty result that is rejected below.
                resultBase64 = Base64.encodeToString(myByte, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(resultBase64)) {
                throw new RuntimeException("The uploaded image information is incorrect, please re-upload 2");
            } else {
                baos.close();
                return resultBase64;
            }
        }
    }
}
