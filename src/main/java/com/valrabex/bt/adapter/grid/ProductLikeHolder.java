/*
 * Shows one liked product in a grid cell, with a toggle used for multi-select. The constructor
 * sizes the image and the toggle to the same square, and listens for clicks on both the cell and
 * the toggle. bind stores the item index and applies the adapter's selectionMode. onClick copies
 * the toggle state into the product before reporting the click to the adapter.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.ViewIds;

class ProductLikeHolder implements View.OnClickListener {

    final ProductLikeAdapter adapter;

    private View itemView;

    private AsyncImageView imageView;

    private TextView titleView;

    private ToggleButton checkBox;

    private int position;

    private int imageSize;

    protected ProductLikeHolder(ProductLikeAdapter adapter, View view) {
        this.adapter = adapter;
        itemView = view;

        if (imageSize == 0) {
            // Half the screen width minus 24dp: a 1080px screen with 72px of gaps gives 504. The
            // toggle gets the same square, so it covers the image.
            imageSize = (int) ((Dimens.screenWidth - DensityUtil.dpToPx(24f)) / 2.0f);
        }

        imageView = (AsyncImageView) view.findViewById(ViewIds.aivCover);
        titleView = (TextView) view.findViewById(ViewIds.tvDate);
        checkBox = (ToggleButton) view.findViewById(ViewIds.tbCheck);
        checkBox.setOnClickListener(this);

        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        if (para.height != imageSize || para.width != imageSize) {
            para.width = imageSize;
            para.height = imageSize;
            checkBox.getLayoutParams().width = imageSize;
            checkBox.getLayoutParams().height = imageSize;
        }
        view.setOnClickListener(this);
    }

    protected void bind(int position) {
        this.position = position;
        PersonalLikeProduct info = adapter.getItem(position);

        if (info == null) {
            // A null item hides the cell and clears its image.
            ViewUtil.invisibleView(this.itemView);
            imageView.clearImage(true);
        } else {
            if (adapter.selectionMode) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setClickable(true);
            } else {
                // The toggle is GONE outside selection mode, but its checked state is still copied
                // from the product.
                checkBox.setVisibility(View.GONE);
            }
            checkBox.setChecked(info.isChecked());

            imageView.loadImage(info.getPic());

            // The caption is the product's date string plus a fixed suffix, shown in the tvDate
            // view.
            titleView.setText(info.getDatestr() + " 想要");
            ViewUtil.showView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // 选择按钮触发
        if (v == checkBox) {
            PersonalLikeProduct info = adapter.getItem(position);
            if (info != null) {
                info.setIsChecked(((ToggleButton) v).isChecked());
                adapter.onItemViewClick(position, v);
                return;
            }
        }

        // 所有点击都往上传
        adapter.onItemViewClick(position, v);
    }
}
