/*
 * Response model for a product comparison table. The content holds a count, one header entry per
 * compared product with supplier and product identity, name and image, and a list of titled
 * groups. Each group holds named properties with their values and a display type. Every class is a
 * plain bean whose getters return the stored field as is, null if never set, and whose setters
 * replace it.
 */
package com.britevik.components.module.comparetable;

import com.britevik.httpclient.modle.BaseResponse;

import java.util.List;

public class CompareTableResonse extends BaseResponse {

    /**
     * Stays null unless set, in which case getContent returns null.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Payload of the comparison: compareCount, the detail rows and the product headers.
     */
    public static class ContentBean {

        private int compareCount;
        /**
         * Grouped rows of the table; each DetailListBean carries one title and its properties.
         */
        private List<DetailListBean> detailList;
        /**
         * Header entries, one ProdHeadInfoBean per product, holding ids, names and thumbnail.
         */
        private List<ProdHeadInfoBean> prodHeadInfo;

        /**
         * Returns 0 when never set, the default for an int field.
         */
        public int getCompareCount() {
            return compareCount;
        }

        /**
         * Returns the list itself, not a copy, so changes made through it alter this bean.
         */
        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public List<ProdHeadInfoBean> getProdHeadInfo() {
            return prodHeadInfo;
        }

        public void setCompareCount(int compareCount) {
            this.compareCount = compareCount;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public void setProdHeadInfo(List<ProdHeadInfoBean> prodHeadInfo) {
            this.prodHeadInfo = prodHeadInfo;
        }

        /**
         * One titled group of rows in the table.
         */
        public static class DetailListBean {
            /**
             * The array grouped by title
             */
            private List<PropertyBean> property;
            /**
             * title text
             */
            private String title;

            public List<PropertyBean> getProperty() {
                return property;
            }

            public String getTitle() {
                return title;
            }

            public void setProperty(List<PropertyBean> property) {
                this.property = property;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One row: a property name, its values and how they are displayed.
             */
            public static class PropertyBean {
                /**
                 * property name
                 */
                private String propName;
                /**
                 * property value
                 */
                private List<Object> propValue;
                /**
                 * display type
                 */
                private String type;
                public String getPropName() {
                    return propName;
                }

                /**
                 * Values are typed as Object, so each element must be checked or cast by the
                 * caller before use.
                 */
                public List<Object> getPropValue() {
                    return propValue;
                }

                /**
                 * The display type is kept as a raw string; this bean does not interpret it.
                 */
                public String getType() {
                    return type;
                }

                public void setPropName(String propName) {
                    this.propName = propName;
                }

                public void setPropValue(List<Object> propValue) {
                    this.propValue = propValue;
                }

                public void setType(String type) {
                    this.type = type;
                }

            }
        }

        /**
         * Header data for one compared product and its supplier.
         */
        public static class ProdHeadInfoBean {
            /**
             * supplier Id
             */
            private String comId;
            /**
             * supplier name
             */
            private String comName;
            /**
             * product Id
             */
            private String prodId;
            /**
             * product thumbnail image
             */
            private String prodImg;
            /**
             * product name
             */
            private String prodName;

            public String getComId() {
                return comId;
            }

            public String getComName() {
                return comName;
            }

            public String getProdId() {
                return prodId;
            }

            public String getProdImg() {
                return prodImg;
            }

            public String getProdName() {
                return prodName;
            }

            public void setComId(String comId) {
                this.comId = comId;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public void setProdId(String prodId) {
                this.prodId = prodId;
            }

            public void setProdImg(String prodImg) {
                this.prodImg = prodImg;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

        }
    }
}
