/*
 * Exception for a request that was valid at the HTTP level but failed in business terms; it
 * carries the server's BaseEntity for the handler to read.
 */
package net.gallevio.lw.data.retrofit;

import net.gallevio.lw.data.entity.BaseEntity;

/**
 * HTTP 请求/返回 符合HTTP规范，但是业务错误
 */

public class OtherLogicException extends Exception {

    private BaseEntity mBaseEntity;

    public OtherLogicException(BaseEntity baseEntity) {
        this.mBaseEntity = baseEntity;
    }

    public BaseEntity getBaseEntity() {
        return mBaseEntity;
    }

    public void setBaseEntity(BaseEntity baseEntity) {
        mBaseEntity = baseEntity;
    }
}
