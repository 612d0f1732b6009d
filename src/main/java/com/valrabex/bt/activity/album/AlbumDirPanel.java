/*
 * Builds the picker's folder panel as a holder view. createView makes a translucent black backdrop
 * that holds a white list, and the panel stays hidden until show is called. show and hide report
 * each real change of visibility to an optional listener. A tap on the backdrop hides the panel.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalor.animation.BaseHolderView;
import com.rentalor.listener.OnViewVisibleChangeListener;
import com.rentalor.util.DeviceUtil;
import com.valrabex.bt.adapter.album.PhotoDirAdapter;

/**
 * The albums of the picker, dropped over the photos from the title: a list of the photo folders
 * on a dimmed backdrop; a tap on the backdrop closes it. Hidden at first.
 */
class AlbumDirPanel extends BaseHolderView implements View.OnClickListener {

    /**
     * Null until createView runs, so setAdapter works only after the view has been built.
     */
    private ListView listView;
    private OnViewVisibleChangeListener visibleChangeListener;

    AlbumDirPanel(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        FrameLayout backdrop = new FrameLayout(activity);
        // An alpha of 0x99 is 153 of 255, about 60 percent black laid over the photos.
        backdrop.setBackgroundColor(0x99000000);
        backdrop.setOnClickListener(this);
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        // The list fills the width and two thirds of the screen height. For example, a
        // 1920-pixel-high screen gives 1920 * 2 / 3 = 1280 pixels. The strip of backdrop below the
        // list takes the taps that close the panel.
        backdrop.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DeviceUtil.getScreenHeight() * 2 / 3));
        backdrop.setVisibility(View.GONE);
        return backdrop;
    }

    void setAdapter(PhotoDirAdapter adapter) {
        listView.setAdapter(adapter);
    }

    void setOnViewVisibleChangeListener(OnViewVisibleChangeListener listener) {
        visibleChangeListener = listener;
    }

    @Override
    public boolean show() {
        boolean changed = super.show();
        // The listener is told only when the base reports that visibility actually changed, so a
        // repeated show does not fire it again.
        if (changed && visibleChangeListener != null) {
            visibleChangeListener.onViewVisibleChanged(getContentView(), true);
        }
        return changed;
    }

    @Override
    public boolean hide() {
        boolean changed = super.hide();
        if (changed && visibleChangeListener != null) {
            visibleChangeListener.onViewVisibleChanged(getContentView(), false);
        }
        return changed;
    }

    @Override
    public void onClick(View view) {
        hide();
    }
}
