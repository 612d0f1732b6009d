/*
 * Binds one liked-product cell in a two-column grid. The constructor makes the cover and toggle
 * the same square size and sets this object as the click listener for both. bind fills the price,
 * title, date and cover, and shows the toggle only in the adapter's edit mode. A tap on the cell
 * is forwarded, while a tap on the toggle first stores its new state in the product.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.config.Dimens;

/**
 * DESC：商品收藏条目ViewHolder
 */
public final class LikeProductViewHolder implements View.OnClickListener
{
    private View itemView;
    private TextView titleText;
    private TextView dateText;
    private TextView priceText;
    private AsyncImageView cover;
    private ToggleButton checkBox;
    final PersonalLikeAdapter adapter;
    /**
     * The flat product index from the last bind, read in onClick.
     */
    private int position;
    private int imageSize;

    public LikeProductViewHolder(PersonalLikeAdapter adapter, View itemView)
    {
        this.adapter = adapter;
        this.itemView = itemView;

        //图片封面
        cover = (AsyncImageView) this.itemView.findViewById(ViewIds.aiv_cover);

        priceText = (TextView)this.itemView.findViewById(ViewIds.tv_price);
        titleText = (TextView) this.itemView.findViewById(ViewIds.tv_product_title);
        dateText = (TextView) this.itemView.findViewById(ViewIds.tv_like_date);
        checkBox = (ToggleButton) this.itemView.findViewById(ViewIds.tb_like_check);
        checkBox.setOnClickListener(this);

        int space = DensityUtil.dpToPx(24.0F);
        // In a new holder imageSize starts at 0, so it becomes half of the screen width minus
        // 24dp. For example, (1080 - 72) / 2 = 504.
        imageSize = imageSize == 0 ? (int) ((Dimens.screenWidth - space) / 2f) : imageSize;
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        // The params are written only when the size differs from the current one.
        if (params.height != imageSize || params.width != imageSize)
        {
            params.width = imageSize;
            params.height = imageSize;
            // The toggle gets the same square as the cover.
            checkBox.getLayoutParams().width = imageSize;
            checkBox.getLayoutParams().height = imageSize;
        }
        this.itemView.setOnClickListener(this);
    }

    public void bind(int position)
    {
        PersonalLikeProduct product = adapter.getItem(position);
        this.position = position;
        if (product == null)
        {
            // When getItem yields nothing for this index, the whole cell is hidden.
            ViewUtil.invisibleView(itemView);
        } else
        {
            ViewUtil.showView(itemView);
            //显示勾选
            if (adapter.editMode)
            {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setClickable(true);
            }else {
                checkBox.setVisibility(View.GONE);
            }
            // The toggle is set from the product on every bind, so a reused cell never keeps
            // another product's checked state.
            checkBox.setChecked(product.isChecked());
            // The price text drops any "元" and is then put into the price_format string resource.
            String yuan = itemView.getContext().getString(com.valrabex.bt.StringRes.price_format, product.getRmbPrice().replace("元",""));
            priceText.setText(yuan);
            cover.loadImage(product.getPic());
            //标题
            titleText.setText(product.getTitle());
            // The like date is followed by the fixed suffix " 喜欢".
            dateText.setText(product.getDatestr() + " 喜欢");
        }
    }

    @Override
    public void onClick(View v)
    {
        // The source is found by comparing identity with the two views that have this listener.
        if (v == itemView) {
            PersonalLikeProduct product = adapter.getItem(position);
            if (product != null)
                this.adapter.onItemViewClick(position,v);
        } else if (v == checkBox)
        {
            PersonalLikeProduct product = adapter.getItem(position);
            if (product != null)
            {
                // A ToggleButton changes its checked state before it calls its click listener, so
                // this stores the state after the tap.
                product.setIsChecked(((ToggleButton) v).isChecked());
                this.adapter.onItemViewClick(position, v);
            }
        }
    }
}
