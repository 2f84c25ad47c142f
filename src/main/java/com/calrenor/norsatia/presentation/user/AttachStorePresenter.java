/*
 * Attaches the signed-in agent to a store of a company, or withdraws that request, through one
 * shared callback built by backListener. Both calls send a request. On status 200 they write the
 * new status and the firm and store into the UserBean held by the app, then pass a button label to
 * the view. setStoreView must run first so the context and view are set.
 */
package com.calrenor.norsatia.presentation.user;

import android.content.Context;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.AttachStoreView;

import java.util.Map;

/**
 * Sends the request to attach to a company's store, or withdraws one under review, then hands the
 * new state's label back to the screen.
 */
public class AttachStorePresenter extends Presenter {

    AttachStoreView storeView;

    public void setStoreView(AttachStoreView storeView) {
        this.storeView = storeView;
        setpContext((Context) storeView);
    }

    public void cancelApply() {
        // No parameters are sent; status 1 with null company and store sets the user's firm and
        // store ids to 0 and their names to null.
        HttpUtils.exec(HttpConfig.CANCEL_ATTACH, null, backListener(1, null, null));
    }

    /**
     * Both beans must be non-null, since their ids are read before the request.
     */
    public void saveApply(CompanyBean companyBean, StoreBean storeBean) {
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        paramMap.put("firmId", companyBean.getId() + "");
        paramMap.put("storeId", storeBean.getId() + "");
        // Status 2 makes the view get the under-review label.
        HttpUtils.exec(HttpConfig.STORE_BINDING, paramMap, backListener(2, companyBean, storeBean));
    }

    /**
     * On success the app's user gets the new status (2 under review, 1 not attached) and firm, so
     * screens opened later see it.
     */
    RequestListener backListener(final int status, final CompanyBean companyBean, final StoreBean storeBean) {
        return new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                // When the context is null the screen is gone, so nothing is written to the user.
                BaseActivity context = getContext();
                if (context == null) {
                    return;
                }
                if (resultInfo.getStatus() == 200) {
                    UserBean user = context.getApp().getUserBean();
                    user.setStatus(status);
                    user.setFirmId(companyBean == null ? 0 : companyBean.getId());
                    user.setFirmName(companyBean == null ? null : companyBean.getName());
                    user.setStoreId(storeBean == null ? 0 : storeBean.getId());
                    user.setStoreName(storeBean == null ? null : storeBean.getName());
                    // Any status other than 2 gives the ok-button label.
                    storeView.back(context.getString(status == 2 ? R.string.attach_store_audit : R.string.attach_store_ok_btn));
                } else {
                    UIUtils.showToast(context, resultInfo.getErrorMsg());
                }
            }
        };
    }
}
