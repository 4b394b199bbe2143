/*
 * Lets a logged-in user report a target, given by an id and an integer type from the intent, by
 * choosing one of nine reasons, adding an optional note and optionally attaching one photo. The
 * photo comes from the camera or album through GalleryFinal and is held in selectedImage; it can
 * be previewed or removed. Publishing uploads any photo first, then hands a DynamicReportBody to
 * the presenter, which answers through onPublishSuccess or showError. The activity is its own
 * TextWatcher for the note counter.
 */
package com.veldarex.client.ui.community.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veldarex.client.R;
import com.veldarex.client.common.MyApplication;
import com.veldarex.client.module.netBody.DynamicReportBody;
import com.veldarex.client.ui.community.adapter.ReportReasonAdapter;
import com.veldarex.client.ui.community.contract.CommunityReportContract;
import com.veldarex.client.ui.community.presenter.CommunityReportPresenter;
import com.veldarex.client.utils.QiNiuUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityReportActivity extends BaseActivity<CommunityReportPresenter> implements CommunityReportContract.View,TextWatcher{
    @BindView(R.id.bt_publish)
    public TextView bt_publish;
    @BindView(R.id.et)
    public EditText et;
    @Override
    public int getLayoutId() {
        return R.layout.activity_community_report;
    }
    @BindView(R.id.rv_reason)
    public RecyclerView rv_reason;
    @BindView(R.id.iv_image)
    public RoundedImageView iv_image;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_tx_count)
    public TextView tv_tx_count;
    @BindView(R.id.mDel)
    public ImageView mDel;
    /**
     * Copied from the extras written by start and passed unchanged into every report body.
     */
    public int type;
    public String targetId;

    @Override
    public void initIntentData() {
        super.initIntentData();
        targetId =  getIntent().getStringExtra("id");
        // type falls back to 1 when the launching intent lacks it, while targetId is null in that
        // case.
        type =  getIntent().getIntExtra("type",1);
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.community_report_title);
        // The activity registers itself as the watcher here and removes itself again in onDestroy.
        et.addTextChangedListener(this);
        // The counter starts at 0 of 100 before any text is typed; onTextChanged keeps it in step
        // after that.
        tv_tx_count.setText(getString(R.string.community_publish_tx_count,0,100));
        initReasonList();
    }

    public final void initReasonList() {
        // With two columns, the nine reasons fill five rows, and the last row holds one reason.
        rv_reason.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.community_report_reason_1));
        list.add(getString(R.string.community_report_reason_2));
        list.add(getString(R.string.community_report_reason_3));
        list.add(getString(R.string.community_report_reason_4));
        list.add(getString(R.string.community_report_reason_5));
        list.add(getString(R.string.community_report_reason_6));
        list.add(getString(R.string.community_report_reason_7));
        list.add(getString(R.string.community_report_reason_8));
        list.add(getString(R.string.community_report_reason_9));
        reasonAdapter = new ReportReasonAdapter(list);
        // A tap replaces the adapter's single selection with the tapped reason string.
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = reasonAdapter.getItem(position);
                reasonAdapter.setSelectedReason(s);
            }
        });
        // the first reason is selected by default
        reasonAdapter.setSelectedReason(list.get(0));
        rv_reason.setAdapter(reasonAdapter);
    }

    @Override
    public void initListener() {

    }
    /**
     * Created in initReasonList, which initView calls; publish reads the selected reason from it,
     * so it must exist before any publish.
     */
    public ReportReasonAdapter reasonAdapter;

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    public final SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if(!this.isFinishing())
            dialog.show();
        return dialog;
    }
    /**
     * The listener maps position 0 to takePhoto and position 1 to openAlbum, matching the order in
     * which the two labels are added.
     */
    public final void showPhotoChoiceDialog() {
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("相册");
        showSelectDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        openAlbum();
                        break;
                }
            }
        },data);
    }
    /**
     * Holds the single attached photo; null means none, which makes a tap on iv_image open the
     * picker rather than the preview, and makes publish skip the upload.
     */
    public ImageItem selectedImage;
    public final void openAlbum() {
        // Both pickers call GalleryFinal.init before opening, so the configuration is set
        // whichever path the user takes first.
        GalleryFinal.init(new ImagePickerUtils().initImagePicker3(getContext()));
        GalleryFinal.openGalleryMuti(1, 1, resultCallback, false);
    }

    public final void takePhoto() {
        GalleryFinal.init(new ImagePickerUtils().initImagePicker3(getContext()));
        GalleryFinal.openCamera(2, resultCallback);
    }
    /**
     * Shared by the camera and the album: only the first returned photo is kept, copied into an
     * ImageItem so that the preview screen can take it and the upload can use its path.
     */
    public GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Cleared first, so an empty or null result leaves no photo selected.
            selectedImage = null;
            if (resultList != null && resultList.size() > 0) {
                ImageItem imageItem = new ImageItem();
                imageItem.mimeType = resultList.get(0).getMineType();
                imageItem.height = resultList.get(0).getHeight();
                imageItem.width = resultList.get(0).getWidth();
                imageItem.path = resultList.get(0).getPhotoPath();
                selectedImage = imageItem;
                mDel.setVisibility(View.VISIBLE);
                String photoPath = resultList.get(0).getPhotoPath();
                // The thumbnail is drawn with corners rounded by 10dp, converted to pixels for the
                // device density.
                ImageLoader.getInstance().loadRoundedDefault(iv_image,photoPath, DensityUtil.dip2px(getContext(),10));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The failure toast is the localized prefix followed by the picker's message.
            showToast(getString(R.string.community_publish_toast_4)+errorMsg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(et!=null)
            et.removeTextChangedListener(this);
    }

    @Override
    public void onPublishSuccess() {
        // Success closes the screen, while showError keeps it open so the user can retry; both
        // dismiss the loading dialog.
        showToast(getString(R.string.community_publish_toast_5));
        hideLoading();
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the characters of the whole text, so typing "abc" shows 3 against 100.
        tv_tx_count.setText(getString(R.string.community_publish_tx_count,s.toString().length(),100));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public CommunityReportPresenter createPresenter() {
        return new CommunityReportPresenter(this);
    }
    public static void start(Context context, int type, String id) {
        // Returns without launching when checkLoginOrRedirect reports false, so the screen opens
        // only for a logged-in user.
        if(!MyApplication.checkLoginOrRedirect(context)) return;
        Intent intent = new Intent(context, CommunityReportActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_left, R.id.iv_image, R.id.mDel, R.id.bt_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_image:
                if(selectedImage==null){
                    // With no photo attached, the picker dialog opens only once storage and camera
                    // permissions are granted; otherwise a toast asks for them.
                    PermissionHelper.runOnPermissionGranted(this, () -> showPhotoChoiceDialog(),
                            () -> showToast("请给予对应权限"),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                }else{
                    // preview the chosen image, which may be deleted there
                    Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                    ArrayList<ImageItem>  list = new ArrayList<>();
                    list.add(selectedImage);
                    // The preview gets a one-element list opened at position 0; request code 101
                    // is what onActivityResult matches on.
                    intent.putExtra("extra_image_items", list);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items",true);
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.mDel:
                // Restores the placeholder image and hides the delete button, which returns the
                // screen to its no-photo state.
                iv_image.setImageResource(R.drawable.more_pic);
                mDel.setVisibility(View.GONE);
                selectedImage =null;
                break;
            case R.id.bt_publish:
                showLoading();
                // The loading dialog is made non-cancelable so it cannot be dismissed while the
                // upload and submit are running.
                loadingDialog.setCancelable(false);
                publish();
                break;
        }
    }

    public final void publish() {
        showLoading();
        loadingDialog.setCancelable(false);
        if(selectedImage!=null){
            // upload the image first, then submit the report with its url
            QiNiuUploadManage.upload(selectedImage.path, QiNiuUtil.getUpToken(), "cover" + System.currentTimeMillis() + ".jpg", new QiNiuUploadManage.UploadListener() {
                @Override
                public void onError(String e) {
                    // On upload failure no report is sent; the loading dialog is dismissed and the
                    // error is shown.
                    hideLoading();
                    showToast(e);
                }

                @Override
                public void onFinish(String url) {
                    if(presenter!=null)
                    presenter.submitReport(new DynamicReportBody(url,reasonAdapter.getSelectedReason(),
                            TextUtils.isEmpty(et.getText()) ? "":et.getText().toString(),targetId,type));
                }

                @Override
                public void onStart() {

                }
            });
        }else{
            // Without a photo, the report goes straight to the presenter with an empty url.
            if(presenter!=null)
            presenter.submitReport(new DynamicReportBody("",reasonAdapter.getSelectedReason(),
                    TextUtils.isEmpty(et.getText()) ? "":et.getText().toString(),targetId,type));
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the image preview, where the image may have been deleted
        if (resultCode == 1005 && data != null && requestCode == 101) {
            // The preview returns whatever list remains after deletions; a missing or empty list
            // means the photo was deleted, so selectedImage stays null and the placeholder and
            // delete button are reset.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            selectedImage = null;
            if (images != null&&images.size()>0) {
                selectedImage = images.get(0);
            }
            if (selectedImage == null) {
                iv_image.setImageResource(R.drawable.more_pic);
                mDel.setVisibility(View.GONE);
            }
        }
    }
}
