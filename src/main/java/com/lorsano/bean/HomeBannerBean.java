/*
 * Binds the home banner reply: a data array whose entries each carry an image, a type and a value,
 * all as text. Unknown keys are skipped in both classes.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 首页轮播图
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBannerBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * type is a number as text; value is a link or a sku id, by type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {

        private String image;
        /**
         * Parse with Integer.parseInt before branching on it; "2" and "02" differ as strings but
         * both parse to 2.
         */
        private String type;
        /**
         * Its meaning depends on type, so read type first.
         */
        private String value;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
