/*
 * Lets the user pick one of the radio buttons in mGroup and hands the choice to the hosting
 * ContractsActivity as its navigable flag, which later steps read. initView caches the host
 * activity and attaches the listener. The ContractsContract.View callbacks have empty bodies, so
 * presenter results change nothing on this screen.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

public class ChooseContractFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {


    /**
     * The arguments bundle is empty, because this fragment takes no parameters.
     */
    public static ChooseContractFragment newInstance() {
        Bundle args = new Bundle();

        ChooseContractFragment fragment = new ChooseContractFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.mGroup)
    public RadioGroup mGroup;
    @BindView(R.id.mAudio)
    public RadioButton mAudio;
    @BindView(R.id.mYoung)
    public RadioButton mYoung;
    @BindView(R.id.mCl)
    public TextView mCl;
    public ContractsActivity activity;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_step;
    }

    @Override
    public void initView(View view) {
        // The cast requires a ContractsActivity host; any other host throws ClassCastException
        // here.
        activity = (ContractsActivity) getActivity();
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking mYoung clears the navigable flag, and every other id, including -1 when
                // the group is cleared, sets it. The flag is therefore false only while mYoung is
                // the checked button.
                if (checkedId == R.id.mYoung){
                    activity.setNavigable(false);
                }else {
                    activity.setNavigable(true);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
