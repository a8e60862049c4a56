/*
 * Feeds a RecyclerView with news rows and a loading row, where the loading row is a null entry in
 * the list. getItemViewType maps null to the progress type, and onCreateViewHolder inflates either
 * the news layout or the progress layout to match. addNullData appends the placeholder, removeNull
 * drops it only while it is the last entry, and addNews appends a page. The placeholder stays at
 * the end only if removeNull runs before each addNews. Taps on a row go to the listener given to
 * the constructor.
 */
package com.caltemex.features.news.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.databinding.NewsListItemLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.news.activities.INewsClickListener;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.News;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a real news entry, returned for every non-null position.
     */
    private static final int VIEW_ITEM = 0;
    /**
     * View type for the loading row, returned only for null entries.
     */
    private static final int VIEW_PROG = 1;

    private INewsClickListener clickListener;
    private List<News> newsList;

    public NewsAdapter(INewsClickListener listener) {
        this.newsList = new ArrayList<>();
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading placeholder, so its row gets the progress layout
        // instead of a news row.
        return newsList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            NewsListItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.news_list_item_layout, parent, false);
            return new NewsItemViewHolder(binding);
        } else {
            ListProgressLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(binding);
        }


    }

    public void addNullData() {
        this.newsList.add(null);
        // The placeholder was just appended, so its index is size - 1.
        notifyItemInserted(newsList.size() - 1);
    }

    public void removeNull(){
        // The size check keeps an empty list from being indexed at -1. Only the last entry is
        // tested, so a null entry anywhere else stays in place.
        if(newsList.size() > 0 && getItemViewType(newsList.size()-1) == VIEW_PROG){
            newsList.remove(newsList.size()-1);
            // After the removal, size equals the old index of the removed entry. For example, 11
            // entries with the placeholder at 10 leave size 10, and 10 is the position reported.
            notifyItemRemoved(newsList.size());
        }
    }

    public void addNews(List<News> news){
        int prevSize = newsList.size();
        newsList.addAll(news);
        // Announces every added item, from the old end on.
        notifyItemRangeInserted(prevSize, news.size());
    }

    /**
     * Empties the backing list without any notify call, so rows on screen change only when the
     * adapter is notified separately.
     */
    public void clearData(){
        if (newsList != null) {
            newsList.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsItemViewHolder) {
            // Looks up the entry through the holder's current adapter position rather than the
            // position argument. Since this holder is a news holder, that entry is non-null.
            final News news = newsList.get(holder.getAdapterPosition());

            final NewsListItemLayoutBinding binding = ((NewsItemViewHolder) holder).getBinding();

            binding.itemNewTitle.setText(news.newTitle);

            // Text news hide the image and render the title and description as HTML. Every other
            // category shows the image again (the holder may have shown a text news) and loads the
            // widget image, with a fallback drawable.
            if(news.category.equals("text") ) {
                binding.itemNewBg.setVisibility(View.GONE);
                binding.itemNewTextType.setVisibility(View.VISIBLE);

                // The label and the id travel with the title and description, so the HtmlParser
                // output can open the entry in WebViewActivity.
                HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("Noticia",news.getId(), news.newTitle, news.newDescription);

                binding.itemNewTextType.setText(HtmlParser.setTextViewHTML(params,
                        binding.itemNewTextType.getContext(), WebViewActivity.class,
                        "Produccion", false, false));
            }else {
                binding.itemNewTextType.setVisibility(View.GONE);
                binding.itemNewBg.setVisibility(View.VISIBLE);
                BitmapsUtils.GlideLoadImage(binding.itemNewBg.getContext(), news.imgWidget, R.drawable.not_found_drawable,
                        binding.itemNewBg, null, null, true, true, null);
            }

            // The listener captures the entry bound now, so a reused holder always reports the
            // news it currently shows.
            binding.itemNewContent.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    clickListener.onClickNew(news);
                }
            });

            // Both branches set the visibility, because a reused holder may still show the video
            // marker from an earlier row. The marker appears only for a non-null, non-empty
            // videoUrl.
            if(newsList.get(holder.getAdapterPosition()).videoUrl != null && !newsList.get(holder.getAdapterPosition()).videoUrl.isEmpty()){
                binding.itemNewVideoView.setVisibility(View.VISIBLE);
            }else{
                binding.itemNewVideoView.setVisibility(View.GONE);
            }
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
     * Keeps the data binding of one news row, so onBindViewHolder can reach its views without
     * looking them up.
     */
    class NewsItemViewHolder extends RecyclerView.ViewHolder {
        private NewsListItemLayoutBinding binding;

        NewsItemViewHolder(NewsListItemLayoutBinding main) {
            super(main.getRoot());
            binding = main;
        }

        public NewsListItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
