/*
 * Holder for a full-bleed cover image that reacts to scroll offsets. Pulling down past the top
 * enlarges the image proportionally, scrolling up moves it at half speed, and an offset of zero
 * restores its base size. setCoverSize must be called before any offsets arrive, because the scale
 * math divides by coverHeight.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.theme.ThemeHelper;

public class TopicDetailCoverView extends BaseHolderView
{
    private AsyncImageView coverImage;
    private float coverWidth;
    private float coverHeight;
    private int scrollOffset;

    public TopicDetailCoverView(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        coverImage = new AsyncImageView(getActivity());
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        return coverImage;
    }

    public void setCoverSize(float width, float height)
    {
        coverWidth = width;
        coverHeight = height;
    }

    public void onScrollOffset(int offset)
    {
        // A repeated offset is ignored, so the same value never triggers another layout request.
        if (scrollOffset != offset)
        {
            if (offset == 0)    // 无滚动
            {
                coverImage.setTranslationY(0);

                ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
                layoutParams.width = (int) coverWidth;
                layoutParams.height = (int) coverHeight;
                coverImage.setLayoutParams(layoutParams);

            } else if (offset > 0)
            {
                // 按偏移量等比放大封面
                float times = 1.0f + ((float) (offset) / coverHeight);

                // For example, coverWidth 720, coverHeight 400 and offset 100 give times 1.25, so
                // the image is laid out at 900 by 500.
                ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
                layoutParams.width = (int) (coverWidth * times);
                layoutParams.height = (int) (coverHeight * times);
                coverImage.setLayoutParams(layoutParams);

            } else if (offset >= -coverHeight)
            {
                // 以一半速度平移封面
                coverImage.setTranslationY(offset / 2);
            }

            // Offsets below -coverHeight change nothing visually but are still stored. Integer
            // division halves the translation, so -101 becomes -50.
            scrollOffset = offset;
        }
    }

    public void setCoverImage(String url)
    {
        // The placeholder drawable comes from the current theme's cover attribute.
        coverImage.loadImage(url, ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.coverPlaceholder));
    }
}
