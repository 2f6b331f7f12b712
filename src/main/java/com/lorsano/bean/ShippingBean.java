/*
 * Holds one shipping entry: an id, a name, cost_shipping, cost_protect and is_protect, all as
 * Strings. It has public fields plus accessors and supports Java serialization.
 */
package com.lorsano.bean;

import java.io.Serializable;

public class ShippingBean implements Serializable {
    public String shipping_id;
    public String cost_protect;
    public String shipping_name;
    public String cost_shipping;
    /**
     * is_protect is text, not a boolean, so any check on it compares strings and must allow for
     * null.
     */
    public String is_protect;

    public String getShipping_id() {
        return shipping_id;
    }

    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public String getCost_protect() {
        return cost_protect;
    }

    public void setCost_protect(String cost_protect) {
        this.cost_protect = cost_protect;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getCost_shipping() {
        return cost_shipping;
    }

    public void setCost_shipping(String cost_shipping) {
        this.cost_shipping = cost_shipping;
    }

    public String getIs_protect() {
        return is_protect;
    }

    public void setIs_protect(String is_protect) {
        this.is_protect = is_protect;
    }
}
