/*
 * Maps a three-level JSON response. The top level holds rsp, res and data; data holds code, msg
 * and content; and content holds four lists of HomeClassifyBean named older, baby, women and man.
 * Each nested class carries its own ignore-unknown annotation because Jackson reads class
 * annotations per class, so extra keys at any level are skipped. Any level missing from the JSON
 * leaves its field null, so callers walking getData().getContent().getBaby() must check each step.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 分会数据
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeClassifyBaseBean {

    /**
     * rsp and res are raw strings, and this class does not interpret either one.
     */
    private String rsp;
    private DataEntity data;
    private String res;

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {

        /**
         * code is a string, so compare it as text, not as a number.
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
             * The four lists are set whole by their setters and returned as the same reference,
             * with no defensive copy.
             */
            private List<HomeClassifyBean> older;
            private List<HomeClassifyBean> baby;
            private List<HomeClassifyBean> women;
            private List<HomeClassifyBean> man;

            public List<HomeClassifyBean> getOlder() {
                return older;
            }

            public void setOlder(List<HomeClassifyBean> older) {
                this.older = older;
            }

            public List<HomeClassifyBean> getBaby() {
                return baby;
            }

            public void setBaby(List<HomeClassifyBean> baby) {
                this.baby = baby;
            }

            public List<HomeClassifyBean> getWomen() {
                return women;
            }

            public void setWomen(List<HomeClassifyBean> women) {
                this.women = women;
            }

            public List<HomeClassifyBean> getMan() {
                return man;
            }

            public void setMan(List<HomeClassifyBean> man) {
                this.man = man;
            }
        }
    }
}
