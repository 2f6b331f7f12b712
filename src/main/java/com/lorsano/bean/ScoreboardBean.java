/*
 * Binds one page of the points ranking: data holds a total and entries with credit1, nickname and
 * avatar, all text. Each nested class skips unknown keys on its own.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 积分排行 (one page)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreboardBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {

        private String total;
        /**
         * Null when the key is absent; entries keep the order of the JSON array.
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
             * Rank by parsed value, not by string order: "90" sorts above "100" as text, yet 100
             * is larger.
             */
            private String credit1;
            private String nickname;
            /**
             * Text as sent and null when the entry has none, so load it only after a null check.
             */
            private String avatar;

            public String getCredit1() {
                return credit1;
            }

            public void setCredit1(String credit1) {
                this.credit1 = credit1;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
