/*
 * DBFlow model base whose saveOrUpdate picks update or save by exists(), and whose delete reports
 * success for a row that is already absent.
 */
package net.gallevio.lw.base;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseDbModel extends BaseModel {


    public void saveOrUpdate() {
        if (exists())
            update();
        else
            save();
    }

    @Override
    public boolean delete() {
        if (exists())
            return super.delete();
        else
            return true;
    }
}
