/*
 * Holds one cell of a three-cell topic category row. The constructor attaches the click listener,
 * enables fade-in on the icon, sizes it square at half the adapter's itemWidth and finds both name
 * views. bind then fills the cell from the item at a flat index or blanks it. TopicCategoryRow
 * makes three of these per row.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicCategory;

/**
 * 描述: TopicCategoryAdapter的 Item Holder
 *
 */
class TopicCategoryHolder {

    /**
     * Flat index from the last bind, which the click listener reports.
     */
    int position;
    final TopicCategoryAdapter adapter;

    private View itemView;

    private AsyncImageView icon;
    private TextView name;
    private TextView enName;

    protected TopicCategoryHolder(TopicCategoryAdapter adapter, View view) {
        this.adapter = adapter;
        this.itemView = view;
        setListener();
        icon = (AsyncImageView)view.findViewById(ViewIds.coverImage);
        icon.setFadeInEnabled(true);
        LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams)icon.getLayoutParams();
        // 图片区域的宽高设为 itemWidth的二分之一。
        iconLp.width = adapter.itemWidth / 2 ;
        iconLp.height = iconLp.width ;
        name = (TextView)view.findViewById(ViewIds.nameText);
        enName = (TextView)view.findViewById(ViewIds.enNameText);
    }

    private void setListener(){
        itemView.setOnClickListener(new TopicCategoryClickListener(this, adapter));
    }

    protected void bind(int pos) {
        this.position = pos ;
        TopicCategory item = this.adapter.getItem(position);
        // A null item hides the cell and clears its icon; the two name views keep their old text.
        if (item == null) {
            ViewUtil.invisibleView(itemView);
            icon.clearImage(true);
        } else {
            ViewUtil.showView(itemView);
            icon.loadImage(item.getIcon());
            name.setText(item.getName());
            enName.setText(item.getEn_name());
        }
    }

}
