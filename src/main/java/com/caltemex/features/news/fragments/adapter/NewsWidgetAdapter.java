/*
 * Shows a fixed list of news as widget cards. The list is built once in the constructor from the
 * given news, minus every entry that shares the main item's id. Each bound card gets its width and
 * margins from WidgetsUtils. A card shows its title and then either HTML text or a loaded image,
 * depending on its category. Taps go to the listener. There is only one view type, so every holder
 * is a NewsWidgetItemViewHolder.
 */
package com.caltemex.features.news.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.NewsWidgetItemLayoutBinding;
import com.caltemex.features.dashboard.activities.widgets.WidgetsUtils;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.News;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class NewsWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private INewsClickListener clickListener;
    private List<News> newsList;
    private Context context;

    public NewsWidgetAdapter(Context context, List<News> news, News mainNews, INewsClickListener listener) {
        // excludeNews returns a new ArrayList, so later changes to the caller's list do not reach
        // this adapter.
        newsList = excludeNews(news, mainNews);
        this.context = context;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewsWidgetItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.news_widget_item_layout, parent, false);
        return new NewsWidgetItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final News news = newsList.get(holder.getAdapterPosition());

        final NewsWidgetItemLayoutBinding binding = ((NewsWidgetItemViewHolder) holder).getBinding();

        // The layout params are set on every bind, so each card gets the size WidgetsUtils
        // computes from the stored context.
        binding.itemNewContent.setLayoutParams(WidgetsUtils.getInstance().getWidgetItemWidthAndMargins(context));

        binding.itemNewTitle.setText(news.newTitle);

        if(news.category.equals("text"))
        {
            binding.itemNewBg.setVisibility(View.GONE);
            binding.itemNewTextType.setVisibility(View.VISIBLE);

            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Noticia", news.getId(), news.newTitle, news.newDescription);

            binding.itemNewTextType.setText(HtmlParser.setTextViewHTML(params,
                    binding.itemNewTextType.getContext(), WebViewActivity.class,
                    "Produccion", false, false));
        }
        else
        {
            // INVISIBLE, unlike GONE, keeps the space of the text view in the card layout while
            // the image shows.
            binding.itemNewTextType.setVisibility(View.INVISIBLE);
            binding.itemNewBg.setVisibility(View.VISIBLE);
            BitmapsUtils.GlideLoadImage(context, news.imgWidget, R.drawable.not_found_drawable,
                    binding.itemNewBg, null, null, true, true, null);
        }

        binding.itemNewContent.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click reports the entry captured at bind time.
                clickListener.onClickNew(news);
            }
        });

        if(news.videoUrl != null && !news.videoUrl.isEmpty()){
            binding.itemNewVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (newsList != null)
            return newsList.size();
        else
            return 0;
    }

    /**
     * Copies newsList and leaves out each item whose id equals the main item's id. A null list
     * gives an empty result, and a null mainNews keeps every item. For example, ids 3, 5 and 7
     * with main id 5 give 3 and 7. Duplicate ids matching the main item are all dropped.
     */
    private List<News> excludeNews(List<News> newsList, News mainNews) {

        List<News> list = new ArrayList<>();

        if (newsList != null)
            for (News item : newsList) {
                if (mainNews != null) {
                    // The ids are compared as int values, not as Integer references, and unboxing
                    // needs every id and the main id to be non-null.
                    if (item.getId().intValue() != mainNews.getId().intValue())
                        list.add(item);
                } else {
                    list.add(item);
                }
            }

        return list;
    }

    class NewsWidgetItemViewHolder extends RecyclerView.ViewHolder {
        private NewsWidgetItemLayoutBinding binding;

        public NewsWidgetItemViewHolder(NewsWidgetItemLayoutBinding main) {
            super(main.getRoot());
            binding = main;
        }

        public NewsWidgetItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
