/*
 * Carries one video entry as a Serializable bean, so a whole item can be put into an Intent or
 * Bundle and rebuilt on the next screen. It gathers three kinds of data: the video itself (id,
 * types, name, picture, play and share addresses), what it points at (product, company with logo
 * and main products) and where it sits in the catalog (a leaf code and name, a second-level code
 * and name). All fields are private and reached only through the plain accessors below.
 */
package com.britevik.buyers.activity.module.home;

import java.io.Serializable;

/**
 * One video of the discover and interested lists, with its product, company and catalog.
 */
public class VideoListItem implements Serializable {

    /**
     * Every String field stays null until a setter or a deserializer fills it; nothing here
     * supplies a default or checks the value.
     */
    private String videoId;
    private String videoType;
    private String relatedType;
    private String videoName;
    private String videoImageUrl;
    private String azureVideoUrl;
    private String shareUrl;
    private String productId;
    private String prodName;
    private String companyId;
    private String companyName;
    private String logoUrl;
    private String mainProducts;
    /**
     * The leaf pair and the twoLevel pair are independent fields; nothing here checks that they
     * belong to the same category path.
     */
    private String leafCatalogCode;
    private String leafCatalogName;
    private String twoLevelCatalogCode;
    private String twoLevelCatalogName;
    /**
     * Primitive fields, so an item built without them reads as 0 likes and false for both flags,
     * never as null.
     */
    private int praiseNum;
    /**
     * The field and its setter are named like, while the getter is isLiked; code reading the flag
     * goes through isLiked.
     */
    private boolean like;
    private boolean favorite;

    /**
     * Each accessor stores or returns the reference as given, with no copy, trim or null check, so
     * a null set here is read back as null.
     */
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getVideoType() { return videoType; }
    public void setVideoType(String videoType) { this.videoType = videoType; }
    public String getRelatedType() { return relatedType; }
    public void setRelatedType(String relatedType) { this.relatedType = relatedType; }
    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }
    public String getVideoImageUrl() { return videoImageUrl; }
    public void setVideoImageUrl(String videoImageUrl) { this.videoImageUrl = videoImageUrl; }
    public String getAzureVideoUrl() { return azureVideoUrl; }
    public void setAzureVideoUrl(String azureVideoUrl) { this.azureVideoUrl = azureVideoUrl; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProdName() { return prodName; }
    public void setProdName(String prodName) { this.prodName = prodName; }
    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    public String getMainProducts() { return mainProducts; }
    public void setMainProducts(String mainProducts) { this.mainProducts = mainProducts; }
    public String getLeafCatalogCode() { return leafCatalogCode; }
    public void setLeafCatalogCode(String leafCatalogCode) { this.leafCatalogCode = leafCatalogCode; }
    public String getLeafCatalogName() { return leafCatalogName; }
    public void setLeafCatalogName(String leafCatalogName) { this.leafCatalogName = leafCatalogName; }
    public String getTwoLevelCatalogCode() { return twoLevelCatalogCode; }
    public void setTwoLevelCatalogCode(String twoLevelCatalogCode) { this.twoLevelCatalogCode = twoLevelCatalogCode; }
    public String getTwoLevelCatalogName() { return twoLevelCatalogName; }
    public void setTwoLevelCatalogName(String twoLevelCatalogName) { this.twoLevelCatalogName = twoLevelCatalogName; }
    public int getPraiseNum() { return praiseNum; }
    public void setPraiseNum(int praiseNum) { this.praiseNum = praiseNum; }
    /**
     * Reports the like field under a different name from its setter; keep both names when changing
     * either.
     */
    public boolean isLiked() { return like; }
    public void setLike(boolean like) { this.like = like; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
}
