/*
 * Lets the user pick a city and saves the choice. The city can come from a list the presenter
 * loads or from the device's located city. initPresenter creates the presenter, starts the list
 * load and asks for location permission; after a grant the presenter locates and reports back
 * through setLocationCity and setCityBean. A list tap or a tap on the located city writes the
 * city's name, id, parent id and level to shared preferences. toChoose then either returns the
 * city to the caller or navigates onward, depending on the disClose flag read in initTitle.
 */
package com.calrenor.norsatia.view.activity.city;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.CityAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.LocationBean;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.city.CitySelectPresenter;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BasePullToRefreshActivity;
import com.calrenor.norsatia.view.interaction.city.CitySelectView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * The presenter and adapter used here are inherited fields of the pull-to-refresh base, typed
 * generically, hence the casts to CitySelectPresenter.
 */
public class CitySelectActivity extends BasePullToRefreshActivity<CityBean> implements INotCheckLogin, CitySelectView {

    @BindView(R.id.location_city_text)
    TextView loc_city;

    /**
     * The current choice, set by the presenter through setCityBean or by a list tap. While it is
     * null, cityClick treats the shown name as a failed location.
     */
    CityBean cityBean;

    private static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * True when the caller wants the city back as a result. It is read in initTitle and decides
     * both the header icon and the branch taken in toChoose.
     */
    boolean disClose = false;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(CitySelectPresenter.class);
        presenter.setRefreshView(this);
        // The list load and the location request start together; location results arrive later
        // through the view callbacks.
        presenter.getListData();
        requestLocationPermission();
    }

    //请求定位权限并定位
    @TargetApi(Build.VERSION_CODES.M)
    public void requestLocationPermission() {
        // Below Android M, location permission is granted at install time, so locating starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkResult = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                // Only fine location is checked, but both fine and coarse are requested. The
                // answer comes back in onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
                String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
            } else {
                ((CitySelectPresenter) presenter).location();
            }
        } else {
            ((CitySelectPresenter) presenter).location();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only the first result, which is for fine location, decides. An empty result array,
            // as after a cancelled request, counts as refused and shows a toast.
            boolean success = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!success) {
                Toast toast = Toast.makeText(this, getString(R.string.refuse_locate_permission_message), Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            } else {
                ((CitySelectPresenter) presenter).location();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_city_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.city_select_title));
        //是否有返回值
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false, which hides the back button so the screen cannot
            // be left without choosing.
            disClose = intent.getBooleanExtra("disClose", false);
            if (disClose) {
                head_back.setImageResource(R.mipmap.close);
            } else {
                head_back.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        adapter = new CityAdapter(mContext);
        super.initView();
    }

    @Override
    public void setLocationCity(String locCity) {
        loc_city.setText(locCity);
    }

    @Override
    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one from adapter items, so a tap at position 3 reads item
        // 2.
        if (adapter != null && adapter.getCount() >= position) {
            CityBean cityBean = (CityBean) adapter.getItem(position - 1);
            setCityBean(cityBean);
            setLocationCity(cityBean.getName());
            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mContext);
            sharedPreferenceUtil.setString(SharedPreferenceUtil.SELECT_CITY, cityBean.getName());
            // The id is kept per login phone; every reader of the city id asks for the same key.
            sharedPreferenceUtil.setLong(sharedPreferenceUtil.selectCityCodeKey(), cityBean.getId());
            sharedPreferenceUtil.setLong(SharedPreferenceUtil.SELECT_CITY_PID, cityBean.getPid());
            sharedPreferenceUtil.setInt(SharedPreferenceUtil.SELECT_CITY_LEVEL, cityBean.getLevel());

            // An existing app-wide LocationBean is reused, so only its id, level, name and pid
            // change. These values are read from this.cityBean, which setCityBean has just
            // replaced.
            LocationBean locationBean = null;
            if (getApp().getLocationBean() != null) {
                locationBean = getApp().getLocationBean();
            } else {
                locationBean = new LocationBean();
            }
            locationBean.setId(this.cityBean.getId());
            locationBean.setLevel(this.cityBean.getLevel());
            locationBean.setName(this.cityBean.getName());
            locationBean.setPid(this.cityBean.getPid());
            getApp().setLocationBean(locationBean);
            LogUtil.i(">>>>选择城市locationBean:" + locationBean.toString());
            toChoose();
        }
    }

    @OnClick(R.id.location_city_text)
    void cityClick() {
        String cityName = UIUtils.getViewText(loc_city);
        // The shown text picks the action. The location-failed text retries locating and shows the
        // in-progress text; the in-progress text ignores the tap; any other text is a located city
        // name.
        if (getString(R.string.location_faile_txt).equals(cityName)) {  //点击定位
            ((CitySelectPresenter) presenter).location();
            setLocationCity(getString(R.string.location_is_on));
        } else if (getString(R.string.location_is_on).equals(cityName)) {//定位中

        } else {
            // A located name with a matching bean is saved like a list choice. A name without a
            // bean gets a dialog built from that name instead.
            if (cityBean != null) {
                SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(mContext);
                sharedPreferenceUtil.setLong(sharedPreferenceUtil.selectCityCodeKey(), cityBean.getId());
                sharedPreferenceUtil.setLong(SharedPreferenceUtil.SELECT_CITY_PID, cityBean.getPid());
                sharedPreferenceUtil.setInt(SharedPreferenceUtil.SELECT_CITY_LEVEL, cityBean.getLevel());
                sharedPreferenceUtil.setString(SharedPreferenceUtil.SELECT_CITY, cityBean.getName());
                toChoose();
            } else { //定位失败
                String dialogContent = String.format(getString(R.string.dialog_select_city_content), cityName);
                NorsatiaDailog dialog = NorsatiaDailog.newInstance(false, getString(R.string.dialog_select_city_title),
                        dialogContent, getString(R.string.dialog_know_btn), false, null);
                FragmentManager fragmentManager = getSupportFragmentManager();
                VdsAgent.showDialogFragment(dialog, fragmentManager, "location_city");
            }
        }
    }

    /**
     * With disClose, the chosen bean goes back to the caller under "cityBean" and the screen
     * closes. Otherwise the improve-person screen opens only when its preference flag is set and
     * the user's agent type is 1; in every other case the bottom activity opens with index 0.
     */
    void toChoose() {
        if (disClose) {
            Intent intent = new Intent();
            intent.putExtra("cityBean", cityBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            /**
             * 首次设定城市，完善个人信息并且是渠道
             */
            boolean isImprovePerson = SharedPreferenceUtil.getInstance(mContext).getBoolean(SharedPreferenceUtil.IMPROVE_PERSON_DISABLE, false);
            if (isImprovePerson && getApp().getUserBean().getAgentType() == 1) {
                navigator.navigateToImprovePersonActivity(mContext, false);
            } else {
                navigator.navigateToBottomActivity(mContext, 0);
            }
        }
    }


}
