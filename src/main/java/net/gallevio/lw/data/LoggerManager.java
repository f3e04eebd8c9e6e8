/*
 * Offers a static two-string call, i, whose empty body does nothing.
 */
package net.gallevio.lw.data;

public class LoggerManager {

    public static void i(String mess1 , String mess2){
    }
}
