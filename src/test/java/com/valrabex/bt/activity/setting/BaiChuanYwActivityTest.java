package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.valrabex.bt.DrawableIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiChuanYwActivityTest {

    @Test
    public void itShowsItsLayoutsUnderTheTitleBarWithItsOwnLayoutOnTop() {
        BaiChuanYwActivity activity = Robolectric.buildActivity(BaiChuanYwActivity.class).setup().get();

        FrameLayout content = activity.getDecorView().getContentFrame();
        assertEquals(4, content.getChildCount());
        View top = content.getChildAt(3);
        assertTrue(top instanceof FrameLayout);
        assertEquals(DrawableIds.b, shadowOf(top.getBackground()).getCreatedFromResId());
    }
}
