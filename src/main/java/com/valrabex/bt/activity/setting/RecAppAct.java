/*
 * Lists the recommended apps the caller passes in, one inflated row per app, in a vertical layout
 * wrapped in a ScrollView. The image placeholder and the text colour are resolved from the current
 * theme once, before the loop, and every row uses them. Each row gets a RecAppItemClickListener
 * that holds the activity and that row's app.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.setting.RecApp;
import com.valrabex.bt.theme.ThemeHelper;

import java.util.ArrayList;

/**
 * 推荐应用: all the recommended apps of the settings page, in rows like the page's own, each
 * opening its link.
 */
public class RecAppAct extends BtActivity {

    public static void start(Activity activity, ArrayList recApps) {
        Intent intent = new Intent(activity, RecAppAct.class);
        intent.putExtra("rec_apps", recApps);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // These are looked up from the theme once here rather than per row, so all rows share one
        // placeholder and one slogan colour.
        int placeholder = ThemeHelper.resolveAttrResourceId(getTheme(), AttrIds.imagePlaceholder);
        int color = ThemeHelper.resolveAttrData(getTheme(), AttrIds.primaryTextColor);
        // start must be given a list of RecApp, because the extra is cast to that list without a
        // check. The list order is the row order.
        for (RecApp app : (ArrayList<RecApp>) getIntent().getSerializableExtra("rec_apps")) {
            View row = ViewUtil.inflateLayout(this, LayoutIds.recAppItem);
            ((AsyncImageView) row.findViewById(ViewIds.appIconImage)).loadImage(app.getPic(), placeholder);
            TextView slogan = (TextView) row.findViewById(ViewIds.appSloganText);
            slogan.setTextColor(color);
            slogan.setText(app.getSlogan());
            row.setOnClickListener(new RecAppItemClickListener(this, app));
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("推荐应用");
    }
}
