/*
 * Shows the contract image for one step. The step number comes from the fragment arguments and is
 * passed to the presenter's loadContract. The loaded contract's image address is then handed to
 * ContractsShowAdapter as a list of at most one entry.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class OneStepFragment extends BaseFragment<ContractsPresenter> implements ContractsContract.View {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecycleView;

    /**
     * Step sent to loadContract, read from the "sg" argument.
     */
    public int step;
    public ContractsShowAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    public void loadData() {
        mPresenter.loadContract(step);
    }

    @Override
    public void initView(View view) {
        // newInstance stores the step under "sg"; a fragment created without that key uses step 1.
        step = getArguments().getInt("sg", 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created before loadData runs, because onContractLoaded writes its result
        // straight into it.
        adapter = new ContractsShowAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);
        loadData();
    }

    public static OneStepFragment newInstance(int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", step);
        OneStepFragment fragment = new OneStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void onContractLoaded(ContractsBean contractsBean) {
        List<String> list = new ArrayList<>();
        if (contractsBean != null && contractsBean.getData() != null) {
            list.add(contractsBean.getData().getContractImg());
        }
        adapter.setNewData(list);
    }

    @Override
    public void onFinishSuccess(BaseData data) {

    }

    @Override
    public void onRequestError(String error) {

    }
}
