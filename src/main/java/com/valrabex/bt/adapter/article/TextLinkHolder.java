/*
 * Binds a link block, setting only the title and price from the ArticleContentLink. Row and
 * remove-button clicks go to the adapter with this block's position. Moving the rating bar updates
 * only the score label.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.helper.FontManager;

/**
 * 文章商品链接holder
 *
 */
public final class TextLinkHolder extends BaseArticleViewHolder
        implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private ArticleContentAdapter adapter;

    private ImageView thumbImage;
    private TextView titleText;
    private TextView priceText;
    private TextView ratingLabel;
    private RatingBar ratingBar;
    private ImageView removeButton;

    public TextLinkHolder(View convertView, ArticleContentAdapter adapter) {
        super(convertView);
        this.adapter = adapter;
    }

    @Override
    public void bind() {
        ArticleContentLink link = (ArticleContentLink) adapter.getItem(position);
        titleText.setText(link.getProduct_title());
        priceText.setText(link.getPrice());
    }

    @Override
    public void initViews(View convertView) {
        convertView.setOnClickListener(this);
        thumbImage = (ImageView) convertView.findViewById(ViewIds.productImage);
        titleText = (TextView) convertView.findViewById(ViewIds.productTitleText);
        priceText = (TextView) convertView.findViewById(ViewIds.productInfoText);
        ratingBar = (RatingBar) convertView.findViewById(ViewIds.ratingBar);
        ratingBar.setOnRatingBarChangeListener(this);
        ratingLabel = (TextView) convertView.findViewById(ViewIds.scoreText);
        ratingLabel.setTypeface(FontManager.getDinTypeface());
        removeButton = (ImageView) convertView.findViewById(ViewIds.actionButton);
        removeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the row and the remove button route here; the adapter tells them apart by the view
        // passed in.
        adapter.bindItemView(position, v);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The listener fires for any source of change, user drags included.
        if (this.ratingBar == ratingBar) {
            // The label shows double the rating, truncated: 3.5 shows 7 and 2.25 shows 4. The link
            // item itself is not updated.
            this.ratingLabel.setText(String.valueOf((int) (rating * 2)));
        }
    }
}
