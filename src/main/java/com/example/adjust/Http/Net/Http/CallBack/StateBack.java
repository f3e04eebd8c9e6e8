/*
 * Callback that receives raw response text on success, or a message on failure.
 */
package com.example.adjust.Http.Net.Http.CallBack;

public interface StateBack {
    void Success(String data);
    void Failed(String msg);
}
