/*
 * A screen for adding a customer: name, phone with country code, sex, intended city and project,
 * and an optional buying intention of price range, areas and house types. Intent extras and saved
 * preferences pre-fill fields at start. City and project pickers, and the contact pickers, report
 * back through onActivityResult. Every edit to phone, name, city or project calls
 * presenter.onChanged, which answers through setSaveButtonEnable or setSaveButtonDisable. Opening
 * the buy section asks the presenter for areas and house types, which arrive in setArea and
 * setHouseType; save hands the views and selections to the presenter, whose success path calls
 * gotoCustomerList.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.AreaAdapter;
import com.calrenor.norsatia.adapter.HouseTypeAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.dialog.NorsatiaInputDailog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.customer.CustomerAddPresenter;
import com.calrenor.norsatia.util.AndroidUtils;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.customer.CustomerAddView;
import com.calrenor.norsatia.widget.RangeSeekBar;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.Serializable;
import java.util.List;

/**
 * Fields annotated with BindView are filled before the view setup code touches them. The
 * CustomerAddView callbacks let the presenter push lists, button state and navigation back into
 * this screen.
 */
public class CustomerAddActivity extends BaseActivity implements CustomerAddView {
    @BindView(R.id.purpose_city_name)
    TextView cityName; // 意向城市
    @BindView(R.id.purpose_property_name)
    TextView propertyName;  // 意向物业
    @BindView(R.id.man)
    RadioButton man;
    @BindView(R.id.woman)
    RadioButton woman;
    @BindView(R.id.customer_add_buy_hidden_layout)
    View hiddenLay; // 购买意向隐藏布局
    @BindView(R.id.customer_add_buy_arrow)
    ImageView buyArrow;  // 购买意向响应箭头
    @Nullable
    @BindView(R.id.minValue)
    TextView minView;   // 最小意向值
    @Nullable
    @BindView(R.id.maxValue)
    TextView maxView;   // 最大意向值
    @Nullable
    @BindView(R.id.seekBarLayout)
    ViewGroup seekBarLay;
    @BindView(R.id.custmer_add_tel)
    EditText customerTel;   // 客户手机号
    @BindView(R.id.customer_add_name)
    EditText customerName;  // 客户姓名
    @BindView(R.id.customer_add_area)
    RecyclerView customerArea;
    @BindView(R.id.customer_add_house_type)
    RecyclerView houseType;
    @BindView(R.id.propery_buy_save)
    Button saveBtn; // 保存按钮
    @BindView(R.id.property_add_remark)
    EditText remark;    // 备注信息
    @BindView(R.id.index_max)
    TextView indexMax;// 意向最大值
    @BindView(R.id.customer_add_country_code)
    TextView countryCode; // 电话号码区号
    @BindView(R.id.buy_total_price)
    TextView totalPrice;  // 意向值计量单位
    /**
     * Passed to requestPermissions in chooseContact and matched again in
     * onRequestPermissionsResult.
     */
    private final int CONTACT_PERMISSION_REQUEST_CODE = 906;// 请求打开通讯录的requestCode
    /**
     * These codes are what sex holds and what save sends to the presenter; the "sex" intent extra
     * is parsed into the same scale.
     */
    private final int SEX_MAN = 2;// 男
    private final int SEX_WOMAN = 1;// 女
    /**
     * Stays null until the buy section is first opened, which calls seekbar(); customValue and
     * setCurrentValue use it directly.
     */
    RangeSeekBar<Integer> seekBar;
    AreaAdapter areaAdapter; // 区域
    HouseTypeAdapter houseTypeAdapter;  // 户型
    ChooseCountryCodeDialog dialog; // 国家列表区号选择
    PurposePropertyBean propertyBean;   // 意向项目
    CityBean cityBean;  //  意向城市
    int sex = SEX_MAN;  // 默认选中男
    /**
     * Chooses the exit path in gotoCustomerList; it stays true unless the intent sets it
     * otherwise.
     */
    boolean isForwardCustomers = true;
    /**
     * Created in initPresenter; change() guards against it still being null.
     */
    CustomerAddPresenter presenter;

    /**
     * Writes into propertyName, customerName, customerTel and the radio buttons, so it relies on
     * the views already being bound.
     */
    @Override
    protected void initPresenter() {
        // 使用工厂创建决定使用哪个presenter
        presenter = PresenterFactory.createPresenter(CustomerAddPresenter.class);
        presenter.setAddView(this);
        Intent intent = getIntent();
        if (intent != null) {
            String cname = intent.getStringExtra("name");
            String cphone = intent.getStringExtra("phone");
            String csex = intent.getStringExtra("sex");
            // A projectId of 0 is treated as "no project"; both it and projectName are needed
            // before a project is pre-selected.
            long projectId = intent.getLongExtra("projectId", 0);
            String projectName = intent.getStringExtra("projectName");
            isForwardCustomers = intent.getBooleanExtra("isForwardCustomers", true);
            if (projectId != 0 && !StringUtils.isBlank(projectName)) {
                propertyBean = new PurposePropertyBean(projectId, projectName);
                propertyName.setText(projectName);
            }
            if (!StringUtils.isBlank(cname)) {
                customerName.setText("" + cname);
            }
            if (!StringUtils.isBlank(cphone)) {
                customerTel.setText("" + cphone);
            }
            if (!StringUtils.isBlank(csex)) {
                // Integer.parseInt throws on non-numeric text. Any value other than 1 checks man:
                // for "3", sex becomes 3, man is checked, then chooseSex resets sex to 2.
                sex = Integer.parseInt(csex);
                if (sex == SEX_WOMAN) {
                    woman.setChecked(true);
                } else {
                    man.setChecked(true);
                }
                // setChecked in code does not fire the click listener, so chooseSex is called
                // directly to apply the colours and settle sex.
                chooseSex();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_customer;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.customer_add_title));
    }

    /**
     * All setup here runs only with a login bean; without one both adapters stay null, and save()
     * then does nothing.
     */
    @Override
    public void initView() {
        super.initView();
        //根据地区动态获取币种类型
        if (getApp().getLoginBean() != null) {
            // The currency type from the login bean is appended to the price label text.
            totalPrice.setText(getString(R.string.property_buy_total_price) + getApp().getLoginBean().getCurrencyType());
            areaAdapter = new AreaAdapter(mContext);
            customerArea.setAdapter(areaAdapter);
            // Three columns per row; setArea sizes the grid height on the same count of three.
            customerArea.setLayoutManager(new GridLayoutManager(mContext, 3));
            houseTypeAdapter = new HouseTypeAdapter(mContext);
            houseType.setAdapter(houseTypeAdapter);
            houseType.setLayoutManager(new GridLayoutManager(mContext, 3));

            SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(mContext);
            // The city id defaults to 0; a city is restored only when the saved name is not blank.
            long id = spUtils.getLong(spUtils.selectCityCodeKey(), 0);
            String name = spUtils.getString(SharedPreferenceUtil.SELECT_CITY, "");
            if (!StringUtils.isBlank(name)) {
                cityBean = new CityBean();
                cityBean.setId(id);
                cityBean.setName(name);
                cityName.setText(name);
            }
        }
    }

    /**
     * 选择电话的区号
     */
    @OnClick(R.id.customer_add_country_code_layout)
    void code() {
        // One dialog instance is reused across taps; the isAdded check keeps a second tap from
        // adding it again while it is showing.
        if (dialog == null) {
            dialog = new ChooseCountryCodeDialog();
        }
        if (!dialog.isAdded()) {
            dialog.setOnSubmitListener(new ChooseCountryCodeDialog.onSubmitListener() {
                @Override
                public void onSubmit(String code) {
                    countryCode.setText("" + code);
                }
            });
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // A DialogFragment is shown through VdsAgent.showDialogFragment; anything else uses
            // the dialog's own show.
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(supportFragmentManager, "choose_country_code");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, supportFragmentManager, "choose_country_code");
            }
        }
    }

    /**
     * 选择意向城市
     */
    @OnClick({R.id.purpose_city_layout, R.id.purpose_city_arrow})
    void toPurposeCity() {
        navigator.navigateToPurposeCityActivity(mContext);
    }

    /**
     * 选择意向项目
     */
    @OnClick({R.id.purpose_property_layout, R.id.purpose_property_arrow})
    void toPurposeProperty() {
        // Blocked when the city text is blank, still equals the placeholder tip, or no CityBean
        // exists; otherwise the project picker opens for that city.
        String city = UIUtils.getViewText(cityName);
        if (StringUtils.isBlank(city) || getString(R.string.purpose_city_tip).equals(city) || cityBean == null) {
            UIUtils.showToast(mContext, getString(R.string.purpose_city_not_selected));
        } else {
            navigator.navigateToPurposePropertyActivity(mContext, cityBean);
        }
    }

    /**
     * 设置购买意向
     */
    @OnClick({R.id.customer_add_buy_layout, R.id.customer_add_buy_arrow})
    void toDisBuy() {
        // Uses the same three-part city check as toPurposeProperty, because getArea needs
        // cityBean's id.
        String city = UIUtils.getViewText(cityName);
        if (StringUtils.isBlank(city) || getString(R.string.purpose_city_tip).equals(city) || cityBean == null) {
            UIUtils.showToast(mContext, getString(R.string.purpose_city_not_selected));
        } else {
            // Opening the section builds the seek bar the first time and requests the area and house
            // type lists again each time. Closing it only hides the section.
            if (hiddenLay.getVisibility() == View.GONE) {
                hiddenLay.setVisibility(View.VISIBLE);
                buyArrow.setImageResource(R.mipmap.arrow_up);
                // 初始化seekbar
                if (seekBar == null) {
                    seekbar();
                }
                // 获取区域和户型
                presenter.getArea(cityBean.getId());
                presenter.getHouseType();
            } else {
                hiddenLay.setVisibility(View.GONE);
                buyArrow.setImageResource(R.mipmap.arrow_down);
            }
        }
    }

    /**
     * 生成seekbar
     */
    private void seekbar() {
        // Both bounds come from string resources and are parsed with Integer.parseInt, so those
        // resources must hold plain integers.
        Integer min = Integer.parseInt(getString(R.string.property_buy_min_value));
        Integer max = Integer.parseInt(getString(R.string.property_buy_max_value));
        // 选中价格区间
        seekBar = new RangeSeekBar<Integer>(min, max, mContext);
        // Each drag writes both ends to the optional labels, skipping whichever label the layout
        // lacks.
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                if (minView != null) minView.setText(minValue.toString());
                if (maxView != null) maxView.setText(maxValue.toString());
            }
        });
        // Without seekBarLayout in the layout, the bar is created but never shown.
        if (seekBarLay != null) seekBarLay.addView(seekBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so existing selections stay as they are.
        if (resultCode == Activity.RESULT_OK) {
            Serializable ser;
            // The current country code, or the default one when the field is blank, is removed
            // from returned phone numbers. For code "+86" and "+86 138-0000", dashes, spaces and
            // the code are stripped, leaving "1380000".
            String code = UIUtils.getViewText(countryCode);
            if (StringUtils.isBlank(code)) {
                code = getString(R.string.customer_add_default_county_code);
            }
            String phonenum;
            switch (requestCode) {
                case 2:
                    ser = data.getSerializableExtra("cityBean");
                    if (ser != null) {
                        if (ser instanceof CityBean) {
                            cityBean = (CityBean) ser;
                        }
                        if (cityBean != null) {
                            cityName.setText(cityBean.getName());
                            // A new city clears the chosen project, and the blank project text
                            // fires change(), which re-checks the save button.
                            propertyBean = null;
                            propertyName.setText("");
                        }
                    }
                    break;
                case 3:
                    ser = data.getSerializableExtra("purposePropertyBean");
                    if (ser != null) {
                        // If the extra has another type, the previous project stays and its name
                        // is shown again.
                        if (ser instanceof PurposePropertyBean) {
                            propertyBean = (PurposePropertyBean) ser;
                        }
                        if (propertyBean != null) {
                            propertyName.setText(propertyBean.getName());
                        }
                    }
                    break;
                case 4:
                    // Fills name and phone directly; the request code 5 branch does the same
                    // through setCustomer.
                    if (data != null) {
                        customerName.setText(data.getStringExtra("name"));
                        phonenum = (data.getStringExtra("phone")).replace("-", "").replace(" ", "").replace(code, "").replaceAll("\\s+g", "");
                        customerTel.setText(phonenum);
                    }
                    break;
                case 5:
                    if (data != null) {
                        phonenum = (data.getStringExtra("phone")).replace("-", "").replace(" ", "").replace(code, "").replaceAll("\\s+g", "");
                        setCustomer(data.getStringExtra("name"), phonenum);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.woman, R.id.man})
    void chooseSex() {
        // If neither button is checked, nothing changes and sex keeps its value.
        if (man.isChecked()) {
            sex = SEX_MAN;
            man.setBackgroundResource(R.drawable.sex_man_selected);
            man.setTextColor(getResources().getColor(R.color.white));
            woman.setBackgroundResource(R.drawable.sex_woman_unselected);
            woman.setTextColor(getResources().getColor(R.color.red));
        } else if (woman.isChecked()) {
            sex = SEX_WOMAN;
            man.setBackgroundResource(R.drawable.sex_man_unselected);
            man.setTextColor(getResources().getColor(R.color.red));
            woman.setBackgroundResource(R.drawable.sex_woman_selected);
            woman.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @OnClick(R.id.custmer_add_contact)
    void chooseContact() {
        // On Android M and later, runtime permissions are always requested, and the answer
        // continues in onRequestPermissionsResult. The saved preference flags are used only on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS}, CONTACT_PERMISSION_REQUEST_CODE);
        } else {
            // An earlier consent opens contacts at once; an earlier refusal also opens them but
            // passes true.
            SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(mContext);
            boolean flag = spUtils.getBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, false);
            if (flag) {
                navigator.navigateToOpenContact(mContext, false);
            } else {
                boolean refuse = spUtils.getBoolean(SharedPreferenceUtil.REFUSE_OPEN_ADDRESS_BOOK, false);
                if (refuse) {
                    navigator.navigateToOpenContact(mContext, true);
                } else {
                    // With neither flag saved, a confirmation dialog is shown each time until the
                    // user presses one of its buttons.
                    String content = String.format(getString(R.string.dialog_addrees_book_content), getString(R.string.app_name));
                    final NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, "", content, getString(R.string.dialog_addrees_book_btn_ok), true, getString(R.string.dialog_addrees_book_btn_cancel));
                    dailog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
                        @Override
                        public void OnBtnClickCallback(View v) {
                            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                            navigator.navigateToOpenContact(mContext, false);
                        }
                    });
                    dailog.setOnBtnCancelListener(new NorsatiaDailog.onBtnCancelListener() {
                        @Override
                        public void onBtnCancelCallback(View v) {
                            // Saving the refusal means later taps skip this dialog and take the
                            // refused path.
                            spUtils.setBoolean(SharedPreferenceUtil.REFUSE_OPEN_ADDRESS_BOOK, true);
                        }
                    });
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    if (!(dailog instanceof DialogFragment)) {
                        dailog.show(supportFragmentManager, "show_addressbook");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dailog, supportFragmentManager, "show_addressbook");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which belongs to READ_CONTACTS, the first permission
        // in the request.
        if (requestCode == CONTACT_PERMISSION_REQUEST_CODE) {
            // 请求被中断时grantResults为空
            boolean contactsAccepted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (contactsAccepted) {
                SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                navigator.navigateToOpenContact(mContext, false);
            } else {
                LogUtil.i(">>>>用户取消查看联系人的权限！！！");
            }
        }
    }

    @Override
    public void setCustomer(String name, String tel) {
        customerName.setText(name);
        customerTel.setText(tel);
    }

    @Override
    public void setArea(List areas) {
        // An empty or null list clears the grid but leaves its height as it was.
        if (areas == null || areas.size() == 0) {
            areaAdapter.refreshItems(null);
        } else {
            areaAdapter.refreshItems(areas);
            // 动态改变布局
            int size = areas.size();
            // Rounds the row count up: 7 areas give 7 / 3 = 2 with remainder 1, so 3 rows.
            int row = size % 3 == 0 ? size / 3 : size / 3 + 1;
            ViewGroup.LayoutParams vl = customerArea.getLayoutParams();
            // Each row gets 45dp, converted to pixels; 3 rows become three times dip2px(45).
            vl.height = AndroidUtils.dip2px(mContext, 45) * row;
            vl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            customerArea.setLayoutParams(vl);
        }
    }

    @Override
    public void setHouseType(List houses) {
        // setHouseType checks the adapter for null, which is absent when initView skipped setup
        // because no user was logged in.
        if (houseTypeAdapter != null) {
            if (houses == null || houses.size() == 0) {
                houseTypeAdapter.refreshItems(null);
            } else {
                houseTypeAdapter.refreshItems(houses);
            }
        }
    }

    /**
     * 添加客户信息
     */
    @OnClick(R.id.propery_buy_save)
    void save() {
        // Validation is left to the presenter; views are passed so it reads their current text,
        // and minView and maxView may be null.
        if (areaAdapter != null && houseTypeAdapter != null)
            presenter.save(customerTel, customerName, cityBean, propertyBean, minView, maxView,
                    areaAdapter.getSelectAreas(), houseTypeAdapter.getHouseTypes(), remark, sex, countryCode);
    }

    @OnTextChanged({R.id.custmer_add_tel, R.id.customer_add_name, R.id.purpose_city_name, R.id.purpose_property_name})
    void change() {
        // Text watchers can fire before initPresenter assigns the presenter, for example while
        // fields are being filled.
        if (presenter != null) presenter.onChanged(customerTel, customerName, cityBean, propertyBean);
    }

    @Override
    public void setSaveButtonEnable() {
        // The background and the enabled state change together so the button looks the way it
        // behaves.
        saveBtn.setBackgroundResource(R.drawable.btn_enable_background);
        saveBtn.setEnabled(true);
    }

    @Override
    public void setSaveButtonDisable() {
        saveBtn.setBackgroundResource(R.drawable.btn_disable_background);
        saveBtn.setEnabled(false);
    }

    @Override
    public void gotoCustomerList() {
        // By default this goes to the bottom activity with 3; otherwise the list is flagged for
        // refresh and the caller gets RESULT_OK.
        if (isForwardCustomers) {
            navigator.navigateToBottomActivity(mContext, 3);
        } else {
            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.REFRESH_CUSTOMER_LIST, true);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Remembers a selected maximum across custom edits; it starts at 0 and changes only in the
     * branch that raises the limit.
     */
    int currentValue = 0;
    @OnClick(R.id.seek_custom)
    void customValue() {
        // The current limit text pre-fills the input dialog.
        String indexValue = UIUtils.getViewText(indexMax);
        final NorsatiaInputDailog dailog = NorsatiaInputDailog.newInstance(false,
                getString(R.string.dialog_custom_title),
                getString(R.string.dialog_custom_desc),
                getString(R.string.dialog_btn_ok),
                true,
                getString(R.string.dialog_btn_cancel), "");
        dailog.setCurrentValue(indexValue);
        dailog.setOnBtnClickListener(new NorsatiaInputDailog.OnBtnClickListener() {
            @Override
            public void OnBtnClickCallback(View v, EditText input) {
                String value = UIUtils.getViewText(input);
                if (StringUtils.isBlank(value)) {
                    UIUtils.showToast(mContext, getString(R.string.dialog_custom_desc));
                } else if(!RegexUtil.checkNum(value)){ // 校验数字格式
                    UIUtils.showToast(mContext, getString(R.string.dialog_custom_price));
                }else if(Integer.parseInt(value) > 999999){
                    UIUtils.showToast(mContext,getString(R.string.dialog_custom_max_price));
                }  else {
                    // Example with indexMax 1000 and selected max 800: entering 500 sets limit and
                    // selection to 500, while entering 900 sets the limit to 900 and keeps 800.
                    int oldValue = Integer.parseInt(indexMax.getText().toString());
                    if (Integer.parseInt(value) <= oldValue) {
                        int maxCur = Integer.parseInt(maxView.getText().toString());
                        if (Integer.parseInt(value) <= maxCur) {
                            indexMax.setText(value);
                            seekBar.setAbsoluteMaxValue(Integer.valueOf(value));
                            setCurrentValue(Integer.parseInt(value));
                        } else {
                            indexMax.setText(value);
                            seekBar.setAbsoluteMaxValue(Integer.valueOf(value));
                            setCurrentValue(maxCur);
                        }
                    } else {
                        // Raising the limit, say to 2000 with the old 1000 and currentValue 0,
                        // moves the selection to 1000, the old limit.
                        indexMax.setText(value);
                        seekBar.setAbsoluteMaxValue(Integer.valueOf(value));
                        // A remembered value of 0 or one above the old limit is replaced by the
                        // old limit before it is applied.
                        if(currentValue == 0){
                            currentValue = oldValue;
                        }else if(currentValue > oldValue){
                            currentValue = oldValue;
                        }
                        setCurrentValue(currentValue);
                    }
                    // Dismissed only after a valid value is applied; every rejected value leaves
                    // the dialog open.
                    dailog.dismiss();
                }
            }
        });
        // Same showing rule as code(): a DialogFragment goes through VdsAgent, anything else shows
        // itself.
        if (!(dailog instanceof DialogFragment)) {
            dailog.show(getSupportFragmentManager(), "dailog_");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dailog, getSupportFragmentManager(), "dailog_");
        }

    }

    /**
     * 设置值啊
     */
    void setCurrentValue(int value){
        // Keeps the seek bar's upper thumb and the max label in step, and needs both seekBar and
        // maxView to exist.
        seekBar.setSelectedMaxValue(value);
        maxView.setText("" + value);
    }
}
