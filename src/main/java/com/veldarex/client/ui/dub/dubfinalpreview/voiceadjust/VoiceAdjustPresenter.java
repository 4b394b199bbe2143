/*
 * Holds the volume view for the base presenter and adds no calls, since the contract's Presenter
 * declares none.
 */
package com.veldarex.client.ui.dub.dubfinalpreview.voiceadjust;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class VoiceAdjustPresenter extends BasePresenter<VoiceAdjustConstract.View> implements VoiceAdjustConstract.Presenter {
    public VoiceAdjustPresenter(VoiceAdjustConstract.View view) {
        super(view);
    }
}
