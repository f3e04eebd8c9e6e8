/*
 * Empty base class that holds no state and has only a no-argument constructor.
 */
package com.example.adjust.Http.Neinternet.Bean;

public class BaseBean {
    public BaseBean() {

    }
}
