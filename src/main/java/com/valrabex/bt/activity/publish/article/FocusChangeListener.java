/*
 * Callback interface through which ArticleSearchInputView passes on its EditText's focus changes.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

/**
 * 焦点变化监听
 */
public interface FocusChangeListener
{
    void onFocusChanged(View v, boolean hasFocus);
}
