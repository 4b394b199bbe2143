package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsApiFactory;

import io.reactivex.Observable;

/**
 * Loads the contract of a step (its terms image).
 */
public class ContractsLoader {

    public static Observable<ContractsBean> load(int step) {
        return ContractsApiFactory.getContract(step);
    }
}
