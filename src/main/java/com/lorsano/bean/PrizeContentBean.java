/*
 * Binds one page of article list data: data holds a total and entries of id, title, content and
 * image, all text. Each nested class skips unknown keys.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 资讯列表 (one page)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrizeContentBean {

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
         * Text and null when absent; parse it with Integer.parseInt.
         */
        private String total;
        /**
         * Null when the key is absent; an empty array gives an empty list, so check both before
         * reading entries.
         */
        private List<ListEntity> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListEntity {

            /**
             * Kept as text, so pass it on as is; parsing would drop leading zeros, turning "007"
             * into 7.
             */
            private String article_id;
            private String title;
            /**
             * Stored exactly as received; nothing here strips any markup inside it.
             */
            private String content;
            private String img;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
