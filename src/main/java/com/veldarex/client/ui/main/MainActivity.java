/*
 * Hosts the app's five-page home screen: a view pager of fragments driven by a radio-button tab
 * bar and two extra tap targets, a one-minute handler tick that counts today's learning minutes in
 * shared preferences, and a delayed ad dialog. Work is routed through MainPresenter. Lifecycle
 * callbacks and EventBus subscribers call presenter requests, and the view callbacks (showWindow,
 * showChannelInfo, onChannelSaved, onTemplateSent) handle the results. Order matters: initData
 * builds the pages before switchFragment and the tab listener are used, and onCreate schedules the
 * ad check two seconds later. Each onResume refreshes the device id and the daily counter, and
 * keeps checking the install channel until it is saved.
 */
package com.veldarex.client.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveActivationEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.event.WxTemplateEvent;
import com.veldarex.client.module.ChannelBaseBean;
import com.veldarex.client.module.ChannelBean;
import com.veldarex.client.module.main.GetWindowBean;
import com.veldarex.client.module.netBody.ActionTypeBody;
import com.veldarex.client.module.netBody.WxTemplateBody;
import com.veldarex.client.ui.community.fragment.CommunityFragment;
import com.veldarex.client.ui.fiftytones.FortyTonesFragment;
import com.veldarex.client.ui.my.MyFragment;
import com.veldarex.client.ui.recommend.RecommendFragment;
import com.veldarex.client.ui.web.WebViewActivity;
import com.veldarex.client.utils.ClipboardUtils;
import com.veldarex.client.utils.CourseRefuelUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/Main")
public class MainActivity extends BaseActivity<MainPresenter> implements MainConstract.View, RadioGroup.OnCheckedChangeListener, IIdentifierListener {

    @BindView(R.id.rb_recommend)
    public RadioButton rbRecommend;
    @BindView(R.id.rb_dub)
    public RadioButton rbDub;
    @BindView(R.id.rb_fifty_tones)
    public RadioButton rbFiftyTones;
    @BindView(R.id.online_iv)
    public ImageView onlineIv;
    @BindView(R.id.rb_course)
    public RadioButton rbCourse;
    @BindView(R.id.rb_my)
    public RadioButton rbMy;
    @BindView(R.id.rg_group)
    public RadioGroup rg_group;
    @BindView(R.id.view_pager)
    public CustomViewPager mViewPager;
    @BindView(R.id.tv_dub)
    public TextView tvDub;
    @BindView(R.id.iv_dub)
    public ImageView ivDub;
    @BindView(R.id.bt_circle)
    public LinearLayout btCircle;
    @BindView(R.id.online_ll)
    public RelativeLayout onlineLl;

    /**
     * Page list in index order 0 to 4, as filled by initViewPager. switchFragment, the adapter and
     * btCircle's cast to CommunityFragment at index 2 all rely on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Reused on each onResume to read today's day of month.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Minutes counted today. onResume resets it or reloads it from the "todayLearnTime"
     * preference, and handleMessage adds one for each 998 tick.
     */
    public int todayLearnTime = 0;
    public GetWindowBean.DataBean currentAd;//当前显示的广告
    /**
     * Time of the previous back press in epoch milliseconds. At 0 the difference is always far
     * above 2000, so the first press always shows the exit hint.
     */
    public long lastBackPressTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initData() {
        initUserAgent();
        initViewPager();
        // counts learning minutes, see handleMessage
        handler.sendEmptyMessageDelayed(998, 60000L);

        // Status 1 replaces the course tab with the online entry and its animated image. Any other
        // value restores the course tab and a static grey icon.
        if (getOnlineStatus() == 1) {
            onlineLl.setVisibility(View.VISIBLE);
            rbCourse.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(onlineIv, "http://cdn-media.example/image/activity/20200518/696b145b0d8d43768b8de1e74499c028.gif");
        } else {
            onlineLl.setVisibility(View.GONE);
            rbCourse.setVisibility(View.VISIBLE);
            onlineIv.setImageResource(R.drawable.ic_kecheng_grey_0219);
        }

        // The online entry reports the tap, then jumps to page 1, the page the hidden course tab
        // would otherwise open.
        onlineLl.setOnClickListener(view -> {
            reportEvent("Classroom_Home" , "直播中");
            switchFragment(1);
            onOnlineClicked();
        });

        btCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while page 2 is already shown refreshes the community feed instead
                // of switching. The size check guards the cast in case the list is not yet filled.
                if (mViewPager.getCurrentItem() == 2 && fragments.size() >= 3) {
                    final CommunityFragment fragment = (CommunityFragment) fragments.get(2);
                    fragment.autoRefreshPtr();
                } else {
                    // switchFragment runs first because its rg_group.check fires onCheckedChanged,
                    // which greys the tv_dub label. Setting the blue colour afterwards keeps it.
                    switchFragment(2);
                    ((TextView) findViewById(R.id.tv_dub)).setTextColor(Color.parseColor("#5074FF"));
                }
            }
        });
        // Configures GalleryFinal globally from the picker setup built by ImagePickerUtils.
        GalleryFinal.init(new ImagePickerUtils().initImagePicker2(getActivity()));
    }

    @Override
    public void initListener() {

    }

    /**
     * Re-applies the online-status layout from initData each time a ChangeOnlineEvent is delivered
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnlineStatus(ChangeOnlineEvent event) {
        if (getOnlineStatus() == 1) {
            onlineLl.setVisibility(View.VISIBLE);
            rbCourse.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(onlineIv, "http://cdn-media.example/image/activity/20200518/696b145b0d8d43768b8de1e74499c028.gif");
        } else {
            onlineLl.setVisibility(View.GONE);
            rbCourse.setVisibility(View.VISIBLE);
            onlineIv.setImageResource(R.drawable.ic_kecheng_grey_0219);
        }
    }

    /**
     * Runs two seconds after onCreate and gates the home ad. Nothing happens for a logged-out
     * user, and when CourseRefuelUtils.showHomeDialog returns true the ad request is skipped.
     */
    public void checkLogin() {
        LogUtil.d("MyApplication", "checkLogin");
        if (!BaseApplication.isLogin(getActivity()))
            return;
        if (CourseRefuelUtils.showHomeDialog(this))
            return;
        if (presenter != null) {
            presenter.loadWindow();
        }
    }

    /**
     * Callback registered by MdidSdkHelper.InitSdk in initOaid. A null supplier leaves the stored
     * OAID empty, so initOaid tries again on the next onResume.
     */
    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        if (idSupplier != null){
            DataPreferences.getInstance().setOaid(idSupplier.getOAID());
        }
    }

    /**
     * Builds a throwaway WebView only to read the platform's default user agent into
     * DataPreferences. It then stops and destroys the view at once.
     */
    public final void initUserAgent() {
        //获取wevView的userAgent
        WebView webView = new WebView(this);
        webView.layout(0, 0, 0, 0);
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        DataPreferences.getInstance().setUserAgentString(ua);
        webView.removeAllViews();
        webView.stopLoading();
        webView.destroy();
    }

    /**
     * Runs on each onResume but does nothing once an OAID is stored, or below API 28. Otherwise
     * InitSdk registers this activity as the IIdentifierListener, and its return code is only
     * logged; no branch changes behaviour.
     */
    public final void initOaid(){
        if (TextUtils.isEmpty(DataPreferences.getInstance().getOaid())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int val = MdidSdkHelper.InitSdk(BaseApplication.getContext(), true, this);
                if (val == 1008612) {
                    LogUtil.d(tag,"1008612 不支持的设备");
                } else if (val == 1008613) {
                    LogUtil.d(tag,"1008613 加载配置文件出错");
                } else if (val == 1008611) {
                    LogUtil.d(tag,"1008611 不支持的设备厂商");
                } else if (val == 1008614) {
                    LogUtil.d(tag,"1008614 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
                } else if (val == 1008615) {
                    LogUtil.d(tag,"1008615 反射调用出错");
                }
                LogUtil.d(MainActivity.class.getSimpleName(), "return value: " + String.valueOf(val));
            }
        }
    }

    /**
     * Any getWindowEvent re-requests the ad window directly, without the login and dialog checks
     * that checkLogin applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWindow(getWindowEvent eveent) {
        if (presenter != null) {
            presenter.loadWindow();
        }
    }

    public final void initViewPager() {
        // The add order fixes the page indices: 0 recommend, 1 the fragment ARouter builds from
        // its route, 2 community, 3 FortyTones, 4 my.
        fragments.add(RecommendFragment.newInstance());
        Fragment fragment = (Fragment) ARouter.getInstance().build("/experience/WalletMain").navigation();
        fragments.add(fragment);
        fragments.add(CommunityFragment.newInstance());
        fragments.add(FortyTonesFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 is reported every time it becomes selected, whichever way that happens,
                // including btCircle and switchFragment.
                if (position == 2) {
                    LogUtil.d(tag, "Click_on_the_circle");
                    reportClick("Click_on_the_circle");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages are held at started.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance from the list, so each page stays the object
                // created above.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
                // Each attached page's fragment is explicitly shown, pairing with destroyItem
                // below, which hides it.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Hides the dropped page's fragment instead of passing it to the superclass's
                // destroyItem.
                getSupportFragmentManager().beginTransaction().hide((Fragment) object).commit();
            }
        });
        // Opens page 0 before the tab listener is attached, so this first check does not reach
        // onCheckedChanged.
        switchFragment(0);
        rg_group.setOnCheckedChangeListener(this);

    }

    public void switchFragment(int position) {
        LogUtil.d(tag, "switchFragment1:" + position);
        // Passing false turns off the scroll animation, so the page changes at once.
        mViewPager.setCurrentItem(position, false);
        // Page 0 maps to radio child 0 and every other page to child position + 1. For example,
        // page 3 checks child 4 and page 1 checks child 2, so child 1 is never checked from here.
        // The check fires onCheckedChanged, which may call switchFragment again. A repeated check
        // of the already-checked id is ignored by RadioGroup, so the chain stops.
        if (position != 0) {
            rg_group.check(rg_group.getChildAt(position+1).getId());
        } else {
            rg_group.check(rg_group.getChildAt(position).getId());
        }

        // Pages 0 and 1 get the same dark status bar colour through StatusBarUtil; every other
        // page uses setStatusBarMode(true).
        if (position == 0) {
            StatusBarUtil.setMode(this, false, Color.parseColor("#0f1830"));
        } else if (position == 1) {
            StatusBarUtil.setMode(this, false, Color.parseColor("#0f1830"));
        } else {
            setStatusBarMode(true);
        }
    }

    @Override
    public void onChannelSaved(BaseData data) {
        // Sets the never-cleared "savaH5ByUUID" flag that onResume reads. Once this callback has
        // run, later resumes skip the clipboard and channel lookup.
        SharedPreferenceUtil.putNotClear(getActivity(), "savaH5ByUUID", true);
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. A press at 10000 ms shows the hint, and a
        // press at 11500 ms calls super. A press at 12500 ms would instead show the hint again and
        // restart the window.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = nowTime;
            showToast("再按一次退出");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LogUtil.d(tag, "onCheckedChanged:" + checkedId);
        // Greys the tv_dub label for the new tab; btCircle sets it blue again after switching to
        // page 2.
        if (checkedId != 2)
            ((TextView) findViewById(R.id.tv_dub)).setTextColor(Color.parseColor("#B2B2B2"));
        // rb_recommend opens page 0, rb_course page 1, rb_fifty_tones page 3 and rb_my page 4.
        // rb_dub only logs, since page 2 is reached through btCircle.
        switch (checkedId) {
            case R.id.rb_recommend:
                if (rbRecommend.isChecked()) {
                    switchFragment(0);
                }
                break;
            case R.id.rb_course:
                if (rbCourse.isChecked()) {
                    switchFragment(1);
                }
                break;
            case R.id.rb_dub:
                LogUtil.d(tag, "switchFragment1:onCheckedChanged");
                break;
            case R.id.rb_fifty_tones:
                if (rbFiftyTones.isChecked()) {
                    switchFragment(3);
                }
                break;
            case R.id.rb_my:
                if (rbMy.isChecked()) {
                    switchFragment(4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the listed permissions with empty granted and denied callbacks, so the outcome
        // changes nothing in this activity.
        PermissionHelper.runOnPermissionGranted(this, () -> {
        }, () -> {
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MANAGE_DOCUMENTS,Manifest.permission.MANAGE_OWN_CALLS);
        // The ad check is posted on the pager two seconds after creation, and only when the pager
        // view is bound.
        if (mViewPager != null) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLogin();
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        initOaid();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Day of month ranges from 1 to 31, so a missing "LastStartTime" (default 0) always counts
        // as a new day. For example, stored 14 with today 15 resets the counter to 0 and stores
        // 15, while stored 15 reloads the saved minutes.
        if (calendar.get(Calendar.DAY_OF_MONTH) != (Integer) SharedPreferenceUtil.get(getActivity(), "LastStartTime", 0)) {
            todayLearnTime = 0;
            SharedPreferenceUtil.put(getActivity(), "todayLearnTime", todayLearnTime);
            SharedPreferenceUtil.put(getActivity(), "LastStartTime", calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            todayLearnTime = (int) SharedPreferenceUtil.get(getActivity(), "todayLearnTime", 0);
        }
        // Until onChannelSaved sets this flag, every resume reads the clipboard half a second
        // later to find the install channel.
        Boolean isReport = (Boolean) SharedPreferenceUtil.getNotClear(getActivity(), "savaH5ByUUID", false);
        if (!isReport) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ClipboardUtils.getClipboardText(getActivity(), clipboardText -> {
                        // The clipboard callback can arrive after the presenter is gone, so it
                        // bails out early.
                        if (presenter == null) {
                            return;
                        }
                        // Without the "alpaca_start=" prefix, the channel is looked up by an
                        // "ip-release-halfWidth-halfHeight" string. For example, a 1080 × 2340
                        // screen on release 10 gives "<ip>-10-540-1170".
                        if (TextUtils.isEmpty(clipboardText) || !clipboardText.startsWith("alpaca_start=")) {
                            String ip = NetWorkUtil.getOuterIp();
                            String sytemVersion = android.os.Build.VERSION.RELEASE;
                            int width = DensityUtil.getScreenWidth(getActivity()) / 2;
                            int height = DensityUtil.getScreenHeight(getActivity()) / 2;
                            String userAgent = ip + "-" + sytemVersion + "-" + width + "-" + height;
                            if (presenter != null) {
                                presenter.loadChannel(userAgent);
                            }
                        } else {
                            // With the prefix, the rest of the text is parsed as JSON into a
                            // ChannelBean and its ids are saved directly. A null bean skips the
                            // save.
                            clipboardText = clipboardText.replace("alpaca_start=", "");
                            ChannelBean channelBean = GsonUtil.fromJson(clipboardText, ChannelBean.class);
                            if (presenter != null && channelBean != null) {
                                presenter.saveChannel(channelBean.getChannelId(), channelBean.getSellId());
                            }
                        }
                    });
                }
            }, 500);
        }
        // The first-open post goes through EventBus to saveActivation below, which sends type 0
        // via the presenter.
        if (DataPreferences.getInstance().isFirstOpenApp()) {
            EventBus.getDefault().post(new SaveActivationEvent(0));
        }
    }

    @Override
    public void onTemplateSent(BaseData data) {
        // Code 0 shows a fixed long toast; any other code shows the message carried in data.
        if (data.getCode() == 0) {
            Toast.makeText(MainActivity.this, "领取尚未完成，请返回微信点击消息继续操作", Toast.LENGTH_LONG).show();
        } else {
            showToast(data.getMsg());
        }
    }

    /**
     * Handles activation events, including the type 0 event posted from onResume on first open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveActivation(SaveActivationEvent event) {
        if (presenter != null) {
            presenter.saveActivationRefluxTime(new ActionTypeBody(event.getType()));
        }
    }

    /**
     * Forwards operation records to the presenter, such as the "window" record posted when the ad
     * dialog is tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserOperation(SaveUserOperationEvent event) {
        if (presenter != null) {
            presenter.recordUserOperation(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxTemplateSucces(WxTemplateEvent event) {
        if (presenter == null) {
            return;
        }
        // Adds Constants.SP.token to the event's openId, templateId and scene.
        presenter.sendWxTemplate(new WxTemplateBody(event.getOpenId(), event.getTemplateId(), event.getScene(), Constants.SP.token));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each 998 message, first sent from initData, adds one minute, saves it and schedules the
        // next tick 60000 ms later. After three ticks, todayLearnTime goes from 0 to 3.
        if (msg.what == 998) {
            todayLearnTime++;
            SharedPreferenceUtil.put(getActivity(), "todayLearnTime", todayLearnTime);
            handler.sendEmptyMessageDelayed(998, 60000L);
        }
    }

    @Override
    public void showWindow(GetWindowBean bean) {
        // Null, missing or empty data shows nothing. Otherwise only the first entry is used, kept
        // in currentAd for the click handler.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            return;
        }
        currentAd = bean.getData().get(0);
        Dialog dialog = new Dialog(this);
        View dialogView = View.inflate(this, R.layout.dialog_main_ad, null);
        dialog.setContentView(dialogView);
        ImageView adImage = (ImageView) dialogView.findViewById(R.id.iv_ad);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.iv_close);
        RelativeLayout adParent = (RelativeLayout) dialogView.findViewById(R.id.rl_content);
        // Taps on the image are forwarded to the parent, so both share the click logic below.
        adImage.setOnClickListener(view -> {
            adParent.performClick();//模拟父控件点击
        });
        adParent.setOnClickListener(view -> {
            if (currentAd == null) {
                return;
            }
            // Every tap records a "window" operation and an analytics event before choosing a
            // target.
            EventBus.getDefault().post(new SaveUserOperationEvent("window", currentAd.getExtendString()));
            MobclickAgent.onEvent(this, "home_ad_click", currentAd.getJumpUrl());//上报友盟
            if (!TextUtils.isEmpty(currentAd.getJumpUrl())) {
                String url = currentAd.getJumpUrl();
                // When getPrizeOpen is 1, a logged-out user gets nothing and the dialog stays
                // open. Otherwise uid is appended, with type=alpacakorean added first if the url
                // has no "type=". So "a/b" becomes "a/b?type=alpacakorean&uid=U", "a/b?x=1"
                // becomes "a/b?x=1&type=alpacakorean&uid=U", and "a/b?type=k" becomes
                // "a/b?type=k&uid=U".
                if (currentAd.getPrizeOpen() == 1) {
                    if (!BaseApplication.isLogin(getActivity()))
                        return;
                    if (!url.contains("type="))
                        url = url + (url.contains("?") ? "&" : "?") + "type=alpacakorean" + "&" + "uid=" + Constants.User.uid;
                    else
                        url = url + "&" + "uid=" + Constants.User.uid;
                }
                WebViewActivity.startWithExtend(this, url, getResources().getString(R.string.app_name), true, true, null, null, currentAd.getBottomText(), currentAd.getWinWeixin(), currentAd.getMiniprogramPath(), currentAd.getExtendString());
            } else {
                // Without a jump url, the ad opens its mini program path instead.
                WxShareUtil.openMiniProgram(currentAd.getMiniprogramPath());
            }
            // The dialog closes after either target opens.
            dialog.dismiss();
        });
        closeButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Glide loads asynchronously. Both listener methods return false, so Glide still places
        // the result or error into adImage itself.
        Glide.with(this).load(currentAd.getImageUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                // -1 is GifDrawable.LOOP_FOREVER, so animated ads keep repeating.
                if (drawable instanceof GifDrawable) {
                    // 设置动画播放次数
                    ((GifDrawable) drawable).setLoopCount(-1);
                }
                return false;
            }
        }).into(adImage);
        // The dialog is only configured and shown while the activity is not finishing. The show
        // time is then saved under "AD_HOME_TIME" and counted in analytics.
        if (!this.isFinishing()) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // A full-screen window with no background or padding lets the dialog layout fill the
            // screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(null);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            dialog.show();
            SharedPreferenceUtil.put(this, "AD_HOME_TIME", System.currentTimeMillis());
            MobclickAgent.onEvent(this, "home_ad_show");
        }
    }

    @Override
    public void showChannelInfo(ChannelBaseBean bean) {
        // Passes a channel reply's ids to saveChannel, the same call the clipboard path makes. A
        // null bean, null data or missing presenter is ignored.
        if (bean != null && bean.getData() != null && presenter != null) {
            presenter.saveChannel(bean.getData().getChannelId(), bean.getData().getSellId());
        }
    }

}
