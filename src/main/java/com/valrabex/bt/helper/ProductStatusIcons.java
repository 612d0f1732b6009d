/*
 * Maps a list index to one of eight repeating cover colours and a status string to a status icon
 * on an ImageView.
 */
package com.valrabex.bt.helper;

import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;

public class ProductStatusIcons
{

    public static int getCoverColorByIndex(int index)
    {
        int color;
        // The index is taken modulo 8: 10 gives case 2, which is 0xffb5b1a5. A negative index
        // gives a negative remainder, so -1 falls to the default, the same colour as case 7.
        switch (index % 8)
        {
        case 0:
            color = 0xffff8309;
            break;
        case 1:
            color = 0xffc6de00;
            break;
        case 2:
            color = 0xffb5b1a5;
            break;
        case 3:
            color = 0xffffd800;
            break;
        case 4:
            color = 0xffae63fd;
            break;
        case 5:
            color = 0xff01e1aa;
            break;
        case 6:
            color = 0xff7ba5f0;
            break;
        case 7:
        default:
            color = 0xffffb876;
            break;
        }
        return color;
    }

    public static void setStatusIcon(String status, ImageView imageView)
    {
        // Statuses "0", "1" and "3" set an icon and show the view. "2" makes it invisible, which
        // keeps its layout space. Any other value, null included, leaves the view as it was.
        if ("0".equals(status))
        {
            imageView.setImageResource(DrawableIds.STATUS_ICON_0);
            ViewUtil.showView((View) imageView);
        }
        else if ("1".equals(status))
        {
            ViewUtil.showView((View) imageView);
            imageView.setImageResource(DrawableIds.STATUS_ICON_1);
        }
        // These are separate ifs, but the strings are all different, so at most one branch runs.
        if ("3".equals(status))
        {
            imageView.setImageResource(DrawableIds.STATUS_ICON_3);
            ViewUtil.showView((View) imageView);
        }
        if ("2".equals(status))
        {
            ViewUtil.invisibleView((View) imageView);
        }
    }
}
