/*
 * Callback for a response decoded into a list of beans, with a status code and message.
 */
package com.example.adjust.Http.Net.Http.CallBack;

import java.util.List;

public interface BeanClassBackList<T> {
    void Success(int code,String msg, List<T> beans);
    void Failed(String error);
}
