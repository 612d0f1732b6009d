/*
 * Lazily loads two typefaces from the app's assets, keeps each in a static field, and applies them
 * to TextViews. The get methods load a font on first use. A failed load is logged when DebugLog is
 * enabled and returns null; storing that null leaves the field as if never loaded, so the next
 * call tries again. The apply methods ignore a null view and leave the view's current typeface
 * unchanged when loading failed.
 */
package com.valrabex.bt.helper;

import android.graphics.Typeface;
import android.widget.TextView;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.BtApp;

/**
 * 全局字体管理器.
 */
public class FontManager
{
    /**
     * Shared by every caller in the process; null means not yet loaded or the last load failed.
     */
    private static Typeface regularTypeface;
    private static Typeface dinTypeface;

    /** 获取字体 */
    public static Typeface getRegularTypeface()
    {
        if (regularTypeface == null)
        {
            regularTypeface = loadRegularFont();
        }
        return regularTypeface;
    }

    /** 给TextView设置字体 */
    public static void applyRegularFont(TextView textView)
    {
        if (textView == null)
        {
            return;
        }
        Typeface typeface = getRegularTypeface();
        if (typeface != null)
        {
            textView.setTypeface(typeface);
        }
    }

    /** 获取字体 */
    public static Typeface getDinTypeface()
    {
        if (dinTypeface == null)
        {
            dinTypeface = loadDinFont();
        }
        return dinTypeface;
    }

    /** 给TextView设置字体 */
    public static void applyDinFont(TextView textView)
    {
        if (textView == null)
        {
            return;
        }

        Typeface typeface = getDinTypeface();
        if (typeface != null)
        {
            textView.setTypeface(typeface);
        }
    }

    /** 重置字体 让下一次调用通过加载器重新加载字体 */
    public static void reset()
    {
        // Clearing both fields is the only way to force a reload once a font has loaded
        // successfully.
        regularTypeface = null;
        dinTypeface = null;
    }

    private static Typeface loadRegularFont()
    {
        try
        {
            return Typeface.createFromAsset(BtApp.getInstance().getAssets(), "PingFangRegular.ttf");
        }
        catch (Exception e)
        {
            if (DebugLog.isEnabled())
            {
                DebugLog.error(FontManager.class.getSimpleName(), "initFZLTFont error msg = " + e.getMessage());
            }
            return null;
        }
    }

    private static Typeface loadDinFont()
    {
        try
        {
            return Typeface.createFromAsset(BtApp.getInstance().getAssets(), "DINCondensedBold.ttf");
        }
        catch (Exception e)
        {
            if (DebugLog.isEnabled())
            {
                DebugLog.error(FontManager.class.getSimpleName(), "initFZLTFont error msg = " + e.getMessage());
            }
            return null;
        }
    }
}
