/*
 * Groups three tax-related Strings (tax_type, tax_title, tax_content) in one plain object with
 * public fields and accessors; it is neither Serializable nor annotated for Jackson.
 */
package com.lorsano.bean;

public class TaxinfoBean {
    public String tax_type;
    public String tax_title;
    public String tax_content;

    public String getTax_type() {
        return tax_type;
    }

    public void setTax_type(String tax_type) {
        this.tax_type = tax_type;
    }

    public String getTax_title() {
        return tax_title;
    }

    public void setTax_title(String tax_title) {
        this.tax_title = tax_title;
    }

    public String getTax_content() {
        return tax_content;
    }

    public void setTax_content(String tax_content) {
        this.tax_content = tax_content;
    }
}
