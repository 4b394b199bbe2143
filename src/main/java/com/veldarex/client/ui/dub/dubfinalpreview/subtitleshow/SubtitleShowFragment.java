/*
 * Shows a subtitle list and keeps the highlighted row in step with an outside player through
 * OnLinkStatusChangeListener. Rows come from the serialized list that newInstance places in the
 * arguments. initView builds the adapter, a footer sized after the first layout, the layout
 * manager and a snap helper. A row tap, or a scroll that settles on a new first visible item,
 * reports the position to the listener and highlights it, while scrollToPosition drives the list
 * from outside. currentPosition and isScrolling are the state these paths share.
 */
package com.veldarex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.veldarex.client.R;
import com.veldarex.client.module.dub.DubSubtitleBean;
import com.veldarex.client.ui.dub.dubshow.DubPagerSnapHelper;
import com.veldarex.client.ui.dub.dubshow.DubShowActivity;

import java.io.Serializable;
import java.util.List;

public class SubtitleShowFragment extends BaseFragment<SubtitleShowPresenter> implements SubtitleShowConstract.View, ItemClickListener {

    /**
     * Called without a null check on taps and on idle scrolls, so it must be set before the list
     * can be touched.
     */
    public OnLinkStatusChangeListener linkStatusListener;
    public RecyclerView rv_dub_finalpreview_subtitle;
    public SubtitleFinalShowAdapter adapter;

    /**
     * false表示非滑动状态
     * true 表示滑动状态
     */
    public boolean isScrolling = false;
    /**
     * Stays -1 until set; only setCurrentPosition and the fromUser branch of scrollToPosition
     * write it, and the idle handler only reads it.
     */
    public int currentPosition = -1;
    public View footerView;

    public long getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(long subtitleId) {
        this.subtitleId = subtitleId;
    }

    public long subtitleId;

    public boolean isScrolling() {
        return isScrolling;
    }

    @Override
    public SubtitleShowPresenter createPresenter() {
        return new SubtitleShowPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_finalpreview_subtitle;
    }

    /**
     * The cast needs a Serializable list such as ArrayList; any other List type fails here with
     * ClassCastException.
     */
    public static SubtitleShowFragment newInstance(List<DubSubtitleBean.DataBean> list) {
        SubtitleShowFragment settingFragment = new SubtitleShowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subtitleDatas", (Serializable) list);
        settingFragment.setArguments(bundle);
        return settingFragment;
    }

    @Override
    public void onItemClick(View view, int position) {

    }


    @Override
    public void initView(View contentView) {
        // Works only for instances built by newInstance, since the arguments are read without a
        // null check.
        List<DubSubtitleBean.DataBean> list = (List<DubSubtitleBean.DataBean>) getArguments().getSerializable("subtitleDatas");
        DubShowActivity.CustomLayoutManager layoutManager = new DubShowActivity.CustomLayoutManager(mContext);
        adapter = new SubtitleFinalShowAdapter(list);
        footerView = View.inflate(getContext(), R.layout.layout_dub_finalpreview_subtitle_footer, null);
        adapter.addFooterView(footerView);
        // Posted so it runs after the view is laid out; the footer becomes screen height minus 271
        // dp minus the status bar, e.g. 2000 - 813 - 75 = 1112 px at density 3.
        rv_dub_finalpreview_subtitle.post(new Runnable() {
            @Override
            public void run() {
                DubShowActivity.CustomLayoutManager cmk = (DubShowActivity.CustomLayoutManager) rv_dub_finalpreview_subtitle.getLayoutManager();
                if (cmk != null && cmk.getChildCount() > 0) {
                    View view = cmk.getChildAt(cmk.getChildCount() - 1);
                    int lastItemHeight = view.getHeight();
                    ViewGroup.LayoutParams lps = footerView.getLayoutParams();
                    lps.height = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dip2px(getContext(), 271) - StatusBarUtil.getStatusBarHeight(getContext());
                    footerView.setLayoutParams(lps);
                }
            }
        });
        rv_dub_finalpreview_subtitle.setLayoutManager(layoutManager);
        rv_dub_finalpreview_subtitle.setAdapter(adapter);
        new DubPagerSnapHelper().attachToRecyclerView(rv_dub_finalpreview_subtitle);
        // The listener is told first, then the highlight moves; currentPosition is not updated
        // here.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.rl_dub_finalpreview_subtitle) {
                linkStatusListener.onPositionChanged(position, false, true);
                updateSelectedPosition(position);
            }
        });
        rv_dub_finalpreview_subtitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ignores scroll events once the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                            recyclerView.getLayoutManager();
                    // The first visible item is taken as the current row; it is reported each time
                    // it differs from currentPosition, which this handler does not update.
                    int pos = linearLayoutManager.findFirstVisibleItemPosition();
                    if (currentPosition != pos) {
                        linkStatusListener.onPositionChanged(pos, false, true);
                        updateSelectedPosition(pos);
                    }
                } else {
                    // Dragging and settling both count as scrolling.
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * With fromUser, it scrolls only when position differs from both findFirstVisibleItemPosition() and currentPosition, then
     * records it and moves the highlight. Without fromUser it always scrolls but leaves both
     * unchanged. It does nothing before the view exists.
     */
    public void scrollToPosition(int position, boolean fromUser) {
        if (rv_dub_finalpreview_subtitle == null) {
            return;
        }
        if (fromUser) {
            LinearLayoutManager customLinearLayoutManager = (LinearLayoutManager) rv_dub_finalpreview_subtitle.getLayoutManager();
            int pos = customLinearLayoutManager.findFirstVisibleItemPosition();
            if (pos != position && currentPosition != position) {
                currentPosition = position;
                rv_dub_finalpreview_subtitle.smoothScrollToPosition(position);
                updateSelectedPosition(position);
            }
        } else {
            // currentPosition stays unchanged, so when this scroll settles the idle handler may
            // report the new first visible row back to the listener.
            rv_dub_finalpreview_subtitle.smoothScrollToPosition(position);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Goes through setSelectedPosition, which redraws every row.
     */
    public final void updateSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    public void setLinkStatusListener(OnLinkStatusChangeListener linkStatusListener) {
        this.linkStatusListener = linkStatusListener;
    }

    /**
     * This fragment always passes updatePlayProgress false and forceUpdate true.
     */
    public interface OnLinkStatusChangeListener {
        void onPositionChanged(int position, boolean updatePlayProgress, boolean forceUpdate);
    }

}
