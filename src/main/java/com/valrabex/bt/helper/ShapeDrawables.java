/*
 * Builds GradientDrawable backgrounds: rounded rectangles with a fill, a stroke or both. Each call
 * returns a new drawable, so one caller's changes do not affect another's. Radii from dpToPx are
 * pixels, the corners arguments go straight to setCornerRadius as pixels, and every stroke width
 * of 1 is one pixel.
 */
package com.valrabex.bt.helper;

import android.graphics.drawable.GradientDrawable;

import com.rentalor.util.DensityUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.config.Dimens;

public class ShapeDrawables implements Dimens
{
    /**
     * An alpha of 0x66 is 102/255, about 40% opacity.
     */
    private static final int STROKE_COLOR = 0x66ffffff;
    private static final int SOLID_COLOR = 0x66000000;

    public static GradientDrawable createDefaultCornerDrawable()
    {
        // Draws a 6 px border over the translucent fill with a 16 dp radius.
        return createStrokedDrawable(6, STROKE_COLOR, SOLID_COLOR, DensityUtil.dpToPx(16F));
    }

    /**
     * 创建一个带corners和实心背景的GradientDrawable
     */
    public static GradientDrawable createSolidCornerDrawable(int corners)
    {
        GradientDrawable gDrawable = new GradientDrawable();
        // The primary colour is read from the app's resources at call time.
        gDrawable.setColor(BtApp.getInstance().getResources().getColor(ColorIds.PRIMARY));
        gDrawable.setCornerRadius(corners);
        return gDrawable;
    }

    /**
     * 创建一个conners的GradientDrawable,同时设置背景色和边框色
     */
    public static GradientDrawable createStrokedDrawable(int borderWidth, int borderColor, int drawableColor, int corners)
    {
        // corners and borderWidth are both in pixels.
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        gd.setColor(drawableColor);
        gd.setCornerRadius(corners);
        gd.setStroke(borderWidth, borderColor);
        return gd;
    }

    /**
     * 创建带圆角和实心背景的GradientDrawable
     *
     * @param flag    true则使用深色
     */
    public static GradientDrawable createThemeCornerDrawable(int corners, boolean flag)
    {
        GradientDrawable circleColorGradientDrawable = new GradientDrawable();
        circleColorGradientDrawable.setCornerRadius(corners);
        // true gives the dark fill 0xff373737, and false gives 0xfff7f7f7.
        if (flag)
        {
            circleColorGradientDrawable.setColor(0xff373737);
        }
        else
        {
            circleColorGradientDrawable.setColor(0xfff7f7f7);
        }
        return circleColorGradientDrawable;
    }

    /**
     * 带边框的圆角GradientDrawable
     *
     * @param select true则设置选中状态颜色
     * @return GradientDrawable
     */
    public static GradientDrawable createPillStrokeDrawable(boolean select)
    {
        GradientDrawable gDrawable = new GradientDrawable();
        // A 52 dp radius fully rounds the ends of any view up to 104 dp tall. There is no fill, so
        // the inside stays transparent.
        gDrawable.setCornerRadius(DensityUtil.dpToPx(52F));
        if (select)
        {
            // Selected views get the darker stroke.
            gDrawable.setStroke(1, 0xff777777);
        }
        else
        {
            gDrawable.setStroke(1, 0xffD8D8D8);
        }
        return gDrawable;
    }

    public static GradientDrawable createGrayPillDrawable()
    {
        GradientDrawable gDrawable = new GradientDrawable();
        // A solid 0xfffd6363 fill with no stroke.
        gDrawable.setColor(0xfffd6363);
        gDrawable.setCornerRadius(DensityUtil.dpToPx(52F));
        return gDrawable;
    }

    public static GradientDrawable createGrayPillStrokeDrawable(boolean selected)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(52F));
        if (selected)
        {
            // Selected views get the grey stroke, and unselected ones get the 0xfffd6363 stroke.
            gradientDrawable.setStroke(1, 0xff777777);
        }
        else
        {
            gradientDrawable.setStroke(1, 0xfffd6363);
        }
        return gradientDrawable;
    }

    public static GradientDrawable createPinkPillDrawable()
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A solid 0xfffd6363 fill with no stroke.
        gradientDrawable.setColor(0xfffd6363);
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(52F));
        return gradientDrawable;
    }

    public static GradientDrawable createPinkPillStrokeDrawable(boolean selected)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(52F));
        if (selected)
        {
            // Selected views get the grey stroke, and unselected ones get the 0xffff9200 stroke.
            gradientDrawable.setStroke(1, 0xff777777);
        }
        else
        {
            gradientDrawable.setStroke(1, 0xffff9200);
        }
        return gradientDrawable;
    }

    public static GradientDrawable createLightGrayPillDrawable()
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A solid very light grey fill with no stroke.
        gradientDrawable.setColor(0xfff5f5f5);
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(52F));
        return gradientDrawable;
    }

    public static GradientDrawable createSmallRoundStrokeDrawable(boolean selected)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Uses a smaller 14 dp radius, which rounds views only up to 28 dp tall fully.
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(14F));
        if (selected)
        {
            gradientDrawable.setStroke(1, 0xff777777);
        }
        else
        {
            gradientDrawable.setStroke(1, 0xffdedede);
        }
        return gradientDrawable;
    }

    public static GradientDrawable createSmallStrokeDrawable()
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A nearly square 2 dp corner with a thin grey outline and no fill.
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(2F));
        gradientDrawable.setStroke(1, 0xff999999);
        return gradientDrawable;
    }
}
