/*
 * Shows the home screen of the forty-item sound course: overall study and review progress, the
 * last studied line with its stars and letters, and entry points to study, review, practice, test
 * and web reference pages. Each onResume reads the last line from shared preferences under
 * "lastLearnLine", falling back to defaultLineJson, and wires the "go learn" and "go practice"
 * buttons to it. Progress comes from the presenter: onViewCreated and login events call
 * loadPracticeNum, and the presenter answers through showPracticeNum, which redraws the counters
 * and broadcasts a FiftyTonesProgressEvent. Logging out resets the counters to zero through
 * exitLogin.
 */
package com.veldarex.client.ui.fiftytones;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.ExitLoginEvent;
import com.veldarex.client.event.FiftyTonesProgressEvent;
import com.veldarex.client.module.fifty.FiftyTonesBean;
import com.veldarex.client.module.fifty.UserPracticeNumBean;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.fiftytones.FortyReview.FiftyReviewActivity;
import com.veldarex.client.ui.fiftytones.FortyStudyList.FiftyStudyListActivity;
import com.veldarex.client.ui.fiftytones.FortyWordStudy.FiftyWordStudyActivity;
import com.veldarex.client.ui.fiftytones.spelling.FortySpellActivity;
import com.veldarex.client.ui.fiftytones.voicepractice.VoicePracticeIndexActivity;
import com.veldarex.client.ui.my.adapter.AllToolSubAdapter;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.widgets.CircularProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FortyTonesFragment extends BaseFragment<FortyTonesPresenter> implements FortyTonesConstract.View {

    public TextView tvFiftyTitle;
    public TextView tvFiftyIntr;
    public CircularProgressView circlePro;
    public TextView tvFortyNum;
    public ShadowRelativeLayout fortyLearn;
    public TextView tvReviewNum;
    public ShadowRelativeLayout rlReview;
    public ShadowRelativeLayout rlNewclass;
    public LinearLayout rlSkill;
    public ShadowRelativeLayout rlRuleTest;
    public TextView tvZimu;
    public TextView tvQuickSearch;
    public TextView tvOralVoice;
    public LinearLayout rlZimu;
    public TextView tvRecently;
    public TextView tvRecentlyType;
    public TextView tvWord;
    public RatingBar ratingBar;
    public RelativeLayout viewEmpty;
    public ImageView ivPlay;
    public TextView tvGoLearn;
    public TextView tvGoPractice;
    public ShadowRelativeLayout rlItemAll;
    public RelativeLayout rlRecently;
    public TextView tvWordType;
    public View btHydc;
    public View llHydc;
    public RecyclerView rvAllTool;
    /**
     * Last progress result from the presenter. It stays null until the first showPracticeNum, and
     * onResume only asks for a reload once it is set.
     */
    public UserPracticeNumBean practiceNum;
    /**
     * Line shown in the recent-study card, reassigned by both onResume and showPracticeNum. The
     * click lambdas read this field when tapped, so a tap always uses the latest value.
     */
    public FiftyTonesBean.DataBean.DoubleBean learnLine;
    //默认学习第一行
    public String defaultLineJson = "{\"lineNum\":1,\"items\":[\"ㅏ\",\"ㅓ\",\"ㅗ\",\"ㅜ\",\"ㅡ\"],\"star\":0,\"type\":1}";
    public AllToolSubAdapter toolAdapter;

    public static FortyTonesFragment newInstance() {
        return new FortyTonesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_tones;
    }

    /**
     * Fills the horizontal tool strip with two labels from string resources. Scrolling is turned
     * off in the layout manager, and the touch listener returns false, so touches are not consumed
     * here and pass on to normal handling.
     */
    private void setupToolList() {
        List<String> appList = new ArrayList<>();
        appList.add(getString(R.string.mine_tool_hydc_tag_1));
        appList.add(getString(R.string.mine_tool_hydc_tag_2));
        toolAdapter = new AllToolSubAdapter(appList);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollEnabled(false);
        rvAllTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        rvAllTool.setLayoutManager(layoutManager);
        rvAllTool.setAdapter(toolAdapter);
    }


    /**
     * Runs on the main thread because it touches views. It resets the ring to 0 and both counters
     * to 0 of 40, and hides the recent card with INVISIBLE, so its space is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent revokeEvent) {
        circlePro.setProgress(0);
        tvFortyNum.setText(0 + "/" + 40);
        tvReviewNum.setText(0 + "/" + 40);
        rlRecently.setVisibility(View.INVISIBLE);
    }

    /**
     * Reloads progress only if a token is present, so a login event without one leaves the screen
     * as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent revokeEvent) {
        if (MyApplication.hasToken()) {
            presenter.loadPracticeNum();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds the recent-study card on every resume, because the saved line may have changed in a
     * study screen.
     */
    @Override
    public void onResume() {
        isResumed = true;
        super.onResume();
        String line = (String) SharedPreferenceUtil.get(getContext(), "lastLearnLine", "");
        // An empty saved string picks the default line, and a stored JSON string is parsed as it
        // is. A null parse result drops into the else branch, which hides the card.
        this.learnLine = GsonUtil.fromJson(TextUtils.isEmpty(line) ? defaultLineJson : line, FiftyTonesBean.DataBean.DoubleBean.class);
        if (learnLine != null) {
            rlRecently.setVisibility(View.VISIBLE);
            rlItemAll.setVisibility(View.VISIBLE);
            //评星
            switch (learnLine.getStar()) {
                case 0:
                    ratingBar.setRating(0);
                    break;
                case 1:
                    ratingBar.setRating(1);
                    break;
                case 2:
                    ratingBar.setRating(2);
                    break;
                case 3:
                    ratingBar.setRating(3);
                    break;
                case 4:
                    ratingBar.setRating(4);
                    break;
                case 5:
                    ratingBar.setRating(5);
                    break;
                default:
                    break;
            }
            String word = "";
            // Joins the items with a space after each one, for example ["ㅏ","ㅓ"] gives "ㅏ ㅓ ".
            for (int i = 0; i < learnLine.getItems().size(); i++) {
                word = word + learnLine.getItems().get(i) + " ";
            }
            // Types 1 to 7 each set the same label on both text views; an unknown type keeps
            // whatever text they already held.
            switch (learnLine.getType()) {
                case 1:
                    tvRecentlyType.setText("单元音");
                    tvWordType.setText("单元音");
                    break;
                case 2:
                    tvRecentlyType.setText("双元音");
                    tvWordType.setText("双元音");
                    break;
                case 3:
                    tvRecentlyType.setText("拼读学习");
                    tvWordType.setText("拼读学习");
                    break;
                case 4:
                    tvRecentlyType.setText("辅音-松音");
                    tvWordType.setText("辅音-松音");
                    break;
                case 5:
                    tvRecentlyType.setText("辅音-紧音");
                    tvWordType.setText("辅音-紧音");
                    break;
                case 6:
                    tvRecentlyType.setText("辅音-送气音");
                    tvWordType.setText("辅音-送气音");
                    break;
                case 7:
                    tvRecentlyType.setText("辅音-鼻音");
                    tvWordType.setText("辅音-鼻音");
                    break;
                default:
                    break;
            }

            tvWord.setText(word);
            tvGoPractice.setOnClickListener(v -> {
                //拼读练习
                if (learnLine.getType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("spellType", 0);
                    bundle.putString("title",tvRecentlyType.getText().toString());
                    startActivity(FiftyWordPracticeActivity.class, bundle);
                } else {
                    //自己点击去测试
                    MobclickAgent.onEvent(FortyTonesFragment.this.getContext(), "fiftysound_go_testing");
                    Bundle bundle = new Bundle();
                    bundle.putInt("lineId", learnLine.getLineNum());
                    bundle.putString("title",tvRecentlyType.getText().toString());
                    startActivity(FiftyWordPracticeActivity.class, bundle);
                }
            });
            tvGoLearn.setOnClickListener(v -> startStudy(learnLine));
            viewEmpty.setOnClickListener(v -> startStudy(learnLine));
        } else {
            rlRecently.setVisibility(View.INVISIBLE);
            rlItemAll.setVisibility(View.GONE);
        }

        // Refreshes progress only once a first result has arrived, so a user whose progress was
        // never loaded is not queried here.
        if (practiceNum != null) {
            presenter.loadPracticeNum();
        }

        // A global flag hides the promoted-app entry.
        if (BaseApplication.hideAppPromotion) {
            llHydc.setVisibility(View.GONE);
        } else {
            llHydc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single click handler for the views bound in FortyTonesFragment_ViewBinding, dispatched by
     * view id. Study, review and the rule test go through checkLoginOrRedirect first and open
     * nothing when it returns false. The web pages and the promoted-app entry open without a login
     * check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forty_learn:
                MobclickAgent.onEvent(getContext(), "fiftysound_study");
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    startActivity(FiftyStudyListActivity.class);
                }
                break;
            case R.id.rl_review:
                //点击复习
                MobclickAgent.onEvent(getContext(), "fiftysound_review");
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    startActivity(FiftyReviewActivity.class);
                }
                break;
            case R.id.rl_newclass:
                //新手讲堂
                MobclickAgent.onEvent(getContext(), "fiftysound_newclass");
                WebViewActivity.startSimple(getContext(), Constants.NEW_CLASS_URL,
                        "新手第一课", true, true, "", "");
                break;
            case R.id.rl_rule_test:
                //发声规则测试
                if (MyApplication.checkLoginOrRedirect(getActivity())) {
                    startActivity(VoicePracticeIndexActivity.class);
                }
                break;
            case R.id.tv_quick_search:
                //速查表
                WebViewActivity.startSimple(getContext(), Constants.QUICK_SEARCH_URL,
                        "速查表", true, true, "速查表", "");
                break;
            case R.id.tv_oral_voice:
                //口腔示意图
                WebViewActivity.startSimple(getContext(), Constants.VOWEL_CONSONANT_TABLE_URL,
                        "元辅音表", true, true, "元辅音表", "");
                break;
            case R.id.ll_hydc:
                MobclickAgent.onEvent(getContext(), "bt_word_tool");
                // Hands the package name from string resources to AppUtils.goRate.
                AppUtils.goRate(getContext(), getString(R.string.mine_tool_hydc_package));
                break;
            default:
                break;
        }
    }

    /**
     * Loads progress only when a token exists, then builds the tool strip. The view fields must
     * already be bound when this runs, because setupToolList uses rvAllTool.
     */
    @Override
    public void onViewCreated(View view) {
        if (MyApplication.hasToken()) {
            presenter.loadPracticeNum();
        }

        setupToolList();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public FortyTonesPresenter createPresenter() {
        return new FortyTonesPresenter(this);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showPracticeNum(UserPracticeNumBean practiceNum) {
        this.practiceNum = practiceNum;
        if (practiceNum.getData().getStudyProgress() == 40) {
            circlePro.setProgress(100);

        } else {
            circlePro.setProgress((int) (practiceNum.getData().getStudyProgress() * 2.5));

        }
        tvFortyNum.setText(practiceNum.getData().getStudyProgress() + "/" + practiceNum.getData().getTotal());
        tvReviewNum.setText("复习进度 " + practiceNum.getData().getReview() + "/" + practiceNum.getData().getTotal());

        // Re-reads the saved line to pick the type label for the event. "单元音" is kept when parsing
        // gives null or the type is unknown.
        String line = (String) SharedPreferenceUtil.get(getContext(), "lastLearnLine", "");
        learnLine = GsonUtil.fromJson(TextUtils.isEmpty(line) ? defaultLineJson : line, FiftyTonesBean.DataBean.DoubleBean.class);
        String classType = "单元音";
        if (this.learnLine != null) {
            switch (this.learnLine.getType()) {
                case 1:
                    classType = "单元音";
                    break;
                case 2:
                    classType = "双元音";
                    break;
                case 3:
                    classType = "拼读学习";
                    break;
                case 4:
                    classType = "辅音-松音";
                    break;
                case 5:
                    classType = "辅音-紧音";
                    break;
                case 6:
                    classType = "辅音-送气音";
                    break;
                case 7:
                    classType = "辅音-鼻音";
                    break;
                default:
                    break;
            }
        }
        // Posts to the default EventBus with the progress count in the first two slots and 40
        // minus it in the third (16 gives 24), followed by an empty string and the type label.
        EventBus.getDefault().post(new FiftyTonesProgressEvent(practiceNum.getData().getStudyProgress(),
                practiceNum.getData().getStudyProgress(),
                40 - practiceNum.getData().getStudyProgress(), "", classType));
    }

    /**
     * Returns at once when the config or its data is null. The download icon and link go into
     * static Constants and, if the fragment still has a context, into shared preferences. The
     * all-window map is stored as JSON only when it has entries.
     */
    @Override
    public void showAppConfig(AppConfig appConfig) {
        if (appConfig == null || appConfig.getData() == null)
            return;
        AppConfigUtils.saveAppConfig(appConfig);
        if (appConfig.getData().getDownload() != null) {
            Constants.AppConfig.downloadIconUrl = appConfig.getData().getDownload().getTestOverIconUrl();
            Constants.AppConfig.downloadUrl = appConfig.getData().getDownload().getUrl();
            if (getContext() != null) {
                SharedPreferenceUtil.put(getContext(), "APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
                SharedPreferenceUtil.put(getContext(), "APPCONFIG_DOWNLOAD_PATH", Constants.AppConfig.downloadUrl);
            }
        }
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = appConfig.getData().getAllWindow();
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            if (getContext() != null) {
                SharedPreferenceUtil.put(getContext(), "APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
            }
        }
        appConfig.getData().getFiftySound();
    }

    /**
     * Type 3 opens the spelling screen with no extras; any other type opens word study with the
     * line number under "id".
     */
    public final void startStudy(FiftyTonesBean.DataBean.DoubleBean learnLine) {
        MobclickAgent.onEvent(getContext(), "fiftysound_go_study");
        if (learnLine.getType() == 3) {// 拼读学习
            startActivity(FortySpellActivity.class);
        } else {// 非拼读学习
            Bundle bundle = new Bundle();
            bundle.putInt("id", learnLine.getLineNum());
            startActivity(FiftyWordStudyActivity.class, bundle);
        }
    }
}
