package com.valrabex.lib.http;

import com.rentalor.http.request.RequestParams;

/**
 * A request together with the class its answer's data is parsed into.
 */
public class CacheEntry {

    public final RequestParams request;
    public final Class resultClass;

    /**
     * The fields are final and take the given objects, not copies.
     */
    public CacheEntry(RequestParams request, Class resultClass) {
        this.request = request;
        this.resultClass = resultClass;
    }
}
