package com.valrabex.bt.activity.publish.article;

import android.text.Editable;

/**
 * 输入框监听
 */
public interface TextChangeListener
{
    /**
     * 输入变化
     */
    void onEditableChanged(Editable s);
}
