/*
 * Wraps one id set at construction, with no getter for it.
 */
package com.r2224779752.jbe.bean;

public class AddCollectionParam {

    private Integer id;

    public AddCollectionParam(Integer id) {
        this.id = id;
    }
}
