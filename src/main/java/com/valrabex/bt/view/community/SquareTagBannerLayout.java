/*
 * Builds a fixed grid of eight tag cells in two rows of four, each showing a banner's photo, title
 * and subtitle. The constructor fills the grid at once from the given list, so the list is read
 * only at that point. Slots where CollectionUtil.getItem yields null get plain empty views. Each
 * filled cell carries a TagInfo tag and shares one click listener, which forwards the key and
 * banner to whichever OnTagClickListener is set at click time.
 */
package com.valrabex.bt.view.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.BantangFontText;

import java.util.List;

public class SquareTagBannerLayout extends LinearLayout implements Dimens {

    OnTagClickListener listener;

    /**
     * Clicks on views whose tag is not a TagInfo are ignored, as are clicks while no listener is
     * set. The listener field is read on each click, so setting it after construction still works.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof TagInfo) {
                TagInfo tagInfo = (TagInfo) v.getTag();
                if (listener != null) {
                    listener.onTagClick(tagInfo.tagKey, tagInfo.banner);
                }
            }
        }
    };

    /**
     * Zero-based section number; the cell keys add one to it.
     */
    private int sectionId;

    public SquareTagBannerLayout(Context context, int sectionId, List<SquareItemOptTagBanner> elements) {
        super(context);
        this.sectionId = sectionId;
        populateTags(elements);
    }

    /**
     * 填充标签布局,每行4个,共8个
     */
    private void populateTags(List<SquareItemOptTagBanner> elements) {
        setPadding(0, DensityUtil.dpToPx(6.0F), 0, DensityUtil.dpToPx(16.0F));
        setOrientation(VERTICAL);
        // The count is fixed at eight whatever the list size, so items past the eighth are never
        // shown.
        int tagCount = 8;
        LinearLayout linearLayout = null;
        for (int i = 0; i < tagCount; i++) {
            // A new horizontal row starts at cells 0 and 4. Because cell 0 always creates a row,
            // linearLayout is never null when a cell is added.
            if (i % 4 == 0) {
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(HORIZONTAL);
                addView(linearLayout, LayoutParamsUtil.linearParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.MATCH_PARENT, 1));
            }
            LinearLayout.LayoutParams params = LayoutParamsUtil.linearParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.MATCH_PARENT, 1);
            params.topMargin = DensityUtil.dpToPx(14.0F);
            // The loop index i is passed on so createTagView can put the cell's number into its
            // key.
            linearLayout.addView(createTagView(i, CollectionUtil.getItem(elements, i)), params);
        }
    }

    /**
     * 创建标签视图
     */
    private View createTagView(int index, SquareItemOptTagBanner tag) {
        View view;
        // A null banner yields a bare View with no tag and no click listener, so that slot can
        // never trigger onTagClick.
        if (tag == null) {
            return new View(getContext());
        }
        LinearLayout tagLayout = new LinearLayout(getContext());
        view = tagLayout;
        tagLayout.setOrientation(LinearLayout.VERTICAL);
        tagLayout.setGravity(Gravity.CENTER);
        // The key joins the one-based section and cell numbers with an underscore: sectionId 0 and
        // index 5 give "1_6".
        tagLayout.setTag(new TagInfo(sectionId + 1 + "_" + (index + 1), tag));
        tagLayout.setOnClickListener(clickListener);

        // 图片
        AsyncImageView facIV = new AsyncImageView(getContext());
        facIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        facIV.setFadeInEnabled(true);
        facIV.setCacheEnabled(true);
        facIV.setRoundEnabled(false);
        tagLayout.addView(facIV, LayoutParamsUtil.linearParams(
                DensityUtil.dpToPx(48.0F), DensityUtil.dpToPx(48.0F)));
        facIV.setCacheEnabled(true);
        // The placeholder resource is resolved from the current theme each time a cell is built.
        facIV.loadImage(tag.getPhoto(), ThemeHelper.resolveAttrResourceId(getContext().getTheme(), AttrIds.imagePlaceholder));

        // 标题
        BantangFontText titleTV = new BantangFontText(getContext());
        titleTV.setTextColor(ThemeHelper.resolveAttrData(getContext().getTheme(), AttrIds.titleTextColor));
        titleTV.setText(tag.getTitle());
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        titleTV.setSingleLine(true);
        // Titles stay on one line; overlong text is cut in the middle with an ellipsis.
        titleTV.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        LinearLayout.LayoutParams titleLayoutParams = LayoutParamsUtil.linearWrapParams();
        titleLayoutParams.leftMargin = DensityUtil.dpToPx(5.0F);
        titleLayoutParams.rightMargin = DensityUtil.dpToPx(5.0F);
        titleLayoutParams.topMargin = DensityUtil.dpToPx(6.0F);
        tagLayout.addView(titleTV, titleLayoutParams);

        // 副标题
        BantangFontText subTitleTV = new BantangFontText(getContext());
        // The subtitle uses a fixed grey, unlike the title, whose colour comes from a theme
        // attribute.
        subTitleTV.setTextColor(0xFFA0A0A0);
        subTitleTV.setText(tag.getSub_title());
        subTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        subTitleTV.setSingleLine(true);
        subTitleTV.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        LinearLayout.LayoutParams subTitleLayoutParams = LayoutParamsUtil.linearWrapParams();
        subTitleLayoutParams.leftMargin = DensityUtil.dpToPx(5.0F);
        subTitleLayoutParams.rightMargin = DensityUtil.dpToPx(5.0F);
        tagLayout.addView(subTitleTV, subTitleLayoutParams);
        return view;
    }

    /**
     * 设置标签监听
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        // Replaces any earlier listener; passing null stops clicks from being forwarded.
        this.listener = listener;
    }
}
