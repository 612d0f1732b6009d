/*
 * Robolectric tests that drive the app's adapters by hand. Each test builds beans, asks the
 * adapter for a row or page through getView or instantiateItem, and checks slot text and
 * visibility. It also checks that a click on a slot reaches the listener with that item's index in
 * the whole list, which every listener appends to the clicked field. JUnit makes a new instance
 * for each test, so activity and clicked start fresh every time.
 */
package com.valrabex.bt.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.discovery.ProductCategoryChildAdapter;
import com.valrabex.bt.adapter.discovery.TopicCategoryAdapter;
import com.valrabex.bt.adapter.main.CommunityCategoryAdapter;
import com.valrabex.bt.adapter.product.BrandProductDetailPhotoAdapter;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.product.ProductCategoryChild;
import com.valrabex.bt.bean.topic.TopicCategory;
import com.valrabex.bt.adapter.share.ShareChannelAdapter;
import com.valrabex.bt.bean.share.ShareChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library's list and pager adapters, as the app's share sheet and photo pager use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> clicked = new ArrayList<>();

    /**
     * Names channels channel0, channel1 and so on in list order, so a slot's text shows which
     * index it is bound to.
     */
    private static List<ShareChannel> channels(int count) {
        List<ShareChannel> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ShareChannel channel = new ShareChannel();
            channel.setName("channel" + i);
            channel.setIconRes(android.R.drawable.ic_menu_share);
            list.add(channel);
        }
        return list;
    }

    /**
     * Casts whatever view carries the id, so callers must only pass ids of TextViews.
     */
    private static TextView slot(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void shareSheetShowsChannelsInRowsOfFourAndReportsTheTappedChannel() {
        ListView list = new ListView(activity);
        ShareChannelAdapter adapter = new ShareChannelAdapter(channels(6));
        adapter.setOnItemClickListener((position, view) -> clicked.add(position));
        list.setAdapter(adapter);

        // Six channels at four a row give two rows (6 / 4 rounded up). Row 1 holds indices 4 and 5
        // in its first two slots and hides the other two as INVISIBLE, which keeps their space.
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, list);
        assertEquals("channel4", slot(row, ViewIds.tvChannel1).getText().toString());
        assertEquals("channel5", slot(row, ViewIds.tvChannel2).getText().toString());
        assertEquals(View.INVISIBLE, slot(row, ViewIds.tvChannel3).getVisibility());
        assertEquals(View.INVISIBLE, slot(row, ViewIds.tvChannel4).getVisibility());

        // The second slot of row 1 stands for index 1 * 4 + 1 = 5.
        slot(row, ViewIds.tvChannel2).performClick();
        assertEquals(Arrays.asList(5), clicked);
    }

    @Test
    public void aRecycledRowIsReboundToItsNewRowAndReportsItsNewChannels() {
        ListView list = new ListView(activity);
        ShareChannelAdapter adapter = new ShareChannelAdapter(channels(6));
        adapter.setOnItemClickListener((position, view) -> clicked.add(position));

        // Row 1 is built first, with two hidden slots, and is then handed back as convertView for
        // row 0, so the checks show that a reused view has its slots made visible again and
        // rebound.
        View lastRow = adapter.getView(1, null, list);
        View reused = adapter.getView(0, lastRow, list);

        assertSame(lastRow, reused);
        assertEquals("channel2", slot(reused, ViewIds.tvChannel3).getText().toString());
        assertEquals(View.VISIBLE, slot(reused, ViewIds.tvChannel4).getVisibility());
        // Slot 4 of row 0 is index 0 * 4 + 3 = 3, so the reported position comes from the row
        // being bound now, not from the row the view was made for.
        slot(reused, ViewIds.tvChannel4).performClick();
        assertEquals(Arrays.asList(3), clicked);
    }

    @Test
    public void categoryPagerHoldsSixCategoriesAPageAndReportsTheGlobalIndex() {
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            categories.add(new Category());
        }
        CommunityCategoryAdapter adapter = new CommunityCategoryAdapter();
        adapter.setData(categories);
        adapter.setOnItemClickListener((position, view) -> clicked.add(position));
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 400));

        // Eight categories at six a page give two pages. Page 1 holds indices 6 and 7 in its first
        // two slots, so its second slot reports 6 + 1 = 7 and its third slot is INVISIBLE.
        View lastPage = (View) adapter.instantiateItem(pager, 1);

        assertEquals(2, adapter.getCount());
        assertEquals(View.VISIBLE, lastPage.findViewById(ViewIds.aivCategory2).getVisibility());
        assertEquals(View.INVISIBLE, lastPage.findViewById(ViewIds.aivCategory3).getVisibility());
        lastPage.findViewById(ViewIds.aivCategory2).performClick();
        assertEquals(Arrays.asList(7), clicked);
    }

    /** The search's category grids put three categories in one row, with no empty row after it. */
    @Test
    public void threeCategoriesFillOneGridRow() {
        List<ProductCategoryChild> children = new ArrayList<>();
        for (String name : Arrays.asList("Lights", "Bedroom", "Bath")) {
            ProductCategoryChild child = new ProductCategoryChild();
            child.setName(name);
            children.add(child);
        }
        ProductCategoryChildAdapter products = new ProductCategoryChildAdapter(0);
        products.setData(children);
        TopicCategoryAdapter topics = new TopicCategoryAdapter(0);
        topics.setData(Arrays.asList(new TopicCategory(), new TopicCategory(), new TopicCategory()));

        // Three children at three a row make exactly one row, with no empty second row, and Bath,
        // the third, lands in the right cell; the topic adapter follows the same count rule.
        assertEquals(1, products.getCount());
        View row = products.getView(0, null, new ListView(activity));
        assertEquals("Bath", slot(row.findViewById(ViewIds.cellRight), ViewIds.nameText).getText().toString());
        assertEquals(1, topics.getCount());
    }

    /**
     * Idles the main looper after setAdapter so the pager's queued layout runs and its first pages
     * exist before the caller checks or moves it.
     */
    private ViewPager photoPager(BrandProductDetailPhotoAdapter adapter) {
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 400));
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void photoPagerWrapsAroundAndReportsTheFoldedPhoto() {
        BrandProductDetailPhotoAdapter adapter = new BrandProductDetailPhotoAdapter(100, 100);
        adapter.setData(Arrays.asList("a", "b", "c"));
        adapter.setOnItemClickListener((position, view) -> clicked.add(position));
        ViewPager pager = photoPager(adapter);

        pager.setCurrentItem(7, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Pages 6, 7 and 8 are laid out around the current one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page reports its photo index folded by the photo count, so pages 6, 7 and 8
            // report 6 % 3 = 0, 7 % 3 = 1 and 8 % 3 = 2.
            pager.getChildAt(i).performClick();
        }
        // Child order need not follow page order, so the reported indices are sorted before they
        // are compared.
        java.util.Collections.sort(clicked);

        // With a count of Integer.MAX_VALUE, a high page number such as 7 can be current, and the
        // fold picks its photo.
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        assertEquals(7, pager.getCurrentItem());
        assertEquals(Arrays.asList(0, 1, 2), clicked);
    }

    @Test
    public void aSinglePhotoDoesNotLoop() {
        BrandProductDetailPhotoAdapter adapter = new BrandProductDetailPhotoAdapter(100, 100);
        adapter.setData(Arrays.asList("a"));
        ViewPager pager = photoPager(adapter);

        // ViewPager clamps the requested item to count - 1, so with one photo, 3 becomes 0 and
        // only that one page is laid out.
        pager.setCurrentItem(3, false);

        assertEquals(1, adapter.getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getChildCount());
    }
}
