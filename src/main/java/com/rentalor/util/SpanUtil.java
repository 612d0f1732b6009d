package com.rentalor.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

import java.util.Locale;

/**
 * Styled text pieces.
 */
public class SpanUtil {

    /** The text in the size (dp) and colour, bold if asked. */
    public static CharSequence createSpan(String text, int sizeDp, int color, boolean bold) {
        return createSpan(text, sizeDp, color, bold, null);
    }

    /** The text in the size (dp), colour and typeface (null keeps the view's), bold if asked. */
    public static CharSequence createSpan(String text, int sizeDp, int color, boolean bold, Typeface typeface) {
        SpannableString span = new SpannableString(StringUtils.nullToEmpty(text));
        int end = span.length();
        // true makes the size dip (dp) rather than pixels. EXCLUSIVE_EXCLUSIVE keeps text later
        // inserted at either edge unstyled.
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (typeface != null) {
            span.setSpan(new FontSpan(typeface), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The text with every occurrence of the keyword, in any case, in the colour. */
    public static SpannableStringBuilder highlightKeyword(String text, String keyword, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder(StringUtils.nullToEmpty(text));
        if (StringUtils.isEmpty(keyword)) {
            return sb;
        }
        // Locale.ROOT keeps case folding the same on every device, for example for the Turkish
        // dotless i.
        String lowerText = sb.toString().toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerKeyword);
        while (start >= 0) {
            int end = start + lowerKeyword.length();
            sb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so overlaps are not marked: "aaa" with "aa"
            // colours only the first two.
            start = lowerText.indexOf(lowerKeyword, end);
        }
        return sb;
    }

    /** Draws and measures the text in a given typeface. */
    private static class FontSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
