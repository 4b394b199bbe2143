/*
 * Builds the detail list for one group. Position 0 is a header showing the group's introduction, a
 * horizontal image strip and copy-link or teacher buttons, and every later position is a comment
 * with avatar, nickname and text. The header reads everything from groupBean, set through
 * setGroupBean, and never from its own list item. So the list needs a placeholder at index 0,
 * which the activity inserts on the first page. Tapping a strip image opens
 * SocialPicDetailActivity over all the group's images. The header's buttons report clicks to the
 * item click listener.
 */
package com.veldarex.client.ui.knowledgecircle.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.dreamliner.rvhelper.adapter.BaseMixtureAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.module.knowledgecircle.KnowCommentListData;
import com.veldarex.client.module.knowledgecircle.KnowledgeCircleData;
import com.veldarex.client.ui.social.SocialPicDetailActivity;

import java.util.ArrayList;

public class KnowDetailCommentAdapter extends BaseMixtureAdapter<KnowCommentListData.DataBean> {

    /**
     * Must be set before the header row binds, because both the header bind and showPicDetail
     * dereference it.
     */
    public KnowledgeCircleData.DataBean.DataGroupsBean groupBean;
    /**
     * Used only as the context for launching the picture viewer.
     */
    public Activity activity;

    public KnowDetailCommentAdapter(Activity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    public void setGroupBean(KnowledgeCircleData.DataBean.DataGroupsBean groupBean) {
        this.groupBean = groupBean;
    }

    // view type 1 is the header with the group details, any other is a comment
    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            // Comment holders get no click listener, so only header buttons reach it.
            return new ViewHolder(inflate(R.layout.item_know_detail_comment, parent));
        } else {
            return new TopViewHolder(inflate(R.layout.item_know_detail_top, parent), getItemClickListener());
        }
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = ((TopViewHolder) holder);
            // The item at position 0 is the placeholder, and all header content comes from
            // groupBean.
            topViewHolder.tvIntr.setText(groupBean.getIntroduce());

            if (groupBean.getDataGroupImages() != null && groupBean.getDataGroupImages().size() > 0) {
                // Each header bind builds a new horizontal layout manager and image adapter and
                // replaces the strip's previous ones.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                topViewHolder.rvContentDisplay.setLayoutManager(layoutManager);
                KnowDetailPicAdapter knowDetailPicAdapter = new KnowDetailPicAdapter(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // The index is the image's position in the strip. showPicDetail uses it as
                        // the starting page.
                        showPicDetail(index);
                    }
                });
                topViewHolder.rvContentDisplay.setAdapter(knowDetailPicAdapter);
                knowDetailPicAdapter.update(groupBean.getDataGroupImages());

            } else {
                // With no images, both the strip and its label are removed from the layout, not
                // just hidden.
                topViewHolder.rvContentDisplay.setVisibility(View.GONE);
                topViewHolder.tvContentDisplay.setVisibility(View.GONE);
            }

            // When both the file URL and the WeChat code are present, the alternate "1" buttons
            // are hidden. Otherwise the copy-link row turns INVISIBLE, keeping its space, and the
            // "1" buttons are shown. The two checks below then remove whichever one lacks its
            // value. For example, a URL with an empty code leaves tvCopyLink1 visible and
            // tvPostTeacher1 gone.
            if (groupBean.getFileUrl() != null && !TextUtils.isEmpty(groupBean.getFileUrl())
                    && groupBean.getAndroidWxCode() != null && !TextUtils.isEmpty(groupBean.getAndroidWxCode())) {
                topViewHolder.tvPostTeacher1.setVisibility(View.GONE);
                topViewHolder.tvCopyLink1.setVisibility(View.GONE);
            } else {
                topViewHolder.rlCopyLink.setVisibility(View.INVISIBLE);
                topViewHolder.tvPostTeacher1.setVisibility(View.VISIBLE);
                topViewHolder.tvCopyLink1.setVisibility(View.VISIBLE);
            }

            if (groupBean.getFileUrl() == null || TextUtils.isEmpty(groupBean.getFileUrl())) {
                topViewHolder.tvCopyLink1.setVisibility(View.GONE);
            }

            if (groupBean.getAndroidWxCode() == null || TextUtils.isEmpty(groupBean.getAndroidWxCode())) {
                topViewHolder.tvPostTeacher1.setVisibility(View.GONE);
            }


        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            KnowCommentListData.DataBean dataBean = getItem(position);
            // Comment rows bind from their own list item, unlike the header.
            ImageLoader.getInstance().loadImage(viewHolder.ivCommentIcon, dataBean.getUserIcon());
            viewHolder.tvCommentName.setText(dataBean.getUserNickName());
            viewHolder.tvCommentContent.setText(dataBean.getContent());

        }

    }

    // the first row is always the header
    @Override
    public int getItemViewType(int position) {
        // Every other position takes the base adapter's type. onCreateItemViewHolder builds a
        // comment holder for any type other than 1.
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public final void showPicDetail(int index) {
        // Holds one PhotoInfo per group image, in the same order as the strip, so the tapped index
        // selects the same picture. With three images, tapping the second opens at index 1.
        ArrayList<PhotoInfo> cutList = new ArrayList<>();

        for (int i = 0; i < groupBean.getDataGroupImages().size(); i++) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(groupBean.getDataGroupImages().get(i).getImageUrl());
            cutList.add(info);
        }

        SocialPicDetailActivity.start(activity, cutList, index);
    }


    public static class TopViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_intr)
        public TextView tvIntr;

        @BindView(R.id.tv_content_display)
        public TextView tvContentDisplay;

        @BindView(R.id.rv_content_display)
        public RecyclerView rvContentDisplay;

        @BindView(R.id.tv_copy_link)
        public TextView tvCopyLink;

        @BindView(R.id.rl_copy_link)
        public LinearLayout rlCopyLink;

        @BindView(R.id.tv_copy_link1)
        public TextView tvCopyLink1;

        @BindView(R.id.tv_post_comment)
        public TextView tvPostComment;

        @BindView(R.id.tv_post_teacher)
        public TextView tvPostTeacher;

        @BindView(R.id.tv_post_teacher1)
        public TextView tvPostTeacher1;

        public TopViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            // All five header buttons route through the holder to the listener. The activity tells
            // them apart by view id.
            tvPostComment.setOnClickListener(this);
            tvPostTeacher1.setOnClickListener(this);
            tvCopyLink.setOnClickListener(this);
            tvCopyLink1.setOnClickListener(this);
            tvPostTeacher.setOnClickListener(this);

        }
    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_comment_icon)
        public RoundedImageView ivCommentIcon;

        @BindView(R.id.tv_comment_name)
        public TextView tvCommentName;

        @BindView(R.id.iv_user_vip)
        public ImageView ivUserVip;

        @BindView(R.id.tv_comment_content)
        public TextView tvCommentContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
