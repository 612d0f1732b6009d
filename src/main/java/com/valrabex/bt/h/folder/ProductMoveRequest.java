/*
 * Fields are fixed at construction for one product moved to a folder; selected is false for the
 * local broadcast and true for the request object.
 */
package com.valrabex.bt.h.folder;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;

/**
 * 移动产品的对象。
 */
public class ProductMoveRequest extends LikeItemHolder {

  private Product product;
  private Folder folder;
  private boolean selected; //是否被选中


  public ProductMoveRequest(boolean selected, Folder folder, Product product) {
    this.selected = selected;
    this.folder = folder;
    this.product = product;
  }


  public boolean isSelected() {
    return selected;
  }

  public Folder getFolder() {
    return folder;
  }

  public Product getProduct() {
    return product;
  }


  /**
   * A null product gives a null picture but an empty id.
   */
  public String getProductPic(){
    return product==null?null:product.getPic();
  }

  public String getProductId(){
    return product==null?"":product.getId();
  }

}
