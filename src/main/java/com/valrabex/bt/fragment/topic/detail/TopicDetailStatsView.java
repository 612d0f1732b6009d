/*
 * Holder view for a stats row with a left and a right text, plus a spacer whose height comes from
 * the creation parameters.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.config.Dimens;

public class TopicDetailStatsView extends BaseHolderView implements Dimens
{
    private TextView leftText;
    private TextView rightText;

    public TopicDetailStatsView(Activity activity, int height)
    {
        super(activity, height);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(LayoutIds.topicDetailStatsView, null);

        // params[0] must be a non-null Integer or the cast or unboxing fails; it sets the spacer's
        // height in pixels.
        layout.findViewById(ViewIds.spacerView).getLayoutParams().height = (Integer) params[0];
        leftText = (TextView) layout.findViewById(ViewIds.leftText);
        rightText = (TextView) layout.findViewById(ViewIds.rightText);
        return layout;
    }

    public void setTexts(String leftText, String rightText)
    {
        // This must run after createView, since both TextViews are assigned there.
        this.leftText.setText(leftText);
        this.rightText.setText(rightText);
    }
}
