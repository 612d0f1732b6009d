/*
 * Broadcasts wish folder changes to registered WishListener objects through the
 * AbstractRequestCache base. Each notify method passes an action key and the folder to the
 * inherited load. The dispatch override then maps the key to one WishListener callback and calls
 * it on every listener in the list it receives.
 */
package com.valrabex.bt.wish;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

public class WishNotifier extends AbstractRequestCache<WishListener, Folder>
{

    private static WishNotifier instance;

    /**
     * Action keys passed to load; dispatch matches actions against these values by prefix.
     */
    private final String createWishAction;
    private final String updateWishAction;
    private final String deleteWishMoveProductAction;
    private final String deleteWishAndProductAction;

    public WishNotifier()
    {
        createWishAction = "create_wish";
        updateWishAction = "update_wish";
        deleteWishMoveProductAction = "del_wish_move_product";
        deleteWishAndProductAction = "del_wish_and_product";
    }

    /**
     * Lazily creates one shared instance on the first call. The public constructor still allows
     * separate instances, which do not share the singleton's listeners.
     */
    public static WishNotifier getInstance()
    {
        if (instance == null)
        {
            instance = new WishNotifier();
        }
        return instance;
    }

    public void notifyCreate(final Folder folder)
    {
        load(true, createWishAction, folder);
    }

    /**
     * Each branch tests startsWith, so an action that only begins with a key still matches, and
     * the first matching branch wins. An action matching none of the four keys calls no listener.
     * Listeners are called in list order with the same folder.
     */
    @Override
    protected void dispatch(List<WishListener> listeners, String action, Folder folder)
    {
        if (action.startsWith(createWishAction))
        {
            for (WishListener l : listeners)
            {
                l.onFolderCreated(folder);
            }
        }
        else if (action.startsWith("del_wish_and_product"))
        {
            for (WishListener l : listeners)
            {
                l.onFolderDeletedWithProducts(folder);
            }
        }
        else if (action.startsWith("del_wish_move_product"))
        {
            for (WishListener l : listeners)
            {
                l.onFolderDeletedMoveProducts(folder);
            }
        }
        else if (action.startsWith("update_wish"))
        {
            for (WishListener l : listeners)
            {
                l.onFolderUpdated(folder);
            }
        }
    }

    public void notifyUpdate(final Folder folder)
    {
        load(true, updateWishAction, folder);
    }

    public void notifyDeleteWithProducts(final Folder folder)
    {
        load(true, deleteWishAndProductAction, folder);
    }

    public void notifyDeleteMoveProducts(final Folder folder)
    {
        load(true, deleteWishMoveProductAction, folder);
    }
}
