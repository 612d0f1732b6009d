/*
 * Base holder for one entry in a post's order list. initConvertView finds the views, registers
 * this holder as the click listener on the row, avatar and user name, and sizes four square
 * picture slots. bind then fills avatar, name, date, text and up to four pictures from a
 * PostOrder, so initConvertView must run first. Subclasses supply onClick and choose which order
 * to bind. A slot without a picture is made invisible, and an empty picture list removes the whole
 * strip from the layout.
 */
package com.valrabex.bt.adapter.post.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.community.post.PostOrder;
import com.valrabex.bt.config.Dimens;

import java.util.Collection;
import java.util.List;

public abstract class PostOrderItemHolder extends ExViewHolderBase implements View.OnClickListener, Dimens {

    private AsyncImageView avatar;
    private TextView userName;
    private TextView date;
    private TextView content;
    private LinearLayout picsLayout;
    private AsyncImageView pic1;
    private AsyncImageView pic2;
    private AsyncImageView pic3;
    private AsyncImageView pic4;

    @Override
    public int getLayoutId() {
        return LayoutIds.POST_ORDER_ITEM;
    }

    @Override
    public void initConvertView(View convertView) {
        // The row, avatar and user name share this listener, so onClick tells them apart by the
        // view it receives.
        convertView.setOnClickListener(this);
        avatar = (AsyncImageView) convertView.findViewById(ViewIds.AVATAR);
        avatar.setRoundEnabled(true);
        avatar.setBorderEnabled(true);
        avatar.setOnClickListener(this);
        userName = (TextView) convertView.findViewById(ViewIds.ORDER_USER_NAME);
        userName.setOnClickListener(this);
        date = (TextView) convertView.findViewById(ViewIds.ORDER_DATE);
        content = (TextView) convertView.findViewById(ViewIds.ORDER_CONTENT);

        picsLayout = (LinearLayout) convertView.findViewById(ViewIds.ORDER_PICS_LAYOUT);
        pic1 = (AsyncImageView) convertView.findViewById(ViewIds.PIC1);
        pic2 = (AsyncImageView) convertView.findViewById(ViewIds.PIC2);
        pic3 = (AsyncImageView) convertView.findViewById(ViewIds.PIC3);
        pic4 = (AsyncImageView) convertView.findViewById(ViewIds.PIC4);
        // Example: a 1080px screen at density 3 gives 92dp = 276px, so each picture is (1080 -
        // 276) / 4 = 201px square.
        int picSize = (screenWidth - DensityUtil.dpToPx(92.0F)) / 4;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pic1.getLayoutParams();
        params.width = picSize;
        params.height = picSize;
        params = (LinearLayout.LayoutParams) pic2.getLayoutParams();
        params.width = picSize;
        params.height = picSize;
        // pic2 to pic4 get an 8dp left gap and pic1 gets none, so the gaps fall only between
        // slots.
        params.leftMargin = DensityUtil.dpToPx(8.0F);
        params = (LinearLayout.LayoutParams) pic3.getLayoutParams();
        params.width = picSize;
        params.height = picSize;
        params.leftMargin = DensityUtil.dpToPx(8.0F);
        params = (LinearLayout.LayoutParams) pic4.getLayoutParams();
        params.width = picSize;
        params.height = picSize;
        params.leftMargin = DensityUtil.dpToPx(8.0F);
    }

    /**
     * A null order throws NullPointerException at the first getter.
     */
    public void bind(PostOrder order) {

        // 作者头像，名字
        avatar.loadImage(order.getUserAvatar(), DrawableIds.defaultAvatar);
        userName.setText(order.getUserName());

        // 其它
        date.setText(order.getDatestr());
        content.setText(order.getContent());

        // 图片
        bindPics(order.getPics());
    }

    /** 最多显示前4张图片 */
    private void bindPics(List<Pic> pics) {
        // An empty list removes the strip with gone but still clears every slot, so a recycled row
        // does not keep stale images.
        if (CollectionUtil.isEmpty((Collection) pics)) {
            ViewUtil.goneView(picsLayout);

            bindPic(null, pic1);
            bindPic(null, pic2);
            bindPic(null, pic3);
            bindPic(null, pic4);
        } else {
            ViewUtil.showView(picsLayout);
            // Indexes 0 to 3 fill the four slots, and any pictures after the fourth are not shown.
            // A null result hides its slot through bindPic.
            bindPic(CollectionUtil.getItem(pics, 0), pic1);
            bindPic(CollectionUtil.getItem(pics, 1), pic2);
            bindPic(CollectionUtil.getItem(pics, 2), pic3);
            bindPic(CollectionUtil.getItem(pics, 3), pic4);
        }
    }

    /** 绑定图片 */
    private void bindPic(Pic pic, AsyncImageView view) {
        // The slot is made invisible rather than gone, so the slots after it keep their positions
        // and sizes.
        if (pic == null) {
            view.clearImage(true);
            ViewUtil.invisibleView(view);
        } else {
            // Loading comes before showing, so the slot becomes visible with the new picture's
            // request already started.
            view.loadImage(pic.getUrl());
            ViewUtil.showView(view);
        }
    }
}
