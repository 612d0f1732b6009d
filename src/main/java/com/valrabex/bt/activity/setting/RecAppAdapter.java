/*
 * Fills the recommended apps block of the settings screen from a list of RecApp entries, which
 * onInitView takes as its first value. It inflates one row for each of the first three apps. When
 * a fourth app exists, it reveals the more link and its divider, and that link opens the full
 * list. Each row loads the app icon with a placeholder resolved from the theme, colors the slogan
 * with the theme's primary text color, and opens the app's link on click. An empty list hides the
 * whole block.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.animation.ExViewWidget;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.setting.RecApp;
import com.valrabex.bt.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.Collection;

public class RecAppAdapter extends ExViewWidget {

    public RecAppAdapter(Activity activity, View self, ArrayList<RecApp> recApps) {
        super(activity, self, recApps);
    }

    @Override
    protected void onInitView(View self, Object... values) {
        ArrayList<RecApp> apps = (ArrayList<RecApp>) values[0];
        if (!CollectionUtil.isEmpty((Collection) apps)) {
            View more1 = self.findViewById(ViewIds.recAppMoreDivider);
            TextView more2 = (TextView) self.findViewById(ViewIds.recAppMoreText);
            // The more link receives the whole list, not only the rows shown here.
            more2.setOnClickListener(new RecAppMoreClickListener(this, apps));
            LinearLayout moreLayout = (LinearLayout) self.findViewById(ViewIds.recAppListLayout);
            // Both theme attributes are resolved once, outside the loop, and every row reuses
            // them.
            int placeholder = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.imagePlaceholder);
            int color = ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.primaryTextColor);
            for (int i = 0; i < apps.size(); i++) {
                // The loop stops at index 3. With five apps, rows 0 to 2 are added and the more
                // link and divider are shown. With exactly three, index 3 is never reached, so
                // this code never shows them.
                if (i == 3) {
                    ViewUtil.showView(more2);
                    ViewUtil.showView(more1);
                    break;
                } else {
                    View recAppView = createRecAppView(apps.get(i), placeholder, color);
                    moreLayout.addView(recAppView);
                }
            }
            // A non-empty list makes the block visible even if it was hidden before.
            ViewUtil.showView(self);
        } else {
            ViewUtil.goneView(self);
        }
    }

    private View createRecAppView(RecApp recApp, int placeholder, int color) {
        View appLayout = ViewUtil.inflateLayout(getActivity(), LayoutIds.recAppItem);
        AsyncImageView appImgView = (AsyncImageView) appLayout.findViewById(ViewIds.appIconImage);
        appImgView.loadImage(recApp.getPic(), placeholder);
        TextView appDesView = (TextView) appLayout.findViewById(ViewIds.appSloganText);
        appDesView.setTextColor(color);
        appDesView.setText(recApp.getSlogan());
        // Each row gets its own listener bound to its own RecApp.
        appLayout.setOnClickListener(new RecAppItemClickListener(getActivity(), recApp));
        return appLayout;
    }
}
