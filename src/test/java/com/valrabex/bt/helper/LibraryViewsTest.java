/*
 * Robolectric tests of the library's list, pager and image views as the app sets them up. An
 * XListView wrapped by EndlessScrollListener either asks for the next page or shows a no-more-data
 * toast once its end is reached. An IconPageIndicator follows a looping photo pager, and an
 * AsyncImageView cell loads a picture from disk at a reduced size. Each test builds its views on a
 * fresh activity and drains the main looper so layout and posted work run. It then checks
 * counters, toasts or view state.
 */
package com.valrabex.bt.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.rentalor.view.Listview.XListView;
import com.rentalor.view.Listview.XListViewListener;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.main.CommunityCategoryAdapter;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.adapter.product.BrandProductDetailPhotoAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The library's list and pager views, as the app's end-of-list hint and photo pager use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int loadMoreCalls;
    private int appScrollCalls;

    /**
     * Gives the tests a hook for each outcome. onLoadMore counts page requests. The plain scroll
     * listener handed to EndlessScrollListener counts scroll callbacks, which shows whether the
     * helper passes them on to the app's own listener.
     */
    private XListView listWithEndHint() {
        XListView list = new XListView(activity);
        list.setXListViewListener(new XListViewListener() {
            @Override
            public boolean onRefresh() {
                return true;
            }

            @Override
            public boolean onLoadMore() {
                loadMoreCalls++;
                return true;
            }
        });
        new EndlessScrollListener(list, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                appScrollCalls++;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        return list;
    }

    /**
     * Fixes the list at 480 x 800 px so the three short rows fit without scrolling. It then drains
     * the main looper so the first layout, and anything it posts, have run before the assertions.
     */
    private void show(XListView list) {
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reachingTheEndWithNothingMoreToLoadTellsTheUserOnce() {
        XListView list = listWithEndHint();
        show(list);
        // A second layout pass, drained again, checks that staying at the end raises no further
        // toast, so the count must still be one.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(StringRes.NO_MORE_DATA), ShadowToast.getTextOfLatestToast());
        assertEquals(0, loadMoreCalls);
        assertTrue(appScrollCalls > 0);
    }

    @Test
    public void reachingTheEndWithMoreToLoadAsksForTheNextPageInstead() {
        XListView list = listWithEndHint();
        // Enabled before the list is shown, so the first time the end comes into view it already
        // leads to a page request instead of the toast.
        list.setPullLoadEnable(true);
        show(list);

        assertEquals(1, loadMoreCalls);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void theIndicatorFollowsTheLoopingPhotoPagerOnTheFoldedPhoto() {
        BrandProductDetailPhotoAdapter adapter = new BrandProductDetailPhotoAdapter(100, 100);
        adapter.setData(Arrays.asList("a", "b", "c"));
        LinearLayout root = new LinearLayout(activity);
        ViewPager pager = new ViewPager(activity);
        IconPageIndicator indicator = new IconPageIndicator(activity);
        root.addView(pager, new LinearLayout.LayoutParams(400, 400));
        root.addView(indicator);
        activity.setContentView(root);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

        // Page 7 of the looping adapter folds onto photo 7 mod 3 = 1, which is why the middle icon
        // is the one expected to be selected. Passing false moves there without a smooth scroll.
        pager.setCurrentItem(7, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(1).isSelected());
        assertTrue(!indicator.getChildAt(0).isSelected() && !indicator.getChildAt(2).isSelected());
    }

    @Test
    public void aCategoryPictureOnDiskIsShownAsAThumbnailOfItsCell() throws Exception {
        File file = folder.newFile("category.png");
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "png", file);
        Category category = new Category();
        category.setPic(file.getAbsolutePath());
        CommunityCategoryAdapter adapter = new CommunityCategoryAdapter();
        adapter.setData(Arrays.asList(category));
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);

        AsyncImageView cell = (AsyncImageView) ((android.view.View) adapter.instantiateItem(pager, 0)).findViewById(ViewIds.aivCategory1);
        // The loader decodes on its own threads and shows the bitmap through the main looper.
        for (int i = 0; i < 100 && !(cell.getDrawable() instanceof BitmapDrawable); i++) {
            // Polls up to 100 times, 50 ms apart, for about five seconds in all, and ends early
            // once the drawable is a BitmapDrawable. Each pass drains what the loader has posted
            // so far.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap bitmap = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        // The cell is (320 - 30) / 2 x 86 px on this screen: the picture is cut by the largest
        // power of two that still covers it.
        assertEquals(250, bitmap.getWidth());
        // Worked through for the 145 x 86 cell: 1000 / 4 = 250 and 800 / 4 = 200 both still cover
        // it. A factor of 8 would give 125 wide, short of 145, so 4 is the factor expected.
        assertEquals(200, bitmap.getHeight());
    }
}
