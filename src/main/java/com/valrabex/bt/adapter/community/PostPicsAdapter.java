/*
 * Pager adapter that builds a new page view for each post picture: a frame holding a
 * centre-cropped image with a tag overlay on top. Each page is as wide as the screen, with its
 * height taken from the picture's aspect ratio. getItemPosition always returns POSITION_NONE, so
 * after notifyDataSetChanged the ViewPager drops every page and builds it again, and destroyItem
 * removes the old page's view from the container. getCount and getRealCount both return the base
 * count, and the indicator uses one fixed icon for every page.
 */
package com.valrabex.bt.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugLog;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.community.post.PostPic;
import com.valrabex.bt.bean.community.post.PostTagInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.view.pimage.TagFrameView;

import java.util.List;

public class PostPicsAdapter extends ExPagerAdapter<PostPic> implements IconPagerAdapter, Dimens {

    @Override
    protected View getItemView(ViewGroup container, int position) {
        PostPic pi = getItem(position);
        return createPageView(container.getContext(), pi, position);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public int getItemPosition(Object object) {
        // POSITION_NONE makes every page rebuild on a data change instead of keeping a stale
        // picture.
        return POSITION_NONE;
    }

    private FrameLayout createPageView(Context context, PostPic item, int position) {
        FrameLayout vRoot = new FrameLayout(context);
        // The frame starts with wrap-content height; loadImage replaces both size values with the
        // computed page size.
        vRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AsyncImageView vPostImage = new AsyncImageView(context);
        vPostImage.setTag("pimage_" + position);
        vPostImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        vPostImage.setFadeInEnabled(false);
        // The image is added first so the tag overlay draws above it.
        vRoot.addView(vPostImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        TagFrameView vPostTag = new TagFrameView(context);
        vPostTag.setOnClickListener(new TagToggleListener(this, vPostTag));
        vRoot.addView(vPostTag, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        bindPic(vRoot, vPostImage, vPostTag, item);
        return vRoot;
    }

    @Override
    public int getIconResId(int position) {
        return DrawableIds.pager_indicator;
    }

    private void bindPic(FrameLayout vRoot, AsyncImageView vPostImage, TagFrameView vPostTag, PostPic item) {
        int width = 0;
        int height = 0;
        // A null item gives a square page the width of the screen, with no image url and no tags.
        if (item == null) {
            width = screenWidth;
            height = screenWidth;
            loadImage(vRoot, vPostImage, vPostTag, null, null, width, height);
            return;
        }

        if (item.getWidth() > 0 && item.getHeight() > 0) {
            // The 1.0f forces float division. Example: an 800×600 picture gives scale 1.333; with
            // a 1080px screen the page is 1080 wide and (int) (1080 / 1.333) = 810 high.
            float scale = 1.0f * item.getWidth() / item.getHeight();
            width = screenWidth;
            height = (int) (width / scale);
        } else {
            // A missing or zero dimension falls back to a square page as wide as the screen.
            height = width = screenWidth;
        }
        loadImage(vRoot, vPostImage, vPostTag, item.getUrl(), item.getTagUploadInfoList(), width, height);
    }

    private void loadImage(FrameLayout vRoot, AsyncImageView vPostImage, TagFrameView vPostTag, String url, List<PostTagInfo> list, int width,
            int height) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug("AsyncCacheScaleImageByLp : " + url);
        }
        ViewGroup.LayoutParams rlp1 = vRoot.getLayoutParams();
        vRoot.getLayoutParams();
        // Layout is requested only when the size really changes, so rebinding a page that already
        // has this size adds no layout pass.
        if (width != rlp1.width || height != rlp1.height) {
            rlp1.width = width;
            rlp1.height = height;
            vRoot.requestLayout();
        }
        ViewGroup.LayoutParams lp3 = vPostImage.getLayoutParams();
        if (width != lp3.width || height != lp3.height) {
            lp3.width = width;
            lp3.height = height;
            vPostImage.requestLayout();
        }

        // The placeholder comes from a theme attribute, so it follows whichever theme the page's
        // context uses.
        vPostImage.loadImage(url, ThemeHelper.resolveAttrResourceId(vRoot.getContext().getTheme(), AttrIds.postImagePlaceholder));
        vPostTag.getTagLayer().setTagInfos((List) list, true);
    }

    @Override
    public boolean isIndicatorEnabled() {
        return true;
    }

    @Override
    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        // Same as getRealCount, so the pager and the indicator see the same number of pages.
        return super.getCount();
    }
}
