/*
 * Song search screen: typed text is sent to SearchSongPresenter, and the results fill a list of
 * songs, each with sections. Tapping a section fetches it and opens DialogueListActivity with its
 * id. A sticky NextSceneEvent finds the section after a given one, moving to the next song's first
 * section when the current song has run out, and opens it the same way. The screen also hosts a
 * wish-song dialog whose confirm button sends a name and author to the presenter. Results come
 * back through showSongs, showError and the wish callbacks.
 */
package com.veldarex.client.ui.song;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.veldarex.client.R;
import com.veldarex.client.event.NextSceneEvent;
import com.veldarex.client.module.song.SongDetailDataBean;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.song.adapter.SingSongAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSongActivity extends BaseActivity<SearchSongPresenter>
        implements SearchSongConstract.View, ItemClickListener, TextWatcher, SingSongAdapter.OnSongSubButtonClickListener {
    // ui
    public EditText et_search;
    public ImageView bt_clear;
    public TextView bt_search, bt_cancel;
    public LinearLayout ll_top, ll_empty;
    public RecyclerView rv_song;

    public SingSongAdapter songAdapter;

    /**
     * Created lazily by showWishDialog and set back to null by dismissWishDialog, so each dialog
     * shown after a dismiss is a new instance.
     */
    public AddWishSongDialog wishSongDialog; // 许愿歌曲的弹框

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_song;
    }

    @Override
    public SearchSongPresenter createPresenter() {
        return new SearchSongPresenter(this);
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void setupView() {
        StatusBarUtil.setImmersionMode(activity);
        // Runs before the margin change below, and it also registers the text watcher on
        // et_search.
        initRecyclerView();

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        // Immersion mode draws the layout under the status bar, so the top bar is moved down by
        // the status bar's height.
        layoutParams.topMargin = statusBarHeight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden before super.onDestroy runs.
        KeyboardUtils.hideKeyboard(activity);
        super.onDestroy();
        // 关闭弹框
        dismissWishDialog();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_clear:
                et_search.setText("");
                break;
            case R.id.bt_add_song:
                showWishDialog();
                break;
            case R.id.bt_search:
                // Hides the keyboard before the query is sent.
                KeyboardUtils.hideKeyboard(activity);
                performSearch();
                break;
        }
    }

    /**
     * Being sticky, this also receives the last event posted before the screen registered, and it
     * runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void findNextSection(NextSceneEvent event) {
        List<SongDetailDataBean> data = songAdapter.getData();

        int positionOfSong = -1;
        int positionOfSection = -1;

        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SongDetailDataBean songDetailDataBean = data.get(i);
                List<SongDetailDataBean.KorSongSection> korSongSections = songDetailDataBean.getKorSongSections();
                if (korSongSections != null && korSongSections.size() > 0) {
                    for (int j = 0; j < korSongSections.size(); j++) {
                        SongDetailDataBean.KorSongSection korSongSection = korSongSections.get(j);
                        int id = korSongSection.getId();
                        if (event.getSectionId() == id) {
                            positionOfSong = i;
                            positionOfSection = j;
                            // This break leaves only the section loop; the song loop keeps going,
                            // so if a section id appears in several songs, the last match wins.
                            break;
                        }
                    }
                }
            }
        }

        SongDetailDataBean.KorSongSection nextSection = null;

        // Example with songs of 3 and 2 sections: a match at song 0, section 1 leads to section 2
        // of the same song. A match at song 0, section 2 moves to song 1, section 0. A match at
        // the last song's last section shows a toast and opens nothing. With no match at all,
        // nothing happens.
        if (positionOfSong != -1) {
            // 寻找到下一节
            positionOfSection++;
            if (positionOfSection < data.get(positionOfSong).getKorSongSections().size()) {
                // 当前歌曲还有下一节
                nextSection = data.get(positionOfSong).getKorSongSections().get(positionOfSection);
            } else {
                // 需要切换播放下一个歌曲,寻找下一个歌曲的第一个Section
                int positionOfSongNext = positionOfSong + 1;
                if (positionOfSongNext < data.size() && data.get(positionOfSongNext).getKorSongSections() != null
                        && data.get(positionOfSongNext).getKorSongSections().size() > 0) {
                    nextSection = data.get(positionOfSongNext).getKorSongSections().get(0);
                    positionOfSong = positionOfSongNext;
                } else {
                    // toast
                    showToast("已是最后一首");
                }
            }
        }

        if (nextSection != null) {
            // Marks the song holding the next section as selected, which is the following song
            // when the search moved forward.
            songAdapter.addSelectedId(data.get(positionOfSong).getId());
            // Same fetch-then-open sequence as onSectionClick.
            presenter.fetchSong(nextSection.getId());
            Bundle bundle = new Bundle();
            bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, nextSection.getId());
            openActivity(DialogueListActivity.class, bundle);
        }
    }

    public final void initRecyclerView() {
        songAdapter = new SingSongAdapter(new ArrayList<>());
        songAdapter.setSubButtonClickListener(this);
        rv_song.setLayoutManager(new LinearLayoutManager(this));
        rv_song.setAdapter(songAdapter);
        et_search.addTextChangedListener(this);
    }

    /**
     * 显示许愿歌曲弹框
     */
    public final void showWishDialog() {
        // Skips showing on a finishing or destroyed activity, whose window cannot host a dialog.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (wishSongDialog == null) {
            wishSongDialog = new AddWishSongDialog(this);
            // The listener is attached only when the dialog is created. Confirming sends the
            // request and then dismisses, which also drops the instance.
            wishSongDialog.setOnDialogClickListener(new AddWishSongDialog.OnDialogClickListener() {
                @Override
                public void onConfirm(String name, String author) {
                    presenter.addWishSong(name, author);
                    dismissWishDialog();
                }
            });
        }
        wishSongDialog.show();
        // onShown is called after show, once the dialog is on screen.
        wishSongDialog.onShown();

    }

    /**
     * 取消许愿歌曲弹框
     */
    public final void dismissWishDialog() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (wishSongDialog != null) {
            if (wishSongDialog.isShowing()) {
                wishSongDialog.cancel();
            }
            // The reference is dropped even if the dialog was not showing.
            wishSongDialog = null;
        }
    }

    @Override
    public void showSongs(List<SongDetailDataBean> songs) {
        // A null or empty result goes to the same empty state as a failed search.
        if (songs != null && songs.size() > 0) {
            songAdapter.setNewData(songs);
            ll_empty.setVisibility(View.GONE);
            rv_song.setVisibility(View.VISIBLE);
        } else {
            showError();
        }
    }

    @Override
    public void showError() {
        super.showError();
        // The empty view appears only when there is query text. With an empty box, both the empty
        // view and the list are hidden.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        rv_song.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onAddWishSuccess(String msg) {
        showToast(getString(R.string.home_add_song_success));
        AppConfigUtils.gotoWxMiniProgram(activity, "winType4");
    }

    @Override
    public void onAddWishFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onSearchSuccess(String msg) {

    }

    @Override
    public void onSearchFailed(String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end after every edit.
        et_search.setSelection(et_search.getText().length());
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            bt_clear.setVisibility(View.VISIBLE);
            bt_search.setVisibility(View.VISIBLE);
        } else {
            bt_clear.setVisibility(View.GONE);
            bt_search.setVisibility(View.GONE);
            // Clearing the box runs performSearch, which with empty text only calls showError and
            // so hides the list without a request.
            performSearch();
        }
    }

    public final void performSearch() {
        // An empty query never reaches the presenter.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            showError();
        } else {
            presenter.searchSongs(et_search.getText().toString());
        }
    }

    @Override
    public void onSectionClick(SongDetailDataBean.KorSongSection section) {
        presenter.fetchSong(section.getId());
        Bundle bundle = new Bundle();
        bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, section.getId());
        openActivity(DialogueListActivity.class, bundle);
    }

    @Override
    public void onSongClick(int songId) {
        // The song's button sends a delete request for that id; the presenter reports only
        // failures.
        presenter.deleteSong(songId);
    }
}
