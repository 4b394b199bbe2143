package com.veldarex.client.ui.course.midbanner;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of one mid banner: it shows the banner it was given, so neither side declares more.
 */
public class MidBannerConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
