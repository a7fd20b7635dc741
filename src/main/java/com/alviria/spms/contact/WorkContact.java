/*
 * Pairs the view and presenter interfaces for a work list screen. The presenter takes a
 * pending-work or a recent-work request. The view is called back with result rows plus a maxNum
 * count, or with a failure message and a toast flag.
 */
package com.alviria.spms.contact;

import com.alviria.spms.entity.LatelyWorkResponse;
import com.alviria.spms.entity.request.LatelyWorkRequest;
import com.alviria.spms.entity.request.WaitHandlerRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.BaseView;

import java.util.List;

public class WorkContact {

    public interface view extends BaseView {
        void getWaitHandlerListSuccess(List<LatelyWorkResponse.MSGBODYBean.ResultBean> data,int maxNum);
        void getLatelyWorkListSuccess(List<LatelyWorkResponse.MSGBODYBean.ResultBean> data,int maxNum);
        void commonFailure(String msg,boolean showToast);
    }

    public interface presenter extends BasePresenter {
        void getWaitHandlerList(WaitHandlerRequest request);
        void getLatelyWorkList(LatelyWorkRequest request);
    }

}
