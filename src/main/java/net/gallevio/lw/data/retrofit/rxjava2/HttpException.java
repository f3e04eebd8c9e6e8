/*
 * Thin subclass of retrofit2.HttpException that only passes the response to its parent.
 */
package net.gallevio.lw.data.retrofit.rxjava2;

import retrofit2.Response;

/**
 * 兼容Rxjava所用
 */
@Deprecated
public final class HttpException extends retrofit2.HttpException {
    public HttpException(Response<?> response) {
        super(response);
    }
}
