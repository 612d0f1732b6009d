/*
 * Wraps an ImageView around the shared AsyncImageLoader and its Universal Image Loader instance.
 * loadImage and loadThumbnail store the uri, placeholder and size, then either start a display
 * task at once or, while the load flag is off, park the view in the loader's waiting set until
 * resumeAll. startLoad turns the view's flags into DisplayImageOptions, a Displayer and a
 * Callback. The Callback reports start, progress and end to the loader and the view's listener,
 * and a shown image tags its uri with the view's screen. The static helpers act on the loader only
 * once AsyncImageLoader.peek finds one.
 */
package com.rentalor.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.rentalor.util.AppUtil;

import java.io.File;

/**
 * An ImageView that loads an http(s) url, a local path or a file/content/drawable uri in the
 * background, through the shared memory and disk cache of AsyncImageLoader. While it loads it shows
 * the placeholder the caller gave; the image can be cut to a circle, get a border and fade in.
 */
public class AsyncImageView extends ImageView {

    /**
     * Fade-in time in milliseconds for images not taken from the memory cache.
     */
    private static final int FADE_DURATION = 300;

    /**
     * The uri of the latest request after toUri; null after clearImage, which
     * applyBackgroundResource reads as no image.
     */
    private String url;

    /**
     * Drawable resource shown while loading, for an empty uri and on failure; 0 means none.
     */
    private int placeholderRes;

    /**
     * Decode size requested by loadThumbnail; loadImage passes 0, which lets the view's own size
     * decide.
     */
    private int width;

    private int height;

    private boolean roundEnabled;

    private boolean borderEnabled;

    private boolean fadeInEnabled = true;

    private boolean cacheEnabled = true;

    /**
     * Set together with cacheEnabled by setCacheEnabled, but it can then be turned off alone, so
     * memory caching may be off while disk caching stays on.
     */
    private boolean memoryCacheEnabled = true;

    private boolean placeholderEnabled = true;

    private boolean clearOnLoad;

    /**
     * When false, loadThumbnail only records the request and queues the view in the loader's
     * waiting set.
     */
    private boolean loadFlag = true;

    /**
     * Background restored by clearImage and removed once an image is shown; 0 means the view's
     * background is left alone.
     */
    private int backgroundRes;

    private AsyncImageListener asyncImageListener;

    /**
     * Created on the first bordered draw and reused afterwards.
     */
    private Paint borderPaint;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the application context from AppUtil, so it can be called without a view.
     */
    public static AsyncImageLoader getLoader() {
        return AsyncImageLoader.get(AppUtil.getContext());
    }

    /** True for a local path or a uri that is not http(s). */
    public static boolean isLocalImage(String url) {
        return url != null && !url.startsWith("http://") && !url.startsWith("https://");
    }

    /** The disk-cache file of an http url; it exists only once the image was downloaded. */
    public static File getCachedFile(String url) {
        return getLoader().getImageLoader().getDiskCache().get(url);
    }

    public static void clearMemoryCache() {
        // peek keeps these helpers from acting when no loader has been set up yet.
        if (AsyncImageLoader.peek() != null) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /** Drops from memory the images shown by the screen whose hashCode is the tag. */
    public static void clearCache(String tag) {
        if (AsyncImageLoader.peek() != null) {
            AsyncImageLoader.peek().clearTag(tag);
        }
    }

    /** Stops the loads still running or queued; resumeAll starts them again. */
    public static void clearPendingLoads() {
        if (AsyncImageLoader.peek() != null) {
            // Both steps run together: stop halts the library's tasks and holdLoading marks the
            // loader's views for resumeAll.
            ImageLoader.getInstance().stop();
            AsyncImageLoader.peek().holdLoading();
        }
    }

    /** Loads the images whose loads were stopped or held back (see setLoadFlag). */
    public static void resumeAll() {
        if (AsyncImageLoader.peek() != null) {
            // Each waiting view reloads with the uri and size it last stored, and startLoad builds
            // the options from its flags at resume time, not at queue time.
            for (AsyncImageView view : AsyncImageLoader.peek().takeWaiting()) {
                view.startLoad();
            }
        }
    }

    public void loadImage(String url) {
        loadImage(url, placeholderRes);
    }

    public void loadImage(String url, int placeholderRes) {
        loadThumbnail(url, 0, 0, placeholderRes);
    }

    public void loadThumbnail(String url, int width, int height) {
        loadThumbnail(url, width, height, placeholderRes);
    }

    /**
     * Loads the image decoded to about width x height; a size under 2 pixels leaves the view's
     * own size to decide.
     */
    public void loadThumbnail(String url, int width, int height, int placeholderRes) {
        this.url = toUri(url);
        this.placeholderRes = placeholderRes;
        this.width = width;
        this.height = height;
        if (loadFlag) {
            startLoad();
        } else {
            // The view is queued for resumeAll, and any task still running for it is cancelled so
            // an older image cannot arrive over the placeholder.
            loader().addWaiting(this);
            loader().getImageLoader().cancelDisplayTask(this);
            showPlaceholder();
        }
    }

    /** Stops this view's load and shows the placeholder (or nothing). */
    public void clearImage(boolean showPlaceholder) {
        // url is cleared first because applyBackgroundResource treats a null url as no image;
        // leaving the waiting set keeps resumeAll from loading the view again.
        url = null;
        loader().removeWaiting(this);
        loader().getImageLoader().cancelDisplayTask(this);
        if (showPlaceholder) {
            showPlaceholder();
        } else {
            setImageDrawable(null);
        }
        // Restores the theme background that onImageShown removed.
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        }
    }

    /** The theme's background for the view; it shows until an image arrives. */
    public void applyBackgroundResource(int resId) {
        backgroundRes = resId;
        // The background is set now only while no image is shown; otherwise it is only kept for
        // clearImage.
        if (url == null || getDrawable() == null) {
            setBackgroundResource(resId);
        }
    }

    public void setRoundEnabled(boolean roundEnabled) {
        this.roundEnabled = roundEnabled;
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
        invalidate();
    }

    public void setFadeInEnabled(boolean fadeInEnabled) {
        this.fadeInEnabled = fadeInEnabled;
    }

    /** Whether images are kept in the memory and disk caches. */
    public void setCacheEnabled(boolean cacheEnabled) {
        // Sets both caches at once; call setMemoryCacheEnabled afterwards for the two to differ.
        this.cacheEnabled = cacheEnabled;
        this.memoryCacheEnabled = cacheEnabled;
    }

    public void setMemoryCacheEnabled(boolean memoryCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
    }

    public void setPlaceholderEnabled(boolean placeholderEnabled) {
        this.placeholderEnabled = placeholderEnabled;
    }

    /** Whether a new load first clears the image shown before. */
    public void setClearOnLoad(boolean clearOnLoad) {
        this.clearOnLoad = clearOnLoad;
    }

    /** When off, a load only shows the placeholder and waits for resumeAll. */
    public void setLoadFlag(boolean loadFlag) {
        this.loadFlag = loadFlag;
    }

    public void setAsyncImageListener(AsyncImageListener listener) {
        this.asyncImageListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is drawn over the image, after super.onDraw.
        super.onDraw(canvas);
        if (borderEnabled) {
            if (borderPaint == null) {
                borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(0x33000000);
                // One density-independent pixel wide, e.g. 2 px at density 2.
                borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            }
            // Inset by half the stroke so the whole line stays inside the view: with a 2 px stroke
            // on a 100x80 view the rectangle runs from 1,1 to 99,79, and a round border has radius
            // 39 around 50,40.
            float half = borderPaint.getStrokeWidth() / 2;
            if (roundEnabled) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - half, borderPaint);
            } else {
                canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
            }
        }
    }

    private static String toUri(String url) {
        // Only strings starting with "/" change; uris with a scheme and null pass through.
        if (url != null && url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }

    private void showPlaceholder() {
        // A disabled placeholder or resource 0 clears the image instead.
        if (placeholderEnabled && placeholderRes != 0) {
            setImageResource(placeholderRes);
        } else {
            setImageDrawable(null);
        }
    }

    private AsyncImageLoader loader() {
        return AsyncImageLoader.get(getContext());
    }

    private void startLoad() {
        AsyncImageLoader loader = loader();
        // The view is registered as loading before the task starts; every end path in Callback
        // removes it again.
        loader.addLoading(this);
        // A disabled placeholder passes 0 to all three image slots, so nothing shows while
        // loading, for an empty uri or on failure.
        int placeholder = placeholderEnabled ? placeholderRes : 0;
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .resetViewBeforeLoading(clearOnLoad)
                .cacheInMemory(memoryCacheEnabled)
                .cacheOnDisk(cacheEnabled)
                .considerExifParams(true)
                .displayer(new Displayer(roundEnabled, fadeInEnabled));
        // The listener and uri go into finals so the post processor and callback keep this
        // request's values even if the view is later reused for another url.
        final AsyncImageListener listener = asyncImageListener;
        final String uri = url;
        if (listener != null) {
            // The post processor lets the listener replace the decoded bitmap before it is
            // displayed.
            options.postProcessor(new BitmapProcessor() {
                @Override
                public Bitmap process(Bitmap bitmap) {
                    return listener.processBitmap(uri, bitmap);
                }
            });
        }
        // Both sides must be over 1 pixel: 200x0 or 1x1 gives null, which leaves the view's size
        // to decide.
        ImageSize size = width > 1 && height > 1 ? new ImageSize(width, height) : null;
        Callback callback = new Callback(this, listener);
        // The same Callback serves as both the loading listener and the progress listener.
        loader.getImageLoader().displayImage(uri, new ImageViewAware(this), options.build(), size, callback, callback);
    }

    private void onImageShown(String uri) {
        if (backgroundRes != 0) {
            // The background is dropped once a real bitmap shows.
            setBackground(null);
        }
        // Tags the uri with the view's context so that clearCache can later drop it from memory.
        loader().tag(getContext(), uri);
    }

    /** Shows the bitmap cut to a circle when round, and fades in what did not come from memory. */
    private static class Displayer implements BitmapDisplayer {

        private final boolean round;

        private final boolean fadeIn;

        Displayer(boolean round, boolean fadeIn) {
            this.round = round;
            this.fadeIn = fadeIn;
        }

        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            // Round images go through the library's CircleBitmapDisplayer; all others are set as
            // they are.
            if (round) {
                new CircleBitmapDisplayer().display(bitmap, imageAware, loadedFrom);
            } else {
                imageAware.setImageBitmap(bitmap);
            }
            // A memory-cache hit shows at once; disk and network loads fade in over FADE_DURATION.
            if (fadeIn && loadedFrom != LoadedFrom.MEMORY_CACHE) {
                FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), FADE_DURATION);
            }
        }
    }

    /** Reports one load to the view's AsyncImageListener and to the loader's url listeners. */
    private static class Callback implements ImageLoadingListener, ImageLoadingProgressListener {

        private final AsyncImageView view;

        private final AsyncImageListener listener;

        Callback(AsyncImageView view, AsyncImageListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onLoadingStarted(String imageUri, View v) {
            // Start and progress reach only the loader, keyed by uri and the view's id.
            view.loader().notifyStart(imageUri, view.getId());
        }

        @Override
        public void onProgressUpdate(String imageUri, View v, int current, int total) {
            view.loader().notifyProgress(imageUri, view.getId());
        }

        @Override
        public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
            finish(imageUri, false);
        }

        @Override
        public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
            // A null bitmap counts as failure and neither removes the background nor tags the uri.
            if (loadedImage != null) {
                view.onImageShown(imageUri);
            }
            finish(imageUri, loadedImage != null);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View v) {
            // A cancelled load reports failure to the loader's url listeners but does not call the
            // view's AsyncImageListener.
            view.loader().removeLoading(view);
            view.loader().notifyFinish(imageUri, false);
        }

        private void finish(String imageUri, boolean success) {
            // The view leaves the loading set before any listener runs.
            view.loader().removeLoading(view);
            if (listener != null) {
                listener.onLoadCompleted(imageUri, success);
            }
            view.loader().notifyFinish(imageUri, success);
        }
    }
}
