/*
 * Binds CustomerAddActivity's views to its fields and handlers through ButterKnife's Finder, and
 * undoes that binding on unbind. bind first runs the base binder. It then looks up each view by
 * id, stores it in the activity field, and attaches a text watcher or a debouncing click listener
 * that calls back into the activity. Every view that gets a listener, and every watcher, is also
 * kept on the InnerUnbinder. That lets unbind detach exactly those objects and then null the
 * activity fields, so a bound activity must be unbound once before its views are released.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class CustomerAddActivity$$ViewBinder<T extends CustomerAddActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Only the four text inputs get watchers, and all four call the same change(); the click
   * handlers map several views to one method each. Required views must exist in the inflated
   * layout or binding fails with the quoted description; the three optional ones may be missing
   * and leave their fields null.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only when the base bind returns the object built by the createUnbinder
    // override below, so those two methods must stay paired.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails with the given description when the id is missing, so a layout
    // without this view stops binding here.
    View cityNameView = finder.findRequiredView(source, R.id.purpose_city_name, "field 'cityName' and method 'change'");
    // castView converts to the field's declared type, TextView for cityName, and reports the field
    // name if the view has another class.
    target.cityName = finder.castView(cityNameView, R.id.purpose_city_name, "field 'cityName'");
    // The view is kept so that unbind can remove this exact watcher later; removing it needs both
    // the view and the watcher instance.
    unbinder.cityNameView = cityNameView;
    ((TextView) cityNameView).addTextChangedListener(unbinder.cityNameTextWatcher = new TextWatcher() {
      // Every text edit, typed or set in code, re-runs the activity's change(), which asks the
      // presenter to re-evaluate the save button.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      // Only onTextChanged is used; the other two TextWatcher callbacks must exist but do nothing.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // Same pattern as cityName: field, stored view and watcher reference all feed unbind.
    View propertyNameView = finder.findRequiredView(source, R.id.purpose_property_name, "field 'propertyName' and method 'change'");
    target.propertyName = finder.castView(propertyNameView, R.id.purpose_property_name, "field 'propertyName'");
    unbinder.propertyNameView = propertyNameView;
    ((TextView) propertyNameView).addTextChangedListener(unbinder.propertyNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // Both radio buttons share chooseSex, which reads their checked state rather than which one
    // was clicked.
    View manView = finder.findRequiredView(source, R.id.man, "field 'man' and method 'chooseSex'");
    target.man = finder.castView(manView, R.id.man, "field 'man'");
    unbinder.manView = manView;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-arms, so
    // quick double taps call chooseSex once.
    manView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    View womanView = finder.findRequiredView(source, R.id.woman, "field 'woman' and method 'chooseSex'");
    target.woman = finder.castView(womanView, R.id.woman, "field 'woman'");
    unbinder.womanView = womanView;
    womanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    // hiddenLay only needs a field; with no listener, nothing about it is kept for unbind.
    View hiddenLayView = finder.findRequiredView(source, R.id.customer_add_buy_hidden_layout, "field 'hiddenLay'");
    target.hiddenLay = hiddenLayView;
    // buyArrow and buyLayoutView further down both call toDisBuy, so tapping either toggles the
    // buy-intention section.
    View buyArrowView = finder.findRequiredView(source, R.id.customer_add_buy_arrow, "field 'buyArrow' and method 'toDisBuy'");
    target.buyArrow = finder.castView(buyArrowView, R.id.customer_add_buy_arrow, "field 'buyArrow'");
    unbinder.buyArrowView = buyArrowView;
    buyArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDisBuy();
      }
    });
    // findOptionalView returns null when the layout lacks this id, and the null is stored as is;
    // the activity checks minView, maxView and seekBarLay for null before use.
    View minValueView = finder.findOptionalView(source, R.id.minValue, null);
    target.minView = finder.castView(minValueView, R.id.minValue, "field 'minView'");
    View maxValueView = finder.findOptionalView(source, R.id.maxValue, null);
    target.maxView = finder.castView(maxValueView, R.id.maxValue, "field 'maxView'");
    View seekBarLayView = finder.findOptionalView(source, R.id.seekBarLayout, null);
    target.seekBarLay = finder.castView(seekBarLayView, R.id.seekBarLayout, "field 'seekBarLay'");
    // The phone field's id is spelled custmer_add_tel in the layout and must match that spelling.
    View customerTelView = finder.findRequiredView(source, R.id.custmer_add_tel, "field 'customerTel' and method 'change'");
    target.customerTel = finder.castView(customerTelView, R.id.custmer_add_tel, "field 'customerTel'");
    unbinder.customerTelView = customerTelView;
    ((TextView) customerTelView).addTextChangedListener(unbinder.customerTelTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // The name field shares the same change() callback as the phone, city and project fields.
    View customerNameView = finder.findRequiredView(source, R.id.customer_add_name, "field 'customerName' and method 'change'");
    target.customerName = finder.castView(customerNameView, R.id.customer_add_name, "field 'customerName'");
    unbinder.customerNameView = customerNameView;
    ((TextView) customerNameView).addTextChangedListener(unbinder.customerNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // The two grids are plain fields with no handlers; their adapters are set by the activity
    // itself.
    View customerAreaView = finder.findRequiredView(source, R.id.customer_add_area, "field 'customerArea'");
    target.customerArea = finder.castView(customerAreaView, R.id.customer_add_area, "field 'customerArea'");
    View houseTypeView = finder.findRequiredView(source, R.id.customer_add_house_type, "field 'houseType'");
    target.houseType = finder.castView(houseTypeView, R.id.customer_add_house_type, "field 'houseType'");
    // Saving only happens when saveBtn is enabled, which the activity toggles in response to
    // change().
    View saveView = finder.findRequiredView(source, R.id.propery_buy_save, "field 'saveBtn' and method 'save'");
    target.saveBtn = finder.castView(saveView, R.id.propery_buy_save, "field 'saveBtn'");
    unbinder.saveView = saveView;
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    View remarkView = finder.findRequiredView(source, R.id.property_add_remark, "field 'remark'");
    target.remark = finder.castView(remarkView, R.id.property_add_remark, "field 'remark'");
    View indexMaxView = finder.findRequiredView(source, R.id.index_max, "field 'indexMax'");
    target.indexMax = finder.castView(indexMaxView, R.id.index_max, "field 'indexMax'");
    View countryCodeView = finder.findRequiredView(source, R.id.customer_add_country_code, "field 'countryCode'");
    target.countryCode = finder.castView(countryCodeView, R.id.customer_add_country_code, "field 'countryCode'");
    View totalPriceView = finder.findRequiredView(source, R.id.buy_total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(totalPriceView, R.id.buy_total_price, "field 'totalPrice'");
    // This layout has no field; the view is bound only to route its clicks to code(), and it is
    // kept solely so unbind can clear the listener.
    View codeLayoutView = finder.findRequiredView(source, R.id.customer_add_country_code_layout, "method 'code'");
    unbinder.countryCodeLayoutView = codeLayoutView;
    codeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    // The city row and its arrow share toPurposeCity, giving two tap targets for one action.
    View purposeCityLayoutView = finder.findRequiredView(source, R.id.purpose_city_layout, "method 'toPurposeCity'");
    unbinder.purposeCityLayoutView = purposeCityLayoutView;
    purposeCityLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeCity();
      }
    });
    // Same target as the city layout above; each view needs its own listener instance.
    View purposeCityArrowView = finder.findRequiredView(source, R.id.purpose_city_arrow, "method 'toPurposeCity'");
    unbinder.purposeCityArrowView = purposeCityArrowView;
    purposeCityArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeCity();
      }
    });
    View purposePropertyLayoutView = finder.findRequiredView(source, R.id.purpose_property_layout, "method 'toPurposeProperty'");
    unbinder.purposePropertyLayoutView = purposePropertyLayoutView;
    purposePropertyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeProperty();
      }
    });
    View purposePropertyArrowView = finder.findRequiredView(source, R.id.purpose_property_arrow, "method 'toPurposeProperty'");
    unbinder.purposePropertyArrowView = purposePropertyArrowView;
    purposePropertyArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeProperty();
      }
    });
    // Together with buyArrow, this row gives the second tap target for toDisBuy.
    View buyLayoutView = finder.findRequiredView(source, R.id.customer_add_buy_layout, "method 'toDisBuy'");
    unbinder.buyLayoutView = buyLayoutView;
    buyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDisBuy();
      }
    });
    // Tapping the contact view starts chooseContact, which may request permissions or show a
    // confirmation dialog.
    View contactView = finder.findRequiredView(source, R.id.custmer_add_contact, "method 'chooseContact'");
    unbinder.contactView = contactView;
    contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseContact();
      }
    });
    // The seek_custom view opens the custom maximum dialog through customValue.
    View customValueView = finder.findRequiredView(source, R.id.seek_custom, "method 'customValue'");
    unbinder.customValueView = customValueView;
    customValueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customValue();
      }
    });
    // The returned unbinder holds every listener reference needed to reverse this binding.
    return unbinder;
  }

  /**
   * Called by the base binder to create the unbinder instance; returning this subclass is what
   * makes the cast in bind valid.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the views and watchers that bind attached listeners to, so unbind can detach them
   * without looking them up again.
   */
  protected static class InnerUnbinder<T extends CustomerAddActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each View field is paired with the listener set in bind; a TextWatcher field next to it
     * marks a text input rather than a click target.
     */
    View cityNameView;

    TextWatcher cityNameTextWatcher;

    View propertyNameView;

    TextWatcher propertyNameTextWatcher;

    View manView;

    View womanView;

    View buyArrowView;

    View customerTelView;

    TextWatcher customerTelTextWatcher;

    View customerNameView;

    TextWatcher customerNameTextWatcher;

    View saveView;

    View countryCodeLayoutView;

    View purposeCityLayoutView;

    View purposeCityArrowView;

    View purposePropertyLayoutView;

    View purposePropertyArrowView;

    View buyLayoutView;

    View contactView;

    View customValueView;

    /**
     * The target is passed to the base unbinder, which receives it back in unbind.
     */
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base fields are released first, then each watcher or click listener is removed before the
     * matching activity field is nulled.
     */
    @Override
    protected void unbind(T target) {
      // Lets the base binder release its own views before this subclass clears the ones it added.
      super.unbind(target);
      ((TextView) cityNameView).removeTextChangedListener(cityNameTextWatcher);
      // Nulled after the watcher is removed, because removal needs the view that this field and
      // the unbinder both point at.
      target.cityName = null;
      ((TextView) propertyNameView).removeTextChangedListener(propertyNameTextWatcher);
      target.propertyName = null;
      // Clearing the click listener drops the anonymous object that holds a reference to the
      // activity.
      manView.setOnClickListener(null);
      target.man = null;
      womanView.setOnClickListener(null);
      target.woman = null;
      // Fields without listeners only need nulling, including the optional ones that may already
      // be null.
      target.hiddenLay = null;
      buyArrowView.setOnClickListener(null);
      target.buyArrow = null;
      // minView, maxView and seekBarLay came from findOptionalView and may be null already;
      // assigning null is harmless either way.
      target.minView = null;
      target.maxView = null;
      target.seekBarLay = null;
      ((TextView) customerTelView).removeTextChangedListener(customerTelTextWatcher);
      target.customerTel = null;
      ((TextView) customerNameView).removeTextChangedListener(customerNameTextWatcher);
      target.customerName = null;
      target.customerArea = null;
      target.houseType = null;
      saveView.setOnClickListener(null);
      target.saveBtn = null;
      target.remark = null;
      target.indexMax = null;
      target.countryCode = null;
      target.totalPrice = null;
      // These views have no activity field, so only their listeners are cleared.
      countryCodeLayoutView.setOnClickListener(null);
      purposeCityLayoutView.setOnClickListener(null);
      purposeCityArrowView.setOnClickListener(null);
      purposePropertyLayoutView.setOnClickListener(null);
      purposePropertyArrowView.setOnClickListener(null);
      buyLayoutView.setOnClickListener(null);
      contactView.setOnClickListener(null);
      customValueView.setOnClickListener(null);
    }
  }
}
