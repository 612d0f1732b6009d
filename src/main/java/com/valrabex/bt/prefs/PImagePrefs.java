/*
 * Stores image-publishing data in a preferences file named "pimage": serialized lists of subjects
 * and sticker packages plus two boolean flags. The list getters cast whatever was last serialized
 * under their key, and both flags read true until they are written.
 */
package com.valrabex.bt.prefs;

import android.content.Context;

import com.rentalor.prefs.SharedPrefsHelper;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PImagePrefs
{
    private SharedPrefsHelper store;

    public PImagePrefs(Context paramContext)
    {
        this.store = new SharedPrefsHelper(paramContext, "pimage");
    }

    public List<PImageSubject> getSubjects()
    {
        // The cast is unchecked, so a stored object of another type fails only where the caller
        // uses its elements.
        return (List)this.store.deserialize("subjects");
    }

    public ArrayList<StickerPackage> getStickerPackages()
    {
        return (ArrayList)this.store.deserialize("stickerPackageList");
    }

    public boolean isFirstPublish()
    {
        return this.store.getBoolean("isFirstPublish", true);
    }

    public boolean isShareWeixin()
    {
        return this.store.getBoolean("shareWeixin", true);
    }

    public void markFirstPublishDone()
    {
        // Writes through its own editor and commit rather than a helper put method, and the
        // boolean that commit returns is dropped.
        this.store.edit().putBoolean("isFirstPublish", false).commit();
    }

    public void saveSubjects(List<PImageSubject> paramList)
    {
        // The list is cast to Serializable, so a List implementation that is not serializable
        // throws ClassCastException here.
        this.store.putObject("subjects", (Serializable)paramList);
    }

    public void setShareWeixin(boolean paramBoolean)
    {
        this.store.edit().putBoolean("shareWeixin", paramBoolean).commit();
    }

    public void setStickerPackages(ArrayList<StickerPackage> paramArrayList)
    {
        this.store.putObject("stickerPackageList", paramArrayList);
    }
}
