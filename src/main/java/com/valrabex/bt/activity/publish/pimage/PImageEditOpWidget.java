/*
 * Wraps the operations ViewPager under the photo. onInitView, run with the pager view, installs a
 * pager adapter holding one effect fragment and listens for page changes. The setters forward
 * listeners and the save flag to that effect fragment, so onInitView must have run before they are
 * called. The activity's Back handling uses isFirstPage and goToFirstPage.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.animation.ExViewWidget;

public class PImageEditOpWidget extends ExViewWidget implements ViewPager.OnPageChangeListener
{
    private ViewPager pager;

    private PImageEditOpWidgetEffectFra effectFra;

    private PImageEditConfirmCallback pageListener;

    public PImageEditOpWidget(FragmentActivity activity, ViewPager pager)
    {
        super(activity, pager);
    }

    public void setHeight(int height)
    {
        // The height is written into the pager's existing layout params without a setLayoutParams
        // call, so it applies at the pager's next layout.
        ViewGroup.LayoutParams lps = pager.getLayoutParams();

        lps.height = height;
    }

    @Override
    protected void onInitView(View view, Object... args)
    {
        pager = (ViewPager) view;

        effectFra = PImageEditOpWidgetEffectFra.newInstance(getActivity());

        PImageEditPagerAdapter pagerAdapter = new PImageEditPagerAdapter(getActivity(), ((FragmentActivity) getActivity()).getSupportFragmentManager());

        pagerAdapter.setFragment(effectFra);

        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(this);
    }

    public void setEditStateListener(PImageEditEffectActions listener)
    {
        effectFra.setEditListener(listener);
    }

    public void setEffectCallback(PImageEditFilterCallback listener)
    {
        effectFra.setEffectListener(listener);
    }

    public void setStickerCallback(PImageEditStickerPackageListener listener)
    {
        effectFra.setStickerListener(listener);
    }

    public void setSaveEnabled(boolean enabled)
    {
        effectFra.setSaveEnabled(enabled);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        if (pageListener != null)
        {
            // Page 0 reports cancel and page 1 reports confirm. Other pages, or an unset
            // pageListener, produce no call.
            if (position == 0)
            {
                pageListener.onCancel();
            } else if (position == 1)
            {
                pageListener.onConfirm();
            }
        }
    }

    public void reset()
    {
        // The default tab is selected through the effect fragment.
        effectFra.selectDefaultTab();
    }

    public void goToFirstPage()
    {
        // Passing true animates the scroll back to page 0.
        pager.setCurrentItem(0, true);
    }

    public boolean isFirstPage()
    {
        return pager.getCurrentItem() == 0;
    }
}
