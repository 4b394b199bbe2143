/*
 * Hosts a web page in a WebView that is set up from launch extras, and bridges that page to native
 * sharing, WeChat, the store and the study screens. The static start helpers pack the extras,
 * initData reads them back and lays out the header and bottom button, and setupWebView applies
 * settings, exposes JsOperation to page script as "Android" and installs the page and chrome
 * clients. Bridge methods either hop to the UI thread for dialogs or post EventBus events that
 * this activity receives on the main thread. Fullscreen video shares customView, fullscreenHolder
 * and customViewCallback: showCustomView fills them, exitFullscreen clears them, and both back
 * paths check customView first.
 */
package com.veldarex.client.ui.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.ChooseComitEvent;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.fiftytones.FortyWordStudy.FiftyWordStudyActivity;
import com.veldarex.client.utils.ShowDialogUtils;
import com.veldarex.client.utils.ShowPopWinowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Registered under the route path "/web/Web" as well as started by the static helpers, so every
 * extra key read in initData must match the keys those helpers write.
 */
@Route(path = "/web/Web")
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewConstract.View {
    @BindView(R.id.tv_headback)
    public TextView tvHeadback;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;

    @BindView(R.id.iv_left2)
    public ImageView ivLeft2;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.head_all)
    public LinearLayout headAll;
    @BindView(R.id.tv_post_wechat)
    public TextView tvPostWechat;
    public String tag = "WebViewActivity";
    public String webUrl;
    public String webTitle;
    public String shareTitle;
    /**
     * Consultant WeChat ID shown by the guide dialog when no mini-program path is set; a null
     * value is passed on as "".
     */
    public String wxCode;
    /**
     * Read from the "path" extra, which only startWithExtend writes; when non-empty, the bottom
     * button and postWechatMiniProgram open the mini program instead of the guide dialog.
     */
    public String miniProgramPath;
    @BindView(R.id.wv_m)
    public WebView wvM;
    /**
     * Non-null only while a page video is fullscreen; it sits on the window decor above the normal
     * layout.
     */
    public FrameLayout fullscreenHolder;
    public View customView;
    /**
     * Kept from onShowCustomView so exitFullscreen can tell the WebView that fullscreen has ended.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One params instance is shared for both the video inside the holder and the holder inside the
     * decor; both fill their parent.
     */
    public static final FrameLayout.LayoutParams matchParentParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Written by postWechatApi on the bridge thread and read by comitEvent on the main thread; it
     * holds the last account the page sent.
     */
    public String wechatAccount;
    //网页加载进度条
    @BindView(R.id.webview_progress)
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Reads the launch extras into fields and views, wires the close and share buttons, decides
     * whether the bottom button shows, and then loads the page; setupWebView only runs on API 17
     * and above, so below that no page is loaded.
     */
    @Override
    public void initData() {
        ivLeft2.setVisibility(View.VISIBLE);
        ivLeft2.setImageResource(R.drawable.close_b191013);
        // The close icon finishes at once, whatever the WebView history holds, unlike the back
        // arrow and back key.
        ivLeft2.setOnClickListener(v -> finish());

        webUrl = getIntent().getStringExtra("webUrl");

        webTitle = getIntent().getStringExtra("webTitle");
        shareTitle = getIntent().getStringExtra("shareTitle");

        String shareDesc = getIntent().getStringExtra("shareDesc");
        // Both flags default to true, so a launch by route path with no booleans shows both the
        // header and the share button.
        boolean showShareBtn = getIntent().getBooleanExtra("showShareBtn", true);
        boolean showTitle = getIntent().getBooleanExtra("showTitle", true);
        String bottomContent = getIntent().getStringExtra("bottomContent");

        // hasExtra keeps the "" default when the key is absent, but a key that is present with a
        // null value still writes null.
        if (getIntent().hasExtra("extendString")) {
            extendString = getIntent().getStringExtra("extendString");
        }

        wxCode = getIntent().getStringExtra("wxCode");
        miniProgramPath = getIntent().getStringExtra("path");
        tvTitle.setText(webTitle);
        headAll.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        ivRight.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
        ivRight.setImageResource(R.drawable.share190805);
        ivRight.setColorFilter(Color.BLACK);
        // Picks the share arguments at click time: no shareTitle means webTitle plus the current
        // URL twice; shareTitle without shareDesc uses the current URL in place of the
        // description; both set uses shareDesc. wvM.getUrl() reflects in-page navigation, not the
        // launch URL.
        ivRight.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "home_clockin_wx_share");
            //share
            if (TextUtils.isEmpty(shareTitle)) {
                ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), webTitle, wvM.getUrl(), R.mipmap.ic_launcher);
            } else {
                if (TextUtils.isEmpty(shareDesc)) {
                    ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, wvM.getUrl(), R.mipmap.ic_launcher);
                } else {
                    // One exact title string switches the link to the fixed
                    // Constants.FestivalAD.SHARE_URL instead of the current page URL.
                    if (shareTitle.equals("双节专属福利")) {
                        ShowPopWinowUtil.showShareLink(this, Constants.FestivalAD.SHARE_URL, shareTitle, shareDesc, R.mipmap.ic_launcher);
                    } else {
                        ShowPopWinowUtil.showShareLink(this, wvM.getUrl(), shareTitle, shareDesc, R.mipmap.ic_launcher);

                    }
                }
            }

        });

        // The bottom button is only made visible when WeChat is installed and bottomContent is
        // non-empty; with WeChat installed but no content, its visibility from the layout is left
        // unchanged.
        if (AppUtils.isWeixinAvilible(this)) {
            if (bottomContent != null && !TextUtils.isEmpty(bottomContent)) {
                tvPostWechat.setVisibility(View.VISIBLE);
                if (bottomContent != null && !TextUtils.isEmpty(bottomContent)) {
                    tvPostWechat.setText(bottomContent);
                } else {
                    tvPostWechat.setText("跳转微信");
                }
            }
        } else {
            tvPostWechat.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setupWebView();
        }
    }

    public final void openAppMarket(String url) {
        Uri uri = Uri.parse("market://details?id="+url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + url));
            startActivity(i);

        }
    }

    /**
     * Shows the shared guide dialog with one phrase coloured yellow; the account appears in the
     * text line and is also passed as the final argument to the dialog helper.
     */
    public final void showAddConsultantGuide(String account) {
        ShowDialogUtils.showCommonWindowDialog(this,
                "添加顾问微信指引",
                SpannableStringBuilder.valueOf(SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), "分享我的计划给老师\n1v1备考计划答疑+\n免费领取独家备考资料", "独家备考资料")),
                "备考顾问微信号：" + account,
                "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号即可搜索并添加顾问",
                R.drawable.intro_0325,
                account);

    }

    /**
     * Delivered on the main thread for each ChooseComitEvent. The two analytics events are logged
     * for every type, but only type 3, which postWechatApi posts, copies wechatAccount to the
     * clipboard and opens WeChat's launcher activity by explicit component with NEW_TASK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comitEvent(ChooseComitEvent chooseComitEvent) {
        MobclickAgent.onEvent(this, "course_courseshare");
        MobclickAgent.onEvent(this, "home_clockin_wx");
        if (chooseComitEvent.getType() == 3) {
            showToast("已成功复制助教的微信账号");
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(wechatAccount);
            //跳转到微信
            if (IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }
        }


    }

    @Override
    public void initListener() {

    }

    @Override
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    /**
     * Undoes showCustomView: it returns at once when nothing is fullscreen, clears the fullscreen
     * flag, removes the holder from the decor and clears the state before calling the callback, so
     * a nested call during the callback would stop at the null check; then it shows the WebView.
     */
    public final void exitFullscreen() {
        if (customView == null) {
            return;
        }

        setFullscreenFlag(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wvM.setVisibility(View.VISIBLE);
    }

    /**
     * setFlags(value, mask) only changes the bits in the mask, so passing 0 with FLAG_FULLSCREEN
     * clears just that flag and passing it twice sets it; other window flags are untouched.
     */
    public final void setFullscreenFlag(boolean exit) {
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (exit) {
            getWindow().setFlags(0, bits);

        } else {
            getWindow().setFlags(bits, bits);
        }
    }

    /**
     * Enables JavaScript, DOM storage, file access, zoom and wide viewport, allows media to play
     * without a tap, appends a token straight onto the default user agent with no separator, and
     * allows mixed content in compatibility mode on API 21 and above.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        wvM.loadUrl(webUrl);

        WebSettings webSettings = wvM.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "alpacakorean");
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Makes every @JavascriptInterface method of JsOperation callable from page script as
        // window.Android; those calls arrive on a WebView background thread, not the UI thread.
        wvM.addJavascriptInterface(new JsOperation(this), "Android");

        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, runs a script that calls play() on each audio element;
                // this works without a user tap because of
                // setMediaPlaybackRequiresUserGesture(false) above.
                super.onPageFinished(view, url);
                //页面加载完成后播放页面中的音频
                view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('audio'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
            }

            // When the app-wide flag is set, asks the user: "continue" proceeds past the
            // certificate error, while "cancel" or a back press cancels the load; the dialog is
            // not shown if the activity is already finishing.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (BaseApplication.showSslErrorDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    builder.setMessage("ssl证书验证失败");
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Matching only ACTION_UP handles one back press once, rather than on
                            // both its down and up events.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }

                    });
                    final AlertDialog dialog = builder.create();
                    if (!WebViewActivity.this.isFinishing()) {
                        dialog.show();
                    }
                }
            }

            // Both overloads pass the URL string to AppUtils; the string form is used on older API
            // levels and the request form on newer ones, and a true result keeps the WebView from
            // loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return AppUtils.shouldOverrideUrlLoading(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return AppUtils.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

        };


        // Local chrome client that owns fullscreen video: showing a custom view enters fullscreen
        // and forces landscape, and hiding it leaves fullscreen and forces portrait.
        class MyWebChromeClient extends WebChromeClient {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
                WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
                WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            /**
             * Uses the launcher icon as the poster shown before a video plays, and falls back to
             * the WebView default if decoding throws.
             */
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
                } catch (Exception e) {
                    bitmap = super.getDefaultVideoPoster();
                }
                return bitmap;
            }

            //视频加载时显示的空白视图
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

        }
        ;
        wvM.setWebViewClient(wvc);
        // Adds progress and title handling on top of the fullscreen handling of MyWebChromeClient.
        wvM.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);

            }

            // 在加载页面的时候进行回调
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is reported again for each navigation, so the bar is shown again below
                // 100 and hidden once it reaches 100.
                if (newProgress == 100) {
                    // 网页加载完毕，让进度条消失
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 更新进度
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webTitle != null && !TextUtils.isEmpty(webTitle)) {
                    if (webTitle.equals(getResources().getString(R.string.app_name))) {
                        shareTitle = title;
                    }
                }
                if (TextUtils.isEmpty(webTitle) || webTitle.equals(getResources().getString(R.string.app_name))) {
                    if (!view.getUrl().contains(title)) {
                        tvTitle.setText(title);
                    }
                }
            }

        });
        wvM.loadUrl(webUrl);
    }

    /**
     * Payload for the SaveUserOperationEvent posted before opening the mini program; stays ""
     * unless the "extendString" extra is present.
     */
    public String extendString = "";

    /**
     * 告知h5当前用户uid
     */
    public final void sendUidToWeb() {
        if (wvM == null) return;
        wvM.post(new Runnable() {
            @Override
            public void run() {
                if (wvM == null) return;
                wvM.evaluateJavascript("javascript:getUidFromApp('" + UserInfoUtils.getUserInfo().getUid() + "')", null);
            }
        });
    }

    /**
     * 告知h5分享成功
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareSuccess() {
        wvM.loadUrl("javascript:shareLinkInNativeSuccess()");
    }

    /**
     * Once a login completes, pushes the new uid to the page so it can refresh without a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(final LoginSuccessEvent event) {
        sendUidToWeb();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops loading and detaches both clients before destroy, so no callback reaches the finishing
     * activity; wvM is then null, which is why sendUidToWeb checks it.
     */
    @Override
    public void onDestroy() {
        wvM.stopLoading();
        wvM.setWebChromeClient(null);
        wvM.setWebViewClient(null);
        wvM.destroy();
        wvM = null;
        super.onDestroy();

    }

    /**
     * Back is handled in order: leave fullscreen video, else step back in WebView history, else
     * finish. Returning true consumes the key so the default back handling does not also close the
     * screen; the header back arrow uses the same steps.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    exitFullscreen();
                } else {
                    if (wvM.canGoBack()) {
                        wvM.goBack();
                    } else {
                        finish();
                    }
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, so it must be
        // paired with resumeTimers in onResume.
        wvM.onPause();
        wvM.pauseTimers();

    }

    @Override
    public void onResume() {
        super.onResume();
        wvM.onResume();
        wvM.resumeTimers();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Packs the extras initData reads; "path" and "extendString" are not written, so the
     * mini-program branch stays off and extendString stays "".
     */
    public static void start(Context context, @NonNull String url,
                             @NonNull String title,
                             boolean showTitle, boolean showShareBtn,
                             String shareTitle, String shareDesc, String bottomContent, String wxCode) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        bundle.putString("webTitle", title);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", bottomContent);
        bundle.putString("wxCode", wxCode);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the mini-program path and the extendString payload that is sent before
     * the mini program opens.
     */
    public static void startWithExtend(Context context, @NonNull String url,
                                       @NonNull String title,
                                       boolean showTitle, boolean showShareBtn,
                                       String shareTitle, String shareDesc, String bottomContent, String wxCode, String path,String extendString) {
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        bundle.putString("webTitle", title);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putBoolean("showShareBtn", showShareBtn);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("bottomContent", bottomContent);
        bundle.putString("wxCode", wxCode);
        bundle.putString("path", path);
        bundle.putString("extendString", extendString);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes "" for bottomContent and wxCode, so the bottom button is not shown and the guide
     * dialog would show an empty ID.
     */
    public static void startSimple(Context context, @NonNull String url,
                                   @NonNull String title,
                                   boolean showTitle, boolean showShareBtn,
                                   String shareTitle, String shareDesc) {
        start(context, url, title, showTitle, showShareBtn, shareTitle, shareDesc, "", "");
    }

    /**
     * Only one custom view at a time: a second request is refused by calling its callback at once.
     * Otherwise the view is wrapped in a black FullscreenHolder added over the whole decor, the
     * window goes fullscreen, and the callback is kept for exitFullscreen.
     */
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, matchParentParams);

        decor.addView(fullscreenHolder, matchParentParams);
        customView = view;
        setFullscreenFlag(false);
        customViewCallback = callback;

    }


    /**
     * Handles the header back arrow, with the same order of steps as the back key, and the bottom
     * WeChat button.
     */
    @OnClick({R.id.iv_left, R.id.tv_post_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                //返回，判断是否有历史记录
                if (customView != null) {
                    exitFullscreen();
                } else {
                    if (wvM.canGoBack()) {
                        wvM.goBack();
                    } else {
                        finish();
                    }
                }

                break;
            // Logs an analytics event with the launch URL, then opens the mini program when a path
            // was given, or else the consultant guide dialog with wxCode, or "" when wxCode is
            // null.
            case R.id.tv_post_wechat: {
                MobclickAgent.onEvent(getContext(), "home_Ad", webUrl);
                //跳转到微信小程序
                if (miniProgramPath != null && !TextUtils.isEmpty(miniProgramPath)) {
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor", extendString));
                    WxShareUtil.openMiniProgram(miniProgramPath);
                } else {
                    showAddConsultantGuide(wxCode == null ? "" : wxCode);
                }

            }
            break;
            default:
                break;
        }
    }


    /**
     * Black full-screen container for page video on the window decor.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch the video view leaves, so touches cannot reach the normal
            // layout under the holder.
            return true;
        }

    }


    //js交互
    public class JsOperation {

        /**
         * The argument is ignored; bridge methods reach activity state through the enclosing
         * instance.
         */
        private JsOperation(Activity mContext) {
        }

        //分享链接
        @JavascriptInterface
        public void shareLink(final String url) {
            /**
             * 需要推出到主线程中执行，js默认会在子线程中执行，不能进行主线程操作
             */
            runOnUiThread(new Runnable() {
                // Runs on the UI thread, as WebView methods such as getUrl require, and shares the
                // URL sent by the page with webTitle and the current page URL.
                @Override
                public void run() {
                    ShowPopWinowUtil.showShareLink(WebViewActivity.this, url, webTitle, wvM.getUrl(), R.mipmap.ic_launcher);
                }
            });
        }

        @JavascriptInterface
        public void openUrl(final String url) {
            // Runs on the bridge thread and hands the URL straight to AppUtils.openWeb.
            AppUtils.openWeb(getContext(), url);
        }

        //开启课程预约流程
        @JavascriptInterface
        public void showFlowDialogForCourse(final String weixinNumber) {
            /**
             * 约课流程弹窗
             */
            runOnUiThread(new Runnable() {
                // Shows the booking dialog on the UI thread with the ID passed in, shown in the
                // text and passed last to the helper.
                @Override
                public void run() {
                    ShowDialogUtils.showCommonDialog(WebViewActivity.this,
                            "预约课程",
                            SpannableStringBuilder.valueOf(SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), "咨询课程顾问老师\n了解最佳学习计划", "最佳学习计划")),
                            "备考顾问微信号：" + weixinNumber,
                            "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号即可搜索并添加顾问",
                            R.drawable.intro_0325,
                            weixinNumber);
                }
            });

        }

        /**
         * The no-argument form picks the WeChat ID from app config: window type "winType5" when
         * the header text equals one set title, "winType7" otherwise; a missing config entry gives
         * "".
         */
        @JavascriptInterface
        public void showFlowDialogForCourse() {

            String wx = "";
            if (tvTitle != null && "定制学习".equals(tvTitle.getText().toString())) {
                AppConfig.DataBean.AllWindowData winWeixinData = AppConfigUtils.getAllWindowByType("winType5");
                wx = winWeixinData == null ? "" : winWeixinData.getWinWeixin();
            } else {
                AppConfig.DataBean.AllWindowData winWeixinData = AppConfigUtils.getAllWindowByType("winType7");
                wx = winWeixinData == null ? "" : winWeixinData.getWinWeixin();
            }
            /**
             * 约课流程弹窗
             */
            showFlowDialogForCourse(wx);

        }

        /**
         * Empty package ids are ignored; others go to openAppMarket.
         */
        @JavascriptInterface
        public void goReteWeb(String url) {
            if (!TextUtils.isEmpty(url)) {
                openAppMarket(url);
            }
        }

        /**
         * Only acts when checkLoginOrRedirect returns true; id goes under "id" and lineId under
         * "wordIndex".
         */
        @JavascriptInterface
        public void fiftywordstudy(int id, int lineId) {
            if (MyApplication.checkLoginOrRedirect(WebViewActivity.this)) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("wordIndex", lineId);
                openActivity(FiftyWordStudyActivity.class, bundle);
            }
        }

        /**
         * The arguments cross over: lineId is stored as "wordIndex" and index as "lineId", e.g.
         * fiftywordtest(3, 5, 7) gives wordId 3, lineId 7, wordIndex 5.
         */
        @JavascriptInterface
        public void fiftywordtest(int id, int lineId, int index) {
            if (MyApplication.checkLoginOrRedirect(WebViewActivity.this)) {
                Bundle bundle = new Bundle();
                bundle.putInt("wordId", id);
                bundle.putInt("lineId", index);
                bundle.putInt("wordIndex", lineId);
                openActivity(FiftyWordPracticeActivity.class, bundle);
            }
        }

        /**
         * 记下微信号并发出跳转微信的事件
         *
         * @param wechatNumber 微信号
         */
        @JavascriptInterface
        public void postWechatApi(String wechatNumber) {
            // The account is stored before the event is posted, so comitEvent, run later on the
            // main thread, reads this value when it copies it.
            try {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(WebViewActivity.this)) {
                    wechatAccount = wechatNumber;
                    EventBus.getDefault().post(new ChooseComitEvent(3));
                } else {
                    showToast("检测到未安装微信APP");
                }
            } catch (ActivityNotFoundException e) {
            }

        }

        /**
         * 跳转到微信小程序
         */
        @JavascriptInterface
        public void postWechatMiniProgram() {
            // Same mini-program step as the bottom button, but does nothing when no path was
            // given.
            if (miniProgramPath != null && !TextUtils.isEmpty(miniProgramPath)) {
                EventBus.getDefault().post(new SaveUserOperationEvent("counselor", extendString));
                WxShareUtil.openMiniProgram(miniProgramPath);
            }
        }

        /**
         * 跳转 分享链接
         *
         * @param link 分享链接
         */
        @JavascriptInterface
        public void webShare(final String title, final String subject, final String link) {
            /**
             * 需要推出到主线程中执行，js默认会在子线程中执行，不能进行主线程操作
             */
            runOnUiThread(new Runnable() {
                // Shows the share popup on the UI thread; its done callback calls
                // notifyShareSuccess so the page learns the share finished.
                @Override
                public void run() {
                    ShowPopWinowUtil.showShareLink(WebViewActivity.this, title, subject, link, () -> notifyShareSuccess());
                }
            });

        }

        /**
         * 下载合同文件
         */
        @JavascriptInterface
        public void downLoadContract(String url) {
            if (!TextUtils.isEmpty(url)) {
                String fileName = url.substring(url.lastIndexOf("/"));
                DownloadUtil.download(url, fileName, new DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(String filePath) {
                        //刷新相册
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                    }

                    @Override
                    public void onFail(String errorInfo) {

                    }

                    @Override
                    public void onProgress(int currentProgress) {

                    }
                }, true);
            }
        }

        @JavascriptInterface
        public void webfinish() {
            // Lets the page close this screen, which then runs the normal onDestroy teardown.
            finish();
        }


        @JavascriptInterface
        public void webNeedLoginMessage() {
            // Stops when checkLoginOrRedirect returns false or when the stored uid is empty;
            // otherwise sendUidToWeb posts the uid to the page on the UI thread.
            if (!BaseApplication.checkLoginOrRedirect(getContext())) return;
            if (TextUtils.isEmpty(UserInfoUtils.getUserInfo().getUid()))
                return;
            sendUidToWeb();
        }
    }
}
