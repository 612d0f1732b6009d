/*
 * Builds and fills the header of a picture detail view. It holds a picture sized to the screen
 * width, two half-width buttons, a row of liker avatars, a like count and a product count. bindPic
 * does a full bind from a TopicNewsPic; updateLikes refreshes only the like texts and avatars
 * after a like changes. Clicks on the like container, the right button and the more button go to
 * dispatchClick, while each avatar gets its own LikeAvatarClickListener.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;

import java.util.List;

/**
 * 新闻detail header
 */
public class TopicNewsPicHolder extends BaseHolderView implements View.OnClickListener, Dimens {

    private AsyncImageView picImage;
    private View likeContainer;
    private TextView likeText;
    private LinearLayout avatarContainer;
    private TextView likeCountText;
    private View rightButton;
    private ImageView moreButton;
    private TextView productCountText;

    public TopicNewsPicHolder(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        LinearLayout root = (LinearLayout) activity.getLayoutInflater().inflate(LayoutIds.topic_news_pic_header, null);
        picImage = (AsyncImageView) root.findViewById(ViewIds.pic_image);

        likeContainer = root.findViewById(ViewIds.like_container);
        // The two buttons share one row: 40 dp is taken off the screen width and the rest is split
        // in half. On a 1080 px screen at density 3, that is (1080 - 120) / 2 = 480 px each.
        likeContainer.getLayoutParams().width = (screenWidth - DensityUtil.dpToPx(40)) / 2;
        likeContainer.setOnClickListener(this);

        rightButton = root.findViewById(ViewIds.right_button);
        rightButton.getLayoutParams().width = (screenWidth - DensityUtil.dpToPx(40)) / 2;
        rightButton.setOnClickListener(this);

        likeText = (TextView) root.findViewById(ViewIds.like_text);
        avatarContainer = (LinearLayout) root.findViewById(ViewIds.avatar_container);
        likeCountText = (TextView) root.findViewById(ViewIds.like_count_text);

        moreButton = (ImageView) root.findViewById(ViewIds.more_button);
        moreButton.setOnClickListener(this);

        productCountText = (TextView) root.findViewById(ViewIds.product_count_text);

        return root;
    }

    public void bindPic(TopicNewsPic newsPic) {
        bindPicImage(newsPic);

        // A liked picture shows the count text on the button; otherwise the button shows the plain
        // "想要" label.
        if (newsPic.islike()) {
            likeText.setText(formatLikeText(newsPic));
        } else {
            likeText.setText("想要");
        }
        likeCountText.setText(formatLikeText(newsPic));
        bindLikes(newsPic);

        // The product count is parsed to an int, with 0 as the fallback argument to parseInt.
        productCountText.setText(String.format("哪有卖（%s）", NumberUtil.parseInt(newsPic.getProduct_count(), 0)));
    }

    private void bindPicImage(TopicNewsPic newsPic) {
        // The height keeps the picture's ratio to the full screen width, truncated to an int. A
        // scale of 0.75 on a 1080 px screen gives 810 px.
        int h = (int) (newsPic.getPicScale() * screenWidth);
        ViewGroup.LayoutParams layoutParams = picImage.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = h;
        // The placeholder comes from a theme attribute, so it follows the activity's current
        // theme.
        picImage.loadImage(newsPic.getPic(), ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.pic_placeholder));
    }

    private void bindLikes(TopicNewsPic newsPic) {
        // All children are removed first, so each pass rebuilds the avatar views in order from
        // index 0.
        avatarContainer.removeAllViews();
        List<Author> likesList = newsPic.getLikes_list();

        // 按屏幕宽度计算一行可显示的头像数
        int dispCount = (int) ((float) (screenWidth - DensityUtil.dpToPx(37)) / DensityUtil.dpToPx(38));
        // showSize is the smaller of dispCount and the number of likers; with 3 likers and
        // dispCount 8 it is 3.
        int showSize = dispCount > CollectionUtil.size(likesList) ? CollectionUtil.size(likesList) : dispCount;
        if (showSize <= 0) {
            // The container's grandparent, the whole likers row, is hidden when no avatar would be
            // shown.
            ViewUtil.goneView((View) avatarContainer.getParent().getParent());
        } else {
            ViewUtil.showView((View) avatarContainer.getParent().getParent());
        }
        // The loop runs up to dispCount, not showSize, so positions with no author take the else
        // branch.
        for (int i = 0; i < dispCount; i++) {
            Author author = CollectionUtil.getItem(likesList, i);
            if (author != null) {
                AsyncImageView avatarView = (AsyncImageView) avatarContainer.getChildAt(i);
                if (avatarView == null) {
                    avatarView = new AsyncImageView(getActivity());
                    avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatarView.setRoundEnabled(true);
                    avatarView.setBorderEnabled(true);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            DensityUtil.dpToPx(28), DensityUtil.dpToPx(28)
                    );
                    // A 28 dp avatar plus a 10 dp right margin makes a 38 dp slot, which is the
                    // divisor used for dispCount.
                    layoutParams.setMargins(0, 0, DensityUtil.dpToPx(10), 0);
                    avatarContainer.addView(avatarView, layoutParams);
                } else {
                    ViewUtil.showView(avatarView);
                }
                avatarView.loadImage(author.getAvatar(), DrawableIds.defaultAvatar);
                // A new listener is created on every bind, so it always holds this position's
                // current author.
                avatarView.setOnClickListener(new LikeAvatarClickListener(this, author));
            } else {
                ViewUtil.invisibleView(avatarContainer.getChildAt(i));
            }
        }
    }

    private String formatLikeText(TopicNewsPic newsPic) {
        return String.format("%s 人想要", newsPic.getLikes());
    }

    @Override
    public void onClick(View v) {
        dispatchClick(v);
    }

    /**
     * A null newsPic changes nothing. Unlike bindPic, this leaves the picture and the product
     * count untouched.
     */
    public void updateLikes(TopicNewsPic newsPic) {
        if (newsPic != null) {
            likeCountText.setText(formatLikeText(newsPic));
            // Here visibility follows the parsed likes count. bindLikes below then sets visibility
            // again from the likes list, and its result is the one that remains.
            if (NumberUtil.parseInt(newsPic.getLikes(), 0) <= 0) {
                ViewUtil.goneView((View) avatarContainer.getParent().getParent());
            } else {
                ViewUtil.showView((View) avatarContainer.getParent().getParent());
            }
            if (newsPic.islike()) {
                likeText.setText(formatLikeText(newsPic));
            } else {
                likeText.setText("想要");
            }

            bindLikes(newsPic);
        }
    }
}
