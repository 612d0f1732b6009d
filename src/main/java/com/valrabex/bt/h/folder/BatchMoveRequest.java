/*
 * Holds the product id string and target folder for one batch move, plus a selected flag that the
 * callback clears after success.
 */
package com.valrabex.bt.h.folder;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * 移动产品的对象。
 */
public class BatchMoveRequest extends LikeItemHolder {
  private boolean selected; //是否被选中
  private Folder folder;
  private String productIds;


  public BatchMoveRequest(boolean selected, Folder folder, String productIds) {
    this.selected = selected;
    this.folder = folder;
    this.productIds = productIds;
  }

  /**
   * Mutable so that BatchMoveCallback can mark the request unselected before broadcasting it.
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isSelected() {
    return selected;
  }

  public String getProductIds() {
    return productIds;
  }
}
