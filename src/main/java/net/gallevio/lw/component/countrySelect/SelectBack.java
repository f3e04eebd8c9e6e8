/*
 * Callback through which the country screen returns the tapped CountyDataBean.
 */
package net.gallevio.lw.component.countrySelect;

import net.gallevio.lw.data.CountyDataBean;

public interface SelectBack {
    void Data(CountyDataBean bean);
}
