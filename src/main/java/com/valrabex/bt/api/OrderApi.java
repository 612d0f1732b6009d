/*
 * Builds the single order callback request. It takes the common params from createRequest and puts
 * each order field as given, with no defaults or checks.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;

/**
 * 订单
 */
public class OrderApi extends BaseApi {

    public static RequestParams baichuanCallBack(String oauthToken, String product_id, String item_id, String status, String payment_time, String out_trade_no, String address,String out_trade_no_fail) {
        RequestParams params = createRequest("order/baichuanCallBack");
        params.put("product_id", product_id);
        params.put("item_id", item_id);
        params.put("status", status);
        params.put("payment_time", payment_time);
        params.put("out_trade_no", out_trade_no);
        params.put("address", address);
        params.put("out_trade_no_fail", out_trade_no_fail);
        // The caller's token is put after the one addCommonParams already set from the current
        // user.
        params.put("oauth_token", oauthToken);
        return params;
    }
}
