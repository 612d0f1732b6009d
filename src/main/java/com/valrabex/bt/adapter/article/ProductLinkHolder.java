/*
 * Binds a product block: its image, with the theme's default image as a placeholder, its name,
 * subtitle and score. The score is shown as text and as half its value on the rating bar. When the
 * user drags the bar, the doubled rating becomes the new score, both on screen and in the item.
 * Clicks on the row or the action icon go to the adapter with this block's position.
 */
package com.valrabex.bt.adapter.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeHelper;

/**
 * 商品链接holder
 *
 */
public final class ProductLinkHolder extends BaseArticleViewHolder
        implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private ArticleContentAdapter adapter;

    private AsyncImageView productImage;
    private TextView nameText;
    private TextView subtitleText;
    private TextView scoreText;
    private RatingBar ratingBar;
    private ImageView actionIcon;

    public ProductLinkHolder(View convertView, ArticleContentAdapter adapter) {
        super(convertView);
        this.adapter = adapter;
    }

    @Override
    public void bind() {
        ArticleContentProduct product = (ArticleContentProduct) adapter.getItem(position);
        productImage.loadImage(product.getPic(), ThemeHelper.resolveAttrResourceId(
                productImage.getContext().getTheme(), AttrIds.defaultImage));
        nameText.setText(product.getItem_name());
        subtitleText.setText(product.getItem_subtitle());
        scoreText.setText(String.valueOf(product.getProduct_score()));
        // Example: score 8 sets a rating of 4.
        ratingBar.setRating(product.getProduct_score() / 2.0F);
    }

    @Override
    public void initViews(View convertView) {
        convertView.setOnClickListener(this);
        productImage = (AsyncImageView) convertView.findViewById(ViewIds.productImage);
        nameText = (TextView) convertView.findViewById(ViewIds.productTitleText);
        subtitleText = (TextView) convertView.findViewById(ViewIds.productInfoText);
        ratingBar = (RatingBar) convertView.findViewById(ViewIds.ratingBar);
        ratingBar.setOnRatingBarChangeListener(this);
        scoreText = (TextView) convertView.findViewById(ViewIds.scoreText);
        scoreText.setTypeface(FontManager.getDinTypeface());
        actionIcon = (ImageView) convertView.findViewById(ViewIds.actionButton);
        actionIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        adapter.bindItemView(position, v);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // setRating in bind also calls this listener with fromUser false; the check keeps binding
        // from writing back into the item.
        if (this.ratingBar == ratingBar && fromUser) {
            // Example: a rating of 3.5 gives a score of 7.0, shown as "7.0" and stored on the
            // product.
            float score = (rating * 2);
            ArticleContentProduct product = (ArticleContentProduct) adapter.getItem(position);
            this.scoreText.setText(String.valueOf(score));
            product.setProduct_score(score);
        }
    }
}
