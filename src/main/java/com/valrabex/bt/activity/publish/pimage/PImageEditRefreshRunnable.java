/*
 * Posted work for the tag edit activity. Unless the activity is finishing, it shows the bottom
 * panel and then sends the expand broadcast.
 */
package com.valrabex.bt.activity.publish.pimage;

/**
 * 图片状态刷新Runnable.
 *
 */
class PImageEditRefreshRunnable implements Runnable {

    private final PImageEditTagEditActivity owner;

    /**
     * 图片状态刷新Runnable
     *
     * @param owner PImageEditTagEditActivity
     */
    PImageEditRefreshRunnable(PImageEditTagEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //刷新状态
        if (!owner.isFinishing()) {
            owner.bottomPanel.show();
            owner.sendExpandBroadcast();
        }
    }
}
