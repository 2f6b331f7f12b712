/*
 * Binds one page of points history: data holds a total and a list of entries, each with a reason,
 * a change and a time, all as text. Each nested class carries its own ignoreUnknown.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 积分明细 (one page)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IntegralBean {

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
         * Text and null when absent; parse it before any arithmetic.
         */
        private String total;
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

            private String reason;
            /**
             * Text; Integer.parseInt accepts a sign, so "-20" gives -20 and "+20" gives 20.
             */
            private String change_point;
            /**
             * Stored unparsed, so its format is set by the server.
             */
            private String addtime;

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getChange_point() {
                return change_point;
            }

            public void setChange_point(String change_point) {
                this.change_point = change_point;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
