/*
 * The view that MyCoursePresenter drives has one show callback per section and separate text
 * callbacks, because the presenter sends each section's failures to their own callback. Study info
 * and the course list fail to onLoadFailed, and the 1-on-1 list fails to showErrorToast. Contracts
 * fail to hideImportantNotice and the instalment sign to hideStagOrder. Recommendations and the
 * unpaid count fail to showMessage, and a failed cancel goes to showLongToast.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

/**
 * My courses: one callback per section, and the text channels for its errors.
 */
public class MyCourseContract {

    public interface View extends IBaseView {
        void showStudyInfo(StudyInfoBean bean);
        void showMyCourses(MyCourseBean bean);
        void showOneByOneCourses(OneByOneCourseBean bean);
        void showRecommendCourses(CourseRecommendBean bean);
        void showNotPayCount(NotPayOrderCountBean bean);
        void showContracts(ContractListBean bean);
        void showStagSign(HomeStagSignBean bean);
        /**
         * Both hide callbacks receive the server's msg or the exception's message from a failed
         * request.
         */
        void hideStagOrder(String text);
        void hideImportantNotice(String text);
        void onCancelSuccess();
        void onLoadFailed(String text);
        void showErrorToast(String text);
        void showLongToast(String text);
        void showToastMessage(String text);
        void showMessage(String text);
        void openAllCourse(int position);
    }

    public interface Presenter {
    }
}
