/*
 * Callback that receives a request's outcome as text, on success or on failure.
 */
package com.example.adjust.Http.Neinternet.Http.Interface;

public interface HttpState {
    // 接口回调
    void Success(String data);//成功

    void Failed(String data);//失败
}
