/*
 * Holds a submission's contact info and feedback text. The fields start with capital letters,
 * while the accessors use the usual getX/setX names.
 */
package com.r2224779752.jbe.bean;

public class FeedbackSubmitParam {
    private String ContactInfo;
    private String FeedContent;

    public String getFeedContent() {
        return FeedContent;
    }

    public void setFeedContent(String feedContent) {
        FeedContent = feedContent;
    }

    public String getContactInfo() {
        return ContactInfo;
    }

    public void setContactInfo(String contactInfo) {
        ContactInfo = contactInfo;
    }
}
