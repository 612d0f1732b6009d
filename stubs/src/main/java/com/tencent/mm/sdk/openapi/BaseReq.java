// A stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
