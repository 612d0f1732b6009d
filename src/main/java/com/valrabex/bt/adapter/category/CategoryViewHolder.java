/*
 * Holds one category row: an image, a name, a toggle and a checked marker inside a container.
 * initView looks the views up once, turns off fade-in, sets a yellow background, blurs loaded
 * images through BlurTransformer and sends image taps to ToggleClickListener. bind loads the
 * item's picture, copies its checked flag onto the toggle and marker, and sets the container's
 * side margins from the row's place in the list.
 */
package com.valrabex.bt.adapter.category;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.category.Subclass;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    final CategoryAdapter adapter;

    private AsyncImageView imageView;
    private TextView nameView;
    /**
     * checkBox, container and checkedMarker are package-visible because ToggleClickListener
     * updates the toggle and the marker, and BlurTransformer takes its context from the container.
     */
    ToggleButton checkBox;
    FrameLayout container;
    View checkedMarker;

    public CategoryViewHolder(CategoryAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        initView(v);
    }

    public void initView(View v) {
        container = (FrameLayout) v.findViewById(ViewIds.categoryContainer);
        imageView = (AsyncImageView) v.findViewById(ViewIds.categoryImage);
        nameView = (TextView) v.findViewById(ViewIds.categoryName);
        checkBox = (ToggleButton) v.findViewById(ViewIds.categoryCheck);
        checkedMarker = v.findViewById(ViewIds.categoryCheckedMarker);

        imageView.setFadeInEnabled(false);
        imageView.setBackgroundColor(Color.YELLOW);
        imageView.setAsyncImageListener(new BlurTransformer(this));
        imageView.setOnClickListener(new ToggleClickListener(this));
    }

    public void bind(Subclass data, int position) {
        String imageUrl = data == null ? "" : data.getPic();
        imageView.loadImage(imageUrl, ColorIds.imagePlaceholder);
        nameView.setText(data.getName());
        // The toggle is set from the model's flag on every bind and the marker follows it, so a
        // recycled holder never keeps the state of an earlier item.
        checkBox.setChecked(data.isLocalIsChecked());
        if (checkBox.isChecked()) {
            ViewUtil.showView(checkedMarker);
        } else {
            ViewUtil.invisibleView(checkedMarker);
        }
        // The first item gets 15 dp on the left and 5 dp on the right, the last item gets the
        // reverse, and every other item gets 5 dp on both sides. With a single item, position 0
        // matches the first branch, so that item gets 15 and 5.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin = DensityUtil.dpToPx(15.0F);
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin = DensityUtil.dpToPx(5.0F);
        } else if ((position + 1) == (adapter.getItemCount())) {
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin = DensityUtil.dpToPx(5.0F);
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin = DensityUtil.dpToPx(15.0F);
        } else {
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin = DensityUtil.dpToPx(5.0F);
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin = DensityUtil.dpToPx(5.0F);
        }

    }
}
