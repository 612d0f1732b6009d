/*
 * Builds the hot search tags request, which carries only BaseApi's common params.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;

/**
 * 搜搜
 */
public class SearchApi extends BaseApi {

    /**
     * 热搜标签
     */
    public static RequestParams searchHotTags() {
        return createRequest("base/search/hottags");
    }

}
