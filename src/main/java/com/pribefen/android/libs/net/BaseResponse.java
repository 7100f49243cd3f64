package com.pribefen.android.libs.net;

/**
 * An HTTP answer: its status code (-1 when nothing came back) and body or error text.
 */
public class BaseResponse {
    public int code = -1;
    public String body;
}
