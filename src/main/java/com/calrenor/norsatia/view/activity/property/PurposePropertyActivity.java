/*
 * Lists properties for a city passed in the launching intent, filtered by the text typed in a
 * search field, with an alphabet side bar for jumping through the list. initPresenter creates the
 * presenter, registers the activity as its list view and makes the first request. Each later edit
 * of the search field requests again with the typed text, and the presenter answers through
 * refreshAdapter. Tapping an item returns it to the caller as "purposePropertyBean" with RESULT_OK
 * and closes the screen. Touching a letter on the side bar shows that letter large and scrolls to
 * its first item.
 */
package com.calrenor.norsatia.view.activity.property;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.PurposePropertyAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.property.PurposePropertyPresneter;
import com.calrenor.norsatia.view.activity.BaseListActivity;
import com.calrenor.norsatia.view.interaction.property.PurposePropertyView;
import com.calrenor.norsatia.widget.MySideBar;

import java.io.Serializable;
import java.util.List;

public class PurposePropertyActivity extends BaseListActivity implements PurposePropertyView {

    @BindView(R.id.myview)
    MySideBar sideBar;
    @BindView(R.id.big_letter)
    TextView bigLet;

    private PurposePropertyPresneter presneter;

    /**
     * Stays null when the "cityBean" extra is missing or is of another type.
     */
    CityBean cityBean;

    @Override
    protected void initPresenter() {
        presneter=PresenterFactory.createPresenter(PurposePropertyPresneter.class);
        presneter.setListView(this);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable ser = intent.getSerializableExtra("cityBean");
            // No first request is made without the extra. If the extra is present but not a
            // CityBean, the request still goes out with a null city.
            if (ser != null) {
                if (ser instanceof CityBean) {
                    cityBean = (CityBean) ser;
                }
                // A null search text asks for the unfiltered list.
                presneter.getProperty(cityBean,null);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_purpose_property;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.purpose_property_title));
    }

    @Override
    public void initView() {
        // The adapter is created before super.initView, so the base class's setup runs with this
        // adapter already in the field.
        adapter=new PurposePropertyAdapter(mContext);
        super.initView();
        sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
    }

    @OnTextChanged(R.id.purpose_property_search_name)
    void change(Editable editable){
        //输入框内容改变时进行搜索
        presneter.getProperty(cityBean,editable.toString());
    }

    @Override
    public void refreshAdapter(final List items) {
        // A null list and an empty list are both passed to the adapter as null.
        if (items == null || items.size() == 0)
        {
            adapter.refreshItems(null);
        }else {
            adapter.refreshItems(items);
        }
    }

    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the list is empty. A position at or past the count is also
        // ignored: with 5 items, position 5 does nothing.
        if (adapter != null && adapter.getCount() != 0) {
            if (position < adapter.getCount()) {
                PurposePropertyBean bean = (PurposePropertyBean) adapter.getItem(position);
                Intent intentBackToAddCustomer = new Intent();
                intentBackToAddCustomer.putExtra("purposePropertyBean", bean);
                setResult(RESULT_OK, intentBackToAddCustomer);
                finish();
            }
        }
    }


    //右边字母部分的滑动显示大写的侧边栏
    MySideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new MySideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Only the first character of the touched string is shown, upper-cased.
            bigLet.setText("" + s.toUpperCase().charAt(0));
            bigLet.setVisibility(View.VISIBLE);
            int position = ((PurposePropertyAdapter) adapter).getPositionForSection(s.toUpperCase().charAt(0));
            // -1 means no item starts with that letter, so the list stays where it is.
            if (position != -1) {
                mainList.setSelection(position);
            }
        }

        @Override
        public void onTouchingOutChanged() {
            // The large letter is hidden as soon as the touch leaves the side bar.
            bigLet.setVisibility(View.GONE);
        }
    };
}
