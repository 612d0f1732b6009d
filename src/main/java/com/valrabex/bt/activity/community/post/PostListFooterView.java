/*
 * Footer for a post list made of an image and a clickable text. The image drawable is set only
 * while the footer is shown and is cleared on hide. Clicks on the text go to a listener supplied
 * by the caller.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

public class PostListFooterView extends BaseHolderView {

    private ImageView imageView;
    private TextView textView;

    public PostListFooterView(Activity activity) {
        super(activity);
    }

    /**
     * Keeps the image and text views in fields for the later methods. setMoreClickListener, show
     * and hide all depend on this having run.
     */
    @Override protected View createView(Activity activity, Object... params) {
        View footerView = getActivity().getLayoutInflater().inflate(LayoutIds.post_list_footer, null);

        imageView = (ImageView) footerView.findViewById(ViewIds.footer_image);
        textView = (TextView) footerView.findViewById(ViewIds.footer_text);

        return footerView;
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        textView.setOnClickListener(moreClickListener);
    }

    @Override
    public boolean show() {
        imageView.setImageResource(DrawableIds.post_list_footer_image);
        return super.show();
    }

    @Override
    public boolean hide() {
        // Drops the drawable while the footer is hidden; the next show() sets it again.
        imageView.setImageDrawable(null);
        return super.hide();
    }
}
