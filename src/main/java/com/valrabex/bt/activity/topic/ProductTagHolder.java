/*
 * Shows products as tappable pill-shaped tags in a flow layout and keeps a single selection.
 * setProducts rebuilds every tag, and the tag at index 0 starts selected. A tap restyles the old
 * and new tags, records the product stored on the tapped view and forwards the click through
 * dispatchClick. selectedView and selectedProduct are the state shared between tag creation,
 * onClick and getSelectedProduct.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FlowLayout;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.ShapeDrawables;
import com.valrabex.bt.view.BantangFontText;

import java.util.Collection;
import java.util.List;

/**
 * 商品标签流式布局，单选，默认选中第一个.
 */
public class ProductTagHolder extends ExViewWidget implements View.OnClickListener, Dimens {

    private FlowLayout flowLayout;
    /**
     * Nothing in setProducts clears this. It changes only when a tag is created at index 0 or a
     * tag carrying a product is tapped.
     */
    private NewsProduct selectedProduct;
    private TextView selectedView;

    public ProductTagHolder(Activity activity, FlowLayout flowLayout) {
        super(activity, flowLayout);
    }

    @Override
    protected void onInitView(View bindView, Object... params) {
        // The bound view passed by the constructor is the FlowLayout, so setProducts depends on
        // this having run first.
        flowLayout = (FlowLayout) bindView;
    }

    public void setProducts(List<NewsProduct> products) {
        // Old tags are removed so that repeated calls replace the list instead of appending to it.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (!CollectionUtil.isEmpty((Collection) products)) {
            for (int i = 0; i < products.size(); i++) {
                // The list index, not the number of tags added so far, decides selection. If
                // products.get(0) is null, it is skipped and no new tag starts selected.
                addProductTag(products.get(i), i);
            }
        }
    }

    private void addProductTag(NewsProduct product, int position) {
        if (product == null) {
            return;
        }
        flowLayout.addView(createProductTag(product, position), createTagLayoutParams());
    }

    private TextView createProductTag(NewsProduct product, int position) {
        BantangFontText textView = new BantangFontText(getActivity());
        textView.setPadding(DensityUtil.dpToPx(14), DensityUtil.dpToPx(6),
                DensityUtil.dpToPx(14), DensityUtil.dpToPx(6));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(product.getTitle());
        // The product is stored on the view so that onClick can tell which product was tapped.
        textView.setTag(product);
        if (position == 0) {
            ViewUtil.setBackgroundCompat(textView, ShapeDrawables.createPinkPillDrawable());
            textView.setTextColor(Color.WHITE);
            selectedView = textView;
            selectedProduct = product;
        } else {
            ViewUtil.setBackgroundCompat(textView, ShapeDrawables.createLightGrayPillDrawable());
            textView.setTextColor(getActivity().getResources().getColor(ColorIds.tag_unselected_text));
        }
        textView.setGravity(Gravity.CENTER);
        // This overrides the END setting above, so long titles are shortened in the middle.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setOnClickListener(this);
        return textView;
    }

    private ViewGroup.LayoutParams createTagLayoutParams() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin= DensityUtil.dpToPx(7);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        params.topMargin = margin;
        return params;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            // Tapping the tag that is already selected changes nothing and dispatches no click.
            if (v == selectedView) {
                return;
            }
            // This is null until a tag has been selected, for example when the first product was
            // null.
            if (selectedView != null) {
                ViewUtil.setBackgroundCompat(selectedView, ShapeDrawables.createLightGrayPillDrawable());
                selectedView.setTextColor(getActivity().getResources().getColor(ColorIds.tag_unselected_text));
            }
            ViewUtil.setBackgroundCompat(v, ShapeDrawables.createPinkPillDrawable());
            ((TextView) v).setTextColor(Color.WHITE);
            selectedView = (TextView) v;
            // Only views built by createProductTag carry a NewsProduct. For any other view,
            // selectedView moves but selectedProduct keeps its old value.
            if (selectedView.getTag() != null && selectedView.getTag() instanceof NewsProduct) {
                selectedProduct = (NewsProduct) selectedView.getTag();
            }
            // Dispatch runs after selectedProduct is updated, so listeners that call
            // getSelectedProduct see the new choice.
            dispatchClick(v);
        }
    }

    public NewsProduct getSelectedProduct() {
        return selectedProduct;
    }
}
