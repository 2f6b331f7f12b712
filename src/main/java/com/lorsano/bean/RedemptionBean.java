/*
 * Holds a reply whose data key is a JSON array of product records, each bound into a DataEntity by
 * Jackson through its setters. Unknown keys are skipped on both the wrapper and the elements. All
 * product values, including consume_score and store, are Strings, so any numeric comparison on
 * them needs parsing by the caller.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RedemptionBean {

    private String rsp;
    private String res;
    /**
     * Because this is declared as a List, the "data" key must be a JSON array for default Jackson
     * binding to succeed. An empty array gives an empty list, and a missing key leaves null.
     */
    private List<DataEntity> data;

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getRsp() {
        return rsp;
    }

    public String getRes() {
        return res;
    }

    public List<DataEntity> getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {

        private String product_id;
        private String goods_id;
        private String name;
        private String consume_score;
        /**
         * member_lv_ids is one String even if it lists several ids; splitting it is left to the
         * caller.
         */
        private String member_lv_ids;
        private String store;
        private String url;

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setConsume_score(String consume_score) {
            this.consume_score = consume_score;
        }

        public void setMember_lv_ids(String member_lv_ids) {
            this.member_lv_ids = member_lv_ids;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getConsume_score() {
            return consume_score;
        }

        public String getMember_lv_ids() {
            return member_lv_ids;
        }

        public String getStore() {
            return store;
        }

        public String getUrl() {
            return url;
        }
    }
}
