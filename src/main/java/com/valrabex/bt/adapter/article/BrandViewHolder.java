/*
 * Renders one brand row: a logo loaded from the brand picture, and the name with its alias, if
 * any, where the adapter's keyword is highlighted. Clicks on the row area go to the adapter's
 * onItemViewClick with this row's position.
 */
package com.valrabex.bt.adapter.article;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.SpanUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 品牌列表item ViewHolder.
 *
 */
final class BrandViewHolder extends ExViewHolderBase implements View.OnClickListener {
    final BrandListAdapter owner;
    private AsyncImageView logoImage;
    private View clickArea;
    private TextView nameView;
    /**
     * Chosen once per holder from the result of initIfNeeded: the lighter grey when it returns
     * true, the darker grey otherwise.
     */
    private int aliasColor = ThemeManager.getInstance().initIfNeeded() ? 0xFFbfbfbf : 0xFF565656;

    BrandViewHolder(BrandListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemBrandList;
    }

    @Override
    public void initConvertView(View view) {
        clickArea = view.findViewById(ViewIds.brandItemLayout);
        clickArea.setOnClickListener(this);
        logoImage = (AsyncImageView) view.findViewById(ViewIds.itemImage);
        nameView = (TextView) view.findViewById(ViewIds.titleText);
    }

    @Override
    public void invalidateConvertView() {
        ArticleBrand entity = owner.getItem(position);
        logoImage.loadImage(entity.getPic());
        String name = entity.getName();
        // An alias is joined with an underscore, so name X with alias Y is shown as X_Y; an empty
        // alias leaves the bare name.
        if (!StringUtils.isEmpty(entity.getAlias())) {
            name = name + "_" + entity.getAlias();
        }
        // The highlight runs over the joined string, so the keyword can match in the alias part as
        // well.
        SpannableStringBuilder sb = SpanUtil.highlightKeyword(name, owner.keyword,
                aliasColor);
        nameView.setText(sb);
    }

    @Override
    public void onClick(View view) {
        owner.onItemViewClick(position, view);
    }
}
