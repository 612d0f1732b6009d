/*
 * Appends the 精选 suffix to a title once.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.StringUtils;

public class TitleSuffixUtil
{
    public static String appendSelectedSuffix(String title)
    {
        title = StringUtils.nullToEmpty(title);
        // "好物" becomes "好物精选", a title already ending in 精选 is unchanged, and null becomes "精选".
        if (!title.endsWith("精选"))
        {
            title += "精选";
        }
        return title;
    }
}
