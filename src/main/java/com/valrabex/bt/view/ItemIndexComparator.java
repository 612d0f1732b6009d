/*
 * Orders ItemInfo records by ascending position, with compare delegating to compareItems;
 * positions 3 and 5 give −2, so 3 sorts first.
 */
package com.valrabex.bt.view;

import java.util.Comparator;

final class ItemIndexComparator
  implements Comparator<ItemInfo>
{
  public int compareItems(ItemInfo paramItemInfo1, ItemInfo paramItemInfo2)
  {
    return paramItemInfo1.position - paramItemInfo2.position;
  }

  @Override
  public int compare(ItemInfo paramItemInfo1, ItemInfo paramItemInfo2)
  {
    return compareItems(paramItemInfo1, paramItemInfo2);
  }
}
