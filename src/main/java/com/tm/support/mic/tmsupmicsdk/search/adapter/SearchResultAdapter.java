/*
 * Lists local search results, each row showing an avatar, a name and a company, with matches of
 * the current keyword coloured. updateResults swaps in a new list and keyword and then redraws.
 * setResults only swaps the list, keeps the old keyword and leaves the redraw to the caller.
 * getView reuses rows through a ViewHolder tag and runs both texts through highlightKeyword, which
 * reads the keyword field.
 */
package com.tm.support.mic.tmsupmicsdk.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.bean.SearchResultInfo;
import com.tm.support.mic.tmsupmicsdk.util.ImageLoader2;
import com.tm.support.mic.tmsupmicsdk.view.chatView.TMRoundImageView;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * May be null until a list is given; getCount then reports 0, so the ListView requests no
     * rows.
     */
    private List<SearchResultInfo> results;
    private Context context;
    /**
     * Empty by default, which highlightKeyword treats as nothing to colour; it is lowercased
     * there, so updateResults needs a non-null string.
     */
    private String keyword = "";

    public SearchResultAdapter(Context context, List<SearchResultInfo> searchResults) {
        this.context = context;
        this.results = searchResults;
    }


    /**
     * 搜索结果
     *
     * @param results 搜索结果
     * @param string  关键词
     */
    public void updateResults(List<SearchResultInfo> results, String string) {
        this.results = results;
        this.keyword = string;
        notifyDataSetChanged();
    }

    public List<SearchResultInfo> getResults() {
        return results;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflated with the constructor's context; the holder caches the three child views so
            // recycled rows skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_local_search_item, parent, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.item_name_tv);
            holder.avatar = convertView.findViewById(R.id.item_head_img);
            holder.companyText = convertView.findViewById(R.id.item_company_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchResultInfo info = results.get(position);
        // For a null entry no field of the row is set.
        if (StringUtils2.isNotNull(info)) {
            ImageLoader2.loadCircleImage(context, info.getIconUrl(), holder.avatar);
            // 匹配搜索关键词 高亮
            holder.nameText.setText(highlightKeyword(info.getName()));
            holder.companyText.setText(highlightKeyword(info.getCompanyName()));
        }
        return convertView;
    }

    class ViewHolder {
        TMRoundImageView avatar;
        TextView nameText;
        TextView companyText;
    }

    public void setResults(List<SearchResultInfo> results) {
        this.results = results;
    }

    public List<SearchResultInfo> getResultList() {
        return results;
    }

    private Spannable highlightKeyword(String original) {
        // Null or empty text becomes an empty spannable, so setText never receives null.
        if (TextUtils.isEmpty(original)) {
            return new SpannableString("");
        }
        // Matching runs on lowercased copies while spans go on the original text. For example,
        // with "Alice Lee" and keyword "LEE", "lee" is found at 6 and characters 6 to 9 ("Lee")
        // are coloured.
        String string = original.toLowerCase();
        int index = 0;
        String highlight = keyword.toLowerCase();
        Spannable spannable = new SpannableString(original);
        // an empty keyword would never advance the search
        if (highlight.isEmpty()) {
            return spannable;
        }
        while (index < string.length()) {
            int next = string.indexOf(highlight, index);
            if (next < 0) {
                break;
            }
            // A new span is made for each match because one span instance set twice on a spannable
            // is moved, not copied.
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.tm_color_0088f0));
            spannable.setSpan(span, next, next + keyword.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            index = index + highlight.length();
        }
        return spannable;
    }

}
