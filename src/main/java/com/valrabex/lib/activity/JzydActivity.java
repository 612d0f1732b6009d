package com.valrabex.lib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 基础Activity：页面自己的布局，标题栏上可放图标按钮。
 */
public abstract class JzydActivity extends JzydFragmentActivity {

    public View getTitleView() {
        return getDecorView().getTitleView();
    }

    /**
     * Adds an icon button at the left end of the title bar.
     */
    public ImageView addTitleLeftImageView(int iconRes, View.OnClickListener listener) {
        ImageView button = createImageButton(iconRes, listener);
        getDecorView().addTitleLeftView(button);
        return button;
    }

    /**
     * Adds an icon button at the right end of the title bar.
     */
    public ImageView addTitleRightImageView(int iconRes, View.OnClickListener listener) {
        ImageView button = createImageButton(iconRes, listener);
        // Right-hand buttons are square at title-bar height; left-hand ones only get a minimum
        // width.
        int size = getDecorView().getTitleBarHeight();
        getDecorView().addTitleRightView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    /**
     * Adds a "取消" text button at the right end of the title bar.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        getDecorView().addTextButton("取消", listener);
    }

    private ImageView createImageButton(int iconRes, View.OnClickListener listener) {
        ImageView button = new ImageView(this);
        // CENTER draws the icon at its own size without scaling.
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(iconRes);
        button.setMinimumWidth(getDecorView().getTitleBarHeight());
        button.setOnClickListener(listener);
        return button;
    }
}
