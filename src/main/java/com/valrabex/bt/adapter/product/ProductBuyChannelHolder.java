/*
 * Row holder for the buy-channel list. It caches the icon, name and price views once in
 * initConvertView. On each redraw, invalidateConvertView refills them from the adapter's item at
 * the current position. A click anywhere on the row goes back to the owning adapter with that
 * position.
 */
package com.valrabex.bt.adapter.product;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.SpanUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.ProductBuyChannel;
import com.valrabex.bt.helper.FontManager;

/**
 * Product Buy Channel Holder
 *
 */
final class ProductBuyChannelHolder extends ExViewHolderBase implements View.OnClickListener
{
    /**
     * Source of both the row data and the click callback; set once in the constructor.
     */
    final ProductBuyChannelAdapter adapter;

    private AsyncImageView coverImage;
    private TextView nameView;
    private TextView priceView;

    ProductBuyChannelHolder(ProductBuyChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemProductBuyChannel;
    }

    @Override
    public void initConvertView(View convertView) {
        // One listener per reused row is enough, because onClick reads the current position at
        // click time instead of capturing it here.
        convertView.setOnClickListener(this);
        this.coverImage = (AsyncImageView) convertView.findViewById(ViewIds.ivChannelIcon);
        this.nameView = (TextView) convertView.findViewById(ViewIds.tvChannelName);
        this.priceView = (TextView) convertView.findViewById(ViewIds.tvChannelPrice);
    }

    @Override
    public void invalidateConvertView() {
        // position is set by the base holder before invalidateConvertView, so the item matches the row being
        // drawn.
        ProductBuyChannel buyChannel = adapter.getItem(position);

        coverImage.loadImage(buyChannel.getPic());
        nameView.setText(buyChannel.getName() + "\uff1a");

        // The price is built from two spans, a small prefix and a larger value in the typeface
        // from FontManager, so both sizes show in one TextView.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpanUtil.createSpan("\u00a5 ", 12, -6710887, false));
        builder.append(SpanUtil.createSpan(String.valueOf(buyChannel.getPrice()), 20, -292793, false, FontManager.getDinTypeface()));
        priceView.setText(builder);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemViewClick(position, v);
    }
}
