/*
 * Binds one web entry row, with its icon and title, and forwards taps on the whole row to the
 * adapter with the row position.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.WebOrder;

 final class WebOrderViewHolder extends ExViewHolderBase implements View.OnClickListener
{
    final WebOrderAdapter adapter;
    private AsyncImageView cover;
    private TextView titleText;

    WebOrderViewHolder(WebOrderAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_web_order;
    }

    @Override
    public void initConvertView(View rootView)
    {
        // The listener is set once when the view is created. onClick reads position at tap time,
        // so a reused row reports the item it is showing now.
        rootView.setOnClickListener(this);
        cover = (AsyncImageView) rootView.findViewById(ViewIds.aiv_icon);
        titleText = (TextView) rootView.findViewById(ViewIds.tv_web_title);
    }

    @Override
    public void invalidateConvertView()
    {
        // Here the row position is the item index, because WebOrderAdapter does not group items
        // into rows.
        WebOrder item = adapter.getItem(position);
        cover.loadImage(item.getIcon());
        titleText.setText(item.getTitle());
    }

    @Override
    public void onClick(View v)
    {
        this.adapter.onItemViewClick(position, v);
    }
}
