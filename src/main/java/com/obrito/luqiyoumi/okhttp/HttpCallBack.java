/*
 * Receives the result of an HttpBusiness request: either the raw reply text or a plain failure
 * signal.
 */
package com.obrito.luqiyoumi.okhttp;

public interface HttpCallBack {
    public void onResponse(String str);

    public void onError();
}
