package com.rentalor.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

/**
 * Prices for display.
 */
public class PriceFormatUtil {

    /**
     * "¥ " in the symbol size followed by the price in the price size and typeface, both in the
     * colour; sizes in dp. An empty price gives "".
     */
    public static CharSequence formatPrice(String price, int color, int symbolSizeDp, int priceSizeDp, Typeface typeface) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A null or empty price shows nothing, rather than a lone currency sign.
        if (StringUtils.isEmpty(price)) {
            return sb;
        }
        // The symbol gets no typeface, so it keeps the view's own.
        sb.append(SpanUtil.createSpan("\u00a5 ", symbolSizeDp, color, false));
        sb.append(SpanUtil.createSpan(price, priceSizeDp, color, false, typeface));
        return sb;
    }
}
