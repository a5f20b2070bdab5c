/*
 * Feeds a list of SearchTips into an AdapterView, one row per tip, showing its name as the title
 * and its nickname as the author. setKeyword stores the current query and triggers a redraw.
 * getView then colours the first match of that keyword in each text field. Rows are recycled
 * through a tag-held view holder.
 */
package com.alvaza.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvaza.wallet.R;
import com.alvaza.wallet.model.SearchTips;

import java.util.List;

public class SearchTipsAdapter extends BaseAdapter {
    private Context context;
    /**
     * When null or empty, no highlighting is applied.
     */
    private String keyword;
    /**
     * The list is held by reference, so getCount always reflects its current size.
     */
    private List<SearchTips> tips;

    public SearchTipsAdapter(Context context, List<SearchTips> tips){
        this.context = context;
        this.tips = tips;
    }

    /**
     * Redrawing on every call is what makes highlights follow the typed query.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tips.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses convertView when one is given and caches the two TextViews in its tag, so
        // findViewById runs only once per inflated row.
        SearchViewHolder viewHolder = null;
        SearchTips searchTips = tips.get(position);
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_search_candidate, null);
            viewHolder = new SearchViewHolder();
            viewHolder.authorView = (TextView) convertView.findViewById(R.id.item_search_candidate_tv_author);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_search_candidate_tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }

        String title = searchTips.getName();
        String author = searchTips.getNickname();

        // Plain text is set first, so a recycled row that matched an earlier keyword loses its old
        // highlight when the new text no longer matches.
        viewHolder.titleView.setText(title);
        viewHolder.authorView.setText(author);

        if (!TextUtils.isEmpty(keyword)){
            // Uses a fixed pink colour for matches.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F9627D"));
            // The match is case-sensitive and only the first occurrence is coloured. For title
            // "Bitcoin" and keyword "coin", start is 3 and end is 7, so only "coin" turns pink;
            // "Coin" would not match.
            if (title.contains(keyword)){
                SpannableString highlightTitle = new SpannableString(title);
                int start = title.indexOf(keyword);
                int end = start + keyword.length();
                highlightTitle.setSpan(colorSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.titleView.setText(highlightTitle);
            }
            // The author field follows the same rule; a keyword can colour the title, the author,
            // both or neither.
            if (author.contains(keyword)){
                SpannableString highlightAuthor = new SpannableString(author);
                int start = author.indexOf(keyword);
                int end = start + keyword.length();
                highlightAuthor.setSpan
                        (colorSpan, start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.authorView.setText(highlightAuthor);
            }
        }

        return convertView;
    }

    /**
     * Holds the row's two TextViews in the convertView tag.
     */
    class SearchViewHolder{
        TextView authorView;
        TextView titleView;
    }
}
