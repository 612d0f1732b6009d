/*
 * Creates VerticalViewPager.SavedState instances when a parcel is read, through the support
 * library's ParcelableCompat creator callbacks; both overrides simply delegate to the helper
 * methods.
 */
package com.valrabex.bt.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator
  implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState>
{
  public VerticalViewPager.SavedState createInstance(Parcel paramParcel, ClassLoader paramClassLoader)
  {
    // The class loader is handed unchanged to the SavedState constructor.
    return new VerticalViewPager.SavedState(paramParcel, paramClassLoader);
  }

  public VerticalViewPager.SavedState[] newArrayInstance(int paramInt)
  {
    // Returns an array of nulls of the requested length; a negative length throws
    // NegativeArraySizeException.
    return new VerticalViewPager.SavedState[paramInt];
  }

  @Override
  public VerticalViewPager.SavedState createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader)
  {
    return createInstance(paramParcel, paramClassLoader);
  }

  @Override
  public VerticalViewPager.SavedState[] newArray(int paramInt)
  {
    return newArrayInstance(paramInt);
  }
}
