package com.veldarex.client.ui.dub.dubfinalpreview.voiceadjust;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * The volume page tells its listener the chosen volumes; it asks its presenter for nothing.
 */
public class VoiceAdjustConstract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
