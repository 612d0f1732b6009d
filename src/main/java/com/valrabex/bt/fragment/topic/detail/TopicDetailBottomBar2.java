/*
 * Builds the topic detail bottom action bar in code: a right-aligned horizontal row, created fully
 * transparent, whose children bind adds according to the topic type. Type "1" is checked first and
 * gets an optional like icon plus a type icon. Normal topics and type "3" get a comment label and
 * a type icon. Type "2" gets collect and edit icons when editable, otherwise a comment label and a
 * type icon. The owner then attaches click listeners, calls fadeIn to raise alpha from 0 to 1, and
 * calls onScrollChanged and setLiked to switch between light and gray artwork at a threshold of
 * 127.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ResourceIds;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.view.BantangFontText;
import com.nineoldandroids.animation.ValueAnimator;

public class TopicDetailBottomBar2 extends BaseHolderView
{
    /** 根view */
    LinearLayout container;
    /**
     * Each view stays null until bind creates it, and which ones exist depends on the topic type.
     * That is why every setter below checks for null first.
     */
    private ImageView typeIcon;
    private ImageView likeIcon;
    private TextView commentText;
    private ImageView collectIcon;
    private ImageView editIcon;
    /** 当前的like状态 */
    private boolean liked;
    /** 是否是普通话题 */
    private boolean normalType;

    public TopicDetailBottomBar2(Activity context)
    {
        super(context);
    }

    @Override
    protected View createView(Activity context, Object... params)
    {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // 板的alpha默认为0，等构造完成后再设为1
        container.setAlpha(0);

        return container;
    }

    private void addTypeIcon(TopicDetail detail, int width)
    {
        typeIcon = new ImageView(getActivity());
        typeIcon.setScaleType(ScaleType.CENTER_INSIDE);
        // Web-view and news topics start with the light icon and others with the gray one.
        // onScrollChanged later replaces it for every type.
        typeIcon.setImageResource(detail.isWebViewType() || detail.isNews() ? DrawableIds.ic_topic_type_light : DrawableIds.ic_topic_type_gray);
        container.addView(typeIcon, LayoutParamsUtil.frameParams(width, width));
    }

    /**
     * The label reads "<count> 评论". It is white on the light background for web-view and news
     * topics, and #ec5252 on the gray background otherwise.
     */
    private void addCommentText(TopicDetail detail)
    {
        commentText = new BantangFontText(getActivity());
        FontManager.applyRegularFont(commentText);
        commentText.setTextColor(Color.WHITE);
        commentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        if (detail.isWebViewType() || detail.isNews())
        {
            commentText.setBackgroundResource(DrawableIds.bg_topic_comment_light);
            commentText.setTextColor(Color.WHITE);
        }
        else
        {
            commentText.setBackgroundResource(DrawableIds.bg_topic_comment_gray);
            commentText.setTextColor(Color.parseColor("#ec5252"));
        }
        commentText.setText(detail.getComments() + " 评论");
        commentText.setSingleLine(true);
        commentText.setEllipsize(TruncateAt.END);

        LinearLayout.LayoutParams lp = LayoutParamsUtil.linearWrapParams();
        // A 5 dp right margin separates the label from the type icon added after it.
        lp.rightMargin = DensityUtil.dpToPx(5);
        container.addView(commentText, lp);
    }

    private void addLikeIcon(int width, boolean isLike)
    {
        likeIcon = new ImageView(getActivity());
        likeIcon.setScaleType(ScaleType.CENTER_INSIDE);
        likeIcon.setImageResource(isLike ? DrawableIds.ic_topic_liked : DrawableIds.ic_topic_like_light);
        container.addView(likeIcon, LayoutParamsUtil.frameParams(width, width));
    }

    private void addCollectIcon(int width)
    {
        collectIcon = new ImageView(getActivity());
        collectIcon.setScaleType(ScaleType.CENTER_INSIDE);
        collectIcon.setImageResource(DrawableIds.ic_topic_collect);
        container.addView(collectIcon, LayoutParamsUtil.frameParams(width, width));
    }

    private void addEditIcon(int width)
    {
        editIcon = new ImageView(getActivity());
        editIcon.setScaleType(ScaleType.CENTER_INSIDE);
        editIcon.setImageResource(DrawableIds.ic_topic_edit);
        container.addView(editIcon, LayoutParamsUtil.frameParams(width, width));
    }

    /**
     * Alpha 128 to 255 selects light artwork and 0 to 127 selects gray; for example, 128 gives
     * light and 127 gives gray. A liked like icon is left alone so its liked image stays. The
     * comment label changes only for normal topics.
     */
    public void onScrollChanged(int alpha)
    {
        if (alpha > 127)
        {// 点亮拉动
            if (typeIcon != null)
            {
                typeIcon.setImageResource(DrawableIds.ic_topic_type_light);
            }
            if (likeIcon != null && !liked)
            {
                likeIcon.setImageResource(DrawableIds.ic_topic_like_light);
            }

            if (commentText != null && normalType)
            {
                commentText.setBackgroundResource(DrawableIds.bg_topic_comment_light);
                commentText.setTextColor(Color.WHITE);
            }
        }
        else
        {// 灰色拉动
            if (typeIcon != null)
            {
                typeIcon.setImageResource(DrawableIds.ic_topic_type_gray);
            }
            if (likeIcon != null && !liked)
            {
                likeIcon.setImageResource(DrawableIds.ic_topic_like_gray);
            }

            if (commentText != null && normalType)
            {
                commentText.setBackgroundResource(DrawableIds.bg_topic_comment_gray);
                commentText.setTextColor(Color.parseColor("#ec5252"));
            }
        }
    }

    public void setTypeClickListener(OnClickListener listener)
    {
        if (typeIcon != null)
        {
            typeIcon.setOnClickListener(listener);
        }
    }

    public void bind(TopicDetail detail)
    {
        if (detail == null)
        {
            return;
        }

        // The icon size from resources is used as both the width and the height of each square
        // icon.
        int width = getActivity().getResources().getDimensionPixelSize(ResourceIds.topic_detail_bar_icon_size);

        // liked is stored before any icon is built so onScrollChanged and setLiked skip or choose
        // the right image.
        liked = detail.islike();

        // Views are appended to the container without clearing it first. An unrecognised type adds
        // no children at all.
        if ("1".equals(detail.getType()))
        {
            // Without the show-like flag, likeIcon stays null, and setLiked and
            // setLikeClickListener change nothing.
            if (detail.is_show_like())
            {
                addLikeIcon(width, liked);
            }

            addTypeIcon(detail, width);
        }
        else if (detail.isNormalType())
        {
            normalType = true;
            addCommentText(detail);
            addTypeIcon(detail, width);
        }
        else if ("3".equals(detail.getType()))
        {
            addCommentText(detail);
            addTypeIcon(detail, width);
        }
        else if ("2".equals(detail.getType()))
        {
            // Editable type "2" topics get only collect and edit icons, with no type icon or
            // comment label.
            if (detail.isEditable())
            {
                addCollectIcon(width);
                addEditIcon(width);
            }
            else
            {
                addCommentText(detail);
                addTypeIcon(detail, width);
            }
        }
    }

    /**
     * A liked state shows the liked icon at any alpha. An unliked state uses the same 127
     * threshold as onScrollChanged, so pass the current scroll alpha.
     */
    public void setLiked(boolean liked, int alpha)
    {
        this.liked = liked;
        if (liked)
        {
            if (likeIcon != null)
            {
                likeIcon.setImageResource(DrawableIds.ic_topic_liked);
            }
        }
        else
        {
            if (alpha > 127)
            {
                if (likeIcon != null)
                {
                    likeIcon.setImageResource(DrawableIds.ic_topic_like_light);
                }
            }
            else
            {
                if (likeIcon != null)
                {
                    likeIcon.setImageResource(DrawableIds.ic_topic_like_gray);
                }
            }
        }
    }

    /**
     * Negative counts are clamped, so -1 shows "0 评论". Nothing happens when no comment label was
     * created.
     */
    public void setCommentCount(int count)
    {
        if (commentText != null)
        {
            if (count < 0)
            {
                count = 0;
            }
            commentText.setText(count + " 评论");
        }
    }

    public void setLikeClickListener(OnClickListener listener)
    {
        if (likeIcon != null)
        {
            likeIcon.setOnClickListener(listener);
        }
    }

    public void setCommentClickListener(OnClickListener listener)
    {
        if (commentText != null)
        {
            commentText.setOnClickListener(listener);
        }
    }

    public void setCollectClickListener(OnClickListener listener)
    {
        if (collectIcon != null)
        {
            collectIcon.setOnClickListener(listener);
        }
    }

    public void setEditClickListener(OnClickListener listener)
    {
        if (editIcon != null)
        {
            editIcon.setOnClickListener(listener);
        }
    }

    /**
     * Each call starts a new 300 ms animator from 0 to 1. BottomBarAlphaListener applies each
     * value to the container, which createView left at alpha 0.
     */
    public void fadeIn()
    {
        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(300L);
        anim.setFloatValues(0, 1);
        anim.addUpdateListener(new BottomBarAlphaListener(this));
        anim.start();
    }
}
