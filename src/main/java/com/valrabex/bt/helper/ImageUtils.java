/*
 * Creates ARGB_8888 bitmaps and blurs a bitmap with RenderScript's intrinsic blur, copying the
 * result into a new bitmap of the same size and then freeing every RenderScript object.
 */
package com.valrabex.bt.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

public class ImageUtils
{

    public static Bitmap createBitmap(int w, int h)
    {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap blurBitmap(final Context context, final Bitmap bitmap, final float radius)
    {
        // Allocated before the try, so a blank bitmap of the input's size is still returned if any
        // RenderScript step throws.
        final Bitmap outBitmap = ImageUtils.createBitmap(bitmap.getWidth(), bitmap.getHeight());
        RenderScript rs = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        ScriptIntrinsicBlur theIntrinsic = null;
        try
        {
            rs = RenderScript.create(context);
            tmpIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            tmpOut = Allocation.createTyped(rs, tmpIn.getType());
            theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The intrinsic accepts radii above 0 up to 25; anything else throws, and the catch
            // swallows it.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);
            // The input is recycled only after a successful copy, so callers must not reuse it; on
            // failure it stays usable.
            if (!bitmap.isRecycled())
            {
                bitmap.recycle();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Destroys objects in reverse creation order; the null checks cover a failure partway
            // through creation.
            if (theIntrinsic != null)
            {
                theIntrinsic.destroy();
            }
            if (tmpOut != null)
            {
                tmpOut.destroy();
            }
            if (tmpIn != null)
            {
                tmpIn.destroy();
            }
            if (rs != null)
            {
                rs.destroy();
            }
        }
        return outBitmap;
    }
}
