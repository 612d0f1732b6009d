/*
 * Shows one subject item as a single picture sized from the screen width. initConvertView sets the
 * size once per view and registers the row for taps; invalidateConvertView loads the picture of
 * the item at the current position.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;

/**
 * Holder for subject banner items; a tap on the whole row is reported to the adapter's child click
 * listener.
 */
final class SubjectViewHolder extends ExViewHolderBase implements View.OnClickListener {

    private AsyncImageView picView;
    final CommunityPostAdapter adapter;

    SubjectViewHolder(CommunityPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_community_subject;
    }

    @Override
    public void initConvertView(View view) {
        view.setOnClickListener(this);
        picView = (AsyncImageView) view.findViewById(ViewIds.aiv_subject_pic);
        // The picture is 26 dp narrower than the screen and keeps a 334 by 166 ratio: a width of
        // 1000 px gives a height of (int)(166000 / 334f) = 497.
        int widthVal = Dimens.screenWidth - DensityUtil.dpToPx(26);
        picView.getLayoutParams().width = widthVal;
        picView.getLayoutParams().height = (int) (widthVal * 166 / 334f);
    }

    @Override
    public void invalidateConvertView() {
        PostBaseType baseType = adapter.getItem(position);
        // Items that are not SubjectList leave the picture from the previous bind in place.
        if (baseType instanceof SubjectList) {
            SubjectList subjectList = (SubjectList) baseType;
            picView.loadImage(subjectList.getPic(), ThemeHelper.resolveAttrResourceId(picView.getContext().getTheme(), AttrIds.default_image_placeholder));
        }
    }

    @Override
    public void onClick(View v) {
        adapter.callbackItemChildClick(position, v);
    }
}
