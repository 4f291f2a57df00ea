/*
 * Groups string constants for page names, button names, event names and event values, each set in
 * the companion object of a nested class so callers write names such as
 * SensorsData.Event.KeyClick. The object has no behaviour and holds only compile-time constants,
 * some in English and some in Chinese. Renaming a Kotlin identifier changes only source, but
 * editing a value changes the string every caller passes along.
 */
package com.britevik.components.action

object SensorsData {
    /**
     * All values here are Chinese text, whereas ButtonName mixes English and Chinese.
     */
    class PageName {
        companion object {
            const val HomePage = "首页"
            const val KeywordCatalogListPage = "关键词/目录列表页"
            const val CompanyListPage = "公司列表"
            const val ProductDetailPage = "产品详情页"
            const val ShowroomCompanyDetailPage = "展示厅公司详情页"

            const val BuyerIdentity = "买家身份"
            const val BuyerIndustry = "买家行业"
            const val BuyerMailbox = "买家邮箱"
            const val InquiryBasket = "询盘篮"

            const val ProductCompanyListPage = "产品/公司列表页"
        }
    }

    /**
     * Inquiry and Favorite hold Chinese text, while every other button value is English.
     */
    class ButtonName {
        companion object {
            const val AllCategories = "All Categories"
            const val RequestForQuotation = "Request for Quotation"
            const val NewUserGuide = "New User Guide"
            const val More = "More"
            const val Inquiry = "询盘"
            const val RFQ = "RFQ"
            const val Favorite = "收藏"
            const val TM = "TM"
            const val Customize = "Customize"
            const val ContactSupplier = "Contact Supplier"
            const val ContactAll = "Contact All"
        }
    }

    /**
     * Every event value equals its Kotlin identifier, so Event.X always holds "X". The blank line
     * sets the search-related events apart from the rest.
     */
    class Event {
        companion object {
            const val KeyClick = "KeyClick"
            const val FillResearch = "FillResearch"
            const val ClickSkip = "ClickSkip"
            const val FinishResearch = "FinishResearch"
            const val ClickScan = "ClickScan"
            const val ScanResult = "ScanResult"
            const val RegisterComplete = "RegisterComplete"
            const val LoginComplete = "LoginComplete"
            const val ContentExpose = "ContentExpose"
            const val ContentClick = "ContentClick"
            const val PostRFQ = "PostRFQ"
            const val FeaturedExposure = "FeaturedExposure"
            const val FeaturedClick = "FeaturedClick"
            const val ViewDetail = "ViewDetail"
            const val PostInquiry = "PostInquiry"
            const val PostInquiryDetail = "PostInquiryDetail"
            const val SendInquiry = "SendInquiry"
            const val SendInquiryDetail = "SendInquiryDetail"

            const val ClickSearchBar = "ClickSearchBar"
            const val ClickMenu = "ClickMenu"
            const val ClickRelatedWord = "ClickRelatedWord"
            const val SearchResult = "SearchResult"
            const val SearchResultProductExposure = "SearchResultProductExposure"
            const val ClickSearchResult = "ClickSearchResult"
        }
    }

    /**
     * A mix of numeric strings, English titles and Chinese labels. Several names share one value,
     * so code comparing strings cannot tell those names apart.
     */
    class EventValue {
        companion object {
            /**
             * ValueFour and ValueTwo hold the same values as ValueFourAlt and ValueTwoAlt further
             * down.
             */
            const val ValueFour = "4"
            const val ValueTwo = "2"

            const val Products = "products"
            const val Suppliers = "suppliers"
            const val KeywordSearch = "关键词搜索"
            const val CatalogSearch = "目录搜索"
            const val ImageSearch = "图片搜索"
            const val RelatedWordSearch = "相关搜索词搜索"

            const val HotProductsByCategories = "Hot Products by Categories"
            const val MostPopularInYourCountry = "Most Popular in your country"
            const val LowMoqProducts = "Low MOQ Products"
            const val YouMayLike = "You May Like"
            const val KeywordCatalogProductList = "关键词/目录产品列表"
            const val ProductsTab = "Products"
            const val CompanyList = "公司列表"
            const val RelateProductsFromSupplier = "Relate Products from This Supplier"
            const val NeedBulkPrice = "Need Bulk Price"
            const val NeedSamples = "Need Samples"
            const val MinOrderQuantity = "Min.Order Quantity"
            const val NeedProductCatalogs = "Need Product Catalogs"
            /**
             * Numeric strings repeat: ValueOne, ValueOneAlt and ValueOneB are all "1". ValueThree
             * and ValueThreeB are "3", ValueFive and ValueFiveAlt are "5", and ValueZero and
             * ValueZeroAlt are "0".
             */
            const val ValueFive = "5"
            const val ValueOne = "1"
            const val ValueZero = "0"
            const val ValueOneAlt = "1"
            const val ValueTwoAlt = "2"
            const val ValueThree = "3"
            const val ValueFourAlt = "4"
            const val ValueFiveAlt = "5"
            const val ValueZeroAlt = "0"
            const val PlainScan = "普通扫码"
            const val ScanLogin = "扫码登录"

            const val MemberId = "memberID"
            const val Mailbox = "邮箱"
            const val ProductType = "产品"
            const val ProductCollection = "产品集合"
            const val Banner = "banner"
            const val Company = "公司"
            /**
             * RFQTag has the same value as ButtonName.RFQ. ProductsTab differs from Products only
             * in letter case. CompanyList equals PageName.CompanyListPage.
             */
            const val RFQTag = "RFQ"
            const val PostSourcingRequestNow = "Post Sourcing Request Now"
            const val PostRFQTag = "Post RFQ"
            const val Video = "video"
            const val Discover = "Discover"
            const val ProductInquiry = "产品询盘"
            const val CompanyInquiry = "公司询盘"

            const val ValueOneB = "1"
            const val ValueThreeB = "3"
        }
    }
}
