/*
 * Serializable wrapper around a single integer prop id, with its getter and setter.
 */
package net.gallevio.lw.component.reward.bean;

import java.io.Serializable;

public class UseBean implements Serializable {
    private int prop_id;

    public int getProp_id() {
        return prop_id;
    }

    public void setProp_id(int prop_id) {
        this.prop_id = prop_id;
    }
}
