/*
 * Bundles the customer and the product, policy or order a chat is opened on. Every nested type is
 * Serializable, so the whole object can pass in an Intent extra. Only User can be changed after it
 * is built.
 */
package cn.pelmelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the app hands the chat about the customer (User) and about the product, policy or order the
 * chat is opened on; travels in the chat screen's extras, so each part is Serializable.
 */
public class TMIMXYZData implements Serializable {

    /**
     * The customer's identity: login id, display name, avatar URL and service email. It is the
     * only part with setters, so it can be filled in field by field.
     */
    public static class User implements Serializable {
        private String loginId;
        private String userName;
        private String headPicUrl;
        private String serviceEmail;

        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public String getServiceEmail() {
            return serviceEmail;
        }

        public void setServiceEmail(String serviceEmail) {
            this.serviceEmail = serviceEmail;
        }
    }

    /**
     * A product the chat is about. It has no setters and no constructor, so its fields are set
     * only through deserialization or reflection, and each getter returns null when its field is
     * unset.
     */
    public static class Product implements Serializable {
        private String planId;
        private String planIdEn;
        private String name;
        private String prodStatus;
        private String productDay;
        /**
         * Prices stay as strings, so they are carried as given, without parsing or rounding.
         */
        private String marketPrice;
        private String discountPrice;

        public String getPlanId() {
            return planId;
        }

        public String getPlanIdEn() {
            return planIdEn;
        }

        public String getName() {
            return name;
        }

        public String getProdStatus() {
            return prodStatus;
        }

        public String getProductDay() {
            return productDay;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }
    }

    /**
     * A policy the chat is about: its number in two forms, the product, status, applicant, the
     * insured people and the total price.
     */
    public static class Policy implements Serializable {
        private String policyNo;
        private String policyNoEn;
        private String productName;
        private String status;
        private String applicantName;
        /**
         * One policy may cover several insured people, and the list is null when unset.
         */
        private List<String> insuredName;
        private String totalPrice;

        public String getPolicyNo() {
            return policyNo;
        }

        public String getPolicyNoEn() {
            return policyNoEn;
        }

        public String getProductName() {
            return productName;
        }

        public String getStatus() {
            return status;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public List<String> getInsuredName() {
            return insuredName;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    /**
     * One product line inside an order, with the people insured under it.
     */
    public static class OrderPlan implements Serializable {
        private String productName;
        private List<String> insuredName;

        public String getProductName() {
            return productName;
        }

        public List<String> getInsuredName() {
            return insuredName;
        }
    }

    /**
     * An order, which unlike a policy can span several products, each an OrderPlan carrying its
     * own insured names.
     */
    public static class Order implements Serializable {
        private String orderNo;
        private String orderNoEn;
        private String status;
        private String applicantName;
        private String totalPrice;
        private List<OrderPlan> products;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderNoEn() {
            return orderNoEn;
        }

        public String getStatus() {
            return status;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<OrderPlan> getProducts() {
            return products;
        }
    }
}
