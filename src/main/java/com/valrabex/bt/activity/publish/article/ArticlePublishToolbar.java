/*
 * Builds the article editor's toolbar from a layout and keeps handles to its keyword view, tag
 * row, title, count and two buttons. Clicks on both buttons are forwarded through dispatchClick.
 * showDefaultBar and showEditBar switch between a plain bar and one that shows the keyword view
 * and tag row.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.rentalor.animation.BaseHolderView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class ArticlePublishToolbar extends BaseHolderView implements View.OnClickListener
{
    private int mode = 1;

    private LinearLayout tagLayout;

    private View keywordView;

    private TextView titleView, countView;

    private View leftButton, rightButton;

    public ArticlePublishToolbar(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... args)
    {
        LayoutInflater inflate = activity.getLayoutInflater();

        View view = inflate.inflate(LayoutIds.articlePublishToolbar, null);

        tagLayout = (LinearLayout) view.findViewById(ViewIds.toolbarTagLayout);

        keywordView = view.findViewById(ViewIds.toolbarKeywordView);

        titleView = (TextView) view.findViewById(ViewIds.toolbarTitleText);

        countView = (TextView) view.findViewById(ViewIds.toolbarCountText);

        leftButton = view.findViewById(ViewIds.toolbarLeftButton);
        // Only the left and right buttons get this listener; no other view in the layout routes
        // through dispatchClick.
        leftButton.setOnClickListener(this);

        rightButton = view.findViewById(ViewIds.toolbarRightButton);
        rightButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        dispatchClick(v);
    }

    /**
     * 显示工具条(默认)
     */
    public void showDefaultBar()
    {
        // The two views are hidden through different ViewUtil helpers: invisibleView for the
        // keyword view and goneView for the tag row. showEditBar brings both back with showView.
        ViewUtil.invisibleView(keywordView);
        ViewUtil.goneView(tagLayout);
    }

    /**
     * 显示工具条(编辑状态)
     */
    public void showEditBar()
    {
        ViewUtil.showView(keywordView);
        ViewUtil.showView(tagLayout);
    }
}
