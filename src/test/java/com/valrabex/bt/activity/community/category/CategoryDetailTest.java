/*
 * Drives the category page against the stub server in the ServerRule. Each test starts
 * CategoryDetailAct for category c1 from a bare host, builds it from the intent the host recorded
 * and reads its current fragment. Lists are compared by the ids of their first rows, built by
 * firstRows and polled for by waitFor, since the server's answers reach the list only as the main
 * looper runs. Every test first waits for the 推荐 list s1 p24 p12 p20, so no action races the first
 * load.
 */
package com.valrabex.bt.activity.community.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.community.post.PostInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/**
 * A category's page: its subject banner above its posts, the 推荐 tab (the most liked first) and
 * the 全部 tab (the newest first) as the server lists them, each kept when its tab is tapped again,
 * and the banner opening its subject; the tabs also switch in the subject view of a category
 * without subjects; a tapped subclass lists the posts of its tag.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Joins the ids of at most the first four rows with spaces. For example, banner s1 then posts
     * p24, p12 and p20 give "s1 p24 p12 p20". A row that is not a PostInfo is cast to SubjectList,
     * and an empty list gives an empty string.
     */
    private static String firstRows(CategoryDetailFra fra) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < Math.min(4, fra.getListAdapter().getCount()); i++) {
            Object row = fra.getListAdapter().getItem(i);
            rows.append(row instanceof PostInfo ? ((PostInfo) row).getId() : ((SubjectList) row).getId()).append(' ');
        }
        return rows.toString().trim();
    }

    private static void waitFor(CategoryDetailFra fra, String rows) throws InterruptedException {
        // The null check keeps firstRows from reading an adapter the fragment has not set yet.
        ServerRule.idleUntil(() -> fra.getListAdapter() != null && firstRows(fra).equals(rows));
        // Checks again so that, if the rows never match, the failure shows the rows that were
        // listed instead.
        assertEquals(rows, firstRows(fra));
    }

    @Test
    public void theTabsListTheCategorysPostsAndTheBannerOpensItsSubject() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryDetailAct.launch(host, "c1");
        CategoryDetailAct act = Robolectric.buildActivity(CategoryDetailAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        CategoryDetailFra fra = (CategoryDetailFra) act.getCurrentFragment();
        waitFor(fra, "s1 p24 p12 p20");

        // Under 全部, p22 takes the place of p12 while the banner stays first.
        act.findViewById(ViewIds.tabAll).performClick();
        waitFor(fra, "s1 p24 p22 p20");

        act.findViewById(ViewIds.tabAll).performClick();
        // The assert below runs without idling the looper, so only the kept 推荐 list can pass it.
        act.findViewById(ViewIds.tabRecommend).performClick();
        // The 推荐 list comes back as it was kept, before any reload could answer.
        assertEquals("s1 p24 p12 p20", firstRows(fra));
        waitFor(fra, "s1 p24 p12 p20");

        // Row 0 is the subject banner, so clicking a row view built for it must start a page
        // carrying subjectId s1.
        fra.getListAdapter().getView(0, null, fra.getListView()).performClick();
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(SubjectDetailAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("s1", opened.getStringExtra("subjectId"));
    }

    @Test
    public void aCategoryWithoutSubjectsSwitchesTabsInTheSubjectView() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryDetailAct.launch(host, "c1");
        CategoryDetailAct act = Robolectric.buildActivity(CategoryDetailAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        CategoryDetailFra fra = (CategoryDetailFra) act.getCurrentFragment();
        waitFor(fra, "s1 p24 p12 p20");
        // Switches to the subject view, then clears the loaded subject list so the page acts as a
        // category without subjects.
        fra.viewSwitch.performClick();
        fra.categoryDetail.setSubject_list(null);

        act.findViewById(ViewIds.tabAll).performClick();
        // Waiting for p22 at item 1 tells the 全部 order apart from the 推荐 order, where p12 follows
        // p24.
        ServerRule.idleUntil(() -> fra.subjectAdapter.getCount() > 1 && ((PostInfo) fra.subjectAdapter.getItem(1)).getId().equals("p22"));
        assertEquals("p24", ((PostInfo) fra.subjectAdapter.getItem(0)).getId());
        assertEquals("p22", ((PostInfo) fra.subjectAdapter.getItem(1)).getId());
    }

    @Test
    public void aTappedSubclassListsItsPosts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryDetailAct.launch(host, "c1");
        CategoryDetailAct act = Robolectric.buildActivity(CategoryDetailAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        CategoryDetailFra fra = (CategoryDetailFra) act.getCurrentFragment();
        waitFor(fra, "s1 p24 p12 p20");

        RecyclerView subclasses = (RecyclerView) act.findViewById(ViewIds.subclassRecycler);
        // Clicks the image of the second subclass child view; the banner s1 stays first while the
        // tag's posts replace the rest.
        subclasses.getChildAt(1).findViewById(ViewIds.categoryImage).performClick();
        waitFor(fra, "s1 p20 p8 p23");
    }
}
