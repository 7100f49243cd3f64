/*
 * Receives the outcome of a request as a BaseResponse, through onSuccess or through onError.
 */
package com.pribefen.android.libs.net;

public interface NetCallBack {

    void onSuccess(BaseResponse response);

    void onError(BaseResponse response);
}
