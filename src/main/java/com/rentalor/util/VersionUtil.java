package com.rentalor.util;

import android.os.Build;

public class VersionUtil {

    /** Immersive full screen (SYSTEM_UI_FLAG_IMMERSIVE_STICKY) came with KitKat. */
    public static boolean supportsImmersiveMode() {
        // KITKAT is API level 19; lower levels return false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
