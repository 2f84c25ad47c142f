/*
 * Lists the stores of one firm, indexed by letter and searchable, and returns the store the user
 * taps. The firm id comes from the starting intent, and every query to the presenter carries it
 * along with the search text. The side bar shows the touched letter in large type and scrolls to
 * that letter's first store. A tap stores the StoreBean, puts it under "storeBean" in a RESULT_OK
 * intent and closes the screen.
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
import com.calrenor.norsatia.adapter.BrokerDoorAdapter;
import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.BrokerDoorPresenter;
import com.calrenor.norsatia.view.activity.BaseListActivity;
import com.calrenor.norsatia.widget.MySideBar;

import java.util.List;

public class BrokerDoorActivity extends BaseListActivity {
    @BindView(R.id.myview)
    MySideBar sideBar;

    @BindView(R.id.big_letter)
    TextView bigLet;

    BrokerDoorPresenter presenter;

    /**
     * Holds the store last tapped; it is set just before being returned to the caller.
     */
    StoreBean storeBean;

    //门店对应的企业的ID
    private long firmId;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(BrokerDoorPresenter.class);
        presenter.setListView(this);
        // The first query sends an empty filter; later ones send the typed text.
        presenter.getCompanyDoor(firmId,"");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_broker_door;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.broker_door_title));
    }

    @Override
    public void initView() {
        // Created before super.initView so that base setup reading the adapter field finds this
        // adapter.
        adapter = new BrokerDoorAdapter(mContext);
        super.initView();
        Intent intent = getIntent();
        if(null!=intent){
            // Stays 0 when the intent has no "firmId" extra.
            firmId = intent.getLongExtra("firmId",0l);
        }
        sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
    }

    MySideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new MySideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // s must be non-empty: touching "m" shows "M" and looks up section 'm'.
            bigLet.setText(""+s.toUpperCase().charAt(0));
            bigLet.setVisibility(View.VISIBLE);
            int position = ((BrokerDoorAdapter)adapter).getPositionForSection(s
                    .toLowerCase().charAt(0));
            // -1 means no store starts with that letter, so the list does not move.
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
            storeBean = (StoreBean) adapter.getItem(position);

            Intent intent = new Intent();
            intent.putExtra("storeBean",storeBean);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @OnTextChanged(R.id.broker_store)
    void change(Editable editable){
        presenter.getCompanyDoor(firmId,editable.toString());
    }

    @Override
    public void refreshAdapter(List items) {
        // A null result and an empty list are both passed on as null.
        if(null!=items && items.size()!=0){
            adapter.refreshItems(items);
        }else{
            adapter.refreshItems(null);
        }
    }
}
