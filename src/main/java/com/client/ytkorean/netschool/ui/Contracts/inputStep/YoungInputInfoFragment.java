/*
 * Collects the student's details, plus the fields in the rlYoung section when the host's navigable
 * flag is false, and renders them into an off-screen layout saved as TopInfo.png.
 * ChooseContractFragment sets that flag through ContractsActivity. The flag decides whether
 * rlYoung is shown when the page becomes visible and whether validateInput checks the four etAudio
 * fields. validateInput writes the image only on its success path, through generateTopImage,
 * fillAndMeasure and saveViewAsPng in that order. onNextStep passes the sign type to
 * ContractsLoader.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsBottomEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoungInputInfoFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    /**
     * signType is stored under the key "sg" and read back in initView, where a missing value falls
     * back to 1.
     */
    public static YoungInputInfoFragment newInstance(int signType) {

        Bundle args = new Bundle();
        args.putInt("sg", signType);
        YoungInputInfoFragment fragment = new YoungInputInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.rl_young)
    public LinearLayout rlYoung;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_id_card)
    public EditText etIdCard;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.et_connect)
    public EditText etConnect;
    @BindView(R.id.et_audio_name)
    public EditText etAudioName;
    @BindView(R.id.et_audio_id_card)
    public EditText etAudioIdCard;
    @BindView(R.id.et_audio_address)
    public EditText etAudioAddress;
    @BindView(R.id.et_audio_phone)
    public EditText etAudioPhone;

    public int signType;
    public ContractsActivity activity;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_young_input_info;
    }
    /**
     * Checks the fields in on-screen order and stops at the first empty one, showing a toast for
     * it and returning false. Values are trimmed, so a field holding only whitespace counts as
     * empty.
     */
    public boolean validateInput() {
        String mName = etName.getText().toString().trim();
        String mIDCard = etIdCard.getText().toString().trim();
        String mAddress = etAddress.getText().toString().trim();
        String mConnect = etConnect.getText().toString().trim();
        String mAudioName = etAudioName.getText().toString().trim();
        String mAudioIDCard = etAudioIdCard.getText().toString().trim();
        String mAudioAddress = etAudioAddress.getText().toString().trim();
        String mAudioPhone = etAudioPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mIDCard)) {
            showToast("请输入身份证号码");
            return false;
        }
        if (TextUtils.isEmpty(mAddress)) {
            showToast("请输入地址");
            return false;
        }
        if (TextUtils.isEmpty(mConnect)) {
            showToast("请输入联系方式");
            return false;
        }
        // When the flag is true the etAudio fields are never checked, and the image is generated
        // with whatever they contain.
        if (activity.isNavigable()) {
            generateTopImage(getActivity());
            return true;
        }
        if (TextUtils.isEmpty(mAudioName)) {
            showToast("请输入法定监护人姓名");
            return false;
        }
        if (TextUtils.isEmpty(mAudioIDCard)) {
            showToast("请输入法定监护人身份证号码");
            return false;

        }
        if (TextUtils.isEmpty(mAudioAddress)) {
            showToast("请输入法定监护人地址");
            return false;
        }
        if (TextUtils.isEmpty(mAudioPhone)) {
            showToast("请输入法定监护人联系方式");
            return false;
        }
        // TopInfo.png is rewritten before true is returned; if the write fails, the error is only
        // logged and true is still returned.
        generateTopImage(getActivity());
        return true;
    }
    @Override
    public void onNextStep(){
        ContractsLoader.load(signType);
    }
    @Override
    public void initView(View view) {
        activity = (ContractsActivity) getActivity();
        // initView must run before setUserVisibleHint or validateInput, since both read activity.
        signType = getArguments().getInt("sg",1);
    }
    /**
     * Draws the view onto a new bitmap of its current size over a white background. The view must
     * already have a non-zero width and height, because createBitmap rejects zero sizes.
     */
    public Bitmap captureView(View view) {
        // 获取 View 的 Bitmap，并在上添加底色
        Bitmap image= Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //自定义画布
        Canvas canvas_temp = new Canvas(image);
        canvas_temp.drawColor(Color.WHITE);//自定义底色
        view.layout(0,0,view.getWidth(),view.getHeight());
        view.draw(canvas_temp);
        return image;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBottomPicture(ContractsBottomEvent event) {
        event.getBottomPath();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reacts only when the page is shown, so rlYoung reflects the latest choice each time it
        // becomes visible; when set to GONE it takes no space.
        if (isVisibleToUser){
            if (activity.isNavigable()){
                rlYoung.setVisibility(View.GONE);
            }else {
                rlYoung.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }



    @Override
    public void onContractLoaded(ContractsBean data) {

    }

    @Override
    public void onFinishSuccess(BaseData data) {

    }

    @Override
    public void onRequestError(String msg) {
    }

    public void generateTopImage(Activity activity) {
        // Inflated with no parent, so this layout is never attached to the window and exists only
        // to be drawn into a bitmap.
        View sv = LayoutInflater.from(activity).inflate(R.layout.item_sign_top,
                null);
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The width passed on is Constants.screenWidth, while the height is the display height
        // read just above.
        fillAndMeasure(sv, Constants.screenWidth, screenHeight);
    }
    public void fillAndMeasure(View view, int width, int height) {
        // This first layout at the full size gives the view bounds before it is filled and
        // measured.
        view.layout(0, 0, width, height);
        TextView mName = view.findViewById(R.id.mName);
        TextView mIDCard = view.findViewById(R.id.mIDCard);
        TextView mAddress = view.findViewById(R.id.mAddress);
        TextView mConnect = view.findViewById(R.id.mConnect);
        TextView mAudioName = view.findViewById(R.id.mAudioName);
        TextView mAudioIDCard = view.findViewById(R.id.mAudioIdCard);
        TextView mAudioAddress = view.findViewById(R.id.mAudioAddress);
        TextView mAudioPhone = view.findViewById(R.id.mAudioPhone);
        // All eight fields are copied, including the etAudio ones, so the image also shows those
        // fields when they were not checked.
        mName.setText(etName.getText().toString().trim());
        mIDCard.setText(etIdCard.getText().toString().trim());
        mAddress.setText(etAddress.getText().toString().trim());
        mConnect.setText(etConnect.getText().toString().trim());
        mAudioName.setText(etAudioName.getText().toString().trim());
        mAudioIDCard.setText(etAudioIdCard.getText().toString().trim());
        mAudioAddress.setText(etAudioAddress.getText().toString().trim());
        mAudioPhone.setText(etAudioPhone.getText().toString().trim());
        // Width is forced to the given value and height may be anything up to the given value, so
        // the layout that follows sizes the view to its content. For example, with a height of
        // 2340 and content needing 900 pixels, the saved image is 900 pixels tall.
        view.measure(View.MeasureSpec.makeMeasureSpec(width,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        // The fixed file name means each save replaces the previous image.
        saveViewAsPng(view, Constants.getFileDir() + "TopInfo.png");

    }
    public final void saveViewAsPng(View view, String fileName) {
        //设置是否可以进行绘图缓存
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // 这个属性是设置绘图缓存的背景颜色
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = captureView(view);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole PNG is first encoded into memory and then written to the file in one call.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapData = baos.toByteArray();
        if (bitmapData != null) {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            try {
                OutputStream outputStream = new FileOutputStream(file);
                outputStream.write(bitmapData);
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Releases the drawing cache that was enabled at the start of this method.
        view.destroyDrawingCache();
    }
}
