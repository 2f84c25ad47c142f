/*
 * Loads the friends list once and hands the parsed rows to the inherited list. The adapter built
 * in initView turns a row's call tap into a dial intent. initPresenter sends the request, and its
 * callback either parses the response data into FriendsBean items for refreshAdapter or shows the
 * server's error message. The adapter field is assigned before super.initView() runs, so anything
 * the base does with adapter during that call finds the friends adapter.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.MyFriendsAdapter;
import com.calrenor.norsatia.bean.FriendsBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseListActivity;

/**
 * The friends the agent invited (/agent/v1/friends_list). A row's call button opens the dialer
 * on the friend's phone.
 */
public class MyFriendsActivity extends BaseListActivity {
    @Override
    protected void initPresenter() {
        HttpUtils.exec(HttpConfig.FRIENDS_LIST, ObjectUtil.<String, String>newHashMap(), new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                // Status 200 means success. Any other status shows the error message and leaves
                // the list untouched, because refreshAdapter is not called.
                if (resultInfo.getStatus() == 200) {
                    refreshAdapter(JSON.parseArray(resultInfo.getData(), FriendsBean.class));
                } else {
                    UIUtils.showToast(mContext, resultInfo.getErrorMsg());
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_friends;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.my_friends));
    }

    @Override
    public void initView() {
        MyFriendsAdapter friendsAdapter = new MyFriendsAdapter(this);
        friendsAdapter.setOnCallListener(new MyFriendsAdapter.OnCallListener() {
            @Override
            public void onCall(String phone) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        adapter = friendsAdapter;
        super.initView();
    }

    /**
     * Row taps are ignored here; the dial action comes only through the adapter's call listener.
     */
    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
