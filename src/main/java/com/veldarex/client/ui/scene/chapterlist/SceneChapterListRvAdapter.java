/*
 * Renders a two-level expandable list of section rows (type 0), which open and close, and word
 * rows (type 1), which appear under an open section. Rows are told apart by the view type each
 * item reports, and convert casts to the matching bean class, so a mismatched item throws
 * ClassCastException. Any other type binds nothing because the switch has no default. Opening and
 * closing go through the base adapter's expand and collapse by adapter position, and
 * notifySectionChanged opens sections by id.
 */
package com.veldarex.client.ui.scene.chapterlist;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veldarex.client.R;
import com.veldarex.client.manager.ImageLoader;
import com.veldarex.client.module.scene.SceneInfoBean;

import java.util.List;

public class SceneChapterListRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each layout is registered under the number that items return from getItemType(); convert
     * switches on those same two numbers.
     */
    public SceneChapterListRvAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_scene_list_title);
        addItemType(1, R.layout.item_scene_list_fold);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        switch (helper.getItemViewType()) {
            case 0:
                SceneInfoBean.DataBean.SectionsBean sectionsBean = (SceneInfoBean.DataBean.SectionsBean) multiItemEntity;
                helper.setText(R.id.tv_chapter_title, sectionsBean.getName());
                // The arrow shows the current state: down when expanded, right when collapsed.
                final ImageView view = (ImageView) helper.getView(R.id.iv_expanded);
                if (sectionsBean.isExpanded()) {
                    view.setImageResource(R.drawable.down);
                } else {
                    view.setImageResource(R.drawable.right);
                }
                // The position is read when the row is clicked, not when it is bound, because rows
                // shift as sections open and close; the captured sectionsBean decides which way to
                // toggle.
                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();
                    if (sectionsBean.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case 1:
                SceneInfoBean.DataBean.SectionsBean.WordsBean wordsBean = (SceneInfoBean.DataBean.SectionsBean.WordsBean) multiItemEntity;
                helper.setText(R.id.tv_title, wordsBean.getName());
                //如果有H5地址，展示H5链接，否则不展示
                if (!TextUtils.isEmpty(wordsBean.getSourceJumpH5()) && !TextUtils.isEmpty(wordsBean.getSourceJumpHint())) {
                    helper.setGone(R.id.layout_h5, true);
                    helper.setGone(R.id.view_line, true);
                    helper.setText(R.id.tv_h5_hint, wordsBean.getSourceJumpHint());
                } else {
                    helper.setGone(R.id.layout_h5, false);
                    helper.setGone(R.id.view_line, false);
                }
                ImageLoader.with(mContext).loadWithPlaceholder((ImageView) helper.getView(R.id.iv_icon), wordsBean.getIcon(), 0, 0);
                // The content area and the link area are both child click targets, so the owner's
                // item child click listener receives them and tells them apart by view id.
                helper.addOnClickListener(new int[]{R.id.ll_content, R.id.layout_h5});
                break;
        }
    }

    // 展开指定id的章节
    public void notifySectionChanged(long sectionId) {
        // Every item is checked, so each section sharing the id triggers the call; non-section
        // items are skipped. The index passed is offset by getHeaderLayoutCount() rather than being the raw list
        // index.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof SceneInfoBean.DataBean.SectionsBean &&
                    ((SceneInfoBean.DataBean.SectionsBean) getData().get(i)).getId() == sectionId) {
                expand(getHeaderLayoutCount() + i);
            }
        }
    }
}
