/*
 * Shows the contract's pages as a vertical list of images and, on request, stacks them into one
 * PNG. A ContractsPicturesEvent delivered on the main thread rebuilds picturePaths and hands it to
 * the adapter. mergePictures later reads that same list on a worker thread, decodes each file and
 * concatenates the bitmaps top to bottom. It then writes ContractFinish.png and announces the path
 * with a ContractsFinishEvent. The static helpers concatBitmaps, saveBitmap and decodeBitmap hold
 * no state.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.event.ContractsPicturesEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.ContractsShowAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishContractFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {
    public static FinishContractFragment newInstance() {
        Bundle args = new Bundle();

        FinishContractFragment fragment = new FinishContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;
    public BaseActivity activity;
    public ContractsShowAdapter adapter;
    /**
     * Ordered image paths that the adapter shows and mergePictures merges; each pictures event
     * rebuilds the list from scratch.
     */
    public List<String> picturePaths = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    public void initView(View view) {
        activity = (BaseActivity) getActivity();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContractsShowAdapter(new ArrayList<String>());
        mRecycleView.setAdapter(adapter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPictures(ContractsPicturesEvent event) {
        // This order fixes the page order of the merged image: top path, then OriginalContract.png
        // if it exists on disk, then bottom path. Empty top or bottom paths are skipped, so the
        // list holds zero to three entries.
        picturePaths.clear();
        if (!TextUtils.isEmpty(event.getTopPath())){
            picturePaths.add(event.getTopPath());
        }
        if (new File(Constants.getFileDir() + "OriginalContract.png").exists()) {
            picturePaths.add(Constants.getFileDir() + "OriginalContract.png");
        }
        if (!TextUtils.isEmpty(event.getBottomPath())){
            picturePaths.add(event.getBottomPath());
        }
        adapter.setNewData(picturePaths);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void mergePictures() {
        // The loading indicator is shown on the calling thread before the work moves off it.
        // activity is null until initView runs, and then no indicator appears.
        if (activity != null) {
            activity.showLoading();
        }
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                for (int i = 0; i < picturePaths.size(); i++) {
                    files.add(new File(picturePaths.get(i)));
                }
                mergeAndSaveContract(files);
            }
        });


    }
    public void mergeAndSaveContract(List<File> pictures) {
        // With nothing to merge it returns without saving a file or posting an event.
        if (pictures == null || pictures.isEmpty()) return;
        List<Bitmap> bitmaps = new ArrayList<>();
        for (File pic : pictures) {
            Bitmap bitmap = decodeBitmap(pic);
            // Files that cannot be decoded are dropped, and the remaining pages close up with no
            // gap.
            if (bitmap == null) continue;
            bitmaps.add(bitmap);
        }
        Bitmap mergedBitmap = concatBitmaps(bitmaps);
        saveBitmap(mergedBitmap, new File(Constants.getFileDir() + "ContractFinish.png"));
        EventBus.getDefault().post(new ContractsFinishEvent(Constants.getFileDir() +
                "ContractFinish.png"));
    }
    public static Bitmap concatBitmaps(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.isEmpty()) return null;
        // Width is the widest page and height is the sum of all heights; for example, pages of
        // 1080x200, 720x1500 and 1080x300 give a 1080x2000 result.
        int resultHeight = 0;
        int resultWidth = 0;
        for (Bitmap bitmap : bitmaps) {
            resultWidth = Math.max(resultWidth, bitmap.getWidth());
            resultHeight += bitmap.getHeight();
        }
        Bitmap resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        int offsetY = 0;
        for (Bitmap bitmap : bitmaps) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Each page is centred horizontally: in that example the 720-wide page is drawn at x =
            // (1080-720)/2 = 180, and the y offsets run 0, 200 and 1700.
            canvas.drawBitmap(bitmap, (resultWidth - bitmapWidth) / 2.0f, offsetY,
                    null);
            offsetY += bitmapHeight;
        }
        return resultBitmap;
    }
    public static void saveBitmap(Bitmap bitmap, File dst) {
        // A null bitmap writes nothing and leaves any existing file in place.
        if (bitmap == null) return;
        if (dst.exists()) dst.delete();
        try (FileOutputStream fos = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap decodeBitmap(File src) {
        if (src == null) return null;
        // decodeFile returns null for a missing or undecodable file, and mergeAndSaveContract
        // treats that page as one to skip.
        return BitmapFactory.decodeFile(src.getAbsolutePath());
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

    @Override
    public void onNextStep() {

    }
}
