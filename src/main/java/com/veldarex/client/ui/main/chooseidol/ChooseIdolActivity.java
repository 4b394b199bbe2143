/*
 * Shows the idol list grouped under sticky initial-letter headers, lets the user pick one idol and
 * binds it on the server. initData shows the loading dialog and asks ChooseIdolPresenter for
 * idols. showIdols stores them, and setupIdolList sorts them, highlights the current idol, fills
 * the adapter and wires the side letter bar to scroll the list. A row tap only records
 * selectedPosition; the tv_love_idol click sends bindIdol, and onIdolBound stores the chosen idol
 * in Constants.User.currentIdol, posts ChangeIdolEvent and closes the screen.
 */
package com.veldarex.client.ui.main.chooseidol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ChangeIdolEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.IdolBean;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersDecoration;
import com.veldarex.client.R;
import com.veldarex.client.utils.PinyinUtils;
import com.veldarex.client.utils.TopSmoothScroller;
import com.veldarex.client.widgets.TouchableRecyclerView;
import com.veldarex.client.widgets.swipeRecycle.SideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChooseIdolActivity extends BaseActivity<ChooseIdolPresenter> implements ChooseIdolConstract.View, ItemClickListener {

    public RelativeLayout headContainer;
    public TextView tvHeadback;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public ImageView ivLeft;
    public ImageView ivRight;
    public ImageView ivLeft2;
    public LinearLayout headAll;
    public TextView tvLoveIdol;
    @BindView(R.id.rv_idol)
    public TouchableRecyclerView rvIdol;
    @BindView(R.id.s_bar)
    public SideBar sBar;
    public LoadingDialog loadingDialog;

    /**
     * showIdols replaces this list wholesale and setupIdolList sorts it in place, so selection
     * indexes refer to the sorted order.
     */
    public List<IdolBean.DataBean> idols = new ArrayList<>();
    /**
     * A Chinese-locale collator used as a raw Comparator on the single-character sort keys.
     */
    public static Comparator COLLATOR = Collator.getInstance(Locale.CHINA);
    public ChooseidolListAdapter adapter;
    /**
     * -1 means nothing has been picked yet. Only onItemClick sets it, so the highlight that
     * setupIdolList applies for the current idol does not enable binding by itself.
     */
    public int selectedPosition = -1;

    @Override
    public ChooseIdolPresenter createPresenter() {
        return new ChooseIdolPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chooseidol;
    }

    @Override
    public void initData() {
        // loadingDialog is created in initView, so initView must already have run before this.
        loadingDialog.show();
        mPresenter.loadIdols();
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        loadingDialog = createLoadingDialog();
        tvTitle.setText("\u9009\u62e9\u6211\u7684IDOL");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Kept in step with the adapter so that the idol being bound is the highlighted one.
        selectedPosition = position;
        adapter.setSelectedPosition(position);
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        showToast(error);
    }

    @Override
    public void showBindError(String error) {
        showToast(error);
    }

    @Override
    public void onIdolBound(BaseData resultBean) {
        // The size check guards the index; the screen closes even when the item cannot be read.
        if(adapter.getDataList() != null && adapter.getDataList().size() > selectedPosition) {
            Constants.User.currentIdol = adapter.getItem(selectedPosition);
            EventBus.getDefault().post(new ChangeIdolEvent());
        }
        finish();
    }


    @Override
    public void showIdols(IdolBean resultBean) {
        // With null data nothing is set up and the loading dialog stays visible.
        if (resultBean.getData() != null) {
            idols = resultBean.getData();
            setupIdolList();
            loadingDialog.dismiss();
        }
    }

    public final void setupIdolList() {
        rvIdol.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChooseidolListAdapter(this, this);
        rvIdol.setAdapter(adapter);
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        rvIdol.addItemDecoration(decoration);
        // Headers are invalidated on every full data change, such as the notifyDataSetChanged in
        // setSelectedPosition, so they are recomputed for the new content.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
        // Sorts only on the converted first character of each trimmed name, using a Chinese
        // collator. Names sharing an initial keep their relative order because Collections.sort is
        // stable. A missing or blank name sorts under '#'.
        Collections.sort(idols, (t1, t2) -> ChooseIdolActivity.COLLATOR.compare(sortKey(t1), sortKey(t2)));

        if (Constants.User.currentIdol != null) {
            // Entries are matched by id; if several share the id, the last one stays highlighted.
            for (int i = 0; i < idols.size(); i++) {
                if (idols.get(i).getId() == Constants.User.currentIdol.getId()) {
                    adapter.setSelectedPosition(i);
                }
            }
        }

        // Sorting and highlighting are done before update so that the adapter receives the final
        // order.
        adapter.update(idols);

        // 侧边字母栏高度取屏幕高度的2/3
        sBar.getLayoutParams().height = DensityUtil.getScreenHeight(getActivity()) * 2 / 3;
        sBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Any open swipe layouts are closed before the jump so no row stays swiped out.
                if (getAdapter(ChooseIdolActivity.this) != null) {
                    getAdapter(ChooseIdolActivity.this).closeSwipeLayouts();
                }
                // Only the first character of the touched letter is used; -1 means no name maps to
                // that letter, and no scroll happens.
                int position = getAdapter(ChooseIdolActivity.this).getPositionForLetter(s.charAt(0));
                if (position != -1) {
                    RecyclerView.SmoothScroller topSmoothScroller = new TopSmoothScroller(getActivity());
                    topSmoothScroller.setTargetPosition(position);
                    rvIdol.getLayoutManager().startSmoothScroll(topSmoothScroller);
                }
            }
        });
        loadingDialog.dismiss();
    }

    /**
     * Example: the name "  abc" trims to "abc" and is keyed on converterToFirstSpell("a"); a null
     * or whitespace-only name gives "#".
     */
    private static String sortKey(IdolBean.DataBean idol) {
        String name = idol.getName() == null ? "" : idol.getName().trim();
        return name.isEmpty() ? "#" : PinyinUtils.converterToFirstSpell(name.substring(0, 1));
    }

    /**
     * Static accessor used by the side-bar listener; it returns null until setupIdolList has
     * created the adapter.
     */
    public static ChooseidolListAdapter getAdapter(ChooseIdolActivity activity) {
        return activity.adapter;
    }

    @OnClick({R.id.iv_left, R.id.tv_love_idol})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Any other view id does nothing; binding also needs a selection that lies within the
        // current list.
        if (id != R.id.iv_left) {
            if (id == R.id.tv_love_idol && selectedPosition != -1) {
                if (idols.size() > selectedPosition) {
                    mPresenter.bindIdol(idols.get(selectedPosition).getId());
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
