// Stand-in for AndroidAutoSize's AutoSizeCompat (screen adaptation library, not served by Maven Central):
// scales the given resources so the screen is the design width (360 dp) wide.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    /** The design width the layouts are drawn for, in dp. */
    public static final float DESIGN_WIDTH_DP = 360f;

    private AutoSizeCompat() {
    }

    /** Sets density, scaled density and dpi of the resources so that widthPixels / density = 360. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (resources == null) return;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics.widthPixels <= 0) return;
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
