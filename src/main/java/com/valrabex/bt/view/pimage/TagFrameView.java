package com.valrabex.bt.view.pimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame laid over a photo that holds the tag layer ({@link TagView}) at its full size.
 */
public class TagFrameView extends FrameLayout {
    private TagView tagLayer;

    public TagFrameView(Context context) {
        super(context);
        init(context);
    }

    public TagFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        tagLayer = new TagView(context);
        // The layer fills the frame, so tag positions in the layer's pixels are also the frame's.
        addView(tagLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TagView getTagLayer() {
        return tagLayer;
    }
}
