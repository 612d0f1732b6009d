/*
 * Binds one half of a news product row to a product index. For a normal product it shows the
 * cover, platform icon, time, avatar, nickname, title and price; for an item flagged as the add
 * entry it shows an add button instead. The constructor sizes the cell and its square cover from
 * NewsProductAdapter's itemWidth and itemMargin and registers this object for clicks. bindPosition
 * must run before any click, because onClick reports the stored product index together with the
 * clicked view to the adapter.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.PriceFormatUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeHelper;

class NewsProductCell implements View.OnClickListener {

    final NewsProductAdapter parent;

    /**
     * Product index, not row index; set by bindPosition and sent with every click.
     */
    private int position;

    private View itemView;
    private FrameLayout frameView;
    private AsyncImageView coverView;
    private View addMarkView;
    private View addButton;
    private ImageView platformIcon;
    private TextView createTimeView;
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView productTitleView;
    private TextView priceView;
    private TextView extraView;

    protected NewsProductCell(NewsProductAdapter parent, View convertView) {

        this.parent = parent;

        itemView = convertView;

        // The item's layout params are edited in place, giving it itemWidth and itemMargin on each
        // side.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        lp.width = parent.itemWidth;
        lp.leftMargin = parent.itemMargin;
        lp.rightMargin = parent.itemMargin;

        // The frame and the cover are both itemWidth square.
        frameView = (FrameLayout) itemView.findViewById(ViewIds.fl_pic);
        ViewGroup.LayoutParams frameLp = frameView.getLayoutParams();
        frameLp.width = parent.itemWidth;
        frameLp.height = parent.itemWidth;

        coverView = (AsyncImageView) itemView.findViewById(ViewIds.aiv_pic);
        // The cover, add button, avatar, nickname and extra views all report clicks through the
        // same onClick, so the adapter tells them apart by the view it receives.
        coverView.setOnClickListener(this);
        ViewGroup.LayoutParams coverLp = coverView.getLayoutParams();
        coverLp.width = parent.itemWidth;
        coverLp.height = parent.itemWidth;

        addMarkView = itemView.findViewById(ViewIds.v_info);
        addButton = itemView.findViewById(ViewIds.v_add);
        addButton.setOnClickListener(this);

        platformIcon = (ImageView) itemView.findViewById(ViewIds.iv_platform);
        createTimeView = (TextView) itemView.findViewById(ViewIds.tv_time);

        avatarView = (AsyncImageView) itemView.findViewById(ViewIds.aiv_avatar);
        avatarView.setRoundEnabled(true);
        avatarView.setOnClickListener(this);
        nicknameView = (TextView) itemView.findViewById(ViewIds.tv_nickname);
        nicknameView.setOnClickListener(this);

        productTitleView = (TextView) itemView.findViewById(ViewIds.tv_title);

        priceView = (TextView) itemView.findViewById(ViewIds.tv_price);
        priceView.setTypeface(FontManager.getDinTypeface());

        extraView = (TextView) itemView.findViewById(ViewIds.tv_extra);
        extraView.setOnClickListener(this);
    }

    /**
     * "3" and "2" select their own icons; any other value, null included, gets the default icon,
     * since equals is called on the constant.
     */
    private void bindPlatform(NewsProduct item) {
        String platform = item.getPlatform();
        if ("3".equals(platform)) {
            platformIcon.setImageResource(DrawableIds.ic_platform_type3);
        } else if ("2".equals(platform)) {
            platformIcon.setImageResource(DrawableIds.ic_platform_type2);
        } else {
            platformIcon.setImageResource(DrawableIds.ic_platform_default);
        }
    }

    protected void bindPosition(int position) {
        this.position = position;

        NewsProduct item = parent.getItem(position);
        // A null item hides the cell while keeping its space, and clears the cover so a recycled
        // image does not stay shown. This covers the empty right cell of an odd last row whenever
        // getItem returns null there.
        if (item == null) {
            ViewUtil.invisibleView(itemView);
            coverView.clearImage(true);
        } else {
            // The add entry hides the info block and shows only the add button; none of the
            // product fields are bound for it.
            if (item.isLocalIsAddItem()) {
                ViewUtil.invisibleView(addMarkView);
                ViewUtil.showView(addButton);
            } else {
                coverView.loadImage(item.getPic());

                bindPlatform(item);

                avatarView.loadImage(item.getAvater(), DrawableIds.defaultAvatar);
                nicknameView.setText(item.getNickname());

                productTitleView.setText(item.getTitle());

                // The price color is read from the current theme on each bind, so a theme change
                // takes effect when the cell is rebound.
                int priceColor = ThemeHelper.resolveAttrData(priceView.getContext().getTheme(), AttrIds.price_color);
                priceView.setText(PriceFormatUtil.formatPrice(item.getLocalPriceRmb(),
                        priceColor, 16, 18, FontManager.getDinTypeface()));

                createTimeView.setText(item.getFormatCreateTime());

                ViewUtil.showView(addMarkView);
                ViewUtil.invisibleView(addButton);
            }

            ViewUtil.showView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        parent.onItemViewClick(position, v);
    }
}
