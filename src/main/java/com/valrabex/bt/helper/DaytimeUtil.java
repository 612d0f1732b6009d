/*
 * Reports whether the device's local hour counts as daytime.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.DebugLog;

import java.util.Calendar;

public class DaytimeUtil
{
    public static boolean isDaytime()
    {
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (DebugLog.isEnabled())
        {
            DebugLog.debug("current hour : " + hourOfDay + "" + (5 < hourOfDay && hourOfDay < 22));
        }
        // Hours 6 through 21 count as daytime, so 5:59 (hour 5) and anything from 22:00 on return
        // false.
        return 5 < hourOfDay && hourOfDay < 22;
    }
}
