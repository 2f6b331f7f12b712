/*
 * Binds one page of home recommendations nested three levels deep: data holds code, msg and
 * content; content holds count and the list; each list entry is one product with flash-sale
 * fields. Jackson matches JSON keys to setter names, so a key such as thumb_image must match
 * setThumb_image exactly. Every nested class has its own ignoreUnknown, so unknown keys at any
 * level are skipped, and missing keys leave fields null.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 首页推荐商品 (one page)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeGridBean {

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
         * Status code as text, compared with equals; msg beside it is likewise kept unparsed.
         */
        private String code;
        private String msg;
        private ContentEntity content;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ContentEntity getContent() {
            return content;
        }

        public void setContent(ContentEntity content) {
            this.content = content;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ContentEntity {

            /**
             * Text kept apart from the list; nothing makes it equal list.size(), so parse it with
             * Integer.parseInt rather than deriving it from the list.
             */
            private String count;
            /**
             * Null when content has no list key; one entry per product on this page.
             */
            private List<ListEntity> list;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public List<ListEntity> getList() {
                return list;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            /**
             * buy_* are the flash-sale fields; buy_start/buy_end are seconds as text.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ListEntity {

                private String product_id;
                private String name;
                private String price;
                private String thumb_image;
                /**
                 * Absent buy_* keys leave these three fields null, so check for null before
                 * treating an entry as a flash-sale item.
                 */
                private String buy_price;
                /**
                 * Parse with Long.parseLong before comparing: as strings "999" sorts after "1000"
                 * though it is smaller.
                 */
                private String buy_start;
                private String buy_end;

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getThumb_image() {
                    return thumb_image;
                }

                public void setThumb_image(String thumb_image) {
                    this.thumb_image = thumb_image;
                }

                public String getBuy_price() {
                    return buy_price;
                }

                public void setBuy_price(String buy_price) {
                    this.buy_price = buy_price;
                }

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
            }
        }
    }
}
