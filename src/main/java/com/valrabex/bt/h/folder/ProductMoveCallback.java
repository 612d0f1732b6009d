package com.valrabex.bt.h.folder;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * 商品移动 请求回调。
 */
class ProductMoveCallback extends BaseRequestCallback {

  final ProductActionManager manager;
  final ProductMoveRequest request;

  /**
   * 构造。
   *
   * @param manager 管理
   * @param clazz   类 默认是Result
   * @param request 移动请求
   */
  ProductMoveCallback(ProductActionManager manager, Class clazz, ProductMoveRequest request) {

    super(clazz);
    this.manager = manager;
    this.request = request;
  }

  /**
   * 请求成功。
   *
   * @param result Result
   */
  public void onSuccess(Result result) {

  }

  /**
   * 请求成功。
   *
   * @param object 响应
   */
  @Override
  public void onTaskResult(Object object) {

    onSuccess((Result) object);
  }

  /**
   * 请求失败。
   *
   * @param code    code
   * @param message message
   */
  @Override
  public void onTaskFailed(int code, String message) {
    //请求失败 恢复状态
    manager.load(false, "product_move", request);
  }
}
