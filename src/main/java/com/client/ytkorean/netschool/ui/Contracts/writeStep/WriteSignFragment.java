/*
 * Collects handwritten signatures for a contract step on one or two SignatureView pads.
 * ContractsActivity.isNavigable() decides whether the second pad is needed. It is checked when the
 * page becomes visible, to show or hide that pad, and again in checkSignature. checkSignature
 * reports whether every required pad was used and saves or exports the pads before returning true.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import butterknife.BindView;

public class WriteSignFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.mSignature)
    public SignatureView mSignature;
    @BindView(R.id.mClear)
    public TextView mClear;
    @BindView(R.id.mCl)
    public TextView mCl;
    @BindView(R.id.mClick)
    public TextView mClick;
    @BindView(R.id.rlSign)
    public RelativeLayout rlSign;

    @BindView(R.id.mAudioSignature)
    public SignatureView mAudioSignature;
    @BindView(R.id.rlAudioSign)
    public RelativeLayout rlAudioSign;
    @BindView(R.id.mAudioClear)
    public TextView mAudioClear;
    @BindView(R.id.mAudioClick)
    public TextView mAudioClick;

    /**
     * Step read from the "sg" argument (default 1) and sent to loadContract.
     */
    public int step;
    /**
     * Host activity, cast in initView; setUserVisibleHint and checkSignature read isNavigable()
     * from it, so the host must be a ContractsActivity or the cast throws.
     */
    public ContractsActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_sign;
    }

    @Override
    public void loadData() {
        mPresenter.loadContract(step);
    }

    @Override
    public void initView(View view) {
        activity = (ContractsActivity) getActivity();
        step = getArguments().getInt("sg", 1);
        mClear.setOnClickListener(listener -> {
            mSignature.clear();
            mClick.setVisibility(View.VISIBLE);
        });
        mAudioClear.setOnClickListener(listener -> {
            mAudioSignature.clear();
            mAudioClick.setVisibility(View.VISIBLE);
        });
        // The overlay hides itself on the first tap. checkSignature takes a hidden overlay as
        // proof that the pad was used. Clearing a pad brings the overlay back.
        mClick.setOnClickListener(listener -> mClick.setVisibility(View.GONE));
        mAudioClick.setOnClickListener(listener -> mAudioClick.setVisibility(View.GONE));
    }

    public static WriteSignFragment newInstance(int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", step);
        WriteSignFragment fragment = new WriteSignFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the becoming-visible case changes the layout: a navigable host hides the second pad
        // and its clear button, any other host shows both. Becoming hidden changes nothing.
        if (isVisibleToUser) {
            if (activity.isNavigable()) {
                rlAudioSign.setVisibility(View.GONE);
                mAudioClear.setVisibility(View.GONE);
            } else {
                rlAudioSign.setVisibility(View.VISIBLE);
                mAudioClear.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean checkSignature() {
        // With no host, or a host that is finishing, this returns false without a toast and
        // without saving.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        // Navigable mode needs only the first pad, and its content is saved through saveContract.
        if (activity.isNavigable()) {
            if (mSignature != null && mClick.getVisibility() == View.GONE) {
                mSignature.saveContract(getActivity());
                return true;
            }
            // A pad still covered by its overlay shows a toast and falls through to return false.
            showToast("请完成签名");
        } else {
            // Otherwise both overlays must be gone; exportContract receives the activity together
            // with the second pad.
            if (mSignature != null && mClick.getVisibility() == View.GONE && mAudioSignature != null && mAudioClick.getVisibility() == View.GONE) {
                mSignature.exportContract(getActivity(), mAudioSignature);
                return true;
            }
            showToast("请完成签名");
        }
        return false;
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void onContractLoaded(ContractsBean contractsBean) {
    }

    @Override
    public void onFinishSuccess(BaseData data) {

    }

    @Override
    public void onRequestError(String error) {

    }
}
