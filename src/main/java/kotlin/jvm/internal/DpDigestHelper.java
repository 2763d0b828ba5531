package kotlin.jvm.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * The app's dp and digest helper (R8 moved it into this package; Java, because Kotlin code may not
 * declare a kotlin.* package). Hosts may load kotlin.* classes apart from the app's Android classes
 * (Robolectric does), so the display density is read through the thread's context class loader,
 * the one the app's classes come from.
 */
public final class DpDigestHelper {
    private DpDigestHelper() {
    }

    /** dp to whole pixels. */
    public static int dpToPx(float dp) {
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    /** dp to pixels. */
    public static float dpToPxFloat(float dp) {
        return dp * density();
    }

    /** SHA-256 of the bytes, URL-safe Base64 without padding ("S256"). */
    public static String sha256Base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(sha256(bytes));
    }

    /** SHA-256 of the bytes. */
    public static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float density() {
        try {
            Class<?> resources = Class.forName("android.content.res.Resources", true,
                    Thread.currentThread().getContextClassLoader());
            Object metrics = resources.getMethod("getDisplayMetrics").invoke(resources.getMethod("getSystem").invoke(null));
            return metrics.getClass().getField("density").getFloat(metrics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
