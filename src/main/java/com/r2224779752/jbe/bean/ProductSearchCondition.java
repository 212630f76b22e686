/*
 * Holds a condition string fixed at construction, plus a mutable check flag that starts false.
 */
package com.r2224779752.jbe.bean;

public class ProductSearchCondition {

    private String condition;
    private boolean isCheck;

    public ProductSearchCondition(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
