/*
 * Generic callback that gets a typed model on success, or error text on failure.
 */
package com.example.adjust.Http.Neinternet.Http.Interface;

public interface JSONBean<T>{
    void Success(T model);
    void Failed(String data);
}
