/*
 * Holds one article entry: id, title, summary, cover image name, a type id plus a nested
 * ArticleType, and creation and update stamps with their authors as strings. It also holds a
 * published flag, web site, remark, tag names, and checked and manage-mode flags. The boolean
 * fields are primitives, so they default to false and never read as null, unlike the wrapper
 * fields.
 */
package com.r2224779752.jbe.bean;

public class CollectionArticle {

    private Integer articleId;
    private String articleTitle;
    private String summary;
    private Integer articleTypeId;
    private String created;
    private String createBy;
    private String updated;
    private String modifer;
    /**
     * The primitive flags use the isX/setX accessor pattern, so bean introspection sees the
     * properties published, checked and manageMode.
     */
    private boolean isPublished;
    private String webSite;
    private String remark;
    /**
     * isChecked and isManageMode are independent mutable flags. Nothing in this class clears
     * isChecked when isManageMode is switched off.
     */
    private boolean isChecked;
    private boolean isManageMode;
    private String coverImageName;
    /**
     * articleTypeId and articleType are set separately, and this class does not keep the two in
     * agreement.
     */
    private ArticleType articleType;
    /**
     * tagNames is a single string; any splitting into separate tags happens outside this class.
     */
    private String tagNames;

    public Integer getArticleId() {
        return articleId;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverImageName() {
        return coverImageName;
    }

    public void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }

    public Integer getArticleTypeId() {
        return articleTypeId;
    }

    public void setArticleTypeId(Integer articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getModifer() {
        return modifer;
    }

    public void setModifer(String modifer) {
        this.modifer = modifer;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArticleType getArticleType() {
        return articleType;
    }

    public void setArticleType(ArticleType articleType) {
        this.articleType = articleType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isManageMode() {
        return isManageMode;
    }

    public void setManageMode(boolean manageMode) {
        isManageMode = manageMode;
    }


}
