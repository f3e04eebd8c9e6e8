/*
 * Callback for a response decoded into one bean, with a status code and message.
 */
package com.example.adjust.Http.Net.Http.CallBack;

public interface BeanClassBack<T> {
    void Success(int code,String msg, T bean);
    void Failed(String error);
}
