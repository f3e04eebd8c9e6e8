/*
 * Holds one string key, extra_user, for passing a user value.
 */
package net.gallevio.lw.data.constant;

public class ExtraConstant {

    public static final String EXTRA_USER = "extra_user";
}
