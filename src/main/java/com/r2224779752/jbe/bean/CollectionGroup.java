/*
 * Describes a product group: id, titles, a code, type and category ids, image, QR code and shelf
 * URLs, and created, updated and expiry stamps as strings. It also holds tag names, product ids in
 * one string, and enabled, manage-mode and checked flags. Its only constructor takes the group id,
 * so a new instance has that id set, its wrapper fields null and its flags false.
 */
package com.r2224779752.jbe.bean;

public class CollectionGroup {

    private Integer productGroupId;
    private String groupTitle;
    private String subTitle;
    private String groupCode;
    private Integer groupTypeId;
    private String coverImageUrl;
    private String qrCodeUrl;
    private String shelfUrl;
    private String created;
    /**
     * expiryDate is stored as text with no parsing, so this class never decides whether the group
     * has expired.
     */
    private String expiryDate;
    private Integer categoryId;
    private String tagNames;
    /**
     * isEnabled, isManageMode and isChecked are primitives that start as false after construction
     * and are read through isX accessors.
     */
    private boolean isEnabled;
    private String updated;
    /**
     * productIds is a single String despite its plural name, so any parsing into separate ids
     * happens outside this class.
     */
    private String productIds;
    private boolean isManageMode;
    private boolean isChecked;

    /**
     * Declaring this constructor means Java supplies no no-argument one, so new CollectionGroup()
     * does not compile. Any tool that requires a no-argument constructor cannot create this class.
     * The id passed in may be null and can be replaced later through setProductGroupId.
     */
    public CollectionGroup(Integer productGroupId) {
        this.productGroupId = productGroupId;
    }

    public Integer getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(Integer productGroupId) {
        this.productGroupId = productGroupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public Integer getGroupTypeId() {
        return groupTypeId;
    }

    public void setGroupTypeId(Integer groupTypeId) {
        this.groupTypeId = groupTypeId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getShelfUrl() {
        return shelfUrl;
    }

    public void setShelfUrl(String shelfUrl) {
        this.shelfUrl = shelfUrl;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public boolean isManageMode() {
        return isManageMode;
    }

    public void setManageMode(boolean manageMode) {
        isManageMode = manageMode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


}
