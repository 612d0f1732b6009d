/*
 * Builds and fills the header above a group's detail page. createView inflates the layout and
 * attaches image hooks that blur the cover and size the background. bindDetail then loads the
 * images, description, follow button style, statistics and a row of follower avatars.
 * bindAttentionButton and bindStats can also be called on their own to update just those parts.
 * createView must run before any bind method or setClickListener, because those methods use the
 * view fields it assigns.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupInfoDetail;
import com.valrabex.bt.bean.community.group.GroupInfoDynamic;
import com.valrabex.bt.config.Dimens;

import java.util.List;

public class GroupDetailHeaderView extends BaseHolderView implements Dimens {

    /**
     * Package-private rather than private because CoverSizeListener reads and resets its layout
     * params.
     */
    AsyncImageView backgroundImage;
    private AsyncImageView coverImage;/*背景图*/
    private AsyncImageView avatarImage;/*头像*/

    private TextView attentionButton;/*关注按钮*/
    private TextView descText;/*描述*/
    private TextView statsText;/*统计*/
    private TextView attentionCountText;/*关注人数*/
    private LinearLayout avatarContainer;/*头像容器*/

    public GroupDetailHeaderView(Activity activity, boolean isExcludeContentBackground) {
        super(activity, isExcludeContentBackground);
    }

    private Bitmap createBitmap(int width, int height) {
        // ARGB_8888 stores four bytes per pixel, which matches the U8_4 element that the blur
        // intrinsic is created with.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /*RenderScript模糊处理*/
    Bitmap blurBitmap(Bitmap bitmap, float radius) {
        // The output has the input's size. A new RenderScript context is created on each call, and
        // it is destroyed together with both allocations and the intrinsic before returning.
        Bitmap output = createBitmap(bitmap.getWidth(), bitmap.getHeight());
        RenderScript script = RenderScript.create(getActivity());
        Allocation input = Allocation.createFromBitmap(script, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output allocation reuses the input's type, so forEach writes one blurred pixel per
        // source pixel.
        Allocation outAllocation = Allocation.createTyped(script, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(outAllocation);
        // The result must be copied into the bitmap before the allocations are destroyed below.
        outAllocation.copyTo(output);
        blur.destroy();
        input.destroy();
        outAllocation.destroy();
        script.destroy();
        return output;
    }

//  ====================================  初始化 ==============================================

    @Override
    protected View createView(Activity activity, Object... params) {

        // With a null parent, the layout root's own XML layout params are not applied.
        View view = activity.getLayoutInflater().inflate(LayoutIds.group_detail_header, null);

        /*背景图*/
        coverImage = (AsyncImageView) view.findViewById(ViewIds.cover_image);
        // The blur hook is attached before any loadImage call, so every cover bitmap this view
        // loads is blurred.
        coverImage.setAsyncImageListener(new BlurImageListener(this));
        coverImage.getLayoutParams().width = screenWidth;

        /*封面*/
        backgroundImage = (AsyncImageView) view.findViewById(ViewIds.background_image);
        backgroundImage.setAsyncImageListener(new CoverSizeListener(this));

        /*头像*/
        avatarImage = (AsyncImageView) view.findViewById(ViewIds.avatar_image);
        avatarImage.setRoundEnabled(true);
        avatarImage.setFadeInEnabled(true);

        /*描述*/
        descText = (TextView) view.findViewById(ViewIds.desc_text);

        /*关注按钮*/
        attentionButton = (TextView) view.findViewById(ViewIds.attention_button);

        // This is the default login-check handler; setClickListener later replaces it for the
        // button.
        attentionButton.setOnClickListener(new AttentionClickListener(this));

        /*统计*/
        statsText = (TextView) view.findViewById(ViewIds.stats_text);
        attentionCountText = (TextView) view.findViewById(ViewIds.attention_count_text);

        avatarContainer = (LinearLayout) view.findViewById(ViewIds.avatar_container);

        return view;
    }

    public void setClickListener(View.OnClickListener listener) {
        // Replaces the attention button's default handler and gives the avatar and the avatar row
        // the same listener.
        attentionButton.setOnClickListener(listener);
        avatarImage.setOnClickListener(listener);
        avatarContainer.setOnClickListener(listener);
    }


// ======================================  数据设置 ===============================================

    /**
     * 设置小组统计数据
     */
    public void bindStats(GroupInfo info) {/*动态*/
        GroupInfoDynamic dynamic = info.getDynamic();
        // Without dynamic data, both texts keep their previous values.
        if (dynamic != null) {
            // The format string receives view count first, then post count.
            statsText.setText(String.format(getActivity().getString(StringRes.group_stats_format), dynamic.getViews(),
                    dynamic.getPosts()));
            attentionCountText.setText(String.format(getActivity().getString(StringRes.group_attention_count_format), dynamic.getAttentions()));
        }
    }

    /**
     * 绑定小组信息
     */
    public void bindDetail(GroupInfoDetail detail) {
        // A null detail leaves the whole header unchanged.
        if (detail != null) {/*小组背景+封面*/
            coverImage.loadImage(detail.getPic2());
            backgroundImage.loadImage(detail.getPic3());

            /*操作者信息*/
            Author author = detail.getAuthor();
            if (author != null) {
                // Both branches pass the default avatar drawable to loadImage.
                avatarImage.loadImage(author.getAvatar(), DrawableIds.defaultAvatar);
            } else {
                avatarImage.loadImage("", DrawableIds.defaultAvatar);
            }

            descText.setText(detail.getDesc());/*描述*/
            bindAttentionButton(detail);/*修改按钮样式*/
            // The detail is passed where a GroupInfo is expected, so the same standalone updaters
            // are reused.
            bindStats(detail);/*统计*/

            List<Author> authorList = detail.getAttention_users();
            if (authorList != null) {
                // Counts how many 38dp slots fit after reserving 72dp; each slot is a 28dp avatar
                // plus a 10dp right margin. For example, at 1080px width and density 3: (1080 -
                // 216) / 114 = 7.57, which truncates to 7.
                int dw = (int) ((screenWidth - DensityUtil.dpToPx(72.0F)) / (float) DensityUtil.dpToPx(38.0F));
                // Caps the count at the list size, so 3 followers give 3 avatars even when 7 would
                // fit.
                dw = dw > authorList.size() ? authorList.size() : dw;
                for (int i = 0; i < dw; i++) {
                    AsyncImageView imageView = new AsyncImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setRoundEnabled(true);
                    imageView.setFadeInEnabled(true);
                    LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(DensityUtil.dpToPx(28.0F), DensityUtil.dpToPx(28.0F));
                    imageLayout.setMargins(0, 0, DensityUtil.dpToPx(10.0F), 0);
                    avatarContainer.addView(imageView, imageLayout);
                    imageView.loadImage(authorList.get(i).getAvatar(), DrawableIds.defaultAvatar);
                }
            }
        }
    }

    /**
     * 根据关注状态设置按钮样式
     */

    public void bindAttentionButton(GroupInfo groupInfo) {
        /*关注小组*/
        if (groupInfo != null && groupInfo.isAttention()) {
            // A null groupInfo falls to the unfollowed style below.
            attentionButton.setBackgroundResource(DrawableIds.bg_attention_followed);
            ViewUtil.setLeftDrawable(attentionButton, DrawableIds.ic_attention_followed);
            // The followed state uses 20dp side padding, while the unfollowed state uses 25dp.
            attentionButton.setPadding(DensityUtil.dpToPx(20.0F), 0, DensityUtil.dpToPx(20.0F), 0);
            attentionButton.setText("已关注");
        } else {/*未关注*/
            attentionButton.setBackgroundResource(DrawableIds.bg_attention_normal);
            ViewUtil.setLeftDrawable(attentionButton, DrawableIds.ic_attention_normal);
            attentionButton.setPadding(DensityUtil.dpToPx(25.0F), 0, DensityUtil.dpToPx(25.0F), 0);
            attentionButton.setText("关注");
        }
    }

}
