/*
 * Builds the app's modal overlays. Most methods inflate a layout into a full-screen PopupWindow; a
 * few use Dialog, SelectDialog or LoadingDialog instead. Each fills in the texts, wires the
 * buttons to dismiss the overlay, and shows it at the bottom of the screen, raised by the
 * navigation-bar height. Results leave through EventBus events, numbered Message codes sent to the
 * activity's myHandler, callback interfaces declared in the class, or direct calls into the QQ and
 * WeChat share helpers. Many methods defer showAtLocation with anchor.post, so the returned window
 * is often not yet visible when the call returns.
 */
package com.veldarex.client.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.client.ytkorean.library_base.utils.qqShareUtils;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.dasu.blur.DBlur;
import com.umeng.analytics.MobclickAgent;
import com.victor.loading.rotate.RotateLoading;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.event.ChooseComitEvent;
import com.veldarex.client.event.DelRecordEvent;
import com.veldarex.client.event.ExitLoginEvent;
import com.veldarex.client.event.LoginOutEvent;
import com.veldarex.client.event.ShareFinishEvent;
import com.veldarex.client.ui.courserefuel.adapter.CourseRefuelTimeChooseAdapter;
import com.veldarex.client.ui.fiftytones.FortyPractice.FiftyWordPracticeActivity;
import com.veldarex.client.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and each call builds a fresh window with its own listeners. Nothing keeps
 * a reference to that window afterwards, so a caller that needs to close an overlay from code must
 * hold on to the returned PopupWindow or Dialog.
 */
public class ShowPopWinowUtil {

    /**
     * Selector values for the type argument of ShowPracticeBack, compared with ==; 0x121 is 289
     * and 0x122 is 290. Any other type leaves that popup's buttons without a listener. The fields
     * are not final, so reassigning one changes which branch later calls take.
     */
    public static int PRACTICE_BACK_POP=0x121;
    public static int FINISH_STUDY_GO_PRACTICE=0x122;
    public static final String TAG="ShowPopWinowUtil";

    /**
     * Shows a transparent full-screen spinner over a fragment. Nothing is returned, so the rl_back
     * tap is the only way this method offers to close it; that tap stops the RotateLoading
     * animation and then dismisses the window.
     */
    public static void ShowLoadView(MvpBaseFragment activity){
        PopupWindow window = new PopupWindow(activity.getContext());
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_load, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches are not delivered as dismissals, and the focusable flag makes the popup
        // take key input, so the back key reaches it rather than the page beneath. The same pair
        // of settings recurs in most windows below.
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        RotateLoading rotate = (RotateLoading) popupView.findViewById(R.id.rotateloading);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.stop();
                window.dismiss();
            }
        });
        // The animation is started before the window is shown, so the spinner is already turning
        // when the overlay first appears.
        rotate.start();
        // No anchor comes from the caller here; a separate copy of activity_main is inflated only
        // to serve as the parent view handed to showAtLocation.
        View   rootView=LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        // Gravity.BOTTOM with a y offset from HuaWeiBottomUtils.getNavigationBarHeight lifts the
        // window's bottom edge by that many pixels. For example, with a 126-pixel bar the
        // overlay's bottom sits 126 pixels above the screen edge. Almost every method below places
        // its window the same way.
        window.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
    }

    /**
     * 显示选择对话框，点击右侧按钮时发送ChooseComitEvent
     */
    public static PopupWindow ShowChooseDialog(Object page, View anchor, String content, String leftStr,
                                               String rightStr, int type){
        // The page may be an activity, which is its own Context, or a fragment, which supplies
        // getContext(). Any other object leaves context null, and every later step (window,
        // inflater, navigation-bar offset) receives that null.
        Context context;
        if (page instanceof MvpBaseActivity) {
            context = (Context) page;
        } else if (page instanceof MvpBaseFragment) {
            context = ((MvpBaseFragment) page).getContext();
        } else {
            context = null;
        }
        PopupWindow window = new PopupWindow(context);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the MATCH_PARENT width and height set on the window decide the size instead.
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_style10, null);
        window.setContentView(popupView);
        // 0x66000000 is black with alpha 0x66, which is 102 of 255 or about 40 percent opacity,
        // dimming the page behind the choice box.
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView dialog_left= popupView.findViewById(R.id.dialog_left);
        TextView dialog_right= popupView.findViewById(R.id.dialog_right);
        TextView tv= popupView.findViewById(R.id.dialog_tv);
        tv.setText(content);
        dialog_left.setText(leftStr);
        dialog_right.setText(rightStr);

        // The left button and the backdrop only dismiss, so subscribers hear nothing when the user
        // backs out; only the right button produces an event.
        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the caller's type so each subscriber can ignore confirmations
                // meant for other dialogs. It is posted before dismiss, so a subscriber delivered
                // on the posting thread runs while the window is still showing.
                EventBus.getDefault().post(new ChooseComitEvent(type));
                window.dismiss();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        // The copy is needed because context is assigned in three branches and so is not
        // effectively final, which Java requires of locals captured by the anonymous Runnable.
        Context finalContext = context;
        // Showing is deferred onto the anchor's message queue, so a call made while the page is
        // still being built waits until the anchor is attached. The window returned below is
        // therefore not showing yet.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(finalContext));
            }
        });
        return window;
    }

    /**
     * 获取dialog
     */
    public static LoadingDialog initDialog(MvpBaseActivity mContext,String msg) {
        // Builds the dialog but does not show it; the caller decides when to call show() and
        // dismiss(). The message is displayed, and setCancelable(true) is passed to the builder.
        LoadingDialog dialog = new LoadingDialog.Builder(mContext)
                .setMessage(msg)
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        // The dialog's window exists right after create(), so its dim amount can be set here; 0
        // removes the darkening of the screen behind the dialog.
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    /**
     * Uses the same builder chain and settings as initDialog with a message, so the two methods
     * produce identically configured dialogs.
     */
    public static LoadingDialog initDialogNew(MvpBaseActivity mContext,String msg) {
        LoadingDialog dialog = new LoadingDialog.Builder(mContext)
                .setMessage(msg)
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    /**
     * Activity variant that uses the fixed "Loading...." message.
     */
    public static LoadingDialog initDialog(MvpBaseActivity mContext) {
        LoadingDialog dialog = new LoadingDialog.Builder(mContext)
                .setMessage("Loading....")
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    /**
     * Fragment variant. The builder receives getActivity(), so this must be called while the
     * fragment is attached to an activity.
     */
    public static LoadingDialog initDialogNew(MvpBaseFragment mContext) {
        LoadingDialog dialog = new LoadingDialog.Builder(mContext.getActivity())
                .setMessage("Loading....")
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    /**
     * 选择拍照或相册
     */
    public static void initSelectDiglog(MvpBaseActivity mContext){
        // The list order defines the index seen in onItemClick: index 0 is the camera entry and
        // index 1 the album entry. Reordering or adding entries means changing the switch with it.
        // Both paths end by posting EditUserIconEvent with the chosen photo's path, so the result
        // reaches that event's subscribers rather than this caller.
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        showDialog(mContext, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                switch (which){
                    case 0:
                        takePhotos(mContext);
                        break;

                    case 1:
                        pickPhotos(mContext);
                        break;
                }
            }
        }, list);
    }

    /**
     * 删除录音对话框
     */
    public static void initSelectDelDiglog(MvpBaseActivity mContext, int recordId){
        // There is only one entry, so only index 0 is handled. Choosing it posts DelRecordEvent
        // with recordId, and the actual deletion is left to the event's subscriber. The title text
        // and Color.rgb(255,113,109) go to the five-argument showDialog.
        List<String> list = new ArrayList<>();
        list.add("删除");
        showDialog(mContext, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                switch (which){
                    case 0:
                        EventBus.getDefault().post(new DelRecordEvent(recordId));
                        break;
                }
            }
        }, list,"是否确认删除该条录音",Color.rgb(255,113,109));
    }

    public static void showNewSharePic(BaseActivity mContext, View anchor, Bitmap bitmap){
        // Share sheet for an already rendered bitmap, with a save entry plus QQ, WeChat and WeChat
        // Moments entries. The three share entries always post ShareFinishEvent and dismiss; the
        // save entry and the cancel paths dismiss without any event. The show is posted to the
        // anchor.
        PopupWindow popupWindowPic=new PopupWindow(mContext);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_share, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_pic);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);
        // One dismiss-only listener is shared by the cancel text and the backdrop, so both close
        // the sheet the same way.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        rl_net.setOnClickListener(view -> {
            // Saving writes the bitmap into the gallery through ScreenShotUtils, then closes the
            // sheet.
            ScreenShotUtils.saveImageToGallery(mContext,bitmap);
            popupWindowPic.dismiss();
        });
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QQ path runs only when the client check passes; otherwise a toast appears.
                // The app's own ApplicationInfo is fetched only to read its label for appName. A
                // NameNotFoundException just prints the stack trace and skips the share call.
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(mContext)) {
                    final PackageManager mPackageManager = mContext.getPackageManager();
                    ApplicationInfo mApplicationInfo;
                    try {
                        mApplicationInfo = mPackageManager.getApplicationInfo(mContext.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 5);
                        // The bitmap is written out through
                        // ScreenShotUtils.saveImageToGallerygetPath, and the returned local path
                        // becomes imageLocalUrl, so every QQ share performs that save first.
                        params.putString("imageLocalUrl", ScreenShotUtils.saveImageToGallerygetPath(mContext,bitmap));
                        params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                        params.putString("share_to_qq_ark_info", "http://app.example/download.html");
                        qqShareUtils.ShareToQQ(mContext, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    mContext.showToast("您的设备还未安装该软件");
                }
                // The finish event is posted after either branch, including when the client is
                // missing, so subscribers cannot take it as proof that a share happened.
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(mContext)) {
                    // The WeChat entry passes 2 as the first argument of sharePicToWx, while the
                    // Moments entry below passes 1.
                    WxShareUtil.sharePicToWx(2,bitmap);
                }else{
                    mContext.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(mContext)) {
                    WxShareUtil.sharePicToWx(1,bitmap);
                }else{
                    mContext.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });


        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the other sheets this one is centered. The navigation-bar height is still
                // passed as the y offset, and the show waits for the anchor's queue.
                popupWindowPic.showAtLocation(anchor, Gravity.CENTER, 0, HuaWeiBottomUtils.getNavigationBarHeight(mContext));
            }
        });
    }

    public static void showEditSexDiglog(MvpBaseActivity mContext){
        // Thin entry point that only forwards to initSelectSexDiglog.
        initSelectSexDiglog(mContext);
    }

    /**
     * 选择性别
     */
    public static void initSelectSexDiglog(MvpBaseActivity mContext){
        // Index 0 ("女生") posts EditUserSexEvent(2) and index 1 ("男生") posts EditUserSexEvent(1),
        // so the value sent is not the list index; tapping the second row sends 1. This mapping
        // must move with the list if its order changes. Passing a title selects the four-argument
        // showDialog.
        List<String> list = new ArrayList<>();
        list.add("女生");
        list.add("男生");
        showDialog(mContext, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                switch (which){
                    case 0:
                        EventBus.getDefault().post(new EditUserSexEvent(2));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EditUserSexEvent(1));
                        break;
                }
            }
        }, list,"请选择你的性别");
    }

    /**
     * 显示删除提示
     */
    public static void showDelRecordDiglog(MvpBaseActivity mContext, int recordId){
        // Forwards to initSelectDelDiglog with the same record id.
        initSelectDelDiglog(mContext,recordId);
    }

    /**
     * 获得权限后显示拍照、相册选择对话框
     */
    public static  void showTakePhoto(MvpBaseActivity mContext){
        // The chooser appears only after all three permissions are granted: both photo paths need
        // storage access, and the camera path also needs CAMERA. When PermissionHelper takes the
        // second callback, only a toast is shown.
        PermissionHelper.runOnPermissionGranted(mContext,() -> {
                    initSelectDiglog(mContext);
                },
                () -> {
                    mContext.showToast("请给予对应权限");
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 拍照
     */
    public  static void takePhotos(Context mContext){
        // GalleryFinal is initialized again on every call with the configuration ImagePickerUtils
        // builds from mContext, so no earlier setup is needed. On success the first photo's path
        // is posted as EditUserIconEvent.
        ImagePickerUtils imagePickerUtils=new ImagePickerUtils();
        GalleryFinal.init(imagePickerUtils.initImagePicker(mContext));
        GalleryFinal.openCamera(2, new GalleryFinal.OnHanlderResultCallback() {

            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // A null or empty result list posts nothing, so subscribers never see an event
                // without a path.
                if (resultList != null && resultList.size() > 0) {
                    EventBus.getDefault().post(new EditUserIconEvent(resultList.get(0).getPhotoPath()));
                }
            }

            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * Same flow as takePhotos, but through openGalleryMuti with arguments 1 and 1. Only the first
     * path of a non-empty result is posted.
     */
    public static  void pickPhotos(Context mContext){
        ImagePickerUtils imagePickerUtils=new ImagePickerUtils();
        GalleryFinal.init(imagePickerUtils.initImagePicker(mContext));
        GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (resultList != null && resultList.size() > 0) {
                    EventBus.getDefault().post(new EditUserIconEvent(resultList.get(0).getPhotoPath()));
                }
            }

            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });

    }

    /**
     * 显示正在加载的view
     */
    public static PopupWindow ShowLoadView(MvpBaseActivity activity, View anchor){
        // Returned so the caller can dismiss the spinner when its work completes; the rl_back tap
        // also stops the animation and dismisses. The spinner starts at once, but the window
        // appears only when the anchor's posted Runnable runs.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_load, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        RotateLoading rotate = (RotateLoading) popupView.findViewById(R.id.rotateloading);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.stop();
                window.dismiss();
            }
        });
        rotate.start();
        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return window;
    }

    /**
     * 显示权限说明
     */
    public static PopupWindow showUserPermisstion(MvpBaseActivity activity, View anchor) {
        // Consent screen built from styled text. The intro line names the app, and the body is
        // five spans joined in order, two of them tappable links. The decline and accept buttons
        // report to the activity through myHandler messages rather than return values.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_user_permiss, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        TextView tv_submit=popupView.findViewById(R.id.tv_submit);
        TextView tv_permiss_content=popupView.findViewById(R.id.tv_permiss_content);
        TextView tv_content= popupView.findViewById(R.id.tv_content);

        // The app name is read from string resources, so the welcome line follows that resource.
        String str_title = "欢迎使用“" + activity.getResources().getString(R.string.app_name) + "”！我们非常重视每一位用户的信息和隐私保护，在您使用前，为了更好地维护您的权益，请仔细阅读并充分理解相关条款。";
        tv_permiss_content.setText(str_title);
        SpannableStringBuilder style = new SpannableStringBuilder();
        // The body pieces are separate Spannables so that colors and click handlers can be
        // attached to each piece before they are joined. Each span covers 0 to the piece's own
        // length, and SpannableStringBuilder.append carries those spans over at their new offsets.
        Spannable span = Spannable.Factory.getInstance().newSpannable("1、为了更好的提供课程推荐、学习课程等服务，协助您更好的排查使用过程中遇到的问题，我们会根据您在使用过程中的具体功能需要，申请必要的权限，如：设备信息、存储、应用列表、录音等相关权限。\n2、您可以通过阅读");
        Spannable spanUser = Spannable.Factory.getInstance().newSpannable("服务使用协议");
        Spannable spanMid = Spannable.Factory.getInstance().newSpannable("和");
        Spannable spanPric = Spannable.Factory.getInstance().newSpannable("隐私政策");
        Spannable spanEnd= Spannable.Factory.getInstance().newSpannable("了解我们申请使用相关权限的情况和具体内容，以及对您隐私信息的保护措施。");

        // Plain pieces get black (#000000) and the two link pieces blue (#468cfd).
        // EXCLUSIVE_EXCLUSIVE stops text inserted at a span's edges from inheriting its color.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanMid.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spanMid.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanEnd.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spanEnd.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanUser.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, spanUser.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPric.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, spanPric.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The agreement link picks its source by connectivity: online it loads
        // Constants.USER_AGREEMENT_URL, offline a bundled HTML asset, so the text is still
        // readable without a network. Either way it opens WebViewActivity titled with the app name
        // plus "用户协议".
        spanUser.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String webUrl = "";
                if (NetWorkUtil.isNetworkConnected(activity)) {
                    webUrl = Constants.USER_AGREEMENT_URL;
                } else {
                    webUrl = "file:///android_asset/羊驼韩语用户服务协议.html";
                }
                WebViewActivity.startSimple(activity, webUrl, activity.getString(R.string.app_name) + "用户协议", true, false, "","");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState replaces ClickableSpan's default link styling. The
                // paint keeps the same blue as the color span (0xFF468cfd is #468cfd at full
                // alpha), and the underline is turned off.
                int blue=0xFF468cfd;
                ds.setColor(blue);
                ds.setUnderlineText(false);
            }
        }, 0, spanUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy link makes the same online/offline choice, using
        // Constants.PRIVACY_POLICY_URL or the bundled privacy asset, and its page is titled with
        // the app name plus "隐私政策".
        spanPric.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String webUrl = "";
                if (NetWorkUtil.isNetworkConnected(activity)) {
                    webUrl = Constants.PRIVACY_POLICY_URL;
                } else {
                    webUrl = "file:///android_asset/羊驼韩语用户隐私声明.html";
                }
                WebViewActivity.startSimple(activity, webUrl, activity.getString(R.string.app_name) + "隐私政策", true, false, "","");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                int blue=0xFF468cfd;
                ds.setColor(blue);
                ds.setUnderlineText(false);
            }
        }, 0, spanPric.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Append order is reading order: intro, agreement link, "和", privacy link, closing
        // sentence.
        style.append(span);
        style.append(spanUser);
        style.append(spanMid);
        style.append(spanPric);
        style.append(spanEnd);
        tv_content.setText(style);
        //setMovementMethod 必须要加，不然无法点击
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // The decline button does not dismiss the window; it only sends message code 191032 to the
        // activity's handler, which decides what happens next. With a null handler the tap does
        // nothing and the consent screen stays up.
        TextView tv_no_right= (TextView) popupView.findViewById(R.id.tv_no_right);
        View.OnClickListener onClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(activity!=null) {
                    MvpBaseActivity.MyHandler handler = activity.myHandler;
                    if (handler != null) {
                        // Message.obtain(handler, what) takes a pooled Message whose target is the
                        // handler. sendToTarget queues it on that handler's looper, so the handler
                        // runs after this click callback returns.
                        android.os.Message message = android.os.Message.obtain(handler, 191032);
                        message.sendToTarget();
                    }
                }
              }
        };
        tv_no_right.setOnClickListener(onClickListener);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept works in a fixed order. MyApplication.initUmeng runs only at this point,
                // the AGREE_PRIVACY flag is stored as true through putNotClear, message 191033
                // goes to the handler, and the window is dismissed.
                MyApplication.getInstance().initUmeng();
                SharedPreferenceUtil.putNotClear(activity,"AGREE_PRIVACY", true);
                if(activity!=null){
                    MvpBaseActivity.MyHandler handler = activity.myHandler;
                    if (handler != null) {
                        android.os.Message message = android.os.Message.obtain(handler, 191033);
                        message.sendToTarget();
                    }
                }
                window.dismiss();
            }
        });

        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Posted through the anchor like the other windows, so the screen can be requested
                // before the anchor is attached.
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });

        return window;
    }

    /**
     *@details 显示正在加载view
     */
    public static PopupWindow showLoadViewImmediately(MvpBaseActivity activity, View anchor){
        // Same overlay as ShowLoadView with an anchor, but showAtLocation runs synchronously
        // instead of being posted. The overlay is already showing when the window is returned, so
        // the anchor must already be attached.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_load, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        RotateLoading rotate = (RotateLoading) popupView.findViewById(R.id.rotateloading);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.stop();
                window.dismiss();
            }
        });
        rotate.start();
        // A null anchor falls back to the popup's own content view as the parent argument.
        window.showAtLocation(anchor==null?popupView:anchor,
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        return window;
    }

    /**
     *@details 显示退出登录窗口
     * @param isOut true 退出登录
     */
    public static PopupWindow ShowLoginOutDialog(MvpBaseActivity activity, View anchor, String content, String btn1,
                                                 String btn2, boolean isOut){
        // Confirmation for leaving the account. The right button posts LoginOutEvent when isOut is
        // true and ExitLoginEvent(true) otherwise. It then clears stored user data through
        // DataPreferences, dismisses, and finishes the activity. The left button and the backdrop
        // only dismiss.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        window.setContentView(popupView);
        // 0x99000000 is black at alpha 153 of 255, about 60 percent, a heavier dim than the 0x66
        // used by the other choice dialogs.
        window.setBackgroundDrawable(new ColorDrawable(0x99000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView dialog_left= popupView.findViewById(R.id.dialog_left);
        TextView dialog_right= popupView.findViewById(R.id.dialog_right);
        TextView tv= popupView.findViewById(R.id.dialog_tv);
        tv.setText(content);
        dialog_left.setText(btn1);
        dialog_right.setText(btn2);

        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOut){
                    EventBus.getDefault().post(new LoginOutEvent());
                }else{
                   EventBus.getDefault().post(new ExitLoginEvent(true));
                }
                // The event is posted before the user record is cleared, so any subscriber that
                // runs inside post still finds the user data present.
                DataPreferences.getInstance().clearUser();
                window.dismiss();
                activity.finish();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0,
                        HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return  window;
    }

    /**
     *@details 显示退出登录窗口
     */
    public static PopupWindow ShowLoginOutDialog(MvpBaseActivity activity,View anchor,String content,
                                                 String btn1,String btn2){
        // Same layout and flow as the isOut overload, except that the right button always posts an
        // ExitLoginEvent built with no argument.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(0x99000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView dialog_left= popupView.findViewById(R.id.dialog_left);
        TextView dialog_right= popupView.findViewById(R.id.dialog_right);
        TextView tv= popupView.findViewById(R.id.dialog_tv);
        tv.setText(content);
        dialog_left.setText(btn1);
        dialog_right.setText(btn2);

        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ExitLoginEvent());
                DataPreferences.getInstance().clearUser();
                window.dismiss();
                activity.finish();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0,
                        HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return  window;
    }

    /**
     * Tells the user notifications are off and offers the system settings page for this app. The
     * intent's data Uri has the scheme "package" and this app's package name, which makes the
     * system open this app's details page. The window is dismissed before that activity starts,
     * and nothing is returned.
     */
    public static void showNotification(MvpBaseFragment activity, View anchor){
        PopupWindow window = new PopupWindow(activity.getContext());
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_nofication, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(0x88000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView tv_back= popupView.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(view -> {
            window.dismiss();
            Intent intent = new Intent();
            // The action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package",MyApplication.getInstance().getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        });
        rl_back.setOnClickListener(view -> {
            window.dismiss();
        });
        View   rootView=LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        // The posted show checks the fragment's activity again because the Runnable can run after
        // the fragment has detached or its activity has begun finishing. In that case the window
        // is never shown, and since nothing was returned it is simply dropped.
        anchor.post(() -> {
            if(activity.getActivity()!=null&&!activity.getActivity().isFinishing()) {
                window.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
            }
        });
    }

    public static void showSharePic(MvpBaseActivity activity, Bitmap bitmap){
        // Image-share sheet on the shared style23 layout with QQ, WeChat and Moments entries only.
        // Unlike showNewSharePic, no ShareFinishEvent is posted from any of its buttons.
        PopupWindow popupWindowPic=new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);
        // The copy and web entries are hidden unconditionally in this variant.
        rl_copy.setVisibility(View.GONE);
        rl_net.setVisibility(View.GONE);
        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        View   rootView=LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // The window is shown before the share listeners are attached. Taps are dispatched on the
        // same main thread only after this method returns, so every listener is set by the time
        // one can arrive.
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                   final PackageManager mPackageManager = activity.getPackageManager();
                   ApplicationInfo mApplicationInfo;
                   try {
                       mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                       params.putInt("req_type", 5);
                      //这边是把图片保存至本地，然后读取图片本地路径
                       params.putString("imageLocalUrl", ScreenShotUtils.saveImageToGallerygetPath(activity,bitmap));
                       params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                       params.putString("share_to_qq_ark_info", "http://app.example/download.html");
                       qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                       e.printStackTrace();
                    }
               }else{
                   activity.showToast("您的设备还未安装该软件");
               }
               popupWindowPic.dismiss();
            }
        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(2, bitmap);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
    }

    public static void showSharePic(MvpBaseFragment activity, Bitmap bitmap,int drawable){
        // Fragment version of the same sheet. The context comes from getContext(), the package
        // manager and package name from getActivity(), and toasts from the fragment's showToast,
        // so the fragment must be attached for the whole call and for later taps.
        PopupWindow popupWindowPic=new PopupWindow(activity.getContext());
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);
        rl_copy.setVisibility(View.GONE);
        rl_net.setVisibility(View.GONE);
        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        View   rootView=LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getActivity()));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity.getContext())) {
                   final PackageManager mPackageManager = activity.getActivity().getPackageManager();
                   ApplicationInfo mApplicationInfo;
                   try {
                       mApplicationInfo = mPackageManager.getApplicationInfo(activity.getActivity().getPackageName(), 0);
                        final Bundle params = new Bundle();
                       params.putInt("req_type", 5);
                       //这边是把图片保存至本地，然后读取图片本地路径
                       params.putString("imageLocalUrl", ScreenShotUtils.saveImageToGallerygetPath(activity.getContext(),bitmap));
                       params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                       params.putString("share_to_qq_ark_info", "http://app.example/download.html");
                       qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                       e.printStackTrace();
                    }
               }else{
                   activity.showToast("您的设备还未安装该软件");
               }
               popupWindowPic.dismiss();
            }
        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())) {
                    WxShareUtil.sharePicToWx(2, bitmap);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
    }

    public static void showSharePic(BaseActivity activity, Bitmap bitmap,int drawable){
        // BaseActivity version in which every button that closes the sheet posts ShareFinishEvent:
        // cancel, backdrop, and each share entry, whether or not the target client was installed.
        // Closing with the back key posts nothing.
        PopupWindow popupWindowPic=new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);
        rl_copy.setVisibility(View.GONE);
        rl_net.setVisibility(View.GONE);
        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }
        // Here the dismiss listener also posts ShareFinishEvent, so a subscriber receives exactly
        // one event per button-driven close.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        View   rootView=LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                   final PackageManager mPackageManager = activity.getPackageManager();
                   ApplicationInfo mApplicationInfo;
                   try {
                       mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                       final Bundle params = new Bundle();
                       params.putInt("req_type", 5);
                       //这边是把图片保存至本地，然后读取图片本地路径
                       params.putString("imageLocalUrl", ScreenShotUtils.saveImageToGallerygetPath(activity,bitmap));
                       params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                       params.putString("share_to_qq_ark_info", "http://app.example/download.html");
                       qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                       e.printStackTrace();
                    }
               }else{
                   activity.showToast("您的设备还未安装该软件");
               }
               EventBus.getDefault().post(new ShareFinishEvent());
               popupWindowPic.dismiss();
            }
        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(2, bitmap);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * 显示选择对话框
     */
    public static PopupWindow showChooseDialog(MvpBaseActivity mContext, String venue, String btn1Str, String btn2Str,
                                               String btn1Color, String btn2Color, View.OnClickListener onClickListener){
        // Two-button prompt whose texts and colors come from the caller. The confirm button
        // receives the caller's listener unchanged and does not dismiss the window, so the caller
        // must dismiss the returned window itself; the back button only dismisses.
        PopupWindow longBackPopupWindow=new PopupWindow(mContext);
        longBackPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        longBackPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mPopupViewDiag= LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_style11, null);
        TextView dialog_back= mPopupViewDiag.findViewById(R.id.dialog_back);
        TextView dialog_commit= mPopupViewDiag.findViewById(R.id.dialog_commit);
        TextView dialog_tv= mPopupViewDiag.findViewById(R.id.dialog_tv);
        dialog_commit.setText(btn2Str);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, before the window is shown; "#468cfd", for example,
        // parses to 0xFF468cfd.
        dialog_commit.setTextColor(Color.parseColor(btn2Color));
        dialog_back.setText(btn1Str);
        dialog_back.setTextColor(Color.parseColor(btn1Color));
        dialog_tv.setText(venue);
        longBackPopupWindow.setContentView(mPopupViewDiag);
        // Outside touch is enabled here, unlike most windows in the class, while focus is still
        // taken.
        longBackPopupWindow.setOutsideTouchable(true);
        longBackPopupWindow.setFocusable(true);
        longBackPopupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        View   rootView=LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        // Shown immediately at a freshly inflated activity_main view rather than being posted to
        // an anchor.
        longBackPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mContext));
        dialog_commit.setOnClickListener(onClickListener);
        dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                longBackPopupWindow.dismiss();
            }
        });
        return longBackPopupWindow;
    }

    public static void showShareLinkAndMore(MvpBaseActivity activity, String path, String title, String uurl,
                                      int id,String userVideoUrl,ShowPopWinowUtil.onDownloadMyVideoListener listener){
        // Link-share sheet with extra entries to delete or download the user's recording. The
        // share entries build their QQ Bundle or WeChat request from path as the target link,
        // title, and uurl as the summary text. Delete opens a second confirmation, and download
        // hands userVideoUrl and id to the caller's listener.
        PopupWindow popupWindowPic=new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23_plus, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        RelativeLayout rl_del=popupViewPic.findViewById(R.id.rl_del);
        RelativeLayout rl_download=popupViewPic.findViewById(R.id.rl_download);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);

        // The three share entries are each passed to MajiaUtils.shareBtnEnable before their
        // listeners are attached.
        MajiaUtils.shareBtnEnable(rl_wechat);
        MajiaUtils.shareBtnEnable(rl_qq);
        MajiaUtils.shareBtnEnable(rl_circle);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        // The web entry is hidden only when BaseApplication.hideWebShare is set; the copy entry
        // always stays visible.
        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }

        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete closes this sheet and opens the delete chooser through
                // showDelRecordDiglog, which posts DelRecordEvent with the same id if the user
                // picks the entry.
                ShowPopWinowUtil.showDelRecordDiglog(activity,id);
                popupWindowPic.dismiss();
            }
        });

        rl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download work is left to the caller; with a null listener the tap only
                // closes the sheet.
                if(listener!=null){
                    listener.onDownloadMyVideoClick(userVideoUrl,id);
                }
                popupWindowPic.dismiss();

            }
        });

        View  rootView=LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    final PackageManager mPackageManager = activity.getPackageManager();
                    ApplicationInfo mApplicationInfo;
                    try {
                        mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        // QQ link shares send title, targetUrl=path, summary=uurl, a fixed remote
                        // image URL as thumbnail, and the app label as appName.
                        params.putString("title", title);
                        params.putString("targetUrl", path);
                        params.putString("imageUrl", "http://cdn.example/share/logo.png");
                        params.putString("summary", uurl);
                        params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                        params.putString("share_to_qq_ark_info", "http://app.example/download.html");
                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                   // WeChat chat shares use the launcher icon resource as the thumbnail; the
                   // Moments entry below calls the overload that takes WxShareUtil.TIMELINE.
                   WxShareUtil.shareUrl(activity,title,uurl,path,R.mipmap.ic_launcher,"");
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity,title,uurl,path,WxShareUtil.TIMELINE);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web entry hands path to whatever activity handles ACTION_VIEW for that Uri,
                // typically a browser for http links.
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });

        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard receives path, not title or uurl, and a toast confirms the copy.
                clipboard.setText(path);//复制链接
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });

    }

    /**
     * 分享页 样式2
     */
    public static void showShareLink(MvpBaseActivity activity,String path,String title,String uurl){
        // Supplies the default remote logo URL. The five-argument overload compares logoPath
        // against this same literal to choose its WeChat calls, so both strings must stay
        // identical.
        showShareLink(activity,path,title,uurl,"http://cdn.example/share/logo.png");
    }

    public static void showShareLink(MvpBaseActivity activity,String path,String title,String uurl,String logoPath){
        PopupWindow popupWindowPic=new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);

        MajiaUtils.shareBtnEnable(rl_wechat);
        MajiaUtils.shareBtnEnable(rl_qq);
        MajiaUtils.shareBtnEnable(rl_circle);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }
        View   rootView=LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    final PackageManager mPackageManager = activity.getPackageManager();
                    ApplicationInfo mApplicationInfo;
                    try {
                        mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", title);
                        params.putString("targetUrl", path);
                        // QQ always uses logoPath as imageUrl, whether it is the default or a
                        // custom image.
                        params.putString("imageUrl", logoPath);
                        params.putString("summary", uurl);
                        params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                        params.putString("share_to_qq_ark_info", "http://app.example/download.html");
                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // Any logoPath other than the default literal is shared through the overload
                    // that takes the logo URL; the default falls back to the launcher icon
                    // resource. For example, the four-argument version ends up sending
                    // R.mipmap.ic_launcher, while a different image URL is sent as is.
                    if(!"http://cdn.example/share/logo.png".equals(logoPath)) {
                        WxShareUtil.shareUrl(title, uurl, path, logoPath, "");
                    }else{
                        WxShareUtil.shareUrl(activity,title, uurl, path,R.mipmap.ic_launcher,"");
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }

                popupWindowPic.dismiss();
            }
        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // Moments uses the same test: logoPath is passed along with
                    // WxShareUtil.TIMELINE only when it differs from the default.
                    if(!"http://cdn.example/share/logo.png".equals(logoPath)) {
                        WxShareUtil.shareUrl(title, uurl, path, WxShareUtil.TIMELINE,logoPath);
                    }else{
                        WxShareUtil.shareUrl(activity,title, uurl, path,WxShareUtil.TIMELINE);
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });

        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(path);//复制链接
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });

    }

    /**
     *@details 显示版本更新
     */
    public static PopupWindow ShowVersionUpdate(MvpBaseActivity activity, View anchor, String content, boolean isCancel){
        // App-update prompt in which isCancel decides whether the user may close it. When isCancel
        // is false, the close icon is hidden, backdrop taps do nothing and the back key is
        // swallowed. Actions reach the activity as handler messages: 191029 on close and 191030 on
        // download.
        LayoutInflater inflater = (LayoutInflater)   activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_popupwindow_versionupdate, null);
        // The content view is made focusable, including in touch mode, so it can hold focus and
        // receive the key listener attached below.
        contentView.setFocusable(true);//使能得到焦点
        contentView.setFocusableInTouchMode(true);//使能点击

        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(false);
        window.setOutsideTouchable(false);
        // Back presses are always consumed by returning true, but the window closes only when
        // isCancel is true. All other keys return false and pass through.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(isCancel) {
                        window.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout rl_back= contentView.findViewById(R.id.rl_back);
        ImageView iv_close=contentView.findViewById(R.id.iv_close);
        TextView tv_update_content= contentView.findViewById(R.id.tv_update_content);
        TextView tv_update_download= contentView.findViewById(R.id.tv_update_download);

        tv_update_content.setText(content);
        // ScrollingMovementMethod lets long update notes scroll inside the TextView instead of
        // being cut off.
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        if(!isCancel){
            iv_close.setVisibility(View.GONE);
        }
        // When cancelable, a backdrop tap behaves like the close icon: it sends 191029 and
        // dismisses. When not cancelable, it is ignored.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isCancel){
                    Message message = Message.obtain(activity.myHandler, 191029);
                    // The target check covers a null myHandler: Message.obtain then yields a
                    // message with no target, and it is skipped instead of sent.
                    if (message != null && message.getTarget() != null) {
                        message.sendToTarget();
                    }
                    window.dismiss();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = Message.obtain(activity.myHandler, 191029);
                if (message != null && message.getTarget() != null) {
                    message.sendToTarget();
                }
                window.dismiss();
            }
        });
        tv_update_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download sends 191030 but leaves the window open, so closing it is up to the
                // handler or the user.
                Message message = Message.obtain(activity.myHandler, 191030);
                if (message != null && message.getTarget() != null) {
                    message.sendToTarget();
                }
            }
        });

        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
       return window;
    }

    /**
     *@details 显示版本更新
     */
    public static PopupWindow ShowVersionUpdate(MvpBaseFragment activity, View anchor, String content, boolean isCancel){
        // Fragment variant with a 40 percent dim background instead of a transparent one. The
        // backdrop and the close icon only dismiss, without any message. The download tap sends
        // 191030 to the fragment's myHandler and then dismisses.
        LayoutInflater inflater = (LayoutInflater)   activity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_popupwindow_versionupdate, null);
        contentView.setFocusable(true);//使能得到焦点
        contentView.setFocusableInTouchMode(true);//使能点击

        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(false);
        window.setOutsideTouchable(false);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(isCancel) {
                        window.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));

        RelativeLayout rl_back= contentView.findViewById(R.id.rl_back);
        ImageView iv_close=contentView.findViewById(R.id.iv_close);
        TextView tv_update_content= contentView.findViewById(R.id.tv_update_content);
        TextView tv_update_download= contentView.findViewById(R.id.tv_update_download);

        tv_update_content.setText(content);
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        if(!isCancel){
            iv_close.setVisibility(View.GONE);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isCancel){
                    window.dismiss();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        tv_update_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = Message.obtain(activity.myHandler, 191030);
                if (message != null && message.getTarget() != null) {
                    message.sendToTarget();
                }
                window.dismiss();
            }
        });

        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
            }
        });
       return window;
    }

    /**
     * 自定义弹出提示框
     * @param content  提示信息
     * @param leftStr  左边按键显示文本
     * @param rightStr  右边按键显示文本
     */
    public static PopupWindow showAlrtPopup(MvpBaseActivity activity, final View anchor, String content, String leftStr, String rightStr, final OnCommitButtonClickListener listener) {
        // Delegates with an empty title, which the full overload treats as no title and hides the
        // title view.
        return showAlrtPopup(activity, anchor, "", content, leftStr, rightStr, listener);
    }

    /**
     * 自定义弹出提示框
     * @param title  标题，为空时不显示
     * @param content  提示信息
     * @param leftStr  左边按键显示文本
     * @param rightStr  右边按键显示文本
     */
    public static PopupWindow showAlrtPopup(MvpBaseActivity activity, final View anchor, String title, String content, String leftStr, String rightStr, final OnCommitButtonClickListener listener) {
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back = popupView.findViewById(R.id.rl_back);
        TextView dialog_left = popupView.findViewById(R.id.dialog_left);
        TextView dialog_right = popupView.findViewById(R.id.dialog_right);
        TextView tv = popupView.findViewById(R.id.dialog_tv);
        TextView tvTitle = popupView.findViewById(R.id.dialog_title);
        tv.setText(content);
        dialog_left.setText(leftStr);
        dialog_right.setText(rightStr);
        // TextUtils.isEmpty is true for both null and "", so either value hides the title; any
        // other text is shown.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss; the left button and the backdrop close without
                // calling it.
                if (null != listener) {
                    listener.onCommitButtonClick();
                }
                window.dismiss();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        // Shown synchronously, so anchor must already be attached to a window when this is called.
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

        return window;
    }


    /**
     * Callback for the right (confirming) button of showAlrtPopup and showDubStopRecord. A null
     * listener is allowed; the button then only closes the window.
     */
    public interface OnCommitButtonClickListener {
        /**
         * 提交按钮事件处理
         */
        public void onCommitButtonClick();
    }

    /**
     * 提交、取消按钮事件处理监听器
     */
    public interface OnDialogButtonClickListener {
        /**
         * Called by the right button of the listener-based showAlrtPopup, before the window is
         * dismissed.
         */
        public void onCommitButtonClick();

        /**
         * Called by the left button after the window is dismissed; closing through the backdrop
         * calls neither method.
         */
        public void onCancelButtonClick();
    }

    public static void showChooseDialog(BaseActivity activity, String venue,String btn1int,String btn2int){
        // Exit confirmation in which the local names point at the opposite buttons. dialog_commit
        // is bound to the left button and shows btn1int; dialog_back is bound to the right button
        // and shows btn2int. Tapping left dismisses and finishes the activity; tapping right only
        // dismisses.
        PopupWindow longBackPopupWindow=new PopupWindow(activity);
        longBackPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        longBackPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View mPopupViewDiag=LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialog_back= mPopupViewDiag.findViewById(R.id.dialog_right);
        TextView dialog_commit= mPopupViewDiag.findViewById(R.id.dialog_left);
        TextView dialog_tv= mPopupViewDiag.findViewById(R.id.dialog_tv);
        dialog_back.setText(btn2int);
        dialog_commit.setText(btn1int);
        dialog_tv.setText(venue);
        longBackPopupWindow.setContentView(mPopupViewDiag);
        longBackPopupWindow.setOutsideTouchable(true);
        longBackPopupWindow.setFocusable(true);
        longBackPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        View   rootView=LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // Placed with showAsDropDown relative to a freshly inflated activity_main view rather than
        // at a screen gravity.
        longBackPopupWindow.showAsDropDown(rootView);
        dialog_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                longBackPopupWindow.dismiss();
                activity.finish();
            }
        });
        dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                longBackPopupWindow.dismiss();
            }
        });
    }

    public static void showShareLink(MvpBaseActivity activity,String path,String title,String uurl,ShowPopWinowUtil.OnViewSetClick click){
        // Link-share sheet that calls click after an action is attempted: a QQ, WeChat or Moments
        // share, opening the web link, or copying. A missing client, cancel or backdrop tap
        // produces no callback.
        PopupWindow popupWindowPic=new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);

        MajiaUtils.shareBtnEnable(rl_wechat);
        MajiaUtils.shareBtnEnable(rl_qq);
        MajiaUtils.shareBtnEnable(rl_circle);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }

        View   rootView=LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isQQClientAvailable(activity)){

                    final PackageManager mPackageManager = activity.getPackageManager();
                    ApplicationInfo mApplicationInfo;
                    try {
                        mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", title);
                        params.putString("targetUrl", path);
                        params.putString("imageUrl","http://cdn.example/share/logo.png");
                        params.putString("summary", uurl);
                        params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                        params.putString("share_to_qq_ark_info","http://app.example/download.html");
                        qqShareUtils.ShareToQQ(activity,params);
                        // The callback sits inside the try after ShareToQQ, so a
                        // NameNotFoundException skips both the share and the notification.
                        if(click!=null) {
                            click.onClick();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }else{
                    activity.showToast("您的设备还未安装该软件");
                }

                popupWindowPic.dismiss();
            }

        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    WxShareUtil.shareUrl(activity,title,uurl,path,R.mipmap.ic_launcher,"");
                    if(click!=null) {
                        click.onClick();
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    WxShareUtil.shareUrl(activity,title,uurl,path,WxShareUtil.TIMELINE);
                    if(click!=null) {
                        click.onClick();
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });


        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                if(click!=null) {
                    click.onClick();
                }
                popupWindowPic.dismiss();
            }
        });


        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(path);//复制链接
                activity.showToast("复制成功，可以发给朋友们了");
                if(click!=null) {
                    click.onClick();
                }
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * Parameterless notification through which the showShareLink overload above tells its caller
     * that an action was carried out.
     */
    public interface OnViewSetClick{
        void onClick();
    }

    /**
     * 分享页 样式2，先按icon直接执行对应的分享方式
     */
    public static void showShareLink(BaseActivity activity,String path,String title,String uurl,int icon,int idx){
        // Runs one action immediately, chosen by icon, while setting up the same sheet layout and
        // button handlers as the other link variants. The immediate actions skip the
        // client-installed checks that the button handlers perform.
        PopupWindow popupWindowPic=new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }

        // icon values 1 through 5 each map to exactly one action; any other value runs none of
        // them.
        switch (icon){
            case 1://qq
                // The immediate QQ action builds the same Bundle as the QQ button; a
                // NameNotFoundException only prints its trace.
                final PackageManager mPackageManager = activity.getPackageManager();
                ApplicationInfo mApplicationInfo;
                try {
                    mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                    final Bundle params = new Bundle();
                    params.putString("title", title);
                    params.putString("targetUrl", path);
                    params.putString("imageUrl","http://cdn.example/share/logo.png");
                    params.putString("summary", uurl);
                    params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                    params.putString("share_to_qq_ark_info","http://app.example/download.html");
                    qqShareUtils.ShareToQQ(activity,params);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                 break;
            case 2://微信
                WxShareUtil.shareUrl(activity,title,uurl,path,R.mipmap.ic_launcher,"");
                break;
            case 3://朋友圈
                WxShareUtil.shareUrl(activity,title,uurl,path,WxShareUtil.TIMELINE);
                break;

            case 4://网页
                Uri uri = Uri.parse(path);
                activity.startActivity( new Intent(Intent.ACTION_VIEW, uri));
                break;

            case 5://复制
                // The immediate copy action puts path on the clipboard and shows the same toast as
                // the copy button.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(path);//复制链接
                activity.showToast("复制成功，可以发给朋友们了");

                break;
        }

        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isQQClientAvailable(activity)){

                    final PackageManager mPackageManager = activity.getPackageManager();
                    ApplicationInfo mApplicationInfo;
                    try {
                        mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", title);
                        params.putString("targetUrl", path);
                        params.putString("imageUrl", "http://cdn.example/share/logo.png");
                        params.putString("summary", uurl);
                        params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                        params.putString("share_to_qq_ark_info","http://app.example/download.html");
                        qqShareUtils.ShareToQQ(activity,params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }else{
                    activity.showToast("您的设备还未安装该软件");
                }

                popupWindowPic.dismiss();
            }

        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    WxShareUtil.shareUrl(activity,title,uurl,path,R.mipmap.ic_launcher,"");

                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    WxShareUtil.shareUrl(activity,title,uurl,path,WxShareUtil.TIMELINE);

                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });


        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });

        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(path);//复制链接
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * 分享页 样式2
     */
    public static void showShareLink(MvpBaseActivity activity,String path,String title,String uurl,int drawAble){
        // Same sheet as the logo-URL variant, except that the WeChat chat share uses the caller's
        // drawAble resource as thumbnail. QQ keeps the fixed remote image and Moments uses the
        // TIMELINE overload.
        PopupWindow popupWindowPic=new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);

        MajiaUtils.shareBtnEnable(rl_wechat);
        MajiaUtils.shareBtnEnable(rl_qq);
        MajiaUtils.shareBtnEnable(rl_circle);

        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);

        View   rootView=LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isQQClientAvailable(activity)){

                    final PackageManager mPackageManager = activity.getPackageManager();
                    ApplicationInfo mApplicationInfo;
                    try {
                        mApplicationInfo = mPackageManager.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", title);
                        params.putString("targetUrl", path);
                        params.putString("imageUrl", "http://cdn.example/share/logo.png");
                        params.putString("summary", uurl);
                        params.putString("appName", mApplicationInfo.loadLabel(mPackageManager).toString());
                        params.putString("share_to_qq_ark_info","http://app.example/download.html");
                        qqShareUtils.ShareToQQ(activity,params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }

                popupWindowPic.dismiss();
            }

        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    WxShareUtil.shareUrl(activity,title,uurl,path,drawAble,"");

                }else{
                    activity.showToast("您的设备还未安装该软件");
                }


                popupWindowPic.dismiss();
            }

        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    WxShareUtil.shareUrl(activity,title,uurl,path,WxShareUtil.TIMELINE);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });


        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });

        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(path);//复制链接
                activity.showToast("复制成功，可以发给朋友们了");

                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * 分享页 样式2
     */
    public static void showShareLink(MvpBaseFragment activity,String path,String title,
                                     String uurl,int img){
        // Fragment variant of the resource-thumbnail sheet; its QQ Bundle has no imageUrl entry,
        // unlike the activity variants.
        PopupWindow popupWindowPic=new PopupWindow(activity.getContext());
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupViewPic = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(popupViewPic);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View rl_wechat=popupViewPic.findViewById(R.id.rl_wechat);
        View rl_qq=popupViewPic.findViewById(R.id.rl_qq);
        View rl_circle=popupViewPic.findViewById(R.id.rl_circle);
        View rl_net=popupViewPic.findViewById(R.id.rl_net);
        View rl_copy=popupViewPic.findViewById(R.id.rl_copy);
        TextView tv_cancel =popupViewPic.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back=popupViewPic.findViewById(R.id.test_share_back);

        MajiaUtils.shareBtnEnable(rl_wechat);
        MajiaUtils.shareBtnEnable(rl_qq);
        MajiaUtils.shareBtnEnable(rl_circle);

        if(BaseApplication.hideWebShare){
            rl_net.setVisibility(View.GONE);
        }

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener);
        test_share_back.setOnClickListener(onClickListener);
        View   rootView=LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getActivity()));
        //分享到QQ
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isQQClientAvailable(activity.getContext())){

                    final PackageManager mPackageManager = activity.getActivity().getPackageManager();
                    ApplicationInfo mApplicationInfo;
                    try {
                        mApplicationInfo = mPackageManager.getApplicationInfo(activity.getActivity().getPackageName(),
                                0);
                        final Bundle params = new Bundle();
                        params.putString("title", title);
                        params.putString("targetUrl", path);
                        params.putString("summary", uurl);
                        params.putString("appName",
                                mApplicationInfo.loadLabel(mPackageManager).toString());
                        params.putString("share_to_qq_ark_info",
                                "http://app.example/download.html");
                        qqShareUtils.ShareToQQ(activity,params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }else{
                    activity.showToast("您的设备还未安装该软件");
                }

                popupWindowPic.dismiss();
            }

        });

        //微信
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())){
                    // 0 is never a valid Android resource id, so an img of 0 means none was given
                    // and the launcher icon is used; any other value is passed as the thumbnail
                    // resource.
                    if(img!=0){
                        WxShareUtil.shareUrl(activity.getActivity(),title,uurl,path,img,"");
                    }else {
                        WxShareUtil.shareUrl(
                                activity.getActivity(),title,uurl,path,R.mipmap.ic_launcher,"");
                    }
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });

        //微信朋友圈
        rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())){
                    WxShareUtil.shareUrl(activity.getActivity(),title,uurl,path,WxShareUtil.TIMELINE);
                }else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });


        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });


        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(path);//复制链接
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * Receives userVideoUrl and the record id from the download entry of showShareLinkAndMore; the
     * sheet closes right after the call.
     */
    public interface onDownloadMyVideoListener{
        void onDownloadMyVideoClick(String videoUrl,int id);
    }

    public static void showBookDialog(BaseActivity mActivity,String wxNum,int imgRes,String msg){
        // Bottom-sheet Dialog: full width, content height, pinned to the bottom edge. It shows msg
        // as text while the copy button works with wxNum, so the displayed text and the copied
        // value are separate arguments.
        Dialog mDialog=new Dialog(mActivity,R.style.MyWxInviteDialog);
        View rootView= View.inflate(mActivity, R.layout.dialog_course_refuel_wx,null);
        mDialog.setContentView(rootView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A ColorDrawable built without a color is transparent, and zero decor padding lets the
        // layout reach the screen edges instead of the theme's default insets.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        dialogWindow.setAttributes(lp);
        mDialog.show();
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> mDialog.dismiss());
        ImageView imageView = rootView.findViewById(R.id.iv_bg);
        imageView.setImageResource(imgRes);
        TextView tv_wx_num= rootView.findViewById(R.id.tv_wx_num);
        tv_wx_num.setText(msg);
        rootView.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> {
            // Copy hands wxNum to WxUtil.copyWxAndOpen, logs "course_refuel_copy_wx" through
            // MobclickAgent and stores the copy status through CourseRefuelUtils; the dialog stays
            // open.
            WxUtil.copyWxAndOpen(mActivity, wxNum);
            MobclickAgent.onEvent(mActivity,"course_refuel_copy_wx");
            CourseRefuelUtils.saveCopyWxStatus(mActivity);
        });
    }

    public interface OnCheckBookTimeListener{
        /**
         * Receives the selected range as two millisecond timestamps, the same values
         * Calendar.setTimeInMillis reads when the weekday text is built.
         */
        void onChecked(long start,long end);
    }

    public static Dialog showChooseBookTimeDialog(BaseActivity mActivity, long dataBegin, OnCheckBookTimeListener listener) {
        // Bottom sheet for picking a booking slot from a two-column grid filled by
        // CourseRefuelTimeChooseAdapter, starting at dataBegin. The latest selection is kept in
        // local arrays and handed to listener on the commit tap; the dialog is returned so the
        // caller can dismiss it.
        Dialog mDialog = new Dialog(mActivity, R.style.MyWxInviteDialog);
        View rootView = View.inflate(mActivity, R.layout.dialog_choose_book_time, null);
        mDialog.setContentView(rootView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80 is Gravity.BOTTOM, -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the same window layout
        // as showBookDialog, written with literal values.
        lp.gravity = 80;
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        mDialog.show();
        // One-element arrays let the change-listener lambda store values that the commit lambda
        // reads later, since plain long locals cannot be reassigned inside a lambda. Until the
        // first change callback both hold 0.
        long[] startTime = new long[1];
        long[] endTime = new long[1];
        RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        CourseRefuelTimeChooseAdapter adapter = new CourseRefuelTimeChooseAdapter(dataBegin);
        mRecyclerView.setAdapter(adapter);
        // The initial selection is bound, and so reported to the change listener, at the list's
        // first layout, after the listener is attached.
        adapter.selectItem(0);
        // Each selection change stores the new range and rewrites the description with the weekday
        // names of its two ends.
        adapter.setOnCheckChangeListener((start, end) -> {
            startTime[0] = start;
            endTime[0] = end;
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(start);
            // get(7) reads Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday;
            // subtracting 1 gives an index into weeks. A Monday start, for example, gives 2 - 1 =
            // 1, "周一".
            int week1 = instance.get(7) - 1;
            instance.setTimeInMillis(end);
            int week2 = instance.get(7) - 1;
            TextView tv_desc = rootView.findViewById(R.id.tv_desc);
            // If both ends fall on the same weekday, one name is shown; otherwise both are joined
            // with "、", so a Tuesday start and Thursday end produce text beginning "已选周二、周四". Only
            // weekdays are compared, so ends on the same weekday of different weeks count as one.
            if (week1 != week2) {
                String str = "已选" + weeks[week1] + "、" + weeks[week2] + "，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。";
                tv_desc.setText(str);
            } else {
                String str = "已选" + weeks[week1] + "，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。";
                tv_desc.setText(str);
            }

        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> mDialog.dismiss());
        // Commit reports the stored range and leaves dismissal to the caller; with a null listener
        // the tap does nothing.
        rootView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChecked(startTime[0], endTime[0]);
            }

        });
        return mDialog;
    }

    public static SelectDialog showDialog(MvpBaseFragment fragment, SelectDialog.SelectDialogListener listener, List<String> heys) {
        // The dialog is always created and returned, but shown only while the hosting activity is
        // not finishing, so no window is added for an activity that is going away.
        SelectDialog dialog = new SelectDialog(fragment.getActivity(), R.style.transparentFrameWindowStyle,
                listener, heys);
        if (!fragment.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示对话框
     */
    public static SelectDialog showDialog(MvpBaseActivity mContext, SelectDialog.SelectDialogListener listener, List<String> heys){
        // Same show guard for activity callers, so the returned SelectDialog may never have been
        // shown.
        SelectDialog dialog = new SelectDialog(mContext, R.style.transparentFrameWindowStyle,
                listener, heys);
        if (!mContext.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static SelectDialog showDialog(MvpBaseActivity mContext, SelectDialog.SelectDialogListener listener, List<String> heys, String title){
        // Adds a title argument for SelectDialog; initSelectSexDiglog reaches this overload.
        SelectDialog dialog = new SelectDialog(mContext, R.style.transparentFrameWindowStyle,
                listener, heys,title);
        if (!mContext.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示对话框
     */
    public static SelectDialog showDialog(MvpBaseActivity mContext, SelectDialog.SelectDialogListener listener, List<String> heys,String title,int delColor){
        // Adds a title and delColor, which SelectDialog receives as its last argument;
        // initSelectDelDiglog passes Color.rgb(255,113,109).
        SelectDialog dialog = new SelectDialog(mContext, R.style.transparentFrameWindowStyle,
                listener, heys,title,delColor);
        if (!mContext.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static PopupWindow ShowPracticeBack(MvpBaseActivity activity, View anchor, int type, String title1, String title2,
                                               int imgSrc, String strLeft, String strRight,int lineId){
        // Exit or follow-up prompt for practice screens, drawn over a blurred background. Each
        // text and the image overrides the layout's default only when supplied. The type argument
        // selects the button behavior by matching PRACTICE_BACK_POP or FINISH_STUDY_GO_PRACTICE.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_practice_back, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView tv_back= popupView.findViewById(R.id.tv_back);
        TextView tv_continuance= popupView.findViewById(R.id.tv_continuance);
        ImageView iv_jiayou=  popupView.findViewById(R.id.iv_jiayou);
        TextView tv_title1= popupView.findViewById(R.id.tv_title1);
        TextView tv_title2= popupView.findViewById(R.id.tv_title2);

        ImageView bgImg=popupView.findViewById(R.id.iv_pop_bg);
        // DBlur takes the activity as its source and the background image view as its target, with
        // an alpha animation, giving the popup a blurred backdrop.
        DBlur.source(activity).intoTarget(bgImg).animAlpha().build().doBlur();


        if(!TextUtils.isEmpty(title1)){
            tv_title1.setText(title1);
        }

        if(!TextUtils.isEmpty(title2)){
            tv_title2.setText(title2);
        }

        if(!TextUtils.isEmpty(strLeft)){
            tv_back.setText(strLeft);
        }

        if(!TextUtils.isEmpty(strRight)){
            tv_continuance.setText(strRight);
        }

        // -1 means keep the layout's own image; any other value is set as the image resource.
        if(imgSrc!=-1){
            iv_jiayou.setImageResource(imgSrc);
        }

        View.OnClickListener onClickListener=null;
        if(type==PRACTICE_BACK_POP){
            onClickListener =new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One listener serves all three views by switching on the view id. rl_back
                    // only dismisses; tv_back logs "fiftysound_testing_exit", dismisses and
                    // finishes the activity; tv_continuance only dismisses.
                    switch (view.getId()){
                        case R.id.rl_back:
                            window.dismiss();
                            break;
                        case R.id.tv_back:
                            MobclickAgent.onEvent(activity,"fiftysound_testing_exit");
                            window.dismiss();
                            activity.finish();
                            break;

                        case R.id.tv_continuance:
                            window.dismiss();
                            break;
                    }
                }
            };
        }else if(type==FINISH_STUDY_GO_PRACTICE){
            // title1 is wrapped in a gray (#585656) span and followed by an empty span colored
            // #5074ff, so the visible title is title1 in gray. The second title is turned blue
            // through its text color.
            String title = title1;
            SpannableStringBuilder spannableString1 = new SpannableStringBuilder();
            Spannable span = Spannable.Factory.getInstance().newSpannable(title);
            Spannable span2 = Spannable.Factory.getInstance().newSpannable("");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#585656")), 0, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#5074ff")), 0, 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.append(span);
            spannableString1.append(span2);
            tv_title1.setText(spannableString1);
            tv_title2.setTextColor(Color.parseColor("#5074ff"));

            onClickListener =new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()){
                        case R.id.rl_back:
                            window.dismiss();
                            break;
                        case R.id.tv_back:
                            MobclickAgent.onEvent(activity,"fiftysound_study_dialog_lateron");
                            window.dismiss();
                            activity.finish();
                            break;

                        case R.id.tv_continuance:
                            MobclickAgent.onEvent(activity,"fiftysound_study_dialog_ok");
                            // Continue logs its event, opens FiftyWordPracticeActivity with lineId
                            // stored under "lineId", and dismisses without finishing the current
                            // activity; tv_back instead logs the later-on event and finishes it.
                            Bundle bundle=new Bundle();
                            bundle.putInt("lineId",lineId);
                            activity.openActivity(FiftyWordPracticeActivity.class,bundle);
                            window.dismiss();
                            break;
                    }
                }
            };
        }

        // For any other type the listener is still null, so these calls set no handler and the
        // three views do nothing when tapped.
        tv_back.setOnClickListener(onClickListener);
        tv_continuance.setOnClickListener(onClickListener);
        rl_back.setOnClickListener(onClickListener);

        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });

        return window;
    }


    public static PopupWindow showDubStopRecord(MvpBaseActivity activity, View anchor, String content, String leftStr,String rightStr,OnCommitButtonClickListener listener){
        // Confirmation with a right-button callback that leaves the title view as the layout
        // defines it. The show is posted to the anchor, unlike showAlrtPopup, which shows at once.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView dialog_left= popupView.findViewById(R.id.dialog_left);
        TextView dialog_right= popupView.findViewById(R.id.dialog_right);
        TextView tv= popupView.findViewById(R.id.dialog_tv);
        tv.setText(content);
        dialog_left.setText(leftStr);
        dialog_right.setText(rightStr);

        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();

            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=listener){
                    listener.onCommitButtonClick();
                }
                window.dismiss();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();

            }
        });

        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });

        return window;
    }

    public static PopupWindow showAlrtPopup(MvpBaseActivity activity, View anchor, String title, String content,
                                            String leftStr, String rightStr, OnDialogButtonClickListener listener){
        // Two-callback confirmation. The left button dismisses first and then calls
        // onCancelButtonClick; the right button calls onCommitButtonClick first and dismisses
        // afterwards. The backdrop dismisses without either call, and the window is shown
        // synchronously.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView dialog_left= popupView.findViewById(R.id.dialog_left);
        TextView dialog_right= popupView.findViewById(R.id.dialog_right);
        TextView tv= popupView.findViewById(R.id.dialog_tv);
        TextView tvtitle= popupView.findViewById(R.id.dialog_title);
        tv.setText(content);
        dialog_left.setText(leftStr);
        dialog_right.setText(rightStr);
        if(!TextUtils.isEmpty(title)){
            tvtitle.setText(title);
            tvtitle.setVisibility(View.VISIBLE);
        }else{
            tvtitle.setVisibility(View.GONE);
        }
        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                if(listener!=null)
                    listener.onCancelButtonClick();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=listener){
                    listener.onCommitButtonClick();
                }
                window.dismiss();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();

            }
        });

        window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        return window;
    }

    public static PopupWindow ShowLoadView(MvpBaseActivity activity, View anchor, String text){
        // Loading overlay that puts the caller's text in tv_load; otherwise it behaves like
        // ShowLoadView with an anchor, including the posted show.
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_load, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        TextView tv_load= popupView.findViewById(R.id.tv_load);
        RotateLoading rotate = (RotateLoading) popupView.findViewById(R.id.rotateloading);
        tv_load.setText(text);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.stop();
                window.dismiss();
            }
        });
        rotate.start();
        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return window;
    }

    /**
     * 显示正在加载的view，可指定加载颜色
     */
    public static PopupWindow ShowLoadViewColor(MvpBaseActivity activity, View anchor, String color){
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_load, null);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        RelativeLayout rl_back= popupView.findViewById(R.id.rl_back);
        RotateLoading rotate = (RotateLoading) popupView.findViewById(R.id.rotateloading);
        // Color.parseColor runs before anything is shown, so an invalid string throws
        // IllegalArgumentException and no overlay appears; "#FF5074FF", for example, gives an
        // opaque blue spinner.
        rotate.setLoadingColor(Color.parseColor(color));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.stop();
                window.dismiss();
            }
        });
        rotate.start();
        anchor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(anchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return window;
    }

}
