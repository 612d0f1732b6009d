/*
 * Builds fixed preset data for image editing: five sticker packages whose images point at bundled
 * drawables, a list of twenty filter entries numbered 0 to 19, and a factory that turns one of
 * those numbers into a GPUImage filter object. createFilterInfos supplies the numbers and labels,
 * and createFilter maps the same numbers back to filter instances, so the two tables must stay
 * aligned number for number. Every call builds new lists and objects; nothing is cached or shared
 * between calls.
 */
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
 * Holds only static factory methods and no fields, so the result of one call never depends on an
 * earlier call.
 */
public class PresetFactory
{
    /**
     * Returns the five packages in this order: love, foodie, funny, cartoon and five-star, with 5,
     * 21, 10, 15 and 14 stickers, 65 in all. bookName appears only in the first package's name;
     * Java concatenates a null bookName as the text "null", so the name becomes 爱null rather than
     * failing.
     */
    public static ArrayList<StickerPackage> createStickerPackages(String bookName)
    {
        ArrayList<StickerPackage> stickerPackageList = new ArrayList<>();

        // 爱包
        StickerPackage package1 = new StickerPackage();
        package1.setLType(1);
        package1.setName("爱" + bookName);
        package1.setDesc("满满都是爱");
        package1.setIcon("resource://" + DrawableIds.stickerLove1);

        ArrayList<StickerInfo> subclasses1 = new ArrayList<>();
        // Each sticker passes 1, an empty string and a URI built the same way as the icon; the
        // order of the add calls is the order the stickers appear in the package.
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove1));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove2));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove3));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove4));
        subclasses1.add(new StickerInfo(1, "", "resource://" + DrawableIds.stickerLove5));
        package1.setSubclass(subclasses1);
        // Packages are appended in the order they are built, which fixes their position in the
        // returned list; this one is index 0.
        stickerPackageList.add(package1);

        // 吃货包
        StickerPackage package2 = new StickerPackage();
        package2.setLType(1);
        // Unlike the first package, this name is a fixed string and does not use bookName.
        package2.setName("吃货必备");
        package2.setDesc("你看起来很美味");
        package2.setIcon("resource://" + DrawableIds.stickerFoodie1);

        ArrayList<StickerInfo> subclasses2 = new ArrayList<>();
        // The foodie stickers run consecutively from 1 to 21; adding one needs a new DrawableIds
        // field and a matching line here.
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
        // Stored at index 1.
        stickerPackageList.add(package2);

        // 搞怪咖
        StickerPackage package3 = new StickerPackage();
        package3.setLType(1);
        package3.setName("搞怪咖");
        package3.setDesc("只给爱搞怪的你");
        // Same structure as the packages above: the icon comes from the first sticker and the ten
        // stickers run from funny1 to funny10.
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
        // Stored at index 2.
        stickerPackageList.add(package3);

        // 卡通萌
        StickerPackage package4 = new StickerPackage();
        package4.setLType(1);
        package4.setName("卡通萌");
        package4.setDesc("高萌预警 慎用");
        // Fifteen stickers, cartoon1 to cartoon15, with cartoon1 doubling as the package icon.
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
        // Stored at index 3.
        stickerPackageList.add(package4);

        // 五星好评
        StickerPackage package5 = new StickerPackage();
        package5.setLType(1);
        package5.setName("五星好评");
        package5.setDesc("买家秀晒图必备");
        // Fourteen stickers, fiveStar1 to fiveStar14; this package is built last.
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
        // Stored at index 4, the last entry in the list.
        stickerPackageList.add(package5);

        // A new ArrayList is returned on each call, so a caller may add, remove or reorder
        // packages without affecting later calls.
        return stickerPackageList;
    }

    /**
     * Returns twenty entries whose first constructor argument runs from 0 to 19 in list order, so
     * each entry's index equals its number. createFilter switches on these same numbers; an entry
     * added here without a matching case there would make createFilter return null for it.
     */
    public static List<FilterInfo> createFilterInfos()
    {
        List<FilterInfo> filterInfos = new ArrayList<>();
        // Number 0 maps to the plain base filter in createFilter, so the first entry in the list
        // applies no visible effect.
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
        // 19 is the highest number createFilter handles; an entry numbered 20 would reach its
        // default branch and yield null.
        filterInfos.add(new FilterInfo(19, StringRes.filterName19));

        return filterInfos;
    }

    /** 按滤镜编号创建滤镜 创建失败或编号未知时返回null */
    public static jp.co.cyberagent.android.gpuimage.GPUImageFilter createFilter(Context context, int filterId)
    {
        // Each case builds one filter inside its own try. If the constructor throws, the empty
        // catch swallows the exception and break falls through to the final return null, the same
        // result as an unknown number such as -1 or 20. Every call returns a new instance, so two
        // callers never share one filter object.
        switch (filterId)
        {
            case 0:
                try
                {
                    // The base GPUImageFilter draws its input unchanged, giving the no-effect
                    // choice for number 0.
                    jp.co.cyberagent.android.gpuimage.GPUImageFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageFilter();
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 1:
                try
                {
                    // Built with the library's default sepia intensity.
                    jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter();
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 2:
                try
                {
                    // Numbers 2 and 3 build the same filter class, differing only in the value
                    // passed to its constructor (the saturation), so they stay two separate list entries.
                    jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter(1.6f);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 3:
                try
                {
                    // Saturation 1.0 leaves colours unchanged in this library, so 0.4 here mutes
                    // them while 1.6 for number 2 strengthens them.
                    jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter(0.4f);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 4:
                try
                {
                    // Contrast 1.0 is neutral, so 1.4 stretches tones away from mid-grey and
                    // raises contrast.
                    jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter(1.4f);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 5:
                try
                {
                    // Brightness 0.0 is neutral; 0.15 is added to every colour channel, lightening
                    // the whole image slightly.
                    jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter(0.15f);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 6:
                try
                {
                    // Built with the library's default vignette centre, colour and radii.
                    jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 7:
                try
                {
                    // Exposure 0.0 is neutral, so 0.4 brightens the image.
                    jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter(0.4f);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 8:
                try
                {
                    // Each channel is raised to the power 1.4, and 1.0 would be neutral; a
                    // mid-tone value of 0.5 becomes 0.5^1.4, about 0.38, so mid-tones darken while
                    // 0 and 1 stay fixed.
                    jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter(1.4f);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 9:
                try
                {
                    // Built with no parameters; the output contains only grey levels.
                    jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 10:
                try
                {
                    // The argument is a hue rotation in degrees, so every colour is shifted 30
                    // degrees around the colour wheel.
                    jp.co.cyberagent.android.gpuimage.GPUImageHueFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageHueFilter(30f);
                    return libFilter;
                }
                catch (Exception e)
                {
                }
                break;
            case 11:
                try
                {
                    // Temperature 4500 is 500 below the library's default of 5000, which shifts
                    // the colour balance; a tint of 0 leaves the tint untouched.
                    jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter(4500f, 0f);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 12:
                try
                {
                    // Built with the library's default haze distance and slope.
                    jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 13:
                try
                {
                    // Sharpness 0.0 is neutral, so 1.0 applies a moderate sharpening.
                    jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter(1.0f);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 14:
                try
                {
                    jp.co.cyberagent.android.gpuimage.GPUImageToonFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageToonFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 15:
                try
                {
                    // Quantises each channel to 8 levels; a channel value of 0.3 becomes floor(0.3
                    // × 8 + 0.5) / 8 = floor(2.9) / 8 = 0.25.
                    jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter(8);
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 16:
                try
                {
                    // Built with the library's default monochrome colour and intensity.
                    jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 17:
                try
                {
                    // Built with the library's default edge settings.
                    jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 18:
                try
                {
                    // Built with the library's default emboss intensity.
                    jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            case 19:
                try
                {
                    // Replaces each colour channel c with 1 − c, so a channel value of 0.2 becomes
                    // 0.8.
                    jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter libFilter = new jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter();
                    return libFilter;
                }
                catch (Exception e)
                {

                }
                break;
            default:
                break;
        }
        // Reached from the default branch and from any case whose constructor threw, so callers
        // must handle a null result.
        return null;
    }
}
