/*
 * Text view that shows a selected state together with a value. A value of "0" shows as blank, and
 * while income mode is on, a selected item shows a fixed label instead of its value.
 */
package com.valrabex.bt.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.valrabex.bt.view.BantangFontText;

public class DoubleColumnListLikeView extends BantangFontText {

    private boolean incomeMode = true;

    public DoubleColumnListLikeView(Context context) {
        super(context);
    }

    public DoubleColumnListLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A value of exactly "0" shows as empty text; null or any other string is passed to setText as
     * given.
     */
    private void setValueText(String text){
        if("0".equals(text)){
            setText("");
        }else {
            setText(text);

        }
    }

    public void setIncomeMode(boolean incomeMode) {
        this.incomeMode = incomeMode;
    }

    /**
     * 统一设置选中状态 和 文本显示
     */
    public void bindValue(boolean selected, String text){
        setSelected(selected);

        // 选中
        if(selected){
            // 收入模式 显示收入
            if(incomeMode){
                setText("收入");
            }
            // 非收入模式 显示文本
            else {
                setValueText(text);
            }
        }
        // 非选中 显示文本
        else {
            setValueText(text);

        }
    }
}
