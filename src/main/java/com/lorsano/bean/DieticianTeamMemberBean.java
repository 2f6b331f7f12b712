/*
 * Carries one team member record as flat strings plus a nested OrdersEntity, with plain setters
 * and getters and no checks or conversion. Unlike some neighbouring beans, it has no Jackson
 * annotation and no Serializable marker. orders stays null until setOrders runs, so callers
 * reading getOrders().getTotal() must check for null first.
 */
package com.lorsano.bean;

public class DieticianTeamMemberBean {

    private String id;
    private String tag_type;
    private String open_id;
    private String tag_name;
    private String member_id;
    /**
     * disabled and createtime are strings, so any flag test or date parse happens in callers.
     */
    private String disabled;
    private String createtime;
    private OrdersEntity orders;
    /**
     * avatar is stored as given; no URL or path check is made.
     */
    private String avatar;

    public void setId(String id) {
        this.id = id;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setOrders(OrdersEntity orders) {
        this.orders = orders;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getTag_type() {
        return tag_type;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getDisabled() {
        return disabled;
    }

    public String getCreatetime() {
        return createtime;
    }

    public OrdersEntity getOrders() {
        return orders;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * A static nested holder with total and money as strings, so sums or money arithmetic need
     * parsing first.
     */
    public static class OrdersEntity {

        private String total;
        private String money;

        public void setTotal(String total) {
            this.total = total;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTotal() {
            return total;
        }

        public String getMoney() {
            return money;
        }
    }
}
