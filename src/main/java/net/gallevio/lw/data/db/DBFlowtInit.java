/*
 * Holds the database name and its version number as constants.
 */
package net.gallevio.lw.data.db;

public class DBFlowtInit {
    public static final String NAME = "lightWidget";

    public static final int VERSION = 18;
}
