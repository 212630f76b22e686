/*
 * Describes a label with an id, name, remark, product id, count and a more flag. All of these are
 * wrapper types that read null when unset.
 */
package com.r2224779752.jbe.bean;

public class Label {

    private Integer labelId;
    private String labelName;
    private String remark;
    private Integer productId;
    private Integer labelCount;
    /**
     * isMore is exposed as getMore and setMore, so bean introspection sees a property named more.
     * As a Boolean it can be null, and unboxing null throws.
     */
    private Boolean isMore;

    public Integer getLabelId() {
        return labelId;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(Integer labelCount) {
        this.labelCount = labelCount;
    }

    public Boolean getMore() {
        return isMore;
    }

    public void setMore(Boolean more) {
        isMore = more;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
