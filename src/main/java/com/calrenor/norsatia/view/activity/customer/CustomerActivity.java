/*
 * Customer list for one project, built on the pull-to-refresh base with CustomerBean rows. The
 * project id and name come from the launching intent and are handed to the presenter before the
 * first load. The adapter reports row selections into selectList, which drives the "selected"
 * counter and, through dis(), the visibility of cusLay. save() acts on that list, either opening a
 * prefilled add form for one row or batch-saving several. add() picks a dialog or navigation based
 * on the user's agent type and status.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.CustomerAdapter;
import com.calrenor.norsatia.bean.CustomerBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.customer.CustomerPresenter;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BasePullToRefreshActivity;
import com.calrenor.norsatia.view.interaction.customer.CustomerView;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BasePullToRefreshActivity<CustomerBean> implements CustomerView {

    /**
     * Stays 0 when the intent has no "projectId" extra.
     */
    long projectId = 0;

    String projectName;

    @BindView(R.id.property_name)
    TextView propertyName;

    @BindView(R.id.customer_select)
    TextView cusSel;

    @BindView(R.id.custoemr_layout)
    View cusLay;

    /**
     * Created in initView; save and dis still tolerate null.
     */
    List<CustomerBean> selectList;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(CustomerPresenter.class);
        presenter.setRefreshView(this);

        Intent intent = getIntent();
        if(intent != null){
            projectId = intent.getLongExtra("projectId", 0);
            projectName = intent.getStringExtra("projectName");
            // A missing or blank name becomes "" so the label never shows null.
            if(StringUtils.isBlank(projectName)){
                projectName = "";
            }
            propertyName.setText(projectName);
            ((CustomerPresenter) presenter).setProjectId(projectId);
        }
        // Loading runs even without an intent, in which case projectId stays 0.
        presenter.getListData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_customer;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.customer_list_title));
    }

    @Override
    public void initView() {
        selectList = new ArrayList<CustomerBean>();
        // The label is prefix + count + unit; at start the count is 0.
        cusSel.setText(getString(R.string.customer_list_have_select) + selectList.size() + getString(R.string.customer_list_have_select_unit));

        // The adapter and its selection listener are set before super.initView(), so they are
        // already in place when the base runs.
        adapter = new CustomerAdapter(mContext);
        ((CustomerAdapter)adapter).setOnCustomerSelectedListener(onCustomerSelectedListener);

        super.initView();
    }

    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @OnClick(R.id.customer_add_layout)
    void add(){
        UserBean user = getApp().getUserBean();
        // With no user nothing happens. Agent type 1 branches on status: status 2 shows a notice,
        // status 3 opens the add form, and any other status shows a dialog whose button leads to
        // attaching a store. Any other agent type goes straight to the add form.
        if(user != null){
            if(user.getAgentType() == 1){
                if(user.getStatus() == 2){
                    NorsatiaDailog dailog = NorsatiaDailog.newInstance(getString(R.string.improve_person_door_body_audit), getString(R.string.dialog_know_btn));
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    // A DialogFragment is shown through VdsAgent.showDialogFragment with the same
                    // tag; any other dialog uses its own show.
                    if(!(dailog instanceof DialogFragment)){
                        dailog.show(supportFragmentManager, "store_audit");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dailog, supportFragmentManager, "store_audit");
                    }
                } else if(user.getStatus() == 3){
                    navigator.navigateToAddCustomerActivity(mContext, false, projectId, projectName);
                } else {
                    NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, getString(R.string.dialog_reg_role_title), getString(R.string.improve_person_door_body), getString(R.string.improve_person_door_head), true, getString(R.string.dialog_btn_cancel));
                    dailog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
                        @Override
                        public void OnBtnClickCallback(View v) {
                            navigator.navigateToAttachStoreActivity(mContext);
                        }
                    });
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    if(!(dailog instanceof DialogFragment)){
                        dailog.show(supportFragmentManager, "attach_store");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dailog, supportFragmentManager, "attach_store");
                    }
                }
            } else {
                navigator.navigateToAddCustomerActivity(mContext, false, projectId, projectName);
            }
        }

    }

    /**
     * The text is stored on the presenter before search() is called, so the search uses the
     * current input.
     */
    @OnTextChanged(R.id.customer_name_tel)
    void change(Editable editable){
        ((CustomerPresenter)presenter).setNameOrPhone(editable.toString());
        ((CustomerPresenter)presenter).search();
    }

    @OnClick(R.id.customer_btn)
    void save(){
        // Zero selected shows a toast. Exactly one opens the add form prefilled with that row's
        // name and phone, an empty third value and this project, then finishes this screen. Two or
        // more are passed to saveBatch.
        if(selectList == null || selectList.size() == 0){
            UIUtils.showToast(mContext, getString(R.string.customer_list_no_tip));
        } else {
            if(selectList.size() == 1){
                CustomerBean row = selectList.get(0);
                navigator.navigateToAddCustomerActivity(mContext, row.getCustName(), row.getCustPhone(), "", false, projectId, projectName);
                finish();
            } else {
                ((CustomerPresenter)presenter).saveBatch(selectList);
            }
        }
    }

    CustomerAdapter.OnCustomerSelectedListener onCustomerSelectedListener = new CustomerAdapter.OnCustomerSelectedListener() {
        @Override
        public void onSelected(CustomerBean row) {
            // add does not check for duplicates, so a row reported twice is counted twice; remove
            // drops only the first equal entry.
            selectList.add(row);
            cusSel.setText(getString(R.string.customer_list_have_select) + selectList.size() + getString(R.string.customer_list_have_select_unit));
            dis();
        }

        @Override
        public void onUnSelected(CustomerBean row) {
            selectList.remove(row);
            cusSel.setText(getString(R.string.customer_list_have_select) + selectList.size() + getString(R.string.customer_list_have_select_unit));
            dis();
        }
    };



    /**
     * Keeps cusLay visible exactly when something is selected. For example, the first selection
     * moves size from 0 to 1 and turns it VISIBLE, and removing the last one turns it GONE. The
     * visibility checks skip redundant setVisibility calls.
     */
    void dis(){
        if(selectList != null && selectList.size() > 0 && cusLay.getVisibility() == View.GONE){
            cusLay.setVisibility(View.VISIBLE);
        } else if((selectList == null || selectList.size() == 0) && cusLay.getVisibility() == View.VISIBLE){
            cusLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 34 closes this screen; every other result is ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 34:
                    close();
                    break;
            }
        }
    }
}
