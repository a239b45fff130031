/*
 * Shows a scrolling list of news articles fetched from SystemManager. onCreate hooks the ListView
 * to an inner adapter that reads this activity's newsArticleList directly, then calls getData.
 * SystemManager replies through hasInfo, which refills that shared list and tells the adapter to
 * redraw. Tapping a row opens NewsInfoActivity for that article's id.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.NewsArticleListBean;
import com.belrotia.androidshenzan.ui.main.ui_util.NewBaseBarActivity;

import java.util.ArrayList;

public class NewsActivity extends NewBaseBarActivity implements SystemManager.NewsArticleListInterface {
    /**
     * The adapter, the click handler and hasInfo all share this list; only hasInfo changes it, and
     * it always calls notifyDataSetChanged afterwards.
     */
    ArrayList<NewsArticleListBean> newsArticleList = new ArrayList<>();
    private ListView listview;
    private NewsListsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新闻中心");
        setContentView(R.layout.a_a_list);
        listview = (ListView) findViewById(R.id.list);
        listview.setPadding(0, 10, 0, 0);
        listview.setBackgroundResource(R.color.background_color);
        adapter = new NewsListsAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the list by position here because the adapter's getItem returns null and
                // getItemId returns 0.
                NewsInfoActivity.start(NewsActivity.this,newsArticleList.get(position).getArticle_id());
            }
        });
        getData();
    }

    /**
     * Stays at 1 in this code, so every reply is handled as the first page.
     */
    int page = 1;
    public void getData(){
        SystemManager.getInstance().getNewsList(Integer.toString(page),this);
    }
    @Override
    public void hasInfo(String message, ArrayList<NewsArticleListBean> newsArticleList) {
        if (isFinishing()) return;
        // Clearing before appending makes a repeated first-page reply replace the rows instead of
        // duplicating them; a failed first page leaves the list empty and shows only the message.
        if (page == 1) this.newsArticleList.clear();
        if (newsArticleList != null) {
            this.newsArticleList.addAll(newsArticleList);
        } else {
            show(message);
        }
        adapter.notifyDataSetChanged();
    }

    class NewsListsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newsArticleList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A newly inflated row stores its holder in the view tag, and a recycled row gets that
            // holder back, so findViewById runs once per inflated row.
            holder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.news_list_item, viewGroup, false);
                holder = new holder(view);
            } else holder = (holder) view.getTag();
            holder.setData(newsArticleList.get(position));
            return view;
        }

        public class holder {
            TextView mTitle, mTime;

            public holder(View view) {
                mTitle = (TextView) view.findViewById(R.id.title);
                mTime = (TextView) view.findViewById(R.id.time);
                view.setTag(this);
            }

            public void setData(NewsArticleListBean data) {
                // Titles may contain markup, so they go through Html.fromHtml, while the time is
                // shown as given.
                mTitle.setText(Html.fromHtml(data.getTitle()));
                mTime.setText(data.getAdd_time());
            }
        }
    }
}
