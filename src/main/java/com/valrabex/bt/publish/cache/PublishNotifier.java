/*
 * Broadcasts publish events. publish wraps its three strings in a PublishData and hands them to
 * the inherited load under the "publish_pimage" key. The dispatch override passes that data to
 * each listener in the list it is given when the key matches. A shared instance is created lazily
 * by getInstance and destroyed through releaseInstance.
 */
package com.valrabex.bt.publish.cache;

import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

public class PublishNotifier extends AbstractRequestCache<PublishListener, PublishData>
{
    private final String type = "publish_pimage";
    private static PublishNotifier instance;

    public PublishNotifier()
    {
    }

    public static PublishNotifier getInstance()
    {
        if (instance == null)
        {
            instance = new PublishNotifier();
        }
        return instance;
    }

    public static void releaseInstance()
    {
        if (instance != null)
        {
            instance.destroy();
        }
    }

    public void publish(String title, String description, String pic)
    {
        load(true, "publish_pimage", new PublishData(title, description, pic));
    }

    /**
     * Any other type is ignored, so listeners only ever see events keyed "publish_pimage".
     */
    @Override
    protected void dispatch(List<PublishListener> listeners, String type, PublishData data)
    {
        if ("publish_pimage".equals(type))
        {
            for (PublishListener listener : listeners)
            {
                listener.onPublished(data);
            }
        }
    }
}
