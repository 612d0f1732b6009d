/*
 * Two-column row that holds a left and a right Product from the adapter's Products item.
 * initConvertView finds the views of both columns, makes both images square at half width, and
 * sends clicks on the containers and like views to this holder. onClick then forwards each click
 * to the adapter with the row position and the clicked view. invalidateConvertView binds each
 * side, hiding a side whose product is null and hiding the dividers on the last row.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.view.product.DoubleColumnListLikeView;

/**
 * 商品结构ViewHolder
 */
@SuppressWarnings("ConstantConditions")
public final class ProductsViewHolder extends ExViewHolderBase implements View.OnClickListener, Dimens
{
    /**
     * 左边商品:头图/标题/价格/喜欢/分割线
     */
    private View leftContainer;
    private AsyncImageView leftImage;
    private TextView leftTitle;
    private TextView leftPrice;
    private DoubleColumnListLikeView leftLike;
    private View leftDivider;

    /**
     * 右边商品:头图/标题/价格/喜欢/分割线
     */
    private View rightContainer;
    private AsyncImageView rightImage;
    private TextView rightTitle;
    private TextView rightPrice;
    private DoubleColumnListLikeView rightLike;
    private View rightDivider;

    private ProductInfoPageAdapter2 adapter;

    public ProductsViewHolder(ProductInfoPageAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductInfoProducts;
    }

    @Override
    public void initConvertView(View convertView)
    {
        /* 左边商品 */
        leftContainer = convertView.findViewById(ViewIds.leftProductLayout);

        /* 右边商品 */
        rightContainer = convertView.findViewById(ViewIds.rightProductLayout);

        /* 左右布局响应点击 */
        leftContainer.setOnClickListener(this);
        // The containers and the like views all use this holder as listener, so a like click
        // reaches the adapter with the like view, not with its container.
        rightContainer.setOnClickListener(this);

        /* 商品图片 */
        leftImage = (AsyncImageView) convertView.findViewById(ViewIds.leftProductImage);
        // The layout params are changed in place; the same sizes are used for every later bind of
        // this view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
        // Each image is half of the screen width minus 30 dp, with the same height. For example,
        // with screenWidth 1080 and 30 dp equal to 90 px: (1080 - 90) / 2 = 495 px square.
        params.width = (screenWidth - DensityUtil.dpToPx(30.0F)) / 2;
        params.height = params.width;

        rightImage = (AsyncImageView) convertView.findViewById(ViewIds.rightProductImage);
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightImage.getLayoutParams();
        rightParams.width = (screenWidth - DensityUtil.dpToPx(30.0F)) / 2;
        rightParams.height = rightParams.width;

        /* 商品标题 */
        leftTitle = (TextView) convertView.findViewById(ViewIds.leftProductTitle);

        /* 商品金额 */
        leftPrice = (TextView) convertView.findViewById(ViewIds.leftProductPrice);

        /* left分割线 */
        leftDivider = convertView.findViewById(ViewIds.leftProductDivider);

        leftLike = (DoubleColumnListLikeView) convertView.findViewById(ViewIds.leftProductLike);
        leftLike.setOnClickListener(this);
        leftLike.setIncomeMode(false);

        /* 商品标题 */
        rightTitle = (TextView) convertView.findViewById(ViewIds.rightProductTitle);

        /* 商品金额 */
        rightPrice = (TextView) convertView.findViewById(ViewIds.rightProductPrice);

        rightDivider = convertView.findViewById(ViewIds.rightProductDivider);

        rightLike = (DoubleColumnListLikeView) convertView.findViewById(ViewIds.rightProductLike);
        rightLike.setOnClickListener(this);
        rightLike.setIncomeMode(false);
    }

    @Override
    public void invalidateConvertView()
    {
        Products products = (Products) adapter.getItemAt(position);
        // Only the adapter's final row counts as last, and on it the dividers of both columns are
        // hidden.
        boolean isLastRow = position == adapter.getCount() - 1;
        bindLeft(products.getlProduct(), isLastRow);
        bindRight(products.getrProduct(), isLastRow);
    }

    @Override
    public void onClick(View v)
    {
        // One handler serves both containers and both like views; the adapter tells them apart by
        // the view it receives.
        adapter.onItemViewClick(position, v);
    }

    /**
     * 左边商品:头图/标题/价格/喜欢/分割线
     */
    public void bindLeft(Product leftProduct, boolean isLastRow)
    {
        // A null product hides the whole left column; its inner views keep the values from the
        // previous bind.
        if (leftProduct == null)
        {
            /* 左边记录为null,隐藏左边商品布局 */
            ViewUtil.invisibleView(leftContainer);
        }
        else
        {
            leftImage.loadImage(leftProduct.getPic());
            leftTitle.setText(leftProduct.getTitle());
            leftPrice.setText(leftProduct.getRmbPrice());
            leftLike.bindValue(leftProduct.islike(), leftProduct.getLikes());

            // Shown after binding, so a column hidden on an earlier bind of this recycled row
            // becomes visible again.
            ViewUtil.showView(leftContainer);

            // The divider state is reset on every bind, because rows are recycled between last and
            // non-last positions.
            if (isLastRow)
            {
                ViewUtil.invisibleView(leftDivider);
            }
            else
            {
                ViewUtil.showView(leftDivider);
            }
        }
    }

    /**
     * 右边商品
     */
    public void bindRight(Product rightProduct, boolean isLastRow)
    {
        // Mirrors bindLeft for the right column: a null product hides the whole column, otherwise
        // it is filled and shown.
        if (rightProduct == null)
        {
            /* 右边记录为null,隐藏右边商品布局 */
            ViewUtil.invisibleView(rightContainer);
        }
        else
        {
            rightImage.loadImage(rightProduct.getPic());
            rightTitle.setText(rightProduct.getTitle());
            rightPrice.setText(rightProduct.getRmbPrice());
            rightLike.bindValue(rightProduct.islike(), rightProduct.getLikes());

            ViewUtil.showView(rightContainer);

            if (isLastRow)
            {
                ViewUtil.invisibleView(rightDivider);
            }
            else
            {
                ViewUtil.showView(rightDivider);
            }
        }
    }
}
