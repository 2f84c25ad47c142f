/*
 * Loads the user's bank cards and derives two values from them: the number of approved cards, and
 * a binding status taken from the most recently created card. Both are written onto the app's
 * current UserBean, and the one registered listener is then told. The instance is a lazily created
 * singleton, so a listener set by one caller replaces any earlier caller's listener. A failed
 * request leaves the bean unchanged and does not call the listener.
 */
package com.calrenor.norsatia.service;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.BankBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;

import java.util.List;
import java.util.Map;

/**
 * 银行卡信息
 */

public class BankService {


    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BankService bankService = null;
    /**
     * Holds only one listener, and setBankServiceResultListener overwrites it.
     */
    private BankServiceResultListener bankServiceResultListener;


    private BankService() {
    }

    public static BankService getInstance() {
        if (bankService == null) {
            bankService = new BankService();
        }

        return bankService;
    }


    /**
     * 由银行卡状态概念转换为绑定状态
     */
    int convertStatus(int cardStaus) {
        // Maps card audit status to binding status: 1→2, 2→1, 3→4, 4→3. Any other value keeps the
        // starting 3, the same as unbound.
        int rtSta = 3;
        switch (cardStaus) {
            case 1:
                //审批中
                rtSta = 2;
                break;
            case 2:
                //审批通过
                rtSta = 1;
                break;
            case 3:
                //冻结中
                rtSta = 4;
                break;
            case 4:
                //未绑定
                rtSta = 3;
                break;
            default:

        }

        return rtSta;
    }

    /**
     * 获取银行卡状态与数量
     */
    public void getBankCardStatus() {
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        HttpUtils.exec(HttpConfig.BANK_CARD_STATUS, paramMap, getBankCardStatusListener);
    }


    RequestListener getBankCardStatusListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                List<BankBean> banks = JSON.parseArray(resultInfo.getData(), BankBean.class);
                // A null or empty list is treated as having no card: count 0, binding 3.
                if (banks == null || banks.size() == 0) {
                    //无绑定情况
                    setBank(0, 3);

                } else {

                    BankBean lastUpdateBean = null;
                    int bankCount = 0;
                    // One pass both finds the newest card and counts the approved ones. Example: A
                    // (created t1, status 2) and B (created t2 > t1, status 1) give a count of 1,
                    // and B's status 1 converts to binding 2. When creation times are equal, the
                    // earlier card in the list is kept, because the comparison is strictly
                    // greater.
                    for (BankBean bean : banks) {
                        if (lastUpdateBean == null) {
                            lastUpdateBean = bean;
                        } else {
                            //最后创建的银行卡的审批状态 作为绑卡状态

                            if (bean.getCreateTime().getTime() > lastUpdateBean.getCreateTime().getTime()) {
                                lastUpdateBean = bean;
                            }
                        }

                        if (bean.getAuditStatus() == 2)
                            //银行卡状态为审批通过,计入绑定的数量
                            bankCount++;
                    }

                    int sta = convertStatus(lastUpdateBean.getAuditStatus());
                    setBank(bankCount, sta);

                }

            } else {

                // On failure the bean and listener are not touched; the error is shown and logged.
                UIUtils.showToast(getApp().getApplicationContext(), resultInfo.getErrorMsg());

                LogUtil.i(">>>>获取银行卡状态和数量失败：" + resultInfo.getErrorMsg());
            }
        }
    };


    /**
     * 绑定银行卡与状态
     */
    void setBank(int cardNum, int bindStatus) {

        // Without the app or a current user nothing is written and the listener is not called.
        // Otherwise the bean is changed in place, stored back, and the listener runs right away on
        // this same thread.
        if (getApp() != null && getApp().getUserBean() != null) {
            UserBean userBean = getApp().getUserBean();


            userBean.setBankCards(cardNum);
            userBean.setBinding(bindStatus);


            getApp().setUserBean(userBean);

            if (bankServiceResultListener != null)
                //执行回调
                bankServiceResultListener.onResult(userBean);
        }
    }

    private NorsatiaApplication getApp() {
        return NorsatiaApplication.getGolbalContext();
    }

    public void setBankServiceResultListener(BankServiceResultListener bankServiceResultListener) {
        this.bankServiceResultListener = bankServiceResultListener;
    }

    public interface BankServiceResultListener {

        void onResult(UserBean bean);
    }
}
