/*
 * Holds the pictures chosen for a new post in a four-column grid. When fewer than the maximum are
 * chosen, an empty trailing item stands in for an "add more" tile. Each bind sizes the cell from
 * the screen width and loads either the picture or the add icon. A tap passes the bound position
 * to the click listener, or -1 for the add tile.
 */
package com.veldarex.client.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.veldarex.client.R;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Upper limit on pictures; the add tile appears only while the count is below it.
     */
    public int maxCount;
    public LayoutInflater inflater;
    public List<ImageItem> imageItems;
    public OnRecyclerViewItemClickListener itemClickListener;
    public Context context;
    /**
     * True when the last entry of imageItems is the placeholder rather than a real picture.
     */
    public boolean showMore;

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setData(images);
    }

    /**
     * Returns the selected images, without the trailing "add more" placeholder.
     */
    public List<ImageItem> getDisplayItems() {
        if (showMore) {
            // Copies all but the last entry so callers never see the placeholder and cannot change
            // the adapter's list through the result.
            return new ArrayList<>(imageItems.subList(0, imageItems.size() - 1));
        }
        return imageItems;
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * Copies the caller's list first, so adding the placeholder leaves the caller's list
     * unchanged. getItemCount() reads the new copy, so with maxCount 9 and 3 images the count
     * becomes 4 and showMore is true, while 9 images give no placeholder.
     */
    public void setData(List<ImageItem> images) {
        imageItems = new ArrayList<>(images);
        if (getItemCount() < maxCount) {
            imageItems.add(new ImageItem());
            showMore = true;
        } else {
            showMore = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder selectedPicViewHolder, int position) {

        selectedPicViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return imageItems.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public ShadowRelativeLayout shadowLayout;
        /**
         * Position reported on click: the real index, or -1 for the add tile.
         */
        public int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.dy_rv_img);
            shadowLayout = itemView.findViewById(R.id.srl_img);
        }

        public void bind(int position) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shadowLayout.getLayoutParams();
            // Four square cells share the screen width minus 47dp; for example (1080 - 141) / 4 =
            // 234px on a 1080px screen at density 3, as integer division drops the fraction.
            layoutParams.width = (DensityUtil.getScreenWidth(getContext(ImagePickerAdapter.this)) - DensityUtil.dip2px(getContext(ImagePickerAdapter.this), 47)) / 4;
            layoutParams.height = (DensityUtil.getScreenWidth(getContext(ImagePickerAdapter.this)) - DensityUtil.dip2px(getContext(ImagePickerAdapter.this), 47)) / 4;
            LogUtil.d("ImagePickerAdapter", "height:" + layoutParams.height);
            LogUtil.d("ImagePickerAdapter", "width:" + layoutParams.width);
            shadowLayout.setLayoutParams(layoutParams);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnClickListener(this);
            ImageItem imageItem = getImageItems(ImagePickerAdapter.this).get(position);

            // The last cell is the add tile only when a placeholder exists; with a full selection
            // the last cell is a real picture.
            if (isShowMore(ImagePickerAdapter.this) && position == getItemCount() - 1) {
                image.setImageResource(R.drawable.more_pic);
                this.position = -1;
            } else {
                ImageLoader.getInstance().loadGif(image, imageItem.path);
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            if (getItemClickListener(ImagePickerAdapter.this) != null) {
                getItemClickListener(ImagePickerAdapter.this).onItemClick(view, position);
            }
        }
    }

    /**
     * Static accessors let the inner holder read adapter fields through an explicit adapter
     * reference.
     */
    public static boolean isShowMore(ImagePickerAdapter adapter) {
        return adapter.showMore;
    }

    public static Context getContext(ImagePickerAdapter adapter) {
        return adapter.context;
    }

    public static OnRecyclerViewItemClickListener getItemClickListener(ImagePickerAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static List<ImageItem> getImageItems(ImagePickerAdapter adapter) {
        return adapter.imageItems;
    }
}
