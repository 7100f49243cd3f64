/*
 * Starts HTTP GET, POST and file-upload requests on a shared thread pool. Each constructor picks a
 * path that builds the URL or body and submits a task, which runs BaseRequest and passes the
 * response to the callback. The request begins as soon as the object is constructed. A response
 * code of exactly 200 goes to onSuccess and any other code to onError, both called on a pool
 * thread.
 */
package com.pribefen.android.libs.net;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 请求任务
 */
public class RequestTask {

  private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
  /**
   * The pool is sized from the processor count: with 4 processors it has 12 core threads, up to 16
   * threads and a queue of 40. Threads beyond the core start only once the queue is full, and past
   * that the default policy makes submit throw RejectedExecutionException.
   */
  public static final ThreadPoolExecutor THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE > 0 ? CORE_POOL_SIZE * 3 : 3, CORE_POOL_SIZE * 4, 60, java.util.concurrent.TimeUnit.SECONDS, new LinkedBlockingQueue<>(40));


  public RequestTask(String method, String url, Map<String, String> params, Map<String, String> headers, NetCallBack callback) {
    // Only "GET" and "POST" start a request, and the match is case-sensitive; any other method
    // string does nothing.
    switch (method) {
      case "GET":
        urlHttpGet(url, params, headers, callback);
        break;
      case "POST":
        // Form parameters are sent with no data string, so getPostBody encodes the map.
        urlHttpPost(url, params, null, headers, callback);
        break;
    }
  }


  public RequestTask(String url, String data, Map<String, String> headers, NetCallBack callback) {
    // This path passes a raw body with a null map, so getPostBodyType marks it as JSON.
    urlHttpPost(url, null, data, headers, callback);
  }

  public RequestTask(String url, File file, List<File> fileList, Map<String, File> fileObjMap, String reqId,
                     String splitId, Map<String, String> postParams, Map<String, String> headers, NetCallBack callback) {
    urlHttpUploadFile(url, file, fileList, fileObjMap, reqId, splitId, postParams, headers, callback);
  }

  /**
   * 组装url
   */
  private String getUrl(String url, Map<String, String> mapParams) {
    // 封装请求url参数
    String curl = url;
    if (mapParams != null) {
      StringBuilder builder = new StringBuilder(curl + "?");
      for (String key : mapParams.keySet()) {
        // Keys and values are percent-encoded as UTF-8, so a space, "&", "=" or non-ASCII text
        // stays inside its own parameter.
        builder.append(Uri.encode(key))
                .append("=")
                .append(Uri.encode(mapParams.get(key)))
                .append("&");
      }
      curl = builder.toString();
      // Drops the trailing "&", or the "?" when the map is empty; for example, {a=1, b=x y} gives
      // url?a=1&b=x%20y.
      curl = curl.substring(0, curl.length() - 1);
    }
    return curl;
  }

  /**
   * 获取post 的body
   *
   * @param mapParams 非空优先级高
   */
  private String getPostBody(Map<String, String> mapParams, String data) {
    if (mapParams != null) {
      return getPostBodyFormParameMap(mapParams);
    } else if (!TextUtils.isEmpty(data)) {
      return data;
    }

    // Returns null when there is neither a map nor non-empty data.
    return null;
  }

  /**
   * 获取post类型
   */
  private String getPostBodyType(Map<String, String> mapParams, String data) {
    String type = null;
    if (mapParams != null) {
      // A map body passes a null type to BaseRequest.
      type = null;
    } else if (!TextUtils.isEmpty(data)) {
      type = "application/json;charset=utf-8";
    }
    return type;
  }

  /**
   * 将Map<String ,String>中的参数拼接成符合http的字符串
   */
  private String getPostBodyFormParameMap(Map<String, String> map) {
    StringBuilder result = new StringBuilder();
    try {
      boolean first = true;
      for (Map.Entry<String, String> entry : map.entrySet()) {
        if (first) {
          first = false;
        } else {
          result.append("&");
        }
        // URLEncoder writes a space as "+", not the "%20" that getUrl produces.
        result.append(URLEncoder.encode(entry.getKey(), "utf-8"));
        result.append("=");
        result.append(URLEncoder.encode(entry.getValue(), "utf-8"));
      }
      return result.toString();
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  /**
   * get请求
   */
  private void urlHttpGet(String url, Map<String, String> mapParams, Map<String, String> header, NetCallBack callBack) {
    THREAD_POOL.submit(() -> {
      BaseResponse data = new BaseRequest().getData(getUrl(url, mapParams), header);
      // Any code other than 200, including other 2xx codes, is reported as an error.
      if (data.code == 200) {
        callBack.onSuccess(data);
      } else {
        callBack.onError(data);
      }
    });
  }

  /**
   * post请求
   */
  private void urlHttpPost(String url, Map<String, String> mapParams, String data, Map<String, String> headers, NetCallBack callBack) {
    THREAD_POOL.submit(() -> {
      BaseResponse response = new BaseRequest().postData(
              url, getPostBody(mapParams, data),
              getPostBodyType(mapParams, data),
              headers
      );

      if (response.code == 200) {
        callBack.onSuccess(response);
      } else {
        callBack.onError(response);
      }
    });
  }

  private void urlHttpUploadFile(String url, File file, List<File> fileList, Map<String, File> fileObjMap,
                                 String reqId, String splitId, Map<String, String> mapParams, Map<String, String> header, NetCallBack callBack) {
    THREAD_POOL.submit(() -> {
      // The callback is also handed to uploadFile, and the final response still goes to onSuccess
      // or onError below.
      BaseResponse response = new BaseRequest().uploadFile(url, file, fileList,
              fileObjMap, reqId, splitId, mapParams, header, callBack);
      if (response.code == 200) {
        callBack.onSuccess(response);
      } else {
        callBack.onError(response);
      }
    });
  }
}
