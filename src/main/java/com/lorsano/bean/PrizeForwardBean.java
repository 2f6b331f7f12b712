/*
 * Models a reply whose data object carries two lists: news entries with a node id and name, and
 * image entries that pair an article id with an image string. Jackson builds the nested static
 * classes through their setters. It ignores unlisted keys at every level because each class
 * carries its own annotation. The two lists are independent, and nothing here links an image entry
 * to a news entry.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrizeForwardBean {

    private String rsp;
    private DataEntity data;
    private String res;

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getRsp() {
        return rsp;
    }

    public DataEntity getData() {
        return data;
    }

    public String getRes() {
        return res;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {
        /**
         * This is null when "news" is absent and empty when the reply sends [], so iterate only
         * after a null check.
         */
        private List<NewsEntity> news;
        private List<ImageEntity> image;

        public void setNews(List<NewsEntity> news) {
            this.news = news;
        }

        public void setImage(List<ImageEntity> image) {
            this.image = image;
        }

        public List<NewsEntity> getNews() {
            return news;
        }

        public List<ImageEntity> getImage() {
            return image;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class NewsEntity {

            private String node_id;
            private String node_name;

            public void setNode_id(String node_id) {
                this.node_id = node_id;
            }

            public void setNode_name(String node_name) {
                this.node_name = node_name;
            }

            public String getNode_id() {
                return node_id;
            }

            public String getNode_name() {
                return node_name;
            }
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ImageEntity {

            private String article_id;
            private String image;

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            /**
             * The image string is stored exactly as received; building anything larger from it is
             * up to the caller.
             */
            public void setImage(String image) {
                this.image = image;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
