package com.valrabex.bt.activity.publish.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishPagerAdapterTest {

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("editor");
            return view;
        }
    }

    @Test
    public void thePagerShowsThePrimaryFragmentAsItsOnlyPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        PageFragment editor = new PageFragment();
        PublishPagerAdapter adapter = new PublishPagerAdapter(activity, activity.getSupportFragmentManager());
        adapter.setPrimaryFragment(editor);

        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isAdded());
        assertEquals(1, pager.getChildCount());
        assertSame(editor.getView(), pager.getChildAt(0));
        assertEquals("editor", ((TextView) pager.getChildAt(0)).getText().toString());
    }
}
