/*
 * Lazily created singleton that parks objects in a map under random UUID keys. put returns the
 * key, and take removes the object, so each key yields it once. release empties the map and drops
 * the instance, so the next getInstance starts with a fresh, empty store.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.StringUtils;

import java.util.HashMap;
import java.util.UUID;

public class ImageDownloaderHelper {

    private HashMap<String, Object> objects;
    private static ImageDownloaderHelper instance;

    private ImageDownloaderHelper() {
        objects = new HashMap<String, Object>();
    }

    public static ImageDownloaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageDownloaderHelper();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.clearAll();
            instance = null;
        }
    }

    private void clearAll() {
        objects.clear();
        objects = null;
    }

    public Object take(String key) {
        return objects.remove(StringUtils.trim(key));
    }

    public String put(Object object) {
        if (object == null) {
            // Null is not stored; the caller gets an empty key instead of a UUID.
            return "";
        }

        String key = UUID.randomUUID().toString();
        objects.put(key, object);
        return key;
    }

}
