/*
 * Binds one folder cell of a two-column grid and turns its clicks into FolderActionListener calls
 * on the adapter. The constructor sizes the cover to a square from the screen width and registers
 * itself for clicks. bind must run before any click, because onClick and onLongClick look the item
 * up again by the stored position. Binding a default folder also records it as the adapter's
 * selectedFolder.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.ViewIds;

/**
 * 文件夹 条目
 */
final class FolderHolder implements View.OnClickListener, View.OnLongClickListener {

    final FolderAdapter adapter;

    private View itemView;

    private AsyncImageView imageView;

    private TextView titleView;

    private TextView countView;

    private Folder folder;

    private int position;

    private int imageSize;

    public FolderHolder(FolderAdapter adapter, View rootView) {
        this.adapter = adapter;
        this.itemView = rootView;
        if (imageSize == 0) {
            // Half the screen width minus 24dp of gaps: a 1080px screen with dpToPx(24f) of 72
            // gives (1080 - 72) / 2 = 504.
            imageSize = (int) ((Dimens.screenWidth - DensityUtil.dpToPx(24f)) / 2.0f);
        }
        imageView = (AsyncImageView) this.itemView.findViewById(ViewIds.aivCover);
        titleView = (TextView) this.itemView.findViewById(ViewIds.tvFolderTitle);
        countView = (TextView) this.itemView.findViewById(ViewIds.tvFolderCount);
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        // The cover and its container are both forced to this square, so the image box matches the
        // column width.
        if (para.height != imageSize || para.width != imageSize){
            para.width = imageSize;
            para.height = imageSize;
            this.itemView.findViewById(ViewIds.coverContainer).getLayoutParams().height = imageSize;
            this.itemView.findViewById(ViewIds.coverContainer).getLayoutParams().width = imageSize;
        }

        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
    }

    public void bind(int position) {
        this.folder = adapter.getItem(position);
        this.position = position;
        // A null item only hides the cell; its child views keep whatever they showed before.
        if (folder != null) {
            ViewUtil.showView(itemView);
            // The create entry shows only its icon; title and cover are hidden.
            if (folder.isCreateFolder()) {
                ViewUtil.showView(itemView.findViewById(ViewIds.ivCreateFolder));
                ViewUtil.invisibleView(countView);
                ViewUtil.invisibleView(titleView);
                ViewUtil.invisibleView(imageView);
            } else {
                ViewUtil.invisibleView(itemView.findViewById(ViewIds.ivCreateFolder));
                ViewUtil.showView(countView);
                ViewUtil.showView(titleView);
                ViewUtil.showView(imageView);

                // This is the only place selectedFolder is assigned, and nothing clears it, so the
                // adapter keeps the last default folder bound.
                if (folder.is_default()) {
                    adapter.selectedFolder = folder;
                }

                // The placeholder is resolved from a theme attribute, so it follows the current
                // theme.
                int placeholderRes = ThemeHelper.resolveAttrResourceId(itemView.getContext().getTheme(), AttrIds.folderCoverPlaceholder);
                imageView.loadImage(folder.getPic(), placeholderRes);
                titleView.setText(folder.getTitle());
                // The item count is followed by a fixed suffix.
                countView.setText(folder.getCount() + " 单品");
            }
        } else {
            // 不显示数据
            ViewUtil.invisibleView(itemView);
        }
    }

    public void onFolderClick(Folder folder, View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(folder, view);
        }
    }

    public void onFolderLongClick(Folder folder, View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(folder, view);
        }
    }

    /**
     * The create entry is reported through onItemCheck, not onItemClick, so listeners can tell it
     * apart by the callback.
     */
    public void onCreateFolderClick(Folder folder, View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemCheck(folder, view);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the item from the adapter by the last bound position instead of using the folder
        // field.
        Folder folder = adapter.getItem(position);
        if (folder.isCreateFolder()) {
            onCreateFolderClick(folder, v);
        } else {
            onFolderClick(folder, v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Folder folder = adapter.getItem(position);
        // Default and similar folders ignore long presses; returning false leaves the event
        // unconsumed.
        if (!folder.is_default() && !folder.is_similar()) {
            onFolderLongClick(folder, v);
            return true;
        }
        return false;
    }
}
