/*
 * Holds one index letter and the list position it maps to.
 */
package net.gallevio.lw.component.countrySelect.bean;

public class AZData {
    public String azText = "";
    public int position = 0;
}
