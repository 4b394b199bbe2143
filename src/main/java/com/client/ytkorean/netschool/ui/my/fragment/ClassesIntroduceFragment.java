/*
 * Shows the bitmaps carried by a LoadLongPicEvent as a vertical stack of full-width images inside
 * ll_jl. initView takes an image URL from the arguments, shows the loading state and starts a
 * LoadLongPicAsyncTask with it. loadLongPic, run on the main thread, hides the loading state,
 * keeps the event's bitmaps and adds one image view per bitmap. onDestroy recycles the kept
 * bitmaps and clears the views, and the presenter path through showIntroduce does nothing.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.MyImageView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.LoadLongPicEvent;
import com.client.ytkorean.netschool.module.my.CourseIntroduceBean;
import com.client.ytkorean.netschool.ui.my.asy.LoadLongPicAsyncTask;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesIntroducePresenter;

import java.util.ArrayList;
import java.util.Iterator;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassesIntroduceFragment extends BaseFragment<ClassesIntroducePresenter>
        implements ClassesIntroduceContract.View {

    /**
     * Adding the class name makes the argument key specific to this fragment.
     */
    public static final String PIC_URL_KEY = "PIC_URL_" + ClassesIntroduceFragment.class.getName();
    public String picUrl;
    @BindView(R.id.ll_jl)
    public LinearLayout ll_jl;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public static ClassesIntroduceFragment newInstance(String picUrl) {
        Bundle bundleData = new Bundle();
        ClassesIntroduceFragment fragment = new ClassesIntroduceFragment();
        bundleData.putString(PIC_URL_KEY, picUrl);
        fragment.setArguments(bundleData);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_introduce;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            picUrl = getArguments().getString(PIC_URL_KEY);
            // A null or empty URL starts no task and shows no loading state, so the layout stays
            // empty.
            if (!TextUtils.isEmpty(picUrl)) {
                showLoading();
                new LoadLongPicAsyncTask().execute(picUrl);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ClassesIntroducePresenter createPresenter() {
        return new ClassesIntroducePresenter(this);
    }

    @Override
    public void showIntroduce(CourseIntroduceBean data) {
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLongPic(LoadLongPicEvent event) {
        // Loading is hidden before the finishing check, so it is cleared even when the rest is
        // skipped.
        hideLoading();
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the latest event's bitmaps are kept, and these are the ones onDestroy recycles.
        bitmaps.clear();
        bitmaps.addAll(event.getBitmaps());
        if (bitmaps.size() > 0) {
            // every piece is shown at screen width with the first piece's aspect ratio
            Bitmap bitmap = bitmaps.get(0);
            int bmWidth = DensityUtil.getScreenWidth(getActivity());
            double height = bitmap.getHeight();
            double width = bitmap.getWidth();
            // For a first piece of 1000x2500 on a 1080-wide screen, the scale is 2.5 and every
            // view gets a height of 2700.
            double scale = height / width;
            // One LayoutParams instance is shared by every view added in the loop below.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (bmWidth * scale));
            for (Bitmap tmpBitmap : bitmaps) {
                MyImageView v = new MyImageView(getActivity());
                v.setScaleType(ImageView.ScaleType.FIT_XY);
                v.setLayoutParams(lp);
                v.setImageBitmap(tmpBitmap);
                ll_jl.addView(v);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each kept bitmap is recycled, then the image views showing them are removed from ll_jl.
        if (bitmaps != null) {
            Iterator iterator = bitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap bm = (Bitmap) iterator.next();
                bm.recycle();
            }
        }
        if (ll_jl != null) {
            ll_jl.removeAllViews();
        }
        System.gc();
    }
}
