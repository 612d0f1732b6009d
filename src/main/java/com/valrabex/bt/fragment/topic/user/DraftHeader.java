/*
 * Renders the stored article draft as a list header with a cover image and a title. bindDraft is
 * the entry point. A null draft clears the text and image and collapses the container. A present
 * draft fills both and reveals the header. The root view sends clicks through HeaderClickListener
 * to dispatchClick.
 */
package com.valrabex.bt.fragment.topic.user;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.config.Dimens;

public class DraftHeader extends BaseHolderView implements Dimens
{
    private LinearLayout container;
    private AsyncImageView cover;
    private TextView title;

    public DraftHeader(Activity activity)
    {
        super(activity);
    }

    @Override protected View createView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.view_topic_publish_draft_header, null);

        container = (LinearLayout) view.findViewById(ViewIds.ll_draft);
        // The cover's height is then tied to screen width: on a 1080 px wide screen it becomes
        // (int) (1080 * 0.36666667f) = 396 px.
        cover = (AsyncImageView) view.findViewById(ViewIds.aiv_draft_cover);
        ((FrameLayout.LayoutParams) cover.getLayoutParams()).height =
                (int) (screenWidth * 0.36666667f);
        title = (TextView) view.findViewById(ViewIds.tv_draft_title);

        view.setOnClickListener(new HeaderClickListener(this));
        return view;
    }

    public void bindDraft(ArticleEditDBer draft)
    {
        if (draft == null)
        {
            title.setText("");
            cover.clearImage(true);

            hide();

        }
        else
        {
            title.setText(draft.getTitle());
            cover.loadImage(draft.getContentFirstPhotoPath());

            // Both the root view and the inner container are made visible here, while the null
            // branch collapses only the container.
            ViewUtil.showView(getContentView());
            show();
        }
    }

    @Override public boolean show()
    {
        ViewUtil.showView(container);
        return true;
    }

    /**
     * Unlike hide, this keeps the container's space in the layout while the container is
     * invisible.
     */
    public boolean showLoading()
    {
        ViewUtil.invisibleView(container);
        return true;
    }

    @Override public boolean hide()
    {
        ViewUtil.goneView(container);
        return true;
    }
}
