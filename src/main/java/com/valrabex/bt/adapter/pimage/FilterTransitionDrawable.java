package com.valrabex.bt.adapter.pimage;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Transition drawable that remembers whether its transition has been started.
 */
final class FilterTransitionDrawable extends TransitionDrawable
{

    // Constructors
    public FilterTransitionDrawable(Drawable[] layers)
    {
        super(layers);
    }

    // Fields
    private boolean transitioned;

    // Getters & Setters
    public boolean isTransitioned()
    {
        return transitioned;
    }

    @Override
    public void startTransition(int durationMillis)
    {
        super.startTransition(durationMillis);
        // Set after the call, so it stays false if super throws.
        transitioned = true;
    }
}
