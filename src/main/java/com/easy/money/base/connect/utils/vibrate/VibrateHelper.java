package com.easy.money.base.connect.utils.vibrate;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** Vibrates the device in a pattern (the overlay windows use it when they show). */
public final class VibrateHelper {
    private static final VibrateHelper INSTANCE = new VibrateHelper();

    public static VibrateHelper getInstance() {
        return INSTANCE;
    }

    /** Plays the off/on pattern (ms) once; a device without a vibrator does nothing. */
    public void vibrate(Context context, long[] pattern) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } else {
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
