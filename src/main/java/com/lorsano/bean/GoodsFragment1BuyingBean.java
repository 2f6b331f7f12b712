/*
 * Binds a flash-sale reply that wraps its payload two levels deep: data holds a status code and
 * content, and content holds start, end and price as text. Each nested class carries its own
 * ignoreUnknown, so extra keys at any level are skipped.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 商品抢购信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsFragment1BuyingBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {

        /**
         * Text, so compare it with equals against the expected code string, not with ==.
         */
        private String code;
        private ContentEntity content;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ContentEntity getContent() {
            return content;
        }

        public void setContent(ContentEntity content) {
            this.content = content;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ContentEntity {

            private String buy_start;
            /**
             * Compare start and end as numbers, not strings: "999" sorts after "1000" as text but
             * is smaller once parsed with Long.parseLong.
             */
            private String buy_end;
            private String buy_price;

            public String getBuy_start() {
                return buy_start;
            }

            public void setBuy_start(String buy_start) {
                this.buy_start = buy_start;
            }

            public String getBuy_end() {
                return buy_end;
            }

            public void setBuy_end(String buy_end) {
                this.buy_end = buy_end;
            }

            public String getBuy_price() {
                return buy_price;
            }

            public void setBuy_price(String buy_price) {
                this.buy_price = buy_price;
            }
        }
    }
}
