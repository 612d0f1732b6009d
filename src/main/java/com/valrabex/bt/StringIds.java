/*
 * Re-exports generated string resource ids as int constants. The dialogs read their text through
 * these fields.
 */
package com.valrabex.bt;

/**
 * String ids used by the share and sign-in dialogs.
 */
public final class StringIds {
    /**
     * The fields are ids, not text, so a caller turns one into a string with a Context, for
     * instance getString(StringIds.app_name).
     */
    public static final int app_name = R.string.app_name;
    public static final int promo_subtitle_format = R.string.promo_subtitle_format;
    public static final int promo_text_format = R.string.promo_text_format;
    public static final int share_failure = R.string.share_failure;
    public static final int share_from_app_format = R.string.share_from_app_format;
    public static final int share_launching = R.string.share_launching;
    public static final int share_success = R.string.share_success;
    public static final int sign_in_share_default_text = R.string.sign_in_share_default_text;
    public static final int sign_in_share_hint_format = R.string.sign_in_share_hint_format;
    public static final int sign_in_share_link = R.string.sign_in_share_link;
    public static final int sign_in_share_text_format = R.string.sign_in_share_text_format;
}
