/*
 * Binds one order with Jackson: ids, five status strings, an amount, three times, a comment flag,
 * the goods list and shipping. It implements Serializable, so Java serialization writes it
 * together with item and shipping, and those must be serializable too.
 */
package com.lorsano.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 订单. Statuses are Chinese text compared with equals; the times are seconds as text.
 * is_comment is read through is_comment() and bound from JSON through setIs_comment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderBean implements Serializable {

    /**
     * With no serialVersionUID, Java derives one from the class shape, so adding or removing a
     * field makes previously serialized OrderBean data unreadable.
     */
    private String order_id;
    private String status;
    private String pay_status;
    private String ship_status;
    private String received_status;
    private String reship_refund_status;
    private String amount;
    private String createtime;
    /**
     * Remaining time comes from parsing and subtracting, e.g. an expiry of "3600" less 600 elapsed
     * seconds leaves 3000.
     */
    private String createExpireTime;
    private String receiveExpireTime;
    /**
     * Primitive, so an absent is_comment key leaves it false.
     */
    private boolean is_comment;
    /**
     * Null when absent; its elements are Serializable OrderGoodsBaen, so the list survives Java
     * serialization when its list class does.
     */
    private List<OrderGoodsBaen> item;
    /**
     * Writing an OrderBean with shipping set throws NotSerializableException unless ShippingBean
     * is Serializable.
     */
    private ShippingBean shipping;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getShip_status() {
        return ship_status;
    }

    public void setShip_status(String ship_status) {
        this.ship_status = ship_status;
    }

    public String getReceived_status() {
        return received_status;
    }

    public void setReceived_status(String received_status) {
        this.received_status = received_status;
    }

    public String getReship_refund_status() {
        return reship_refund_status;
    }

    public void setReship_refund_status(String reship_refund_status) {
        this.reship_refund_status = reship_refund_status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreateExpireTime() {
        return createExpireTime;
    }

    public void setCreateExpireTime(String createExpireTime) {
        this.createExpireTime = createExpireTime;
    }

    public String getReceiveExpireTime() {
        return receiveExpireTime;
    }

    public void setReceiveExpireTime(String receiveExpireTime) {
        this.receiveExpireTime = receiveExpireTime;
    }

    public boolean is_comment() {
        return is_comment;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }

    public List<OrderGoodsBaen> getItem() {
        return item;
    }

    public void setItem(List<OrderGoodsBaen> item) {
        this.item = item;
    }

    public ShippingBean getShipping() {
        return shipping;
    }

    public void setShipping(ShippingBean shipping) {
        this.shipping = shipping;
    }
}
