/*
 * Builds and fills the header view for a wish folder. createView inflates the layout and caches
 * the cover image, title, description and count views, and bindFolder then writes one folder's
 * fields into those views. bindFolder depends on those cached views, so it must run after
 * createView. Clicks that reach this object as a listener are passed on to the base holder's
 * dispatchClick.
 */
package com.valrabex.bt.fragment.wish;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.config.Dimens;

public class FolderItemView extends BaseHolderView
    implements View.OnClickListener, Dimens
{
    private AsyncImageView cover;
    private TextView countView;
    private TextView descView;
    private TextView titleView;

    public FolderItemView(Activity paramActivity)
    {
        super(paramActivity);
    }

    @Override
    protected View createView(Activity paramActivity, Object[] paramArrayOfObject)
    {
        View localView = getActivity().getLayoutInflater().inflate(LayoutIds.view_wish_folder_header, null);
        this.cover = ((AsyncImageView)localView.findViewById(ViewIds.aivCover));
        // Fade-in and memory caching are set once here, so every later loadImage call on the cover
        // uses them.
        this.cover.setFadeInEnabled(true);
        this.cover.setMemoryCacheEnabled(true);
        this.titleView = ((TextView)localView.findViewById(ViewIds.tvTitle));
        this.descView = ((TextView)localView.findViewById(ViewIds.tvDesc));
        this.countView = ((TextView)localView.findViewById(ViewIds.tvCount));
        return localView;
    }

    public void bindFolder(Folder paramFolder)
    {
        Folder localFolder = paramFolder;
        // A null folder is replaced by a new empty Folder, so the views are filled with whatever
        // that empty object returns instead of throwing.
        if (paramFolder == null)
            localFolder = new Folder();
        this.cover.loadImage(localFolder.getPic());
        this.titleView.setText(localFolder.getTitle());
        this.descView.setText(localFolder.getDesc());
        // The count is inserted with %s as it is returned; for example, a count of 12 shows as 收藏
        // 12 个单品.
        this.countView.setText(String.format("收藏 %s 个单品", new Object[] { localFolder.getCount() }));
    }

    public void onClick(View paramView)
    {
        dispatchClick(paramView);
    }
}
