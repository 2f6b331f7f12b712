package com.lorsano.bean;

/**
 * One row of the symptom result list. itemType 1 = title (String content),
 * 2 = SymptomGoodsInfoBean, 3 = SymptomArticleBean.
 */
public class SymptomResultMultiItem implements com.lorsano.view.recycler.MultiItemEntity {

    private Object content;
    private int itemType;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
