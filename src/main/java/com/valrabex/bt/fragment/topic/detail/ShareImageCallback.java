/*
 * Share image save callback; onFinished gets the saved path, or null when nothing was saved.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface ShareImageCallback
{

    void onStart();

    void onFinished(String savePath);
}
