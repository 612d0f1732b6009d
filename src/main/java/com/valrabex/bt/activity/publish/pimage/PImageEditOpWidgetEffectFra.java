/*
 * Effect panel with three tabs (tag, filter and sticker), each owning a widget built in
 * initContentView. A tab change sets the title, shows that tab's widget, hides the other two and
 * tells editListener which tab is active through onEffectReset, onEffectApplied or
 * onEffectCancelled. Filter picks and sticker package choices from the widgets come back here and
 * are forwarded to effectListener and stickerListener, which the activity points at the photo
 * editor. When the activity is created, the content layout is set and sticker packages are
 * requested over HTTP.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.publish.upload.PostApi;
import com.valrabex.lib.activity.JzydFragment;

public class PImageEditOpWidgetEffectFra extends JzydFragment implements PImageEditFilterCallback, PImageEditStickerPackageListener, RadioGroup.OnCheckedChangeListener
{
    private final int mode = 1;

    RadioGroup tabGroup;

    PImageEditStickerWidget stickerPanel;

    private PImageEditHintWidget tagPanel;

    private PImageEditFilterWidget filterPanel;

    private TextView titleView;

    PImageEditEffectActions editListener;

    private PImageEditFilterCallback effectListener;

    private PImageEditStickerPackageListener stickerListener;

    public static PImageEditOpWidgetEffectFra newInstance(Context context)
    {
        // Built through Fragment.instantiate from the class name, with no arguments bundle.
        return (PImageEditOpWidgetEffectFra) Fragment.instantiate(context, PImageEditOpWidgetEffectFra.class.getName());
    }

    /**
     * 展示标签面板
     */
    private void showTagPanel()
    {
        titleView.setText("标签");

        tagPanel.show();

        filterPanel.hide();

        stickerPanel.hide();

        // editListener may be unset, so each panel switch checks it before notifying.
        if (editListener != null)
        {
            editListener.onEffectReset();
        }
    }

    /**
     * 展示滤镜面板
     */
    private void showFilterPanel()
    {
        titleView.setText("滤镜");

        filterPanel.show();

        tagPanel.hide();

        stickerPanel.hide();

        if (editListener != null)
        {
            editListener.onEffectApplied();
        }
    }

    /**
     * 展示贴纸面板
     */
    private void showStickerPanel()
    {
        titleView.setText("贴纸");

        stickerPanel.show();

        tagPanel.hide();

        filterPanel.hide();

        if (editListener != null)
        {
            editListener.onEffectCancelled();
        }
    }

    /**
     * 加载贴纸包
     */
    private void loadStickers()
    {
        ((com.valrabex.lib.activity.JzydFragmentActivity) getActivity()).executeHttpTask(1, PostApi.createDownStickersRequest(), new PImageEditStickerPackageCallback(this, StickerPackage.class));
    }

    public void setEditListener(PImageEditEffectActions editListener)
    {
        this.editListener = editListener;
    }

    public void setEffectListener(PImageEditFilterCallback effectListener)
    {
        this.effectListener = effectListener;
    }

    public void setStickerListener(PImageEditStickerPackageListener stickerListener)
    {
        this.stickerListener = stickerListener;
    }

    @Override
    public void onStickerPackageSelected(StickerPackage sp)
    {
        if (stickerListener != null)
        {
            stickerListener.onStickerPackageSelected(sp);
        }
    }

    public void setSaveEnabled(boolean enabled)
    {
        // tagPanel is null until initContentView has run, so an earlier call is dropped.
        if (tagPanel != null)
        {
            tagPanel.updateHintText(enabled);
        }
    }

    @Override
    protected void initData()
    {

    }

    /**
     * 工具条
     */
    @Override
    protected void initTitleView()
    {
        // The back and next buttons each get a listener holding this fragment. The next button
        // uses the regular font and the next-step text colour.
        addBackButton(new PImageEditEffectPrevClickListener(this));

        titleView = addTitleText("");

        FontManager.applyRegularFont(titleView);

        TextView btn = addTextButton("下一步", new PImageEditEffectNextClickListener(this));

        FontManager.applyRegularFont(btn);

        btn.setTextColor(getResources().getColor(ColorIds.nextStepText));
    }

    /**
     * 创建一个缩放的图片
     */
    @Override
    public Bitmap createScaledPhoto(int dimension)
    {
        // Returns null when no effect listener is set; otherwise the listener builds the scaled
        // photo.
        return effectListener == null ? null : effectListener.createScaledPhoto(dimension);
    }

    @Override
    protected void initContentView()
    {
        // 提示标签面板
        tagPanel = new PImageEditHintWidget(getActivity(), findView(ViewIds.tagPanel));

        // 滤镜面板
        filterPanel = new PImageEditFilterWidget(getActivity(), findView(ViewIds.filterPanel));

        filterPanel.setFilterCallback(this);

        // 贴纸面板
        stickerPanel = new PImageEditStickerWidget(getActivity(), findView(ViewIds.stickerPanel));

        stickerPanel.setCallback(this);

        tabGroup = (RadioGroup) findView(ViewIds.effectTabGroup);

        View stickerWrapper = findView(ViewIds.panelWrapper);

        // The layout listener receives this fragment and the wrapper view, and runs on global
        // layout passes of the wrapper's view tree.
        stickerWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new PImageEditLayoutListener(this, stickerWrapper));
    }

    @Override
    public void applyFilter(int index)
    {
        // The filter index is passed on unchanged, and it is dropped when no effect listener is
        // set.
        if (effectListener != null)
        {
            effectListener.applyFilter(index);
        }
    }

    public void selectDefaultTab()
    {
        if (tabGroup != null)
        {
            // Checks the tag tab. Before initContentView, tabGroup is null and nothing happens.
            tabGroup.check(ViewIds.tagTab);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setContentLayout(LayoutIds.pimageEditEffectFragment);

        // The sticker request goes through the host activity cast to JzydFragmentActivity with
        // task id 1. Its result is parsed as StickerPackage and handed to a callback that holds
        // this fragment.
        loadStickers();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Ids other than the three tabs fall through with no panel change.
        if (checkedId == ViewIds.tagTab)
        {
            showTagPanel();
        } else if (checkedId == ViewIds.filterTab)
        {
            showFilterPanel();
        } else if (checkedId == ViewIds.stickerTab)
        {
            showStickerPanel();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The filter panel keeps its adapter until it is told to release it.
        filterPanel.onDestroy();
    }
}
