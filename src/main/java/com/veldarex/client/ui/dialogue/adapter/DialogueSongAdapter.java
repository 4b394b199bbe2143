/*
 * Backs a ViewPager with a freshly inflated page for each song, so pages are never recycled:
 * instantiateItem builds a page and adds it to the container, and destroyItem removes it. Because
 * getItemPosition always answers POSITION_NONE, the pager rebuilds every page after setData calls
 * notifyDataSetChanged. Taps go through the listener, which is read at tap time and so can be set
 * or replaced at any moment.
 */
package com.veldarex.client.ui.dialogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.HomeSongBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub's song pager: one page per song (cover, name, singer); a tap on a page reports its
 * position.
 */
public class DialogueSongAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Never null after setData. The list passed in is kept as is, so changing it from outside
     * needs another setData or notifyDataSetChanged before the pager sees the change.
     */
    public List<HomeSongBean> data = new ArrayList<>();
    public OnCommentItemClickListener listener;

    public DialogueSongAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeSongBean> data) {
        // A null list becomes an empty one, so getCount and instantiateItem never dereference
        // null.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<HomeSongBean> getData() {
        return data;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so a match is plain
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = View.inflate(context, R.layout.item_home_song, null);
        HomeSongBean song = data.get(position);
        ImageLoader.getInstance().loadImage((ImageView) page.findViewById(R.id.iv_cover), song.getImg());
        ((TextView) page.findViewById(R.id.tv_song_name)).setText(song.getName());
        ((TextView) page.findViewById(R.id.tv_singer_name)).setText(context.getString(R.string.home_learn_singer, song.getTitle()));
        // The position is captured when the page is inflated. Since every page is rebuilt after a
        // data change, the reported index stays in step with data.
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager destroy and re-create every page on notifyDataSetChanged, so covers and
        // texts never stay stale.
        return POSITION_NONE;
    }

    public interface OnCommentItemClickListener {
        void onItemClick(int position);
    }
}
