package com.rentalor.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /** Puts the text on the clipboard as plain text; null copies "". */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label only describes the clip; the copied content is the second argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", StringUtils.nullToEmpty(text)));
    }
}
