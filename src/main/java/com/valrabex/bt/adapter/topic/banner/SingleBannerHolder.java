/*
 * Abstract single-banner holder that sizes its image to the screen width minus a 14dp margin on
 * each side and loads the banner photo; the whole item view is its click target.
 */
package com.valrabex.bt.adapter.topic.banner;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.config.Dimens;

public abstract class SingleBannerHolder extends ExViewHolderBase implements View.OnClickListener, Dimens {

    private AsyncImageView imageView;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_banner_single;
    }

    @Override
    public void initConvertView(View view) {
        view.setOnClickListener(this);
        imageView = (AsyncImageView) view.findViewById(ViewIds.aiv_cover);

        int margin = DensityUtil.dpToPx(14.0F);
        int width = screenWidth - margin * 2;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        // Example: a screenWidth of 1080 at density 3 gives a 42px margin, a width of 996 and a
        // height of 996 * 0.5325 = 530.4, truncated to 530.
        layoutParams.height = (int) (width * 0.5325f);
        layoutParams.setMargins(margin, margin, margin, margin);
    }

    public void bindBanner(Banner banner) {
        // A null banner passes a null URL.
        imageView.loadImage(banner == null ? null : banner.getPhoto());
    }
}
