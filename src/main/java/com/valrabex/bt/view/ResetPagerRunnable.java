/*
 * Runnable that sets the given pager's scroll state to 0 and then calls populate on it, in that
 * order.
 */
package com.valrabex.bt.view;

class ResetPagerRunnable
  implements Runnable
{
  final VerticalViewPager pager;

  ResetPagerRunnable(VerticalViewPager paramVerticalViewPager)
  {
    this.pager = paramVerticalViewPager;
  }

  @Override
  public void run()
  {
    this.pager.setScrollState(0);
    this.pager.populate();
  }
}
