package com.valrabex.bt.view.pimage;

/**
 * Redraws the {@link TagView} while its items animate, drops an item once its delete animation
 * has run, and ends the view's pending show/hide when no item is animating any more.
 */
class TagViewCallbackImpl implements TagViewCallback {
    private final TagView view;

    TagViewCallbackImpl(TagView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(TagViewItem item) {
        view.invalidate();
    }

    @Override
    public void onAnimationEnd(TagViewItem item, boolean deleted) {
        if (deleted) {
            // onAnimationFinished has already cleared this item's animator, so it never counts as
            // running below.
            view.items.remove(item);
        }
        boolean running = false;
        for (int i = 0; i < view.items.size(); i++) {
            if (view.items.get(i).isAnimating()) {
                running = true;
                break;
            }
        }
        // pendingRestore is cleared only when the last animating item ends.
        if (!running) {
            view.pendingRestore = false;
        }
        view.invalidate();
    }
}
