/*
 * Models one member coupon as a tree of plain objects. The outer bean holds the member-level
 * fields, CouponsInfoEntity holds the coupon fields with a nested RuleEntity, and TimeEntity holds
 * from_time, to_time, member_lv_ids and c_template. Every value is stored exactly as set, with no
 * parsing or checks, so numbers, flags and times stay in whatever form was supplied. The nested
 * objects are null until their setters run, so code that walks coupons_info, rule or time must
 * check each level. Unlike several other beans in this package, no class here carries an
 * ignore-unknown annotation.
 */
package com.lorsano.bean;

/**
 * 优惠券
 */

public class CouponBean {

    private String memc_code;
    private String cpns_id;
    private String member_id;
    /**
     * This is typed Object rather than String, so it holds whatever value was set, which may be a
     * number, a string or null. Check the runtime type before casting.
     */
    private Object memc_gen_orderid;
    private String memc_source;
    private String memc_enabled;
    /**
     * Counts and flags such as this one and memc_enabled are kept as strings. Callers parse them,
     * and a null or non-numeric value fails at that parse, not here.
     */
    private String memc_used_times;
    private String memc_gen_time;
    private String disabled;
    private String memc_isvalid;
    /**
     * This is null until setCoupons_info runs. getCoupons_info returns the same instance, so
     * changes made through it show up in this bean.
     */
    private CouponsInfoEntity coupons_info;
    private TimeEntity time;
    private String memc_status;

    public void setMemc_code(String memc_code) {
        this.memc_code = memc_code;
    }

    public void setCpns_id(String cpns_id) {
        this.cpns_id = cpns_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMemc_gen_orderid(Object memc_gen_orderid) {
        this.memc_gen_orderid = memc_gen_orderid;
    }

    public void setMemc_source(String memc_source) {
        this.memc_source = memc_source;
    }

    public void setMemc_enabled(String memc_enabled) {
        this.memc_enabled = memc_enabled;
    }

    public void setMemc_used_times(String memc_used_times) {
        this.memc_used_times = memc_used_times;
    }

    public void setMemc_gen_time(String memc_gen_time) {
        this.memc_gen_time = memc_gen_time;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setMemc_isvalid(String memc_isvalid) {
        this.memc_isvalid = memc_isvalid;
    }

    public void setCoupons_info(CouponsInfoEntity coupons_info) {
        this.coupons_info = coupons_info;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }

    public void setMemc_status(String memc_status) {
        this.memc_status = memc_status;
    }

    public String getMemc_code() {
        return memc_code;
    }

    public String getCpns_id() {
        return cpns_id;
    }

    public String getMember_id() {
        return member_id;
    }

    /**
     * Returns the raw Object as stored; no conversion happens here.
     */
    public Object getMemc_gen_orderid() {
        return memc_gen_orderid;
    }

    public String getMemc_source() {
        return memc_source;
    }

    public String getMemc_enabled() {
        return memc_enabled;
    }

    public String getMemc_used_times() {
        return memc_used_times;
    }

    public String getMemc_gen_time() {
        return memc_gen_time;
    }

    public String getDisabled() {
        return disabled;
    }

    public String getMemc_isvalid() {
        return memc_isvalid;
    }

    public CouponsInfoEntity getCoupons_info() {
        return coupons_info;
    }

    public TimeEntity getTime() {
        return time;
    }

    public String getMemc_status() {
        return memc_status;
    }

    /**
     * This class is static nested, so it can be created without an outer CouponBean. A CouponBean
     * links to one only through setCoupons_info.
     */
    public static class CouponsInfoEntity {

        private String cpns_id;
        private String cpns_name;
        /**
         * pmt_id, cpns_point and cpns_max_num are Object like memc_gen_orderid, so the same
         * runtime-type check applies to each of them.
         */
        private Object pmt_id;
        private String cpns_prefix;
        private String cpns_gen_quantity;
        private String cpns_key;
        private String cpns_status;
        private String cpns_type;
        private Object cpns_point;
        private RuleEntity rule;
        private Object cpns_max_num;
        /**
         * total_amount is a string, so any arithmetic on it needs a parse first.
         */
        private String total_amount;

        /**
         * This field is declared apart from the others, with its accessors placed first, but it is
         * stored and returned the same way.
         */
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCpns_id(String cpns_id) {
            this.cpns_id = cpns_id;
        }

        public void setCpns_name(String cpns_name) {
            this.cpns_name = cpns_name;
        }

        public void setPmt_id(Object pmt_id) {
            this.pmt_id = pmt_id;
        }

        public void setCpns_prefix(String cpns_prefix) {
            this.cpns_prefix = cpns_prefix;
        }

        public void setCpns_gen_quantity(String cpns_gen_quantity) {
            this.cpns_gen_quantity = cpns_gen_quantity;
        }

        public void setCpns_key(String cpns_key) {
            this.cpns_key = cpns_key;
        }

        public void setCpns_status(String cpns_status) {
            this.cpns_status = cpns_status;
        }

        public void setCpns_type(String cpns_type) {
            this.cpns_type = cpns_type;
        }

        public void setCpns_point(Object cpns_point) {
            this.cpns_point = cpns_point;
        }

        public void setRule(RuleEntity rule) {
            this.rule = rule;
        }

        public void setCpns_max_num(Object cpns_max_num) {
            this.cpns_max_num = cpns_max_num;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getCpns_id() {
            return cpns_id;
        }

        public String getCpns_name() {
            return cpns_name;
        }

        public Object getPmt_id() {
            return pmt_id;
        }

        public String getCpns_prefix() {
            return cpns_prefix;
        }

        public String getCpns_gen_quantity() {
            return cpns_gen_quantity;
        }

        public String getCpns_key() {
            return cpns_key;
        }

        public String getCpns_status() {
            return cpns_status;
        }

        public String getCpns_type() {
            return cpns_type;
        }

        public Object getCpns_point() {
            return cpns_point;
        }

        public RuleEntity getRule() {
            return rule;
        }

        public Object getCpns_max_num() {
            return cpns_max_num;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        /**
         * RuleEntity is nested inside CouponsInfoEntity and holds only rule_id. It stays null
         * until setRule runs.
         */
        public static class RuleEntity {

            private String rule_id;

            public void setRule_id(String rule_id) {
                this.rule_id = rule_id;
            }

            public String getRule_id() {
                return rule_id;
            }
        }
    }

    /**
     * TimeEntity is a static nested sibling of CouponsInfoEntity, attached through setTime, and
     * all four of its fields are plain strings.
     */
    public static class TimeEntity {

        /**
         * from_time and to_time are strings, so comparing them as times needs parsing in a format
         * this class does not define.
         */
        private String from_time;
        private String to_time;
        /**
         * member_lv_ids is a single string, not a list; any splitting into separate ids is left to
         * callers.
         */
        private String member_lv_ids;
        private String c_template;

        public void setFrom_time(String from_time) {
            this.from_time = from_time;
        }

        public void setTo_time(String to_time) {
            this.to_time = to_time;
        }

        public void setMember_lv_ids(String member_lv_ids) {
            this.member_lv_ids = member_lv_ids;
        }

        public void setC_template(String c_template) {
            this.c_template = c_template;
        }

        public String getFrom_time() {
            return from_time;
        }

        public String getTo_time() {
            return to_time;
        }

        public String getMember_lv_ids() {
            return member_lv_ids;
        }

        public String getC_template() {
            return c_template;
        }
    }
}
