/*
 * Events a topic web view reports to its host: the page is ready, the layout is tall enough, or a
 * like or comment link was tapped in the page.
 */
package com.valrabex.bt.fragment.topic.detail;

public interface TopicWebCallback
{
    public void onPageReady();

    public void onLayoutReady();

    public void onLikeUrlHit(String did, String mode, String name);

    public void onCommentUrlHit(String nid, String mode, String title);
}
