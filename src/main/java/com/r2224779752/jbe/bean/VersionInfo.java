/*
 * Read-only version entry with a numeric versionId, a summary text and a created string kept
 * unparsed.
 */
package com.r2224779752.jbe.bean;

public class VersionInfo {

    private Integer versionId;
    private String summary;
    private String created;

    public Integer getVersionId() {
        return versionId;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreated() {
        return created;
    }
}
