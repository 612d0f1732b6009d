/*
 * Shows a card with a cover image, a title and a subtitle, or hides the card when there is no
 * board id. onInitView looks up the views by id, and setCardClickListener and bindCardData use
 * them, so both need onInitView to have run first.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.ViewIds;

public class PImageSubjectCardHolder extends ExViewWidget
{
    private AsyncImageView coverImage;

    private TextView titleText, subtitleText;
    private View clickView;

    public PImageSubjectCardHolder(Activity activity, View parent)
    {
        super(activity, parent);
    }

    public void setCardClickListener(View.OnClickListener listener)
    {
        clickView.setOnClickListener(listener);
    }

    @Override
    protected void onInitView(View parent, Object... params)
    {
        coverImage = (AsyncImageView) parent.findViewById(ViewIds.aiv_cover);

        titleText = (TextView) parent.findViewById(ViewIds.tv_title);

        subtitleText = (TextView) parent.findViewById(ViewIds.tv_subtitle);
        clickView = parent.findViewById(ViewIds.v_card);
    }

    public void bindCardData(String title, String subtitle, String boardId, String coverUrl)
    {
        // An empty board id clears the cover, passing true to clearImage, and hides the whole
        // card. The title and subtitle keep their old text.
        if (StringUtils.isEmpty(boardId))
        {
            coverImage.clearImage(true);
            hide();
        }
        else
        {
            // The cover, title and subtitle are updated only when the card is going to be shown.
            coverImage.loadImage(coverUrl);
            titleText.setText(title);
            subtitleText.setText(subtitle);
            show();
        }
    }
}
