package com.valrabex.bt.helper;

import android.content.Context;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.publish.pimage.FilterInfo;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the built-in sticker packages and filter list shown before any remote data, plus the
 * mapping from filter number to filter object.
 */
public class PresetFactory
{
    /**
     * Returns a new list on every call with five packages in a fixed order, holding 5, 21, 10, 15
     * and 14 stickers. Only the first package name depends on bookName; a null bookName makes it
     * "爱null".
     */
    public static ArrayList<StickerPackage> createStickerPackages(String bookName)
    {
        ArrayList<StickerPackage> stickerPackageList = new ArrayList<>();

        // 爱包
        StickerPackage package1 = new StickerPackage();
        package1.setLType(1);
        package1.setName("爱" + bookName);
        package1.setDesc("满满都是爱");
        // The package icon reuses the drawable of the package's first sticker rather than a
        // separate image.
        package1.setIcon("resource://" + DrawableIds.stickerLove1);

        ArrayList<StickerInfo> subclasses1 = new ArrayList<>();
        // Stickers are passed an empty second argument.
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove1));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove2));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove3));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove4));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove5));
        package1.setSubclass(subclasses1);
        stickerPackageList.add(package1);

        // 吃货包
        StickerPackage package2 = new StickerPackage();
        package2.setLType(1);
        package2.setName("吃货必备");
        package2.setDesc("你看起来很美味");
        package2.setIcon("resource://" + DrawableIds.stickerFoodie1);

        ArrayList<StickerInfo> subclasses2 = new ArrayList<>();
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie1));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie2));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie3));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie4));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie5));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie6));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie7));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie8));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie9));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie10));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie11));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie12));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie13));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie14));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie15));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie16));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie17));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie18));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie19));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie20));
        subclasses2.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFoodie21));
        package2.setSubclass(subclasses2);
        stickerPackageList.add(package2);

        // 搞怪咖
        StickerPackage package3 = new StickerPackage();
        package3.setLType(1);
        package3.setName("搞怪咖");
        package3.setDesc("只给爱搞怪的你");
        package3.setIcon("resource://" + DrawableIds.stickerFunny1);

        ArrayList<StickerInfo> subclasses3 = new ArrayList<>();
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny1));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny2));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny3));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny4));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny5));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny6));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny7));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny8));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny9));
        subclasses3.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFunny10));
        package3.setSubclass(subclasses3);
        stickerPackageList.add(package3);

        // 卡通萌
        StickerPackage package4 = new StickerPackage();
        package4.setLType(1);
        package4.setName("卡通萌");
        package4.setDesc("高萌预警 慎用");
        package4.setIcon("resource://" + DrawableIds.stickerCartoon1);

        ArrayList<StickerInfo> subclasses4 = new ArrayList<>();
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon1));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon2));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon3));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon4));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon5));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon6));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon7));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon8));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon9));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon10));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon11));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon12));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon13));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon14));
        subclasses4.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerCartoon15));
        package4.setSubclass(subclasses4);
        stickerPackageList.add(package4);

        // 五星好评
        StickerPackage package5 = new StickerPackage();
        package5.setLType(1);
        package5.setName("五星好评");
        package5.setDesc("买家秀晒图必备");
        package5.setIcon("resource://" + DrawableIds.stickerFiveStar1);

        ArrayList<StickerInfo> subclasses5 = new ArrayList<>();
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar1));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar2));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar3));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar4));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar5));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar6));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar7));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar8));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar9));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar10));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar11));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar12));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar13));
        subclasses5.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerFiveStar14));
        package5.setSubclass(subclasses5);
        stickerPackageList.add(package5);

        return stickerPackageList;
    }

    /**
     * The position of each entry equals its number, 0 to 19, and these numbers are the same ones
     * createFilter switches on. Adding, removing or reordering a filter here needs the matching
     * case changed there, or the entry will map to the wrong filter or to null.
     */
    public static List<FilterInfo> createFilterInfos()
    {
        List<FilterInfo> filterInfos = new ArrayList<>();
        filterInfos.add(new FilterInfo(0, StringRes.filterName0));
        filterInfos.add(new FilterInfo(1, StringRes.filterName1));
        filterInfos.add(new FilterInfo(2, StringRes.filterName2));
        filterInfos.add(new FilterInfo(3, StringRes.filterName3));
        filterInfos.add(new FilterInfo(4, StringRes.filterName4));
        filterInfos.add(new FilterInfo(5, StringRes.filterName5));
        filterInfos.add(new FilterInfo(6, StringRes.filterName6));
        filterInfos.add(new FilterInfo(7, StringRes.filterName7));
        filterInfos.add(new FilterInfo(8, StringRes.filterName8));
        filterInfos.add(new FilterInfo(9, StringRes.filterName9));
        filterInfos.add(new FilterInfo(10, StringRes.filterName10));
        filterInfos.add(new FilterInfo(11, StringRes.filterName11));
        filterInfos.add(new FilterInfo(12, StringRes.filterName12));
        filterInfos.add(new FilterInfo(13, StringRes.filterName13));
        filterInfos.add(new FilterInfo(14, StringRes.filterName14));
        filterInfos.add(new FilterInfo(15, StringRes.filterName15));
        filterInfos.add(new FilterInfo(16, StringRes.filterName16));
        filterInfos.add(new FilterInfo(17, StringRes.filterName17));
        filterInfos.add(new FilterInfo(18, StringRes.filterName18));
        filterInfos.add(new FilterInfo(19, StringRes.filterName19));

        return filterInfos;
    }

    /** 按滤镜编号创建滤镜 创建失败或编号未知时返回null */
    public static jp.co.cyberagent.android.gpuimage.GPUImageFilter createFilter(Context context, int filterId)
    {
        // Each case builds a fresh filter object, so callers get a new instance per call and
        // nothing is cached between calls.
        switch (filterId)
        {
            case 0:
                // A constructor exception is swallowed and the case breaks out to the final null
                // return, so a failed filter looks exactly like an unknown number. Callers must
                // null-check the result either way.
                try
                {
                    org.a.l libFilter = new org.a.l(context);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 1:
                try
                {
                    org.a.b libFilter = new org.a.b(context);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 2:
                try
                {
                    // Numbers 2 and 3 build the same filter class, differing only in the boolean
                    // passed to its constructor, so they stay two separate list entries.
                    org.a.d libFilter = new org.a.d(context, true);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 3:
                try
                {
                    org.a.d libFilter = new org.a.d(context, false);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 4:
                try
                {
                    org.a.m libFilter = new org.a.m(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 5:
                try
                {
                    org.a.g libFilter = new org.a.g(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 6:
                try
                {
                    org.a.s libFilter = new org.a.s(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 7:
                try
                {
                    org.a.n libFilter = new org.a.n(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 8:
                try
                {
                    org.a.i libFilter = new org.a.i(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 9:
                try
                {
                    org.a.e libFilter = new org.a.e(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 10:
                try
                {
                    org.a.o libFilter = new org.a.o(context);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 11:
                try
                {
                    org.a.p libFilter = new org.a.p(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 12:
                try
                {
                    org.a.c libFilter = new org.a.c(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 13:
                try
                {
                    org.a.h libFilter = new org.a.h(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 14:
                try
                {
                    org.a.r libFilter = new org.a.r(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 15:
                try
                {
                    org.a.f libFilter = new org.a.f(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 16:
                try
                {
                    org.a.q libFilter = new org.a.q(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 17:
                try
                {
                    org.a.k libFilter = new org.a.k(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 18:
                try
                {
                    org.a.a libFilter = new org.a.a(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 19:
                try
                {
                    org.a.j libFilter = new org.a.j(context);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            default:
                break;
        }
        return null;
    }
}
