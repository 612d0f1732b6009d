/*
 * Builds the community drawer as a full-size shade added to the decor view, holding a fixed-width
 * panel with two item rows, and routes the drawer's taps. createView creates everything hidden.
 * showMenu raises the shade before showing it, bindUnread fills the count badge, and applyTheme
 * colours the panel and items. onClick serves the shade and both items alike: it hides first and
 * passes on only item taps.
 */
package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.ExDecorView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.theme.ThemeHelper;

/**
 * The community tab's drawer: a panel over the page's left side with "我的关注" (and the count of
 * unread community messages) and "种草小分队". Tapping an item hides the drawer and passes the item
 * to the click listener; tapping beside the panel hides it.
 */
public class CommunityTopMenuView extends BaseHolderView implements View.OnClickListener
{
    private LinearLayout panel;

    private TextView followPostItem;

    private TextView groupSquareItem;

    private TextView unreadCount;

    public CommunityTopMenuView(Activity activity, ExDecorView decorView)
    {
        super(activity, decorView);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        ExDecorView decorView = (ExDecorView) params[0];
        FrameLayout shade = new FrameLayout(activity);
        shade.setBackgroundColor(0x80000000);
        // Starts hidden; showMenu makes it visible.
        shade.setVisibility(View.GONE);
        shade.setOnClickListener(this);

        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Being clickable, the panel takes taps on its own empty space, so they do not fall
        // through to the shade and close the drawer.
        panel.setClickable(true);
        int padding = DensityUtil.dpToPx(16);
        panel.setPadding(padding, padding, padding, padding);
        shade.addView(panel, new FrameLayout.LayoutParams(DensityUtil.dpToPx(220), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT));

        LinearLayout followRow = new LinearLayout(activity);
        followRow.setGravity(Gravity.CENTER_VERTICAL);
        followPostItem = createItem(activity, ViewIds.followPostItem, "我的关注");
        // Zero width with weight 1 lets the label fill the row and pushes the count badge to its
        // right end.
        followRow.addView(followPostItem, new LinearLayout.LayoutParams(0, DensityUtil.dpToPx(48), 1));
        unreadCount = new TextView(activity);
        unreadCount.setTextColor(Color.WHITE);
        unreadCount.setBackgroundColor(0xFFFF6200);
        unreadCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        unreadCount.setVisibility(View.GONE);
        followRow.addView(unreadCount);
        panel.addView(followRow);
        groupSquareItem = createItem(activity, ViewIds.groupSquareItem, "种草小分队");
        panel.addView(groupSquareItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(48)));

        decorView.addView(shade, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return shade;
    }

    private TextView createItem(Activity activity, int id, String text)
    {
        TextView item = new TextView(activity);
        item.setId(id);
        item.setText(text);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setOnClickListener(this);
        return item;
    }

    public void showMenu()
    {
        // Bringing the shade to the front keeps it above children added to the decor view after
        // it.
        getContentView().bringToFront();
        show();
    }

    /**
     * Shows the count of unread community messages beside "我的关注"; null or none hides it.
     */
    public void bindUnread(UnreadPagMsgResult result)
    {
        int count = result == null ? 0 : result.getUnreadMsgCount();
        // Counts above 99 are capped in the text: 150 shows "99+" and 7 shows "7"; 0 sets "0" but
        // the badge is hidden.
        unreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void applyTheme()
    {
        panel.setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.pageBackground));
        int textColor = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.titleTextColor);
        followPostItem.setTextColor(textColor);
        groupSquareItem.setTextColor(textColor);
    }

    @Override
    public void onClick(View v)
    {
        hide();
        // A tap on the shade itself only closes the drawer; item taps are passed on after hiding.
        if (v != getContentView())
        {
            dispatchClick(v);
        }
    }
}
