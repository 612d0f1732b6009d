/*
 * Holds the bottom toolbar view. It either reuses the view it is given or inflates the toolbar
 * layout, then sends clicks on the comment count, collect, share and like buttons through the base
 * holder's click dispatch.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;

import com.rentalor.animation.BaseHolderView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class TopicDetailBottomBar extends BaseHolderView implements View.OnClickListener
{

    public TopicDetailBottomBar(Activity activity, View holderView)
    {
        super(activity, holderView);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        // The first param is an existing toolbar view; null means a fresh one is inflated from the
        // layout.
        View view = (View) params[0];
        if (view == null)
        {
            view = getActivity().getLayoutInflater().inflate(LayoutIds.bottomToolbar, null);
        }

        bindClicks(view);

        return view;
    }

    private void bindClicks(View view)
    {
        view.findViewById(ViewIds.commentCountButton).setOnClickListener(this);
        view.findViewById(ViewIds.collectButton).setOnClickListener(this);
        view.findViewById(ViewIds.shareButton).setOnClickListener(this);
        view.findViewById(ViewIds.likeButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        dispatchClick(v);
    }
}
