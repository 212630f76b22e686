/*
 * Read-only media document reference holding a documentChildType code, a path and a file name.
 */
package com.r2224779752.jbe.bean;

public class ProductDoc {

    private Integer documentChildType;
    private String documentPath;
    private String documentName;

    public Integer getDocumentChildType() {
        return documentChildType;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public String getDocumentName() {
        return documentName;
    }
}
