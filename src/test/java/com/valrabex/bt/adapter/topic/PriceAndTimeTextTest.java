/*
 * Checks the price, time and date texts shown by a product cell and by the birthday field. cell
 * binds two products into row 0 of a NewsProductAdapter and returns either the left or the right
 * half; text reads a TextView's string. One test sets a fixed default time zone, so the @After
 * step has to restore the zone that was captured when the test instance was created.
 */
package com.valrabex.bt.adapter.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.Better.R;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalInterestInfoAct;
import com.valrabex.bt.bean.product.NewsProduct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/** The library's price, time and date texts, as a product cell and the birthday field show them. */
@RunWith(RobolectricTestRunner.class)
public class PriceAndTimeTextTest {

    /**
     * Captured when the instance is created, before any test has changed it, so that restoreZone
     * can put it back for later tests that format times.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Each adapter row holds two products side by side; side is the id of the half whose views are
     * read.
     */
    private static View cell(NewsProduct left, NewsProduct right, int side) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsProductAdapter adapter = new NewsProductAdapter(20);
        adapter.setData(Arrays.asList(left, right));
        return adapter.getView(0, null, new ListView(activity)).findViewById(side);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void aPricedProductShowsTheYuanSignSmallerThanThePriceAndItsCreateTimeToTheMinute() {
        // Fixing the zone makes the epoch-seconds create time format to the same minute on every
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        NewsProduct product = new NewsProduct();
        product.setPrice("128.5");
        product.setCreate_time("1433118600");

        View cell = cell(product, new NewsProduct(), ViewIds.v_left_cell);

        Spanned price = (Spanned) ((TextView) cell.findViewById(ViewIds.tv_price)).getText();
        assertEquals("\u00a5 128.5", price.toString());
        // The span over index 0 (the yuan sign) is size 16. Index 1 is the space. The span over
        // index 2, the first digit, is size 18.
        assertEquals(16, price.getSpans(0, 1, AbsoluteSizeSpan.class)[0].getSize());
        assertEquals(18, price.getSpans(2, 3, AbsoluteSizeSpan.class)[0].getSize());
        // The create time is given in epoch seconds and is shown to the minute in the Shanghai
        // zone.
        assertEquals("2015-06-01 08:30", text(cell, ViewIds.tv_time));
    }

    @Test
    public void aProductWithoutPriceOrCreateTimeShowsNoPriceAndTheCurrentTime() {
        // The accepted text is the current minute taken before or after the cell is built, so
        // crossing a minute boundary during the test still passes.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String before = minute.format(new Date());

        View cell = cell(new NewsProduct(), new NewsProduct(), ViewIds.v_right_cell);

        String shown = text(cell, ViewIds.tv_time);
        // A product with no price shows an empty string instead of a bare currency sign.
        assertEquals("", text(cell, ViewIds.tv_price));
        assertTrue(shown, shown.equals(before) || shown.equals(minute.format(new Date())));
    }

    @Test
    public void aPickedBirthdayShowsAsItsDay() {
        PersonalInterestInfoAct act = Robolectric.buildActivity(PersonalInterestInfoAct.class).setup().get();
        TextView birthday = (TextView) act.findViewById(R.id.tvBirthday);

        birthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month index 4 is shown as 05.
        picker.updateDate(1990, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pumps the main looper so that any work posted by the positive button has run before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1990-05-07", birthday.getText().toString());
    }
}
