/*
 * Holds one footprint entry: product strings (image, name, period, insured age, price, id, web
 * link and app link), an intent JSON string and a short display name. equals and hashCode cover
 * every field except oneLineName, so two entries that differ only in that name are equal. Both
 * methods branch on the API level, using java.util.Objects helpers from API 19 on and written-out
 * comparisons below it.
 */
package cn.pelmelix.model;

import android.os.Build;

import java.util.Objects;

public class TMFootprintItemInfo{
    /**
     * Leaves every field null. Below API 19, hashCode then throws on the first field it reads, so
     * set the fields through the setters before hashing.
     */
    public TMFootprintItemInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // TMFootprintItemInfo.
        if (o == null || TMFootprintItemInfo.class != o.getClass()) {
            return false;
        }

        TMFootprintItemInfo that = (TMFootprintItemInfo)o;

        // oneLineName is left out. Below API 19 each field of the argument except prodId is
        // dereferenced, so a null there throws rather than returning false.
        if(Build.VERSION.SDK_INT >= 19)
         return Objects.equals(intentJson, that.intentJson)
                 && Objects.equals(imageUrl, that.imageUrl)
                 && Objects.equals(prodName, that.prodName)
                 && Objects.equals(period, that.period)
                 && Objects.equals(insuredAge, that.insuredAge)
                 && Objects.equals(price, that.price)
                 && Objects.equals(prodId, that.prodId)
                 && Objects.equals(prodUrlHttp, that.prodUrlHttp)
                 && Objects.equals(prodUrlApp, that.prodUrlApp);
        else
            return that.intentJson.equals(intentJson)
                    && that.imageUrl.equals(imageUrl)
                    && that.prodName.equals(prodName)
                    && that.period.equals(period)
                    && that.insuredAge.equals(insuredAge)
                    && that.price.equals(price)
                    && (that.prodId == null ? prodId == null : that.prodId.equals(prodId))
                    && that.prodUrlHttp.equals(prodUrlHttp)
                    && that.prodUrlApp.equals(prodUrlApp);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInsuredAge() {
        return insuredAge;
    }

    public String getIntentJson() {
        return intentJson;
    }

    public String getOneLineName() {
        return oneLineName;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdUrlApp() {
        return prodUrlApp;
    }

    public String getProdUrlHttp() {
        return prodUrlHttp;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, leaving oneLineName out so that equal
        // objects keep equal hashes. The 17/31 fold below API 19 starts differently from
        // Objects.hash, so the two branches give different values for the same fields.
        int result = 17;
        if(Build.VERSION.SDK_INT >= 19)
            result = Objects.hash(intentJson, imageUrl, prodName, period, insuredAge, price, prodId, prodUrlHttp, prodUrlApp);
        else {
            // Below API 19 every field except prodId is dereferenced, so a null field throws a
            // NullPointerException here.
            result = 31 * result + intentJson.hashCode();
            result = 31 * result + imageUrl.hashCode();
            result = 31 * result + prodName.hashCode();
            result = 31 * result + period.hashCode();
            result = 31 * result + insuredAge.hashCode();
            result = 31 * result + price.hashCode();
            // A null prodId adds 0, which matches the null-tolerant prodId check in equals.
            result = 31 * result + (prodId == null ? 0 : prodId.hashCode());
            result = 31 * result + prodUrlHttp.hashCode();
            result = 31 * result + prodUrlApp.hashCode();
        }
        return result;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInsuredAge(String insuredAge) {
        this.insuredAge = insuredAge;
    }

    public void setIntentJson(String intentJson) {
        this.intentJson = intentJson;
    }

    public void setOneLineName(String oneLineName) {
        this.oneLineName = oneLineName;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdUrlApp(String prodUrlApp) {
        this.prodUrlApp = prodUrlApp;
    }

    public void setProdUrlHttp(String prodUrlHttp) {
        this.prodUrlHttp = prodUrlHttp;
    }

    private String intentJson;

    /**
     * 主图
     */
    private String imageUrl;

    /**
     *名称
     */
    private String prodName;


    /**
     * 保险期间
     */
    private String period;

    /**
     * 投保年龄
     */
    private String insuredAge;

    /**
     * 产品价格
     */
    private String price;

    /**
     * Neither constructor assigns prodId, so it stays null until setProdId is called. equals and
     * hashCode accept null for it on both API branches.
     */
    private String prodId;

    /**
     * 商品 h5 页面
     */
    private String prodUrlHttp;



    /**
     * 商品app调转 key
     */
    private String prodUrlApp;


    /**
     * 简要名字--与数据相关的
     */
    private String oneLineName;

    /**
     * Sets eight fields; prodId and oneLineName stay null.
     */
    public TMFootprintItemInfo(String intentJson, String imageUrl, String prodName, String period, String insuredAge, String price, String prodUrlHttp, String prodUrlApp) {
        this.intentJson = intentJson;
        this.imageUrl = imageUrl;
        this.prodName = prodName;
        this.period = period;
        this.insuredAge = insuredAge;
        this.price = price;
        this.prodUrlHttp = prodUrlHttp;
        this.prodUrlApp = prodUrlApp;
    }

    /**
     * Same as above, and also sets oneLineName, which still plays no part in equality.
     */
    public TMFootprintItemInfo(String intentJson, String imageUrl, String prodName, String period, String insuredAge, String price, String prodUrlHttp, String prodUrlApp, String oneLineName) {
        this.intentJson = intentJson;
        this.imageUrl = imageUrl;
        this.prodName = prodName;
        this.period = period;
        this.insuredAge = insuredAge;
        this.price = price;
        this.prodUrlHttp = prodUrlHttp;
        this.prodUrlApp = prodUrlApp;
        this.oneLineName = oneLineName;
    }
}
