package com.valrabex.bt.helper;

import com.valrabex.bt.DrawableIds;

/**
 * Drawable resource ids shared by the app's views.
 */
public class DrawableHelper
{
    /** Icon beside the splash advert's "skip" countdown. */
    public static int getSkipDrawable()
    {
        return DrawableIds.icClose;
    }
}
