/*
 * Plain mutable record of one pager item: its object, position, scrolling flag, offset and weight.
 */
package com.valrabex.bt.view;

class ItemInfo
{
  Object item;
  int position;
  boolean scrolling;
  float offset;
  float weight;
}
