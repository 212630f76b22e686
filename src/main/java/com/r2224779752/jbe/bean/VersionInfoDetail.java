/*
 * Read-only version detail with an upgradeStatus flag, a short summary and a details text.
 */
package com.r2224779752.jbe.bean;

public class VersionInfoDetail {

    private boolean upgradeStatus;
    private String summary;
    private String details;

    public boolean isUpgradeStatus() {
        return upgradeStatus;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetails() {
        return details;
    }
}
