/*
 * Shows one product image almost as wide as the screen, with a height derived from the item's
 * height and width strings so the picture keeps its shape.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;
import com.valrabex.bt.bean.product.Info.Commodity;
import com.valrabex.bt.config.Dimens;
import com.rentalor.adapter.ExViewHolderBase;

/**
 * 商品图片ViewHolder
 */
public final class CommodityViewHolder extends ExViewHolderBase implements Dimens
{
    private ProductInfoPageAdapter2 adapter;

    private AsyncImageView image;

    public CommodityViewHolder(ProductInfoPageAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductInfoCommodity;
    }

    @Override
    public void initConvertView(View convertView)
    {
        image = (AsyncImageView) convertView.findViewById(ViewIds.commodityImage);
    }

    @Override
    public void invalidateConvertView()
    {
        Commodity item = (Commodity) adapter.getItemAt(position);

        // With a null item the view is left as it was, including any image from an earlier bind.
        if (item != null)
        {
            ViewGroup.LayoutParams lp = image.getLayoutParams();

            // An empty or "0" width gives a ratio of 1. Otherwise the ratio is the parsed height
            // over the parsed width, and each parse falls back to 1.
            float radio = StringUtils.isEmpty(item.getWidth()) || "0".equals(item.getWidth()) ? 1.0F
                    : NumberUtil.parseNumber(item.getHeight(), 1L) / NumberUtil.parseNumber(item.getWidth(), 1L);

            // For example, with screenWidth 1080 and 20 dp equal to 40 px, the width is 1040; a
            // ratio of 1 then gives a height of 1040.
            lp.width = screenWidth - DensityUtil.dpToPx(20.0F);
            lp.height = (int) (lp.width * radio);
            image.setLayoutParams(lp);
            image.loadImage(item.getPic());
        }
    }
}
