/*
 * Shows a letter-indexed company list that can be searched, and returns the company the user taps
 * to the caller. The presenter loads companies at start and again on every search edit, and sends
 * the results back through refreshAdapter into the shared adapter. Touching the side bar shows the
 * touched letter in large type and scrolls to that letter's first entry. A tap puts the
 * CompanyBean under "companyBean" in a RESULT_OK intent and closes the screen.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.BrokerCompanyAdapter;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.BrokerCompanyPresenter;
import com.calrenor.norsatia.view.activity.BaseListActivity;
import com.calrenor.norsatia.view.interaction.user.BrokerCompanyView;
import com.calrenor.norsatia.widget.MySideBar;

import java.util.List;

public class BrokerCompanyActivity extends BaseListActivity implements BrokerCompanyView{
    @BindView(R.id.myview)
    MySideBar sideBar;

    @BindView(R.id.big_letter)
    TextView bigLet;

    BrokerCompanyPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(BrokerCompanyPresenter.class);
        presenter.setCompanyView(this);
        // The first load passes null as the filter; later loads pass the typed text.
        presenter.getAllCompany(null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_broker_company;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.broker_company_title));
    }

    @Override
    public void initView() {
        // The adapter is created before super.initView, so any base setup that reads the adapter
        // field sees this instance.
        adapter = new BrokerCompanyAdapter(mContext);
        super.initView();
        sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
    }

    MySideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new MySideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // s must be non-empty; its first character is shown upper-cased and looked up
            // lower-cased, so touching "b" shows "B" and searches section 'b'.
            bigLet.setText(""+s.toUpperCase().charAt(0));
            bigLet.setVisibility(View.VISIBLE);
            int position = ((BrokerCompanyAdapter)adapter).getPositionForSection(s
                    .toLowerCase().charAt(0));
            // -1 means no entry starts with that letter, and the list stays where it is.
            if (position != -1) {
                mainList.setSelection(position);
            }
        }

        @Override
        public void onTouchingOutChanged() {
            bigLet.setVisibility(View.GONE);
        }
    };


    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
        if(adapter!=null && adapter.getCount()>=position){
            CompanyBean bean = (CompanyBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("companyBean",bean);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @OnTextChanged(R.id.company_search)
    void change(Editable editable){
        presenter.getAllCompany(editable.toString());
    }

    @Override
    public void refreshAdapter(List items) {
        // A null result and an empty list both reach the adapter as null.
        if(null!=items && items.size()!=0){
            adapter.refreshItems(items);
        }else{
            adapter.refreshItems(null);
        }
    }
}
