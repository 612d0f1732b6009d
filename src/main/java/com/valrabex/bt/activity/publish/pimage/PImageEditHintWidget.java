/*
 * Shows the prompt for tapping the photo to tag it. When tags are pending, the container is shown
 * with the text asking to keep adding tags. Otherwise the container is gone and holds the text
 * asking to add tag information.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.rentalor.animation.ExViewWidget;
import com.valrabex.bt.ViewIds;

/**
 * 图片标签编辑页Hint面板.
 *
 */
public class PImageEditHintWidget extends ExViewWidget {

    private LinearLayout container;
    private TextView hintText;

    public PImageEditHintWidget(Activity activity, View root) {
        super(activity, root);
    }

    @Override
    protected void onInitView(View root, Object... arguments) {
        container = (LinearLayout) root.findViewById(ViewIds.llHintContainer);
        hintText = (TextView) root.findViewById(ViewIds.tvEditHint);
        // Starts in the no-pending-tag state, so the container stays gone until
        // updateHintText(true) is called.
        updateHintText(false);
    }

    /**
     * 更新提示文字.
     *
     * @param hasPendingTag 已有标签
     */
    public void updateHintText(boolean hasPendingTag) {
        if (hasPendingTag) {
            ViewUtil.showView(container);
            hintText.setText("点击图片，继续添加标签");
        } else {
            ViewUtil.goneView(container);
            hintText.setText("点击图片，添加标签信息");
        }
    }

}
