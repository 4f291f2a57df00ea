/*
 * Lists recent buyer quote requests, one per row. A row shows the subject, a quote count, the
 * buyer name cut to three characters plus asterisks, and a country flag. Flags are matched once,
 * in the constructor: each quote's countryCode is compared with the codes of all countries from
 * CountryDatabase, and the matching drawable is stored on the quote itself. getView then only
 * reads that stored flag. A null quote list is allowed and shows as an empty list.
 */
package com.britevik.buyers.activity.adapter.easysourcing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.buyers.activity.module.easysourcing.LatestQuote;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.module.db.Country;

import java.util.List;

/**
 * 最新报价列表的适配器。
 */
public class LatestQuoteAdapter extends BaseAdapter {
    private LatestQuoteViewHolder holder;
    private Context context;
    private LatestQuote currentQuote;
    private List<LatestQuote> quotes;

    public LatestQuoteAdapter(Context context, List<LatestQuote> quotes) {
        this.context = context;
        this.quotes = quotes;
        loadCountryFlags();
    }

    /**
     * Empty names become "***". Short names are kept whole, so "Bob" gives "Bob***", while longer
     * ones keep their first three characters, so "Alexander" gives "Ale***".
     */
    private String maskName(String name) {
        if (StringUtils2.isEmpty(name)) {
            return "***";
        }
        if (name.length() < 4) {
            //名字不足四位则全部显示，否则只显示前三位
            return name + "***";
        }
        return name.substring(0, 3) + "***";
    }

    @Override
    public int getCount() {
        if (quotes != null) {
            return quotes.size();
        } else {
            return 0;
        }
    }

    @Override
    public LatestQuote getItem(int i) {
        if (quotes != null) {
            return quotes.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_easysourcing_lastestquote, parent, false);
            holder = new LatestQuoteViewHolder();
            holder.subjectView = (TextView) convertView.findViewById(R.id.listitem_easysourcing_lastestquote_subjectTextView);
            holder.tipView = (TextView) convertView.findViewById(R.id.listitem_easysourcing_lastestquote_tipTextView);
            holder.nameView = (TextView) convertView.findViewById(R.id.listitem_easysourcing_lastestquote_nameTextView);
            holder.countryImageView = (ImageView) convertView.findViewById(R.id.listitem_easysourcing_lastestquote_countryImageView);
            convertView.setTag(holder);
        } else {
            holder = (LatestQuoteViewHolder) convertView.getTag();
        }
        currentQuote = getItem(position);
        // getItem returns null only when quotes is null, and then getCount is 0.
        if (currentQuote != null) {
            holder.subjectView.setText(currentQuote.subject);
            holder.nameView.setText(maskName(currentQuote.buyerName));
            holder.tipView.setText(currentQuote.receivedQuoteNum);
            // Shows the drawable that loadCountryFlags stored on this quote.
            holder.countryImageView.setImageDrawable(currentQuote.countryFlag);
        }
        return convertView;
    }

    private void loadCountryFlags() {
        // With no quotes there is nothing to tag, so CountryDatabase is not queried.
        if (quotes == null) {
            return;
        }
        // Loads every country once and scans the whole list for each quote, so the work grows with
        // quotes times countries. The inner loop does not stop at a match, so if two countries
        // share a code the later one's flag wins.
        List<Country> countryList = CountryDatabase.getAllCountries(context);
        for (LatestQuote latestQuote : quotes) {
            for (Country country : countryList) {
                if (country.getCountryCodeValue().equals(latestQuote.countryCode)) {
                    latestQuote.countryFlag = country.getFlagDrawable();
                }
            }
        }
    }

    static class LatestQuoteViewHolder {
        TextView subjectView;
        TextView nameView;
        TextView tipView;
        ImageView countryImageView;
    }
}
