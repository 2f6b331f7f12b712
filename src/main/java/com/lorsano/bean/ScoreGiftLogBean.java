/*
 * Holds a reply that lists records as an array under data, each bound into a DataEntity whose
 * seven fields are all text. Jackson fills the wrapper and each element through the setters and
 * drops unknown keys at both levels. The list keeps the order of the JSON array, so any sorting,
 * for example by createtime, has to happen in the caller.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreGiftLogBean {

    private String rsp;
    private String res;
    /**
     * A missing key leaves this null, and an empty array gives an empty list. A caller that shows
     * the records should treat both as having no entries.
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

        private String eno;
        private String createtime;
        private String egoods_id;
        private String title;
        private String thumb;
        /**
         * credit is text, so a total over the list needs a parse per entry.
         */
        private String credit;
        private String product_id;

        public void setEno(String eno) {
            this.eno = eno;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setEgoods_id(String egoods_id) {
            this.egoods_id = egoods_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getEno() {
            return eno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getEgoods_id() {
            return egoods_id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCredit() {
            return credit;
        }

        public String getProduct_id() {
            return product_id;
        }
    }
}
