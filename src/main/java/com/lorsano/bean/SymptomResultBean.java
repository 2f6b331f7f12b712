/*
 * One possible cause of a symptom, with its description and the goods suggested for it. Jackson
 * fills the nested goods_info list element by element as SymptomGoodsInfoBean and ignores unknown
 * keys.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 症状原因及推荐商品. is_choose is a client-side selection flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SymptomResultBean {

    private String reason;
    private String description;
    /**
     * Null, not empty, when the JSON has no goods_info key, so check for null before iterating.
     */
    private List<SymptomGoodsInfoBean> goods_info;
    private boolean is_choose;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SymptomGoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<SymptomGoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public boolean is_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }
}
