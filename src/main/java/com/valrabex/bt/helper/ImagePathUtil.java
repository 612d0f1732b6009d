/*
 * Resolves file paths for a copy of the launcher icon, app-directory cache files, album images and
 * the camera photo.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.AssetUtil;
import com.rentalor.util.FileUtil;
import com.rentalor.util.IoUtil;
import com.rentalor.util.StringUtils;

import java.io.File;

public class ImagePathUtil
{
    public static String getLauncherIconPath()
    {
        File launcherFile = FileUtil.getAppFile("ic_launcher.png");
        String path = "";
        // An existing file is reused. Otherwise the asset is copied, and if the copy fails the
        // partial file is deleted and "" is returned, so callers must treat "" as no icon.
        if (launcherFile.exists())
        {
            path = launcherFile.getAbsolutePath();
        }
        else
        {
            path = launcherFile.getAbsolutePath();
            if (!AssetUtil.copyAssetToFile("ic_launcher.png", path))
            {
                IoUtil.delete(launcherFile);
                path = "";
            }
        }
        return path;
    }

    public static String getCacheFilePath(String fileName)
    {
        // A null name becomes "", which yields the app directory's own path.
        File album = new File(FileUtil.getAppDir(), StringUtils.nullToEmpty(fileName));
        return album.getAbsolutePath();
    }

    public static File getAlbumFile(String filePath)
    {
        File publicDir = FileUtil.getPublicDir("半糖相册");
        // Uses the fallback directory when the public album directory is not available.
        if (!FileUtil.isAvailable(publicDir))
        {
            publicDir = FileUtil.getFallbackDir("半糖相册");
        }
        return new File(publicDir, StringUtils.nullToEmpty(filePath));
    }

    public static String getCameraPhotoPath()
    {
        // The name is fixed, so each capture overwrites the previous one.
        return new File(FileUtil.getAppDir(), "bt_camera.jpg").getAbsolutePath();
    }
}
