/*
 * Version-update reply as parsed by Jackson. The top level carries only a data object, whose
 * version, name, path and describe land in DataEntity.
 */
package com.lorsano.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 版本更新信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static so Jackson can create it without an outer UpdateInfo. It carries its own
     * ignoreUnknown because the annotation on UpdateInfo does not cover the nested type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataEntity {

        /**
         * Held as text, so comparing versions means parsing it first.
         */
        private String version;
        private String name;
        private String path;
        private String describe;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
