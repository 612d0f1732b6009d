/*
 * Receives each publish event that PublishNotifier dispatches, one call per listener.
 */
package com.valrabex.bt.publish.cache;

public interface PublishListener
{
    void onPublished(PublishData publishData);
}
