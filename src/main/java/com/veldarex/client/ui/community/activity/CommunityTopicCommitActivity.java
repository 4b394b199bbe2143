/*
 * Lets the user write a community topic with a title, an optional description and at most one
 * cover photo, then publish it. Tapping the add-image area checks permissions, offers a camera or
 * album choice and fills coverItem from the GalleryFinal callback; tapping the shown cover opens a
 * preview where it can be deleted, and that result returns through onActivityResult. Publishing
 * first uploads the cover through QiNiuUploadManage when one is set, and only in the upload's
 * onFinish passes the returned key, title and description to the presenter; without a cover it
 * submits an empty key at once. The presenter answers through onPublishSuccess or showError, and
 * both hide the loading dialog. One TextWatcher serves both fields and updates the counters and
 * the publish button's enabled state.
 */
package com.veldarex.client.ui.community.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.veldarex.client.R;
import com.veldarex.client.module.netBody.PushTopicBody;
import com.veldarex.client.ui.community.contract.CommunityTopicCommitContract;
import com.veldarex.client.ui.community.presenter.CommunityTopicCommitPresenter;
import com.veldarex.client.utils.QiNiuUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicCommitActivity extends BaseActivity<CommunityTopicCommitPresenter> implements CommunityTopicCommitContract.View , TextWatcher{
	@BindView(R.id.iv_image)
	public ImageView iv_image;  //封面照片
	@BindView(R.id.et_title)
	public EditText et_title;
	@BindView(R.id.et_desc)
	public EditText et_desc;
	@BindView(R.id.bt_publish)
	public TextView bt_publish;
	@BindView(R.id.tv_title_tx_count)
	public TextView tv_title_tx_count;
	@BindView(R.id.tv_desc_tx_count)
	public TextView tv_desc_tx_count;
	@BindView(R.id.mDel)
	public ImageView mDel;

	/**
	 * Null means no cover. The gallery callback and the preview result set it, and the delete
	 * button clears it; publishTopic reads it to decide whether to upload.
	 */
	public ImageItem coverItem; //封面照片数据 本地地址




    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_commit;
    }

    @Override
    public void initView() {
		// The same watcher instance is added to both fields, so onTextChanged uses focus to tell
		// them apart; onDestroy removes both registrations.
		et_title.addTextChangedListener(this);
		et_desc.addTextChangedListener(this);

		// The limits 20 and 100 are only formatted into the counter text here and in
		// onTextChanged.
		tv_title_tx_count.setText(getString(R.string.community_publish_tx_count,0,20));
		tv_desc_tx_count.setText(getString(R.string.community_publish_tx_count,0,100));
	}

	@Override
    public void loadData() {

    }

    @Override
    public CommunityTopicCommitPresenter createPresenter() {
        return new CommunityTopicCommitPresenter(this);
    }

	@OnClick({R.id.tv_cancel, R.id.bt_publish, R.id.iv_image, R.id.rl_image, R.id.mDel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.bt_publish:	//发布
				showLoading();
				// The dialog cannot be cancelled, so it stays up until an empty-title check, an
				// upload error, success or showError hides it.
				loadingDialog.setCancelable(false);


				// Only an exactly empty title is rejected; a title made only of spaces passes this
				// check.
				if(!"".equals(et_title.getText().toString())){
					publishTopic();
				}else{
					hideLoading();
					showToast(getString(R.string.community_topic_commit_1));
                }
				break;
			case R.id.iv_image:

				// With no cover there is nothing to preview, so the tap is ignored.
				if(coverItem == null){
					return;
				}
				Intent intent = new Intent(this, ImagePreviewDelActivity.class);
				ArrayList<ImageItem> data = new ArrayList<>();
				data.add(coverItem);
				// These extra keys and request code 101 must match what onActivityResult reads
				// back, together with result code 1005.
				intent.putExtra("extra_image_items",data);
				intent.putExtra("selected_image_position",0);
				intent.putExtra("extra_from_items",true);
				startActivityForResult(intent,101);

				break;
			case R.id.rl_image:	//添加图片
				// The picker dialog opens only when write storage, read storage and camera
				// permissions are all granted; otherwise a toast asks for them.
				PermissionHelper.runOnPermissionGranted(this, () -> {
					showPickDialog();
				}, () -> showToast( "请给予对应权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
				break;
			case R.id.mDel:
				iv_image.setVisibility(View.GONE);	//cover_item隐藏
				mDel.setVisibility(View.GONE);
				// The next publish will skip the upload and submit an empty cover key.
				coverItem = null;

				break;

		}
	}



	/**
	 * The upload is asynchronous, so title and description are read when onFinish runs, not when
	 * publish was tapped. Empty fields are sent as "". The uploaded file name is "cover" followed
	 * by the current epoch milliseconds and ".jpg", which makes repeated uploads from one device
	 * differ. On upload error the loading dialog is hidden and the error text is shown.
	 */
	public final void publishTopic() {
		showLoading();
		loadingDialog.setCancelable(false);
		if(coverItem!=null){	//有封面照片
			//上传七牛云
			QiNiuUploadManage.upload(coverItem.path, QiNiuUtil.getUpToken(), "cover" + System.currentTimeMillis() + ".jpg", new QiNiuUploadManage.UploadListener() {
				@Override
				public void onStart() {
				}

				@Override
				public void onError(String error) {
					hideLoading();
					showToast(error);
				}

				@Override
				public void onFinish(String key) {
					// The key returned by the upload becomes the cover field of PushTopicBody, in
					// place of the empty string used when there is no cover.
					if(presenter!=null) {
						((CommunityTopicCommitPresenter) presenter).submitTopic(new PushTopicBody(key,!TextUtils.isEmpty(et_title.getText())?et_title.getText().toString():"", !TextUtils.isEmpty(et_desc.getText())?et_desc.getText().toString():""));
					}
				}
			});
		}else{
			if(presenter!=null) {
				((CommunityTopicCommitPresenter) presenter).submitTopic(new PushTopicBody("",!TextUtils.isEmpty(et_title.getText())?et_title.getText().toString():"", !TextUtils.isEmpty(et_desc.getText())?et_desc.getText().toString():""));
			}
		}
	}

	public final void showPickDialog() {
		List<String> dialogList = new ArrayList<>();
		dialogList.add("拍照");
		dialogList.add("相册");
		showSelectDialog((parent, view, position1, id1) -> {
			// Positions follow the order of dialogList: 0 for the camera entry, 1 for the album
			// entry.
			switch (position1) {
				case 0:	//拍照
					openCamera();
					break;
				case 1:		//相册
					openAlbum();
					break;
			}
		}, dialogList);
	}

	public final void openAlbum() {
		// GalleryFinal is initialised again with the picker config each time before it is opened,
		// both here and in openCamera.
		GalleryFinal.init(new ImagePickerUtils().initImagePicker3(getContext()));
		GalleryFinal.openGalleryMuti(1, 1 , galleryCallback, false);
	}

	public final void openCamera() {
		GalleryFinal.init(new ImagePickerUtils().initImagePicker3(getContext()));
		GalleryFinal.openCamera(2, galleryCallback);

	}
	/**
	 * Camera and album share this callback, and it ignores the request code, so both results are
	 * handled the same way.
	 */
	public GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			// Cleared first, so a successful result with an empty list leaves no cover.
			coverItem = null;
			// Only the first photo is used, and it is copied into an ImageItem so that preview and
			// upload can read it.
			if(resultList!=null && resultList.size()>0){
				ImageItem item = new ImageItem();
				item.mimeType = resultList.get(0).getMineType();
				item.height = resultList.get(0).getHeight();
				item.width = resultList.get(0).getWidth();
				item.path = resultList.get(0).getPhotoPath();
				coverItem = item;
				iv_image.setVisibility(View.VISIBLE);
				mDel.setVisibility(View.VISIBLE);

				//加载封面照片
				String coverImgUrl = resultList.get(0).getPhotoPath();
				// The corner radius is 10dp, converted to pixels for the current screen density.
				ImageLoader.getInstance().loadRoundedDefault(iv_image, coverImgUrl, DensityUtil.dip2px(getContext(), 10));
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			// The picker's failure message is appended to the localized prefix.
			showToast(getString(R.string.community_publish_toast_4) + errorMsg);
		}
	};



	@Override
	public void onDestroy () {
		super.onDestroy();
		// Removes the watchers added in initView; the null checks cover fields that are not bound.
		if (et_title != null) {
			et_title.removeTextChangedListener(this);
		}
		if (et_desc != null) {
			et_desc.removeTextChangedListener(this);
		}
	}


	/**
	 * 显示选择弹出框
	 */
	public final SelectDialog showSelectDialog(SelectDialog.SelectDialogListener listener, List<String> items) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, items);
		// The dialog is shown only while the activity is not finishing, but it is returned in
		// either case.
		if (!isFinishing()) {
			dialog.show();
		}
		return dialog;
	}

	@Override
	public void beforeTextChanged (CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged (CharSequence s, int start, int before, int count) {

		// s is the text of the field being edited. With the title focused, one or more characters
		// enables publish and zero disables it, so "a" enables it and deleting that character
		// disables it again.
		if (et_title.isFocused()) {
			int count1 = s.toString().length();
			if (count1 > 0) {
				bt_publish.setEnabled(true);

			} else {
				bt_publish.setEnabled(false);

			}
			tv_title_tx_count.setText(getString(R.string.community_publish_tx_count,s.toString().length(),20));

		}
		if (et_desc.isFocused()) {
			tv_desc_tx_count.setText(getString(R.string.community_publish_tx_count,s.toString().length(),100));

		}
	}

	@Override
	public void afterTextChanged (Editable s) {

	}


	@Override
	public void onPublishSuccess() {
		// Success shows a toast, hides the loading dialog and closes the screen.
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
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the preview started with request 101 is handled, and only when it returns result
		// code 1005 with data.
		if (resultCode == 1005 && data != null && requestCode == 101) {
			ArrayList<ImageItem> dataList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
			// The cover becomes the first item returned, or null if the list is missing or empty,
			// which is the case after deleting in the preview.
			coverItem = null;
			if(dataList!= null && dataList.size()>0){
				coverItem = dataList.get(0);
			}
			if(coverItem == null){
				// With no cover, the placeholder drawable returns and the delete button hides;
				// publish is disabled only if the title is also empty.
				iv_image.setImageResource(R.drawable.more_pic);
				mDel.setVisibility(View.GONE);
				if(et_title.getText().toString().length()==0){
					bt_publish.setEnabled(false);
				}

			}

		}
	}
}
