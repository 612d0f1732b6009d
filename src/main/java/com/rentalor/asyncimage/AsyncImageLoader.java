/*
 * Sets up the process-wide Universal Image Loader once, on the first get(), and keeps shared
 * bookkeeping for AsyncImageView. Per-url listener lists are copied and fanned out by the notify
 * methods. The urls shown by each Activity are recorded so clearTag can evict them from the memory
 * cache. Two weak sets move views between loading and waiting, so holdLoading and takeWaiting can
 * pause loads and hand them back. Every bookkeeping method is synchronized on the single instance.
 */
package com.rentalor.asyncimage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The loader behind every AsyncImageView: Universal Image Loader with a memory cache of an eighth
 * of the heap and a disk cache in the app's cache folder. It also keeps the listeners that follow
 * a url, the urls each screen loaded (so the screen can drop them from memory when it closes), and
 * the views whose loads wait for resumeAll.
 */
public class AsyncImageLoader {

    /**
     * The rest of such a uri is the numeric media store image id, which Downloader parses.
     */
    static final String THUMBNAIL_SCHEME = "thumbnails://";

    /**
     * Created lazily by get(); peek() never creates it, so it returns null until the first get().
     */
    private static AsyncImageLoader instance;

    /**
     * A url has an entry only while its list is non-empty, because removeListener drops empty
     * lists.
     */
    private final Map<String, List<ImageLoadListener>> listeners = new HashMap<String, List<ImageLoadListener>>();

    /**
     * The key is the Activity's hashCode as decimal text, and the value is the urls that Activity
     * showed.
     */
    private final Map<String, Set<String>> urlsByTag = new HashMap<String, Set<String>>();

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of these maps on its
     * own; the Boolean values carry nothing, so the maps act as sets.
     */
    private final Map<AsyncImageView, Boolean> waitingViews = new WeakHashMap<AsyncImageView, Boolean>();

    private final Map<AsyncImageView, Boolean> loadingViews = new WeakHashMap<AsyncImageView, Boolean>();

    static synchronized AsyncImageLoader get(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold on to the
            // Activity that first asked for it.
            instance = new AsyncImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    static synchronized AsyncImageLoader peek() {
        return instance;
    }

    private AsyncImageLoader(Context context) {
        File cacheDir = new File(context.getCacheDir(), "images");
        // The memory cache is capped at an eighth of the maximum heap in bytes, so a 64 MB heap
        // gives 8 MB; the disk cache has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)))
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(new Downloader(context))
                .build();
        // The library's ImageLoader is itself a singleton; init runs once here because the
        // constructor is reached only through get().
        ImageLoader.getInstance().init(config);
    }

    ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public synchronized void addListener(String url, ImageLoadListener listener) {
        List<ImageLoadListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<ImageLoadListener>();
            listeners.put(url, list);
        }
        // Duplicates are ignored, so a listener hears each event only once per url.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String url, ImageLoadListener listener) {
        List<ImageLoadListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(url);
            }
        }
    }

    private synchronized List<ImageLoadListener> listenersOf(String url) {
        List<ImageLoadListener> list = listeners.get(url);
        // A copy is returned, so listeners can add or remove themselves during a notification, and
        // the notify loops run outside the lock.
        return list == null ? new ArrayList<ImageLoadListener>() : new ArrayList<ImageLoadListener>(list);
    }

    void notifyStart(String url, int containerId) {
        for (ImageLoadListener l : listenersOf(url)) {
            l.onLoadStart(url, containerId);
        }
    }

    void notifyProgress(String url, int containerId) {
        for (ImageLoadListener l : listenersOf(url)) {
            l.onLoadProgress(url, containerId);
        }
    }

    void notifyFinish(String url, boolean success) {
        for (ImageLoadListener l : listenersOf(url)) {
            l.onLoadFinish(url, success);
        }
    }

    /** Records that the screen of this context showed the url. */
    synchronized void tag(Context context, String url) {
        // Unwraps wrapper contexts until an Activity or a non-wrapper is reached; the application
        // context never becomes an Activity, so its urls are not tagged.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            // clearTag has to be called with this same decimal form of the hashCode.
            String tag = String.valueOf(context.hashCode());
            Set<String> urls = urlsByTag.get(tag);
            if (urls == null) {
                urls = new HashSet<String>();
                urlsByTag.put(tag, urls);
            }
            urls.add(url);
        }
    }

    synchronized void clearTag(String tag) {
        Set<String> urls = urlsByTag.remove(tag);
        if (urls != null) {
            for (String url : urls) {
                // Only the memory cache entries are removed; the disk copy stays, so a later load
                // does not have to download again.
                MemoryCacheUtils.removeFromCache(url, getImageLoader().getMemoryCache());
            }
        }
    }

    synchronized void addLoading(AsyncImageView view) {
        // A view that starts loading leaves the waiting set, so takeWaiting does not resume it a
        // second time.
        waitingViews.remove(view);
        loadingViews.put(view, Boolean.TRUE);
    }

    synchronized void removeLoading(AsyncImageView view) {
        loadingViews.remove(view);
    }

    /** The loads that were running are stopped: their views wait for resumeAll. */
    synchronized void holdLoading() {
        // Every running view becomes a waiting view; takeWaiting hands them back so the loads can
        // be restarted.
        waitingViews.putAll(loadingViews);
        loadingViews.clear();
    }

    synchronized void addWaiting(AsyncImageView view) {
        waitingViews.put(view, Boolean.TRUE);
    }

    synchronized void removeWaiting(AsyncImageView view) {
        waitingViews.remove(view);
        // Clears the view from both sets, so it is neither resumed nor counted as loading.
        loadingViews.remove(view);
    }

    synchronized List<AsyncImageView> takeWaiting() {
        // The keys are copied and then cleared, so each waiting view is returned once; views that
        // were garbage-collected are already gone.
        List<AsyncImageView> views = new ArrayList<AsyncImageView>(waitingViews.keySet());
        waitingViews.clear();
        return views;
    }

    /** Adds the media store's thumbnails (thumbnails://imageId) to the schemes the loader reads. */
    private static class Downloader extends BaseImageDownloader {

        Downloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
            if (imageUri.startsWith(THUMBNAIL_SCHEME)) {
                long id = Long.parseLong(imageUri.substring(THUMBNAIL_SCHEME.length()));
                ContentResolver resolver = context.getContentResolver();
                Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, id,
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
                // getThumbnail returns null when no thumbnail exists; the IOException lets the
                // loader report a failed load.
                if (bitmap == null) {
                    throw new IOException("no thumbnail for " + imageUri);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The bitmap is encoded again as JPEG at quality 90, because the downloader has to
                // return a stream rather than a bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return new ByteArrayInputStream(out.toByteArray());
            }
            // Other schemes get the library's default handling.
            return super.getStreamFromOtherSource(imageUri, extra);
        }
    }
}
