/*
 * Drives the search entry screen. It holds the search type, mode, current keyword and a picked
 * suggestion set by the view, fetches associations for the keyword, and on submit validates the
 * keyword, stores it in the recent-keyword database and asks the view to navigate and close.
 * Product-type lookups return through AssociationResponseCallback into mergeWithHistory, and
 * company-type lookups return through SuggestResponseCallback into convertAssociations. The
 * history used for merging is filled only by loadRecentKeywords; until that runs, merging sees
 * none.
 */
package com.britevik.buyers.activity.search;

import android.text.TextUtils;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.buyers.activity.module.search.Association;
import com.britevik.buyers.activity.module.search.PropertyAssociation;
import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.SharedPrefs;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.SearchRecord;
import com.britevik.httpclient.HttpCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchEntryPresenterImpl implements SearchContract.SearchEntryPresenter
{

    /**
     * Values for mode; setMode picks the matching hint, and any other value shows neither hint.
     */
    public static final int MODE_PRODUCTS = 0;
    public static final int MODE_COMPANY = 1;
    /**
     * Compared with searchType; PRODUCTS_STATUS is also the type used to read recent records.
     */
    public static String PRODUCTS_STATUS = "ProductsStatus";
    public static String COMPANY_STATUS = "CompanyStatus";

    private String searchType;
    /**
     * Package-visible because both response callbacks read view and keyword directly.
     */
    SearchContract.SearchEntryView view;

    private int mode;
    String keyword;

    /**
     * The suggestion the user picked. When loadAssociations can answer it locally, it is used once
     * and reset to null.
     */
    private SearchProductAssociationalWord selectedWord;
    private ArrayList<SearchRecord> recentRecords;

    private HttpCallback companyCallback;
    private HttpCallback productCallback;

    public SearchEntryPresenterImpl( SearchContract.SearchEntryView view, String searchType )
    {
        this.view = view;
        // The presenter is registered with the view before setMode below calls a hint method on
        // it.
        this.view.setPresenter(this);
        this.searchType = searchType;

        setSearchType(this.searchType);
        setMode(MODE_PRODUCTS);

        // Both casts require the view to be a SearchEntryActivity; any other view type throws
        // ClassCastException here.
        productCallback = new SuggestResponseCallback(this, (SearchEntryActivity) this.view);

        companyCallback = new AssociationResponseCallback(this, (SearchEntryActivity) this.view);
    }


    private boolean isProductMode()
    {
        return mode == MODE_PRODUCTS;
    }

    private boolean isCompanyMode()
    {
        return mode == MODE_COMPANY;
    }


    /**
     * Returns false and reports the reason through the view for an empty or null keyword, or for
     * one that InputUtils.containsChinese flags. submitSearch stops on false.
     */
    private boolean validateKeyword()
    {

        if ( TextUtils.isEmpty(keyword) )
        {
            view.setSearchMode(R.string.mic_search_key_words_page_keywords_empty);
            return false;
        }


        if ( InputUtils.containsChinese(keyword) )
        {
            view.setSearchMode(R.string.mic_search_key_words_page_keywords_contain_chinese);
            return false;
        }

        return true;
    }


    @Override
    public void setMode( int newMode )
    {
        mode = newMode;

        if ( isProductMode() )
        {
            view.showProductSearchHint();
        }
        else if ( isCompanyMode() )
        {
            view.showCompanySearchHint();
        }

    }


    @Override
    public void loadRecentKeywords()
    {
        // Always reads product-type records, whatever searchType is; only mergeWithHistory uses
        // the result.
        recentRecords = BuyerDBManager.getInstance().refreshRecentKeywordsList(PRODUCTS_STATUS);
    }


    @Override
    public boolean isProductsStatus()
    {
        return PRODUCTS_STATUS.equals(searchType);
    }


    private boolean isCompanyStatus()
    {
        return COMPANY_STATUS.equals(searchType);
    }


    @Override
    public void setSearchType( String editKey )
    {
        this.searchType = editKey;
    }


    @Override
    public void setKeyword( String keyword )
    {
        this.keyword = keyword;
    }


    @Override
    public void setSelectedWord( SearchProductAssociationalWord selectedWord )
    {
        this.selectedWord = selectedWord;
    }


    @Override
    public void loadAssociations()
    {
        // The company type asks for suggestions with status code "2", and the reply goes to
        // SuggestResponseCallback.
        if (isCompanyStatus()) {

            MemberApi.getSearchSuggest(productCallback, keyword, getStatusCode());

        } else if (isProductsStatus()) {

            if (selectedWord != null) {

                // A server word that carries its own property associations shows those without a
                // request. For example, a word with three property entries shows three rows.
                if (selectedWord.isFromServer() && selectedWord.associationList != null && selectedWord.associationList.size() > 0) {

                    view.showAssociations(convertPropertyAssociations( selectedWord.associationList) );

                    // Clearing the pick sends the next call with the same keyword back to the
                    // server.
                    selectedWord = null; return;
                }

                // Otherwise a picked word from a property, the server or history is shown alone. A
                // pick of any other origin falls through to the request below.
                if (selectedWord.isFromProperty() || selectedWord.isFromServer() || selectedWord.isFromHistory()) {

                    ArrayList<SearchProductAssociationalWord> pickedWords = new ArrayList<>();
                    pickedWords.add(selectedWord);
                    view.showAssociations(pickedWords);

                    selectedWord = null; return;
                }

            }

            // No usable pick, so association words are requested for the keyword;
            // AssociationResponseCallback merges them with history.
            MemberApi.getProductAssociationalWords(companyCallback, keyword);

        }
    }


    /**
     * Wraps each Association in order; an empty input gives an empty list.
     */
    final ArrayList<SearchProductAssociationalWord> convertAssociations( ArrayList<Association> mainWords )
    {
        ArrayList<SearchProductAssociationalWord> associations = new ArrayList<>();
        for ( Association associate : mainWords )
        {
            SearchProductAssociationalWord searchProductAssociationalWord = new SearchProductAssociationalWord(associate);
            associations.add(searchProductAssociationalWord);
        }

        return associations;
    }


    private boolean containsWordIgnoreCase( String word, ArrayList<SearchProductAssociationalWord> associationWords )
    {
        for ( SearchProductAssociationalWord saw : associationWords )
        {
            if ( word.equalsIgnoreCase(saw.associationWord) )
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Moves every entry whose associationWord equals historyKeyword, ignoring case, out of the
     * caller's list and into the result. For example, history "Bag" with server words [bag, bags,
     * BAG] returns [bag, BAG] and leaves [bags]. A null list gives an empty result.
     */
    private ArrayList<SearchProductAssociationalWord> extractMatchingWords( String historyKeyword,
                                                                            ArrayList<SearchProductAssociationalWord> associationWords )
    {
        ArrayList<SearchProductAssociationalWord> matchingWords = new ArrayList<>();

        if ( associationWords != null ) for ( Iterator<SearchProductAssociationalWord> i = associationWords.iterator(); i.hasNext(); )
        {
            SearchProductAssociationalWord saw = i.next();
            if ( saw.associationWord.equalsIgnoreCase(historyKeyword) )
            {
                matchingWords.add(saw);
                i.remove();
            }
        }

        return matchingWords;
    }


    @Override
    public void submitSearch( Integer requestCode )
    {

        // Loading is hidden first so it is cleared even when validation fails.
        view.hideLoading();

        if ( !validateKeyword() )
        {
            return;
        }


        // Only valid keywords reach this point; each is stored under the current searchType.
        BuyerDBManager.getInstance().insertKeyWords(keyword, searchType);


        if (isProductsStatus()) {


            // Product searches also keep the keyword in shared preferences under
            // lastSearchKeyword.
            SharedPrefs.getInstance().putString("lastSearchKeyword", keyword);
            view.navigateToSearchResult(requestCode);

        } else if ( isCompanyStatus() ) {

            view.showKeywordSearchResult(requestCode);

        }

        // The page closes for every valid keyword, even when searchType matches neither status.
        view.closeSearchPage();
    }


    @Override
    public void search()
    {
        submitSearch(-1);
    }


    /**
     * 调接口返回保存匹配联想词
     */
    ArrayList<SearchProductAssociationalWord> mergeWithHistory( ArrayList<SearchProductAssociationalWord> associationWords )
    {
        // Puts history first. Each recent record that starts with the keyword, ignoring case, and
        // is not yet listed adds either the equal server words, taken out of associationWords, or
        // a new word made from the record; the leftover server words follow. For example, keyword
        // "ba", history [bag, ball] and server [bag, bat] give [bag, ball, bat]. The keyword must
        // be non-null whenever history exists; the callback checks that it is non-empty first.
        ArrayList<SearchProductAssociationalWord> mergeList = new ArrayList<>();
        ArrayList<SearchRecord> recentRecords = this.recentRecords;


        if ( recentRecords != null )
        {
            for ( SearchRecord rr : recentRecords )
            {
                // The contains check drops repeated history entries that differ only in case.
                if ( !containsWordIgnoreCase(rr.recentKeywords, mergeList) && rr.recentKeywords.toLowerCase().startsWith(keyword.toLowerCase()) )
                {
                    ArrayList<SearchProductAssociationalWord> matching = extractMatchingWords(rr.recentKeywords, associationWords);
                    if ( matching.size() > 0 )
                    {
                        mergeList.addAll(matching);
                    }
                    else
                    {
                        SearchProductAssociationalWord newWord = new SearchProductAssociationalWord(rr.recentKeywords);
                        mergeList.add(newWord);
                    }
                }
            }
        }


        if ( associationWords != null )
        {
            mergeList.addAll(associationWords);
        }


        return mergeList;
    }


    /**
     * Maps the search type to the code sent with suggestion requests: "1" for product, "2" for
     * company, "0" otherwise.
     */
    private String getStatusCode()
    {
        String status = "0";

        if ( isProductsStatus() )
        {
            status = "1";
        }
        else if ( isCompanyStatus() )
        {
            status = "2";
        }

        return status;
    }


    /**
     * Does the same as convertAssociations for PropertyAssociation. A null list throws, so the
     * caller checks it first.
     */
    private ArrayList<SearchProductAssociationalWord> convertPropertyAssociations(ArrayList<PropertyAssociation> associationList) {
        ArrayList<SearchProductAssociationalWord> associations = new ArrayList<>();

        for (PropertyAssociation association : associationList) {
            SearchProductAssociationalWord searchProductAssociationalWord = new SearchProductAssociationalWord(association);
            associations.add(searchProductAssociationalWord);
        }

        return associations;
    }


    @Override
    public void start()
    {
    }

}
