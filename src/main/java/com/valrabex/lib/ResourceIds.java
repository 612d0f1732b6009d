/*
 * Republishes two view ids from the list footer layout as constants.
 */
package com.valrabex.lib;

/**
 * 内部使用的资源id常量
 */
public final class ResourceIds {
    public static final int listFooterTextMoreId = R.id.base_listFooterTextView_txtMore;
    public static final int listFooterProgressId = R.id.base_listFooterTextView_progress;
}
