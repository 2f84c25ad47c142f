/*
 * Binds a friend row's view holder with Butter Knife. bind looks up eight required views by id in
 * source, casts each into the matching holder field and returns an unbinder that keeps the holder.
 * Calling unbind once nulls all eight fields and drops the holder, so a second call throws instead
 * of silently doing nothing.
 */
package com.calrenor.norsatia.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calrenor.norsatia.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyFriendsAdapter$ViewHolder$$ViewBinder<T extends MyFriendsAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup fails at once if source lacks the id, so a layout missing any of the eight views
   * breaks binding rather than leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);
    View view;
    // The quoted field name only labels the failure message; castView turns the view into the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.my_friend_img, "field 'friendImg'");
    target.friendImg = finder.castView(view, R.id.my_friend_img, "field 'friendImg'");
    view = finder.findRequiredView(source, R.id.friend_name, "field 'friendName'");
    target.friendName = finder.castView(view, R.id.friend_name, "field 'friendName'");
    view = finder.findRequiredView(source, R.id.friend_phone, "field 'friendPhone'");
    target.friendPhone = finder.castView(view, R.id.friend_phone, "field 'friendPhone'");
    view = finder.findRequiredView(source, R.id.friend_income_num, "field 'incomeNum'");
    target.incomeNum = finder.castView(view, R.id.friend_income_num, "field 'incomeNum'");
    view = finder.findRequiredView(source, R.id.my_friend_call_phone, "field 'callPhone'");
    target.callPhone = finder.castView(view, R.id.my_friend_call_phone, "field 'callPhone'");
    view = finder.findRequiredView(source, R.id.my_friends_my_income, "field 'myIncome'");
    target.myIncome = finder.castView(view, R.id.my_friends_my_income, "field 'myIncome'");
    view = finder.findRequiredView(source, R.id.my_friends_offline_income, "field 'offlineIncome'");
    target.offlineIncome = finder.castView(view, R.id.my_friends_offline_income, "field 'offlineIncome'");
    view = finder.findRequiredView(source, R.id.my_friends_offline_count, "field 'offlineCount'");
    target.offlineCount = finder.castView(view, R.id.my_friends_offline_count, "field 'offlineCount'");
    return unbinder;
  }

  /**
   * Holds the bound holder only until unbind, so the fields can be released.
   */
  protected static class InnerUnbinder<T extends MyFriendsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      // target becomes null at the end of the first unbind, which makes this check reject any
      // second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.friendImg = null;
      target.friendName = null;
      target.friendPhone = null;
      target.incomeNum = null;
      target.callPhone = null;
      target.myIncome = null;
      target.offlineIncome = null;
      target.offlineCount = null;
      target = null;
    }
  }
}
