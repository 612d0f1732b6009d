package com.rentalor.util;

import android.os.Build;

public class ApiLevelUtil {

    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
