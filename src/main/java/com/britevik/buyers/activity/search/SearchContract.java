/*
 * Defines the two sides of the search entry screen. The view forwards the search type, the typed
 * keyword, the mode and any picked suggestion to the presenter. The presenter answers by calling
 * the view's hint, association, navigation and close methods. Both loadAssociations and search act
 * on whatever keyword was last set.
 */
package com.britevik.buyers.activity.search;

import com.britevik.buyers.activity.base.MvpView;
import com.britevik.buyers.activity.base.Startable;
import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord;
import com.britevik.buyers.activity.module.search.SearchSuggest;

import java.util.ArrayList;

public interface SearchContract
{
    interface SearchEntryPresenter extends Startable
    {

        /**
         * @param searchKeywordType 搜索类型 ProductsStatus Or CompanyStatus
         */
        void setSearchType( String searchKeywordType );

        /**
         * 设置当前关键字
         */
        void setKeyword(String keyword);


        /**
         * 切换搜索模式
         */
        void setMode(int mode);


        /**
         * 根据当前关键字请求联想词接口
         */
        void loadAssociations();


        /**
         * 选中关键字
         */
        void setSelectedWord( SearchProductAssociationalWord selectedWord );


        /**
         * 请求最近记录
         */
        void loadRecentKeywords();


        /**
         * 开始搜索
         */
        void search();


        /**
         * 是否是product type
         */
        boolean isProductsStatus();


        /**
         * The request code is passed on unchanged to navigateToSearchResult or
         * showKeywordSearchResult; search() supplies -1.
         */
        void submitSearch(Integer requestCode) ;

    }

    interface SearchEntryView extends MvpView<SearchEntryPresenter>
    {

        void showProductSearchHint();

        void showCompanySearchHint();

        /**
         * SearchEntryPresenterImpl passes a string resource id here when keyword validation fails.
         */
        void setSearchMode(int mode);

        void showAssociations(ArrayList<SearchProductAssociationalWord> associations);

        void showSuggestions(SearchSuggest suggest);

        /**
         * The argument carries the request code given to submitSearch.
         */
        void showKeywordSearchResult( Integer isOpenVoice );

        void navigateToSearchResult(Integer isOpenVoice);

        void closeSearchPage();

        void hideLoading();
    }


}
