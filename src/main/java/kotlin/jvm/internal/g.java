package kotlin.jvm.internal;

import android.content.res.Resources;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's dp and digest helper (R8 moved it into this package; Java, because Kotlin code may not
 * declare a kotlin.* package).
 */
public final class g {
    private g() {
    }

    /** dp to whole pixels. */
    public static int l(float dp) {
        return (int) (k(dp) + 0.5f);
    }

    /** dp to pixels. */
    public static float k(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** SHA-256 of the bytes, URL-safe Base64 without padding ("S256"). */
    public static String I(byte[] bytes) {
        return Base64.encodeToString(w(bytes), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** SHA-256 of the bytes. */
    public static byte[] w(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
