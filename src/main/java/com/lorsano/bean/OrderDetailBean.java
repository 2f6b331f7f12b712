/*
 * Binds the order-detail data object: consignee, shipping and total as nested beans, plus
 * total_amount as text. Each nested bean is bound by its own class, and any missing key leaves its
 * field null.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 订单详情 (the data object of the order-detail reply).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailBean {

    private ConsigneeBean consignee;
    private ShippingBean shipping;
    private TotalBean total;
    /**
     * Text kept beside the nested total object; nothing here ties the two together.
     */
    private String total_amount;

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public ShippingBean getShipping() {
        return shipping;
    }

    public void setShipping(ShippingBean shipping) {
        this.shipping = shipping;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
