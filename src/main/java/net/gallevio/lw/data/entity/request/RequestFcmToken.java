/*
 * Serializable holder for a single public token string.
 */
package net.gallevio.lw.data.entity.request;

import java.io.Serializable;

public class RequestFcmToken implements Serializable {
    public String token;
}
