package com.valrabex.bt.adapter.personal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;

final class FolderViewHolder extends ExViewHolderBase
{
    final FolderAdapter adapter;
    private TextView title;
    private TextView tag;
    private AsyncImageView icon;

    /**
     * The parameter is the owning adapter, whatever its name says. Clicks go to its item-click
     * handler.
     */
    FolderViewHolder(FolderAdapter fragment)
    {
        super();
        this.adapter = fragment;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_folder;
    }

    @Override
    public void initConvertView(View rootView)
    {
        title = (TextView) rootView.findViewById(ViewIds.tv_title);
        tag = (TextView) rootView.findViewById(ViewIds.tv_tag);
        icon = (AsyncImageView) rootView.findViewById(ViewIds.aiv_folder_icon);
        // The whole row is the click target, and the listener reads this holder's current position
        // when clicked.
        rootView.setOnClickListener(new FolderClickListener(this));
    }

    @Override
    public void invalidateConvertView()
    {
        Folder item = adapter.getItem(position);
        icon.loadImage(item.getIcon(), DrawableIds.ic_folder_default);
        title.setText(item.getTitle());
        // A default folder clears the tag and a created folder shows "创建". When neither is true
        // the tag is cleared as well, so a recycled row keeps no text from a previous item.
        if (item.is_default())
            tag.setText("");
        else if (item.isCreate())
            tag.setText("创建");
        else
            tag.setText("");
    }
}
