/*
 * Holds the add-article footer shown under the self publish list. The fragment toggles it with
 * show and hide, which change only the inner frame's visibility. The root view keeps a click
 * listener that forwards to dispatchClick.
 */
package com.valrabex.bt.fragment.topic.user;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class PublishFooter extends BaseHolderView
{
    private FrameLayout frame;

    public PublishFooter(Activity activity)
    {
        super(activity);
    }

    @Override protected View createView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.view_topic_publish_footer, null);

        frame = (FrameLayout) view.findViewById(ViewIds.fl_publish_add);

        // The footer starts hidden, which works because frame is assigned just above; the fragment
        // shows it once a loaded page comes back short.
        hide();

        view.setOnClickListener(new FooterClickListener(this));

        return view;
    }

    @Override public boolean show()
    {
        ViewUtil.showView(frame);
        return true;
    }

    @Override public boolean hide()
    {
        ViewUtil.goneView(frame);
        return true;
    }
}
