/*
 * Header for the subject detail screen. createView inflates the cover, title, description and
 * view-count views, and gives the cover and its layout the same size derived from screenWidth. The
 * cover loads through BlurBitmapProcessor, so it is displayed blurred. bindSubject later fills the
 * image and texts from a Subject.
 */
package com.valrabex.bt.activity.community.subject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.subject.Subject;
import com.valrabex.bt.config.Dimens;

public class SubjectHeaderView extends BaseHolderView implements Dimens {

    private AsyncImageView coverImage;
    private TextView titleView;
    private TextView descView;
    private TextView viewsView;
    private View coverLayout;

    public SubjectHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... args) {
        View headerView = activity.getLayoutInflater().inflate(LayoutIds.subject_detail_header, null);
        coverImage = (AsyncImageView) headerView.findViewById(ViewIds.cover_image);
        coverLayout = headerView.findViewById(ViewIds.cover_layout);
        coverImage.setAsyncImageListener(new BlurBitmapProcessor(this));
        titleView = (TextView) headerView.findViewById(ViewIds.title_text);
        descView = (TextView) headerView.findViewById(ViewIds.desc_text);
        viewsView = (TextView) headerView.findViewById(ViewIds.views_text);

        // cover height keeps a fixed ratio to the screen width
        int height = (int) (screenWidth * 0.6481481f);

        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.height = height;
        params.width = screenWidth;
        coverImage.setLayoutParams(params);

        // coverLayout gets the same size as the image so the two line up.
        params = coverLayout.getLayoutParams();
        params.height = height;
        params.width = screenWidth;
        coverLayout.setLayoutParams(params);

        return headerView;
    }

    public void bindSubject(Subject subject) {
        // A null subject leaves whatever was shown before unchanged.
        if (null != subject) {
            coverImage.loadImage(subject.getPic());
            titleView.setText(subject.getTitle());
            descView.setText(subject.getDesc());
            // %s prints the views value in its string form, followed by the label.
            viewsView.setText(String.format("%s 浏览", subject.getViews()));
        }
    }
}
