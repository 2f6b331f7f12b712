/*
 * Holds cost figures as text: item, freight, protect, payment and tax costs, a discount price,
 * consumed and gained scores, and total_amount. Nothing here adds the parts up or checks that
 * total_amount matches them; each value is stored exactly as set. The fields are public and can
 * also be reached through getters and setters.
 */
package com.lorsano.bean;

public class TotalBean {
    public String cost_item;
    public String cost_freight;
    public String cost_protect;
    /**
     * discountPrice, consumeScore and totalGainScore use camel case while the other fields use
     * underscores. Any name-based JSON mapping must use these exact spellings as keys.
     */
    public String discountPrice;
    public String cost_payment;
    public String cost_tax;
    public String consumeScore;
    public String totalGainScore;
    public String total_amount;


    public String getCost_item() {
        return cost_item;
    }

    public void setCost_item(String cost_item) {
        this.cost_item = cost_item;
    }

    public String getCost_freight() {
        return cost_freight;
    }

    public void setCost_freight(String cost_freight) {
        this.cost_freight = cost_freight;
    }

    public String getCost_protect() {
        return cost_protect;
    }

    public void setCost_protect(String cost_protect) {
        this.cost_protect = cost_protect;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getCost_payment() {
        return cost_payment;
    }

    public void setCost_payment(String cost_payment) {
        this.cost_payment = cost_payment;
    }

    public String getCost_tax() {
        return cost_tax;
    }

    public void setCost_tax(String cost_tax) {
        this.cost_tax = cost_tax;
    }

    public String getConsumeScore() {
        return consumeScore;
    }

    public void setConsumeScore(String consumeScore) {
        this.consumeScore = consumeScore;
    }

    public String getTotalGainScore() {
        return totalGainScore;
    }

    public void setTotalGainScore(String totalGainScore) {
        this.totalGainScore = totalGainScore;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
