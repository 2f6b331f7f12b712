/*
 * Binds a symptom-filter reply with Jackson into a list of attribute groups, each a flat set of
 * text fields. Unknown keys are skipped at both levels, and a reply without an items key leaves
 * the list null rather than empty.
 */
package com.lorsano.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 症状筛选属性组 (first group age, second sex).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributesBean {

    /**
     * Entries keep the order of the JSON array, and the group positions depend on that order; null
     * when the key is absent.
     */
    private List<ItemsEntity> items;

    public List<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    /**
     * prop_id is numeric text; filter_prop is comma-separated.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemsEntity {

        private String prop_id;
        private String parent_id;
        private String title;
        /**
         * Split on commas before use, e.g. "2,7" gives "2" and "7"; it is null when absent, so
         * check before splitting.
         */
        private String filter_prop;

        public String getProp_id() {
            return prop_id;
        }

        public void setProp_id(String prop_id) {
            this.prop_id = prop_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFilter_prop() {
            return filter_prop;
        }

        public void setFilter_prop(String filter_prop) {
            this.filter_prop = filter_prop;
        }
    }
}
