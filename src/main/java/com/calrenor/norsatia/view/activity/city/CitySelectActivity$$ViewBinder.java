/*
 * Binds the city-select activity's located-city text view on top of the views the pull-to-refresh
 * base binder binds. The view is stored in loc_city, and debounced clicks on it go to cityClick.
 * Unbinding runs the base unbinder first, then removes that click listener and clears loc_city.
 */
package com.calrenor.norsatia.view.activity.city;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BasePullToRefreshActivity$$ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CitySelectActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.city.CitySelectActivity> extends BasePullToRefreshActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because super.bind gets its unbinder from createUnbinder below, which returns
    // this subclass.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.location_city_text, "field 'loc_city' and method 'cityClick'");
    target.loc_city = finder.castView(view, R.id.location_city_text, "field 'loc_city'");
    // The view is kept so unbind can detach the click listener later.
    unbinder.cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cityClick();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.city.CitySelectActivity> extends BasePullToRefreshActivity$$ViewBinder.InnerUnbinder<T> {
    View cityClickView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      cityClickView.setOnClickListener(null);
      target.loc_city = null;
    }
  }
}
