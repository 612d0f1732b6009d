/*
 * Orders pager child views with all non-decor views first, sorted by ascending LayoutParams
 * position, and decor views after them.
 */
package com.valrabex.bt.view;

import android.view.View;

import java.util.Comparator;

class ViewPositionComparator
  implements Comparator<View>
{
  public int compareViews(View paramView1, View paramView2)
  {
    VerticalViewPager.LayoutParams localLayoutParams1 = (VerticalViewPager.LayoutParams)paramView1.getLayoutParams();
    VerticalViewPager.LayoutParams localLayoutParams2 = (VerticalViewPager.LayoutParams)paramView2.getLayoutParams();
    // Decor status outranks position: a decor view against a non-decor one returns 1, placing it
    // after. Two views of the same kind compare by position, so 2 against 7 gives −5.
    if (localLayoutParams1.isDecor != localLayoutParams2.isDecor)
    {
      return localLayoutParams1.isDecor ? 1 : -1;
    }
    return localLayoutParams1.position - localLayoutParams2.position;
  }

  @Override
  public int compare(View paramView1, View paramView2)
  {
    return compareViews(paramView1, paramView2);
  }
}
