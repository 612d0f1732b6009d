/*
 * Three-page login guide made of a ViewPager of cards (cover image, title, description), a dot
 * indicator and a background strip that changes its image as the pager moves. createView builds
 * the GuideItem records from three index-aligned arrays, passes them to GuideAdapter and attaches
 * both indicators to the same pager. The adapter is not infinite, so its real count equals its
 * plain count.
 */
package com.valrabex.Better.act.personal;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.rentalor.view.pager.indicator.TabBgStripIndicator;
import com.valrabex.Better.R;
import com.valrabex.Better.common.HasTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆引导页
 */
public class LoginGuidePagerWidget extends com.rentalor.animation.BaseHolderView implements HasTitleBar {

    private ViewPager viewPager;
    private IconPageIndicator iconIndicator;
    private TabBgStripIndicator tabIndicator;
    private GuideAdapter guideAdapter;

    /**
     * 引导页适配器
     */
    public class GuideAdapter extends ExPagerAdapter<GuideItem>
            implements com.rentalor.view.pager.indicator.IconPagerAdapter {

        /**
         * Reassigned for every page inflated in getItemView, so these fields only point at the
         * most recently built page.
         */
        private ImageView coverView;
        private TextView titleView, descView;

        public GuideAdapter() {
        }

        @Override
        public int getRealCount() {
            // With isInfinite false, the real and displayed page counts are the same.
            return getCount();
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same selector drawable for its indicator dot.
            return R.drawable.selector_cm_indicator_round_white;
        }

        @Override
        public boolean isInfinite() {
            return false;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not recycled; the view is simply removed from the pager.
            container.removeView((View) object);
        }

        @Override
        protected View getItemView(ViewGroup parent, int position) {
            // A new view is inflated on each call and filled from the GuideItem at that position.
            View view = View.inflate(parent.getContext(), R.layout.item_login_guide_pager, null);
            coverView = (ImageView) view.findViewById(R.id.ivCover);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            descView = (TextView) view.findViewById(R.id.tvDesc);

            GuideItem bean = getItem(position);
            coverView.setImageResource(bean.imageResId);
            titleView.setText(bean.title);
            descView.setText(bean.description);
            return view;
        }
    }

    public LoginGuidePagerWidget(Activity aty) {
        super(aty);
    }

    @Override
    protected View createView(Activity aty, Object... params) {
        View view = aty.getLayoutInflater().inflate(R.layout.act_login_guide_pager_widget, null);

        List<GuideItem> guideBeans = new ArrayList<GuideItem>();
        // The three arrays must stay aligned with the loop count 3, or the loop reads past an
        // array. Titles are empty, so each card's title view gets empty text.
        String[] titleArray = new String[]{
                "", "", ""
        };
        String[] contentArray = new String[]{
                "全网最火的购物清单",
                "帮你买到好东西",
                "收藏你感兴趣的商品"
        };
        int[] pictures = new int[]{R.mipmap.ic_login_guide_pic1,
                R.mipmap.ic_login_guide_pic2,
                R.mipmap.ic_login_guide_pic3};

        for (int i = 0; i < 3; i++) {
            GuideItem bean = new GuideItem(this);
            bean.title = titleArray[i];
            bean.description = contentArray[i];
            bean.imageResId = pictures[i];
            guideBeans.add(bean);
        }

        // The adapter is attached while empty; setData and the notify calls that follow make the
        // pager and the dot indicator pick up the three pages.
        guideAdapter = new GuideAdapter();
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(guideAdapter);
        iconIndicator = (IconPageIndicator) view.findViewById(R.id.ipiAdvert);
        iconIndicator.a(com.rentalor.util.DensityUtil.dpToPx(3.0F));
        iconIndicator.setViewPager(viewPager);

        guideAdapter.setData(guideBeans);
        guideAdapter.notifyDataSetChanged();
        iconIndicator.notifyDataSetChanged();


        tabIndicator = (TabBgStripIndicator) view.findViewById(R.id.tabBg);
        // The strip starts with one full-width centre-cropped image sized to the display height
        // minus 140 dp. It then gets one background per page, matching the three guide pages in
        // order.
        ImageView placeHolder = new ImageView(aty);
        placeHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        placeHolder.setImageResource(R.mipmap.bg_login_guide_pager1);
        tabIndicator.addBgView(placeHolder,
                LayoutParamsUtil.frameParams(displayWidth, displayHeight - com.rentalor.util.DensityUtil.dpToPx(140.0F)));
        tabIndicator.setBgResources(new int[]{R.mipmap.bg_login_guide_pager1,
                R.mipmap.bg_login_guide_pager2,
                R.mipmap.bg_login_guide_pager3});
        tabIndicator.setViewPager(viewPager);
        return view;
    }
}
