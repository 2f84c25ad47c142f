/*
 * Lets a user attach their account to a company and a store, and shows where that request stands.
 * initView reads the current user, prefills the company and store when both names are known, and
 * sets the audit label, apply button and arrows from the user's status number. Tapping the company
 * or store row opens a picker only while the status allows editing, and picker results come back
 * through onActivityResult. The apply button cancels, reopens or saves the request depending on
 * the status. The presenter reports the outcome through back, which returns the status to the
 * caller and closes the screen.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.AttachStorePresenter;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.AttachStoreView;

import java.io.Serializable;

public class AttachStoreActivity extends BaseActivity implements AttachStoreView {

    @BindView(R.id.attach_store_company)
    TextView storeCompany;
    @BindView(R.id.attach_store)
    TextView store;
    @BindView(R.id.apply_attach_btn)
    Button applyBtn;
    @BindView(R.id.audit_state)
    TextView auditView;
    @BindView(R.id.attach_arrow_company)
    ImageView comArrow;
    @BindView(R.id.attach_door_arrow)
    ImageView storeArrow;

    /**
     * Created in initPresenter, which registers this activity as its view.
     */
    AttachStorePresenter presenter;
    UserBean bean;

    /**
     * Set from the user, or from the company picker. It is required before the store picker can
     * open.
     */
    CompanyBean companyBean;
    /**
     * Set from the user or from the store picker. It is reset to null whenever a different company
     * is picked.
     */
    StoreBean storeBean;

    /**
     * Copied from the user's status in initView. It decides what the apply button does and whether
     * the pickers and arrows are active.
     */
    int auditStatus=0;

    @Override
    protected void initPresenter() {

        presenter=PresenterFactory.createPresenter(AttachStorePresenter.class);
        presenter.setStoreView(this);
    }

    @Override
    public int getLayout() {

        return R.layout.activity_attach_store;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.attach_store_title));
    }

    @Override
    public void initView() {
        super.initView();
        bean=getApp().getUserBean();

        // With no user, or with status 5, the screen keeps its layout defaults and auditStatus
        // stays 0.
        if (bean != null && bean.getStatus() != 5) {
            LogUtil.i(">>>>>>>>>>>>>" + bean.toString());
            // Company and store are prefilled only when both names are non-blank. Setting the
            // store text fires change, which enables the apply button when the name is non-blank.
            if (!StringUtils.isBlank(bean.getFirmName()) && !StringUtils.isBlank(bean.getStoreName())) {
                companyBean = new CompanyBean();
                companyBean.setId(bean.getFirmId());
                companyBean.setName(bean.getFirmName());
                storeCompany.setText(companyBean.getName());

                storeBean = new StoreBean();
                storeBean.setId(bean.getStoreId());
                storeBean.setName(bean.getStoreName());
                store.setText(storeBean.getName());
            }

            String btnText = "";
            auditStatus = bean.getStatus();
            switch (auditStatus) {
                case 1://未挂靠 确定
                case 5://取消挂靠 确定
                    btnText = getString(R.string.attach_store_confirm_btn);
                    break;
                case 2://审核中 取消挂靠
                    btnText = getString(R.string.attach_store_cancel_btn);
                    changeStateDis(getString(R.string.attach_store_audit),R.color.attach_audit_color,R.drawable.audit_status);
                    // For statuses 2 and 6 the button is enabled whatever the store text is.
                    applyBtn.setBackgroundResource(R.drawable.btn_enable_background);
                    applyBtn.setEnabled(true);
                    break;
                case 3://审核通过 完成
                    btnText = getString(R.string.attach_store_over);
                    changeStateDis(getString(R.string.attach_store_audit_pass),R.color.attach_audit_pass_color,R.drawable.audit_pass_status);
                    // Status 3 hides the apply button entirely, so its text is set but never
                    // shown.
                    applyBtn.setVisibility(View.GONE);
                    break;
                case 4://申请取消挂靠 取消经纪人身份
                    btnText = getString(R.string.attach_store_cancel_audit);
                    break;
                case 6://审核失败 修改
                    btnText = getString(R.string.attach_store_remod);
                    changeStateDis(getString(R.string.attach_store_audit_not_pass),R.color.attach_audit_not_pass_color,R.drawable.audit_not_pass_status);
                    applyBtn.setBackgroundResource(R.drawable.btn_enable_background);
                    applyBtn.setEnabled(true);
                    break;
            }
            // Runs after the switch, so an unlisted status such as 0 leaves both arrows visible.
            disarrow(auditStatus);
            applyBtn.setText(btnText);
        }
    }

    /**
     * Shows the audit label with the given text, text color and background resource.
     */
    void changeStateDis(String state, int color, int bgRes) {
        auditView.setText(state);
        auditView.setTextColor(getResources().getColor(color));
        auditView.setBackgroundResource(bgRes);
        auditView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.attach_store_company_layout)
    void toBrokerCompany(){
        // The company picker opens only when the status is none of 2, 3 and 6, the same statuses
        // for which disarrow hides the arrows.
        if(this.auditStatus!=3&&this.auditStatus!=6&&this.auditStatus!=2){
            navigator.navigateToBrokerCompanyActivity(mContext);
        }
    }

    @OnClick({R.id.attach_store_door_layout,R.id.attach_door_arrow})
    void toBrokerDoor(){
        if(this.auditStatus!=3&&this.auditStatus!=6&&this.auditStatus!=2){
            // Needs both shown company text and a companyBean, because the picker is given the
            // company's id. Otherwise the user is told to pick a company first.
            if(!UIUtils.isViewTextEmpty(storeCompany)&&companyBean!=null) {
                navigator.navigateToBrokerDoorActivity(mContext,companyBean.getId());
            }else {
                UIUtils.showToast(mContext,getString(R.string.broker_company_select_tip));
            }
        }
    }

    @OnTextChanged(R.id.attach_store)
    void change(Editable editable){
        String name=editable.toString();
        // The apply button is enabled only while the store text is non-blank.
        if(!StringUtils.isBlank(name)){
            applyBtn.setBackgroundResource(R.drawable.btn_enable_background);
            applyBtn.setEnabled(true);
        }else {
            applyBtn.setBackgroundResource(R.drawable.btn_disable_background);
            applyBtn.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request 6 carries a CompanyBean under "companyBean" and
        // request 7 a StoreBean under "storeBean", and any other code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (data != null) {
                        Serializable ser = data.getSerializableExtra("companyBean");
                        if (ser != null && ser instanceof CompanyBean) {
                            companyBean = (CompanyBean) ser;
                            String shownCompany=UIUtils.getViewText(storeCompany);
                            // Picking the company already shown changes nothing. Example: shown
                            // "A", picked "B": the label becomes "B", storeBean is dropped and the
                            // store text is cleared, unless it equals the attach_door_tip text.
                            // Clearing it fires change, which disables the apply button.
                            if(StringUtils.isBlank(shownCompany)||!companyBean.getName().equals(shownCompany)) {
                                storeCompany.setText(companyBean.getName());
                                storeBean=null;
                                if(!UIUtils.getViewText(store).equals(getString(R.string.attach_door_tip)))
                                    store.setText("");
                            }
                        }
                    }
                    break;
                case 7:
                    if (data != null) {
                        Serializable ser = data.getSerializableExtra("storeBean");
                        if (ser != null && ser instanceof StoreBean) {
                            storeBean = (StoreBean) ser;
                            // This fires change, so a non-blank store name enables the apply
                            // button.
                            store.setText(storeBean.getName());
                        }
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.apply_attach_btn)
    void apply(){
        // Status 2 asks the presenter to cancel the pending request.
        if (this.auditStatus==2){
            presenter.cancelApply();//取消挂靠
        }else if(this.auditStatus==6) {
            // Status 6 reopens the form locally without calling the presenter. As status 1 the
            // arrows come back and both pickers work again.
            this.auditStatus=1;
            applyBtn.setText(getString(R.string.attach_store_ok_btn));
            auditView.setVisibility(View.GONE);
            disarrow(this.auditStatus);
        }else {
            // Any other status submits the currently held company and store.
            presenter.saveApply(companyBean,storeBean);
        }
    }

    /**
     * Returns the given status under "status" with RESULT_OK and closes the screen.
     */
    @Override
    public void back(String status) {
        Intent intent=new Intent();
        intent.putExtra("status",status);
        setResult(RESULT_OK,intent);
        finish();
    }

    void disarrow(int status){
        // Statuses 2, 3 and 6 hide both arrows, matching the statuses for which the two pickers do
        // nothing.
        if(status==3||status==2||status==6) {
            comArrow.setVisibility(View.GONE);
            storeArrow.setVisibility(View.GONE);
        }else {
            comArrow.setVisibility(View.VISIBLE);
            storeArrow.setVisibility(View.VISIBLE);
        }
    }
}
