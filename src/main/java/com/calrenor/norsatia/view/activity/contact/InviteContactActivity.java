/*
 * Screen for choosing phone contacts to invite. The presenter loads contacts, first unfiltered,
 * and reports back through setAdapter, which fills the list and the count line. The adapter
 * reports each tick or untick through onContactClickListener, which updates the presenter's
 * selection and relabels the button from the presenter's count. Typing in the search box reloads
 * by name or by phone digits, the side bar jumps the list to a letter, send() asks the presenter
 * to send the invites, and close() finishes the activity.
 */
package com.calrenor.norsatia.view.activity.contact;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.ContactAdapter;
import com.calrenor.norsatia.bean.ContactBean;
import com.calrenor.norsatia.bean.ContactInfo;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.contact.InviteContactPresenter;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.contact.InviteContactView;
import com.calrenor.norsatia.widget.MySideBar;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class InviteContactActivity extends BaseActivity implements InviteContactView {

    @BindView(R.id.contacts_list)
    ListView contactsList;

    @BindView(R.id.contacts_count)
    TextView contactCount;

    @BindView(R.id.contacts_btn)
    Button okBtn;

    /**
     * Not view-bound; created in initPresenter.
     */
    InviteContactPresenter presenter;

    @BindView(R.id.myview)
    MySideBar sideBar;

    @BindView(R.id.big_letter)
    TextView bigLet;

    ContactAdapter adapter;

    /**
     * Holds the last non-empty list passed to setAdapter; an empty result does not reset it.
     */
    List<ContactBean> contacts;

    @Override
    protected void initPresenter() {
         presenter = PresenterFactory.createPresenter(InviteContactPresenter.class);
         presenter.setContactView(this);
        // Passing null for both name and phone asks for every contact.
        presenter.getAllContact(null, null);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_invite_contact_layout;
    }

    @Override
    public void initTitle() {

        // The adapter is created here, so setAdapter and the side-bar listener depend on initTitle
        // having run.
        adapter = new ContactAdapter(mContext);
        adapter.setOnContactClickListener(onContactClickListener);
        contactsList.setAdapter(adapter);

        super.initTitle();
        head_title.setText(getString(R.string.invite_friend_title));
        // The back arrow is hidden and the right-hand text acts as a cancel button;
        // VdsAgent.onClick is told about the click before onBackPressed runs.
        head_back.setVisibility(View.GONE);
        head_text.setText(getString(R.string.dialog_btn_cancel));
        head_text.setVisibility(View.VISIBLE);
        head_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // The button label starts at zero selected contacts.
        okBtn.setText(String.format(getString(R.string.invite_contacts_btn), 0));

        sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
    }

    @Override
    public void setAdapter(List<ContactBean> data, ContactInfo info) {

        // On null or empty data the list is cleared but the count line and contacts keep their old
        // values; info is read only when data is non-empty.
        if(data != null && data.size() != 0){
            contacts = data;
            adapter.refreshItems(data);
            // The count line is filled with three numbers: contacts shown, registered staff, and
            // invited count.
            String con = String.format(getString(R.string.invite_contacts_count), data.size(), info.getRegisterStaff().size(), info.getInvitedCount());
            contactCount.setText(con);
        } else {
            adapter.refreshItems(null);
        }
    }

    @OnClick(R.id.contacts_btn)
    void send(){
       presenter.sendInvite();
    }

    @Override
    public void close() {
        finish();
    }

    @OnTextChanged(R.id.invite_contact_search)
    void search(Editable editable){
        String key = editable.toString();
        // Blank text reloads everything. Text made only of digits searches by phone: "138" becomes
        // getAllContact(null, "138"). Anything else, such as "Li3", searches by name.
        if(StringUtils.isBlank(key)){
            presenter.getAllContact(null, null);
        } else if(key.matches("^\\d*$")){
            // digits only: search by phone number
            presenter.getAllContact(null, key);
        } else {
            presenter.getAllContact(key, null);
        }
    }

    ContactAdapter.OnContactClickListener onContactClickListener = new ContactAdapter.OnContactClickListener() {
        @Override
        public void addItem(String key, ContactBean info) {
            presenter.addItem(key, info);
            // The label is rebuilt from the presenter's count after the change, so it always
            // matches the presenter's selection.
            okBtn.setText(String.format(getString(R.string.invite_contacts_btn), presenter.getContactCount()));
        }

        @Override
        public void removeItem(String key) {
            presenter.removeItem(key);
            okBtn.setText(String.format(getString(R.string.invite_contacts_btn), presenter.getContactCount()));
        }
    };

    MySideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new MySideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // The overlay shows the upper-cased first character, while the section lookup uses the
            // lower-cased one; s is expected to be non-empty.
            bigLet.setText(s.toUpperCase().charAt(0)+"");
            bigLet.setVisibility(View.VISIBLE);
            int position = adapter.getPositionForSection(s.toLowerCase().charAt(0));
            // -1 means the adapter has no section for that letter, so the list stays where it is.
            if (position != -1) {
                contactsList.setSelection(position);
            }
        }

        @Override
        public void onTouchingOutChanged() {
            // The overlay letter is hidden once the touch leaves the side bar.
            bigLet.setVisibility(View.GONE);
        }
    };
}
