/*
 * Holds the parsed reply of a request that returns one record: the top-level rsp and res strings
 * plus one nested DataEntity. Jackson fills it through the setters and matches JSON keys to the
 * underscore names exactly, so setArticle_id binds "article_id". Both classes skip any key they do
 * not know because of the ignore-unknown annotation. Every value is kept as a String, so times,
 * counts and flags arrive as text and any parsing falls to the caller. A key missing from the
 * reply leaves its field null.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson's default setting throws on the first key that has no matching setter. With this
 * annotation such keys are dropped silently, so a key renamed on the server shows up only as a
 * null field here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrizeContentWbBean {

    private String rsp;
    /**
     * Holds the single object under the "data" key. It stays null when the reply has no such key
     * or sends null, so callers of getData() must check it before reading its fields.
     */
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

    /**
     * Because the class is static, Jackson can build it with its implicit no-argument constructor
     * and needs no enclosing PrizeContentWbBean instance. The annotation is repeated because
     * ignore-unknown on the outer class applies only to that class, not to nested types.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {

        private String article_id;
        private String title;
        private String platform;
        private String type;
        private String node_id;
        private String author;
        /**
         * pubtime, uptime and last_modify are stored as raw text in whatever format the server
         * sends; nothing here converts or compares them.
         */
        private String pubtime;
        private String uptime;
        private String level;
        private String ifpub;
        private String pv;
        private String disabled;
        private String id;
        private String tmpl_path;
        /**
         * content is kept exactly as received; the bean neither escapes nor trims it.
         */
        private String content;
        private String seo_title;
        private String seo_description;
        private String seo_keywords;
        private String goods_info;
        private String hot_link;
        private String length;
        private String image_id;
        /**
         * browse, liked and report are Strings, so any numeric use needs a parse and a null check
         * first.
         */
        private String browse;
        private String liked;
        private String report;
        private String report_reason;
        private String last_modify;
        private String link;

        /**
         * Jackson takes the setter name minus "set" as the JSON key. Renaming this method to camel
         * case would stop "article_id" from binding unless an annotation restores the name.
         */
        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setNode_id(String node_id) {
            this.node_id = node_id;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setIfpub(String ifpub) {
            this.ifpub = ifpub;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTmpl_path(String tmpl_path) {
            this.tmpl_path = tmpl_path;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSeo_title(String seo_title) {
            this.seo_title = seo_title;
        }

        public void setSeo_description(String seo_description) {
            this.seo_description = seo_description;
        }

        public void setSeo_keywords(String seo_keywords) {
            this.seo_keywords = seo_keywords;
        }

        public void setGoods_info(String goods_info) {
            this.goods_info = goods_info;
        }

        public void setHot_link(String hot_link) {
            this.hot_link = hot_link;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public void setReport_reason(String report_reason) {
            this.report_reason = report_reason;
        }

        public void setLast_modify(String last_modify) {
            this.last_modify = last_modify;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * The getters follow the same underscore naming, so serializing this object with Jackson
         * writes the same keys it reads.
         */
        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPlatform() {
            return platform;
        }

        public String getType() {
            return type;
        }

        public String getNode_id() {
            return node_id;
        }

        public String getAuthor() {
            return author;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getUptime() {
            return uptime;
        }

        public String getLevel() {
            return level;
        }

        public String getIfpub() {
            return ifpub;
        }

        public String getPv() {
            return pv;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getId() {
            return id;
        }

        public String getTmpl_path() {
            return tmpl_path;
        }

        public String getContent() {
            return content;
        }

        public String getSeo_title() {
            return seo_title;
        }

        public String getSeo_description() {
            return seo_description;
        }

        public String getSeo_keywords() {
            return seo_keywords;
        }

        public String getGoods_info() {
            return goods_info;
        }

        public String getHot_link() {
            return hot_link;
        }

        public String getLength() {
            return length;
        }

        public String getImage_id() {
            return image_id;
        }

        public String getBrowse() {
            return browse;
        }

        public String getLiked() {
            return liked;
        }

        public String getReport() {
            return report;
        }

        public String getReport_reason() {
            return report_reason;
        }

        public String getLast_modify() {
            return last_modify;
        }

        public String getLink() {
            return link;
        }
    }
}
