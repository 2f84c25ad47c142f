/*
 * Shows the device contacts as a searchable, letter-indexed list and returns the picked name and
 * phone to the caller. The presenter loads contacts on start and on every search change, and hands
 * them back through setAdapter. When started with isAuth true, an authorization panel covers the
 * list until its button records consent in preferences. A side bar of letters jumps the list to
 * contacts under the touched letter and shows that letter large on screen.
 */
package com.calrenor.norsatia.view.activity.contact;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.AdressBookAdapter;
import com.calrenor.norsatia.bean.ContactBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.contact.AddressBookPresenter;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.contact.AddressBookView;
import com.calrenor.norsatia.widget.MySideBar;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * 通讯录
 */
public class AddressBookActivity extends BaseActivity implements AddressBookView {

    @BindView(R.id.address_book_list) ListView bookList;
    @BindView(R.id.root_contact) View rootContact;
    @BindView(R.id.root_authorization) View rootAuth;
    @BindView(R.id.myview) MySideBar sideBar;
    @BindView(R.id.big_letter) TextView bigLet;

    AddressBookPresenter presenter;
    AdressBookAdapter adapter;

    @Override
    protected void initPresenter() {
        presenter =  PresenterFactory.createPresenter(AddressBookPresenter.class);
        presenter.setBookView(this);
        presenter.getAllContact(null, null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_address_book_layout;
    }

    @Override
    public void initTitle() {
        adapter = new AdressBookAdapter(mContext);
        adapter.setOnContactClickListener(onContactClickListener);
        bookList.setAdapter(adapter);
        super.initTitle();
        head_title.setText(getString(R.string.address_book_title));
        //判断是否授权
        boolean auth = false;
        Intent intent = getIntent();
        if (intent != null) {
            auth = intent.getBooleanExtra("isAuth", false);
        }
        // Without isAuth, the list is usable at once and the back arrow becomes a Cancel text.
        // With isAuth, the authorization panel replaces the list until auth is tapped.
        if (!auth) {
            cancel();
        } else {
            rootAuth.setVisibility(View.VISIBLE);
            rootContact.setVisibility(View.GONE);
        }

    }

    /**
     * Cancel goes through onBackPressed, so it ends the screen the same way the system back key
     * does.
     */
    private void cancel() {
        head_back.setVisibility(View.GONE);
        head_text.setText(getString(R.string.dialog_btn_cancel));
        head_text.setVisibility(View.VISIBLE);
        head_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AddressBookActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
    }

    @OnTextChanged(R.id.address_book_search)
    void search(Editable editable){
        String q = editable.toString();
        if(StringUtils.isBlank(q)){
            presenter.getAllContact(null, null);
        }else{
            // Digits-only input such as "123" goes to the presenter as the second argument, and
            // any other text goes as the first. Blank input reloads the full list.
            if(q.matches("^\\d*$")){
                presenter.getAllContact(null, q);
            }else{
                presenter.getAllContact(q, null);
            }
        }
    }

    @Override
    public void setAdapter(List<ContactBean> contactBeen){
        // Null and empty results are both handed to the adapter as null.
        if(contactBeen == null || contactBeen.size() == 0){
            adapter.refreshItems(null);
            return;
        }
        adapter.refreshItems(contactBeen);
    }

    @OnClick(R.id.address_book_authorization_btn)
    void auth(){
        rootAuth.setVisibility(View.GONE);
        rootContact.setVisibility(View.VISIBLE);
        SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
        cancel();
    }

    /**
     * Tapping a contact sends it back with RESULT_OK and closes the screen. All whitespace is
     * removed from the phone, so "123 456 7890" becomes "1234567890".
     */
    AdressBookAdapter.OnContactClickListener onContactClickListener = new AdressBookAdapter.OnContactClickListener() {
        @Override
        public void addItem(String name, String phone) {
            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("phone", phone.replaceAll("\\s+", ""));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    MySideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new MySideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Only the first character of the touched index is used: it is upper-cased for display
            // and lower-cased for the section lookup. A position of -1 means no contact starts
            // with it, so the list stays where it is.
            bigLet.setText(""+ s.toUpperCase().charAt(0));//大写显示
            bigLet.setVisibility(View.VISIBLE);/*全屏正中显示收到拼音索引*/
            int position = adapter.getPositionForSection(s.toLowerCase().charAt(0));
            if (position != -1) {/*说明当前有符合此拼音开头的item，让该item显示在可显示区域的最顶端*/
                bookList.setSelection(position);
            }
        }

        @Override
        public void onTouchingOutChanged() {
            bigLet.setVisibility(View.GONE);
        }
    };

}
