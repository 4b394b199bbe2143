/*
 * Shows the dialogue-learning home: a scene list, a song pager and a book card, each entry gated
 * by login and, for scenes, by a chosen idol. initView builds the adapters and calls reloadIndex,
 * which shows the loading dialog and asks DialogueIndexPresenter for the index. The presenter
 * answers through showIndexData or showIndexError, and both dismiss the dialog. Detail data for
 * the scene, song and book cards is requested from onResume only while the index list holds items,
 * and arrives through showDetailData or showDetailError. A ChangeIdolEvent delivered on the main
 * thread refreshes the idol avatar.
 */
package com.veldarex.client.ui.dialogue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ChangeIdolEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.widgets.avatarview.DiscussionAvatarView;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.dialogue.DialogueDetailBean;
import com.veldarex.client.module.dialogue.DialogueIndexBean;
import com.veldarex.client.module.recommend.HomeSongBean;
import com.veldarex.client.ui.dialogue.adapter.DialogueSongAdapter;
import com.veldarex.client.ui.dialogue.checkpoint.CheckPointActivity;
import com.veldarex.client.ui.dialogue.classroom.ClassRoomActivity;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.main.chooseidol.ChooseIdolActivity;
import com.veldarex.client.ui.song.SingSongActivity;
import com.veldarex.client.ui.yanshi.book.YanShiBookActivity;
import com.veldarex.client.widgets.DragToActionLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Home screen for dialogue learning, with scene list, song pager and book card. Index data is
 * loaded through reloadIndex. Detail data is loaded on resume only after the index list holds
 * items.
 */
public class DialogueIndexActivity extends BaseActivity<DialogueIndexPresenter> implements DialogueIndexConstract.View, ItemClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.headContainer)
    RelativeLayout headContainer;
    @BindView(R.id.rv_dialogue_index)
    RecyclerView rvDialogueIndex;
    @BindView(R.id.ivIdol)
    RoundedImageView ivIdol;
    @BindView(R.id.tv_Idol)
    TextView tvIdol;
    @BindView(R.id.rl_Idol)
    LinearLayout rlIdol;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_station)
    TextView tv_station;
    @BindView(R.id.tv_title_type1)
    TextView tv_title_type1;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.head_container_type1)
    DiscussionAvatarView head_container_type1;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_song_type_name)
    TextView tv_song_type_name;
    @BindView(R.id.tv_song_sub_title)
    TextView tv_song_sub_title;
    @BindView(R.id.vp_song)
    ViewPager vp_song;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_learn_count)
    TextView tv_learn_count;
    @BindView(R.id.tv_book_num)
    TextView tv_book_num;
    @BindView(R.id.tv_book_title)
    TextView tv_book_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.head_container_book)
    DiscussionAvatarView head_container_book;

    /**
     * These stay null until initView runs, and the result callbacks and onResume dereference them.
     */
    private DialogueIndexAdapter indexAdapter;
    private DialogueSongAdapter songAdapter;

    private LoadingDialog loadingDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dialogue_index;
    }

    @Override
    public DialogueIndexPresenter createPresenter() {
        return new DialogueIndexPresenter(this);
    }

    @Override
    public void showIndexData(DialogueIndexBean bean) {
        // Every result callback, index or detail, dismisses the dialog that reloadIndex shows.
        loadingDialog.dismiss();
        indexAdapter.setNewData(bean.getData());
    }

    @Override
    public void showDetailData(DialogueDetailBean bean) {
        loadingDialog.dismiss();
        DialogueDetailBean.DialogueData detailData = bean.getDialogueData();
        tv_adress.setText(detailData.getSite());//地点
        tv_station.setText(detailData.getProgress());//某课：
        tv_title_type1.setText(detailData.getTitle());//课程标题
        tv_desc.setText(detailData.getDesc());//课程简介
        ImageLoader.getInstance().loadImage(iv_pic, detailData.getSiteImg());//图片信息
        // The container is cleared before adding, so a repeated detail load (one per onResume)
        // replaces the two avatars, current user first and then the idol, instead of stacking
        // them.
        head_container_type1.removeAllViews();
        head_container_type1.addAvatar(Constants.User.avatar);
        head_container_type1.addAvatar(detailData.getIdolIcon());//头像

        DialogueDetailBean.DialogueSong mSong = bean.getSongData();
        tv_song_type_name.setText(mSong.getTitle());
        tv_song_sub_title.setText(mSong.getSubTitle());
        // The pager click listener later reads these items back by position to find a section id,
        // so this list decides what each page opens.
        songAdapter.setData(mSong.getSongPath());

        DialogueDetailBean.DialogueBook dialogueBook = bean.getBookData();
        // A null or empty book name leaves whatever text the view already had rather than blanking
        // it.
        if (!TextUtils.isEmpty(dialogueBook.getBookName())){
            tv_book_name.setText(dialogueBook.getBookName());
        }
        tv_book_num.setText(getString(R.string.book_num_tip,dialogueBook.getBookNum()));

        ImageLoader.getInstance().loadRoundedDefault(iv_cover,dialogueBook.getBookImg(), DensityUtil.dip2px(getContext(),10));
        tv_book_title.setText(dialogueBook.getPathTitle());
        tv_name.setText(dialogueBook.getPathName());
        long learnCount = dialogueBook.getExerciseNum();
        String  strLearnCount;
        // Picks a display form by size. 999 stays "999", 1500 goes through numFormatToThousand
        // with "k", and 25000 goes through numFormatToWan with "w". The 10000 test comes first, so
        // large counts never take the thousand branch.
        if (learnCount >= 10000 ){
            strLearnCount =   (FormatUtils.numFormatToWan(learnCount,"w"));
        }else if (learnCount >= 1000 ){
            strLearnCount =   (FormatUtils.numFormatToThousand(learnCount,"k"));
        } else {
            strLearnCount =  (String.valueOf(learnCount));
        }
        tv_learn_count.setText(getContext().getString(R.string.home_learn_count,strLearnCount));
        //群组头像
        head_container_book.removeAllViews();
        // The group has just been cleared, so each detail load rebuilds it from the current icons.
        // Null and empty arrays both hide it, and INVISIBLE keeps its space in the layout.
        if (dialogueBook.getUserIcons() != null && dialogueBook.getUserIcons().length >0) {
            head_container_book.setVisibility(View.VISIBLE);
            for (String userIcon : dialogueBook.getUserIcons()) {
                head_container_book.addAvatar(userIcon);
            }
        }else {
            head_container_book.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showIndexError(String message) {
        loadingDialog.dismiss();
        showToast(message);
    }

    @Override
    public void showDetailError(String message) {
        loadingDialog.dismiss();
        showToast(message);
    }

    /**
     * Only this method shows the loading dialog, and it does so before starting the index request;
     * showIndexData or showIndexError closes it again.
     */
    public void reloadIndex() {
        loadingDialog.show();
        mPresenter.loadIndexData();
    }

    @Override
    public void initView() {
        tvTitle.setText("漫学韩语");
        loadingDialog = getLoadingDialog();
        rvDialogueIndex.setLayoutManager(new LinearLayoutManager(getContext()));
        indexAdapter = new DialogueIndexAdapter(new ArrayList<>());
        rvDialogueIndex.setAdapter(indexAdapter);
        // The idol image is loaded only when an idol is chosen; otherwise ivIdol keeps its layout
        // image.
        if (Constants.User.idol != null ) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(ivIdol,Constants.User.idol.getImage(),
                    R.drawable.default_headimg,R.drawable.default_headimg    );
        }
        // A scene row first reports the event, then requires login, then a chosen idol. Without an
        // idol the user is told and sent to ChooseIdolActivity, and no scene opens. Type 1 rows
        // open CheckPointActivity; every other type opens ClassRoomActivity.
        indexAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                reportEvent("scene_travel");
                if (MyApplication.checkLoginOrRedirect(getContext())){
                    if (Constants.User.idol == null){
                        showToast("您还未选择您喜爱的IDOL,请先在右上角选择您的IDOL再来学习吧~");
                        startActivity(ChooseIdolActivity.class);
                        return;
                    }
                    if (indexAdapter.getItem(position).getType() == 1) {
                        startActivity(CheckPointActivity.class);
                    }else {
                        startActivity(ClassRoomActivity.class);
                    }
                }
            }
        });



        songAdapter = new DialogueSongAdapter(this);
        vp_song.setAdapter(songAdapter);
        songAdapter.setOnCommentItemClickListener(new DialogueSongAdapter.OnCommentItemClickListener() {
            @Override
            public void onItemClick(int position) {
                reportEvent("scene_music");
                if (MyApplication.checkLoginOrRedirect(getContext())){
                    // The position indexes songAdapter's own data, set in showDetailData. The
                    // section id is passed to SingSongActivity under DialogueListActivity's extra
                    // key.
                    HomeSongBean bean = songAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt(DialogueListActivity.SECTION_ID_EXTRA, bean.getSectionId());
                    startActivity(SingSongActivity.class, bundle);
                }
            }
        });
        // A 10 dp page margin with clipping turned off lets the pages next to the current one draw
        // outside the pager's padding, so neighbours show at the edges.
        vp_song.setPageMargin(DensityUtil.dip2px(mContext, 10));
        vp_song.setClipToPadding(false);
        vp_song.setClipChildren(false);

        DragToActionLayout dragToActionLayout = findViewById(R.id.refresh_widget);
        // Only a finished drag acts. After the same login check it opens SingSongActivity with no
        // section extra, and drag progress is ignored.
        dragToActionLayout.setOnDragListener(new DragToActionLayout.OnDragListener() {
            @Override
            public void onDrag(float rate, float ty, float lastTy) {
            }

            @Override
            public void onFinish() {
                reportEvent("scene_music");
                if (MyApplication.checkLoginOrRedirect(getContext())){
                    startActivity(SingSongActivity.class);
                }
            }
        });
        // Started last, once both adapters and the dialog exist, because the response callbacks
        // write into them.
        reloadIndex();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.rl_idol, R.id.rl_item_type1, R.id.rl_item_song, R.id.rl_item_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_idol:
                startActivity(ChooseIdolActivity.class);
                break;
            // Same login and idol gate as a scene row, but this card always opens
            // CheckPointActivity whatever the scene type.
            case R.id.rl_item_type1:
                reportEvent("scene_travel");
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    if (Constants.User.idol == null) {
                        showToast("您还未选择您喜爱的IDOL,请先在右上角选择您的IDOL再来学习吧~");
                        startActivity(ChooseIdolActivity.class);
                        return;
                    }
                    startActivity(CheckPointActivity.class);
                }

                break;
            case R.id.rl_item_song:
                reportEvent("scene_music");
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    startActivity(SingSongActivity.class);
                }
                break;
            // The book card reports scene_topik and needs only login, not a chosen idol.
            case R.id.rl_item_book:
                reportEvent("scene_topik");
                if (MyApplication.checkLoginOrRedirect(getContext())) {
                    startActivity(YanShiBookActivity.class);
                }
                break;

        }
    }

    /**
     * Runs on the main thread because it touches ivIdol. It refreshes only when there is a token
     * and a chosen idol, and it uses idol_default as the placeholder instead of the
     * default_headimg used in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIdol(ChangeIdolEvent event) {
        if (MyApplication.hasToken()&& Constants.User.idol != null){
                    ImageLoader.getInstance().loadCircleWithPlaceholder(ivIdol,Constants.User.idol.getImage(),
                    R.drawable.idol_default,R.drawable.idol_default    );
        }
    }

    @Override
    protected void onResume() {
        // The detail request depends on the index having arrived. While the list is empty, as
        // before the first showIndexData or after an empty index, resuming requests nothing.
        super.onResume();
        //首页数据已加载时刷新详情
        if (indexAdapter.getData() != null && indexAdapter.getData().size() > 0){
            mPresenter.loadDetailData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
