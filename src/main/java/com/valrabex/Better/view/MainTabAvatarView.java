/*
 * Tab avatar image that, while fadeEnabled is true, ties its alpha to selection: a selected item
 * is fully opaque and an unselected one is half transparent, set through the NineOldAndroids
 * ViewHelper. With fadeEnabled false, alpha is left unchanged.
 */
package com.valrabex.Better.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rentalor.asyncimage.AsyncImageView;
import com.nineoldandroids.view.ViewHelper;

/**
 * 主界面tab头像
 *
 * 由于tabs样式，当选中某一个栏目时，所有未选中栏目的透明度均降低 <br>
 * 此控件实现tab中item的透明度变化，且只做透明度自绘 <br>
 */
public class MainTabAvatarView extends AsyncImageView {

    /** 是否开启透明度效果标志 */
    private boolean fadeEnabled;

    /**
     * 设置为完全不透明
     */
    private void setFullOpacity() {
        // The current alpha is checked first, so a value that already matches is not set again.
        if (ViewHelper.getAlpha(this) != 1.0f) { // 100% opaque
            ViewHelper.setAlpha(this, 1.0f);
        }
    }

    /**
     * 设置为半透明
     */
    private void setHalfOpacity() {
        if (ViewHelper.getAlpha(this) != .50f) {
            ViewHelper.setAlpha(this, .50f);// 50% transparent
        }
    }

    /**
     * 根据是否选中, 应用透明度
     * @param selected
     */
    private void applyOpacity(boolean selected) {
        if (selected) {
            setFullOpacity();
        } else {
            setHalfOpacity();
        }
    }

    /**
     * 重写选择效果响应, 来设置透明度效果
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // The super call runs first, so the selected state changes even when fading is off.
        super.setSelected(selected);
        if (fadeEnabled) {
            applyOpacity(selected);
        }
    }

    public MainTabAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
