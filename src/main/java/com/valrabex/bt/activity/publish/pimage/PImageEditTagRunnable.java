/*
 * Deferred call that closes the tag editor in the owning activity, passing the one stored flag as
 * both arguments to closeEditor.
 */
package com.valrabex.bt.activity.publish.pimage;

/**
 * 延时完成编辑逻辑Runnable.
 *
 */
class PImageEditTagRunnable implements Runnable {

    private final PImageEditTagEditActivity owner;
    private final boolean flag;

    /**
     * 延时完成编辑逻辑Runnable
     *
     * @param owner PImageEditTagEditActivity
     */
    PImageEditTagRunnable(PImageEditTagEditActivity owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.closeEditor(flag, flag);
    }
}
