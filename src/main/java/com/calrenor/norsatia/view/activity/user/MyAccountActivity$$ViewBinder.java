/*
 * Wires MyAccountActivity's views and click handlers to the inflated layout, and undoes that
 * wiring on unbind. bind lets the BaseActivity binder do its part first and reuses the unbinder it
 * returns. It then looks up each required view by id, stores the typed view in the activity's
 * package-visible fields, and puts a debouncing click listener on every clickable row or arrow.
 * Each view that gets a listener is also kept on the unbinder, so unbind can clear that listener;
 * views that are only fields are simply nulled on the target.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;

public class MyAccountActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.user.MyAccountActivity> extends com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the base bind builds its unbinder through the createUnbinder override
    // below, which returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description string is used only in the error raised when the id is absent from the
    // layout, so every view here must exist in R.layout.activity_my_account.
    view = finder.findRequiredView(source, R.id.my_account_img, "field 'myImg'");
    target.myImg = finder.castView(view, R.id.my_account_img, "field 'myImg'");
    view = finder.findRequiredView(source, R.id.my_account_sex, "field 'mySex'");
    target.mySex = finder.castView(view, R.id.my_account_sex, "field 'mySex'");
    // One lookup serves both the storeLay field and the toAttach handler, so the same view is
    // assigned to the target and also recorded for listener removal.
    view = finder.findRequiredView(source, R.id.my_account_store_layout, "field 'storeLay' and method 'toAttach'");
    target.storeLay = view;
    unbinder.storeLayView = view;
    // The debouncing listener collapses rapid repeat taps into one call, so toAttach does not open
    // the store screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAttach();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_invite_code_layout, "field 'inviteLay'");
    target.inviteLay = view;
    view = finder.findRequiredView(source, R.id.my_account_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.my_account_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.my_account_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.my_account_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.my_account_invite_code, "field 'inviteCode'");
    target.inviteCode = finder.castView(view, R.id.my_account_invite_code, "field 'inviteCode'");
    view = finder.findRequiredView(source, R.id.my_account_realname, "field 'realName'");
    target.realName = finder.castView(view, R.id.my_account_realname, "field 'realName'");
    view = finder.findRequiredView(source, R.id.my_account_store, "field 'accountStore'");
    target.accountStore = finder.castView(view, R.id.my_account_store, "field 'accountStore'");
    view = finder.findRequiredView(source, R.id.my_account_bank, "field 'myBank'");
    target.myBank = finder.castView(view, R.id.my_account_bank, "field 'myBank'");
    // The bank row has no field on the activity; it is looked up only to attach bank() and is kept
    // so unbind can detach that handler.
    view = finder.findRequiredView(source, R.id.my_account_bank_layout, "method 'bank'");
    unbinder.bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bank();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_sex_layout, "method 'chooseSex'");
    unbinder.sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSex();
      }
    });
    // The sex arrow calls the same chooseSex as its row, so it needs its own listener and unbinder
    // slot; the store, nickname and head-image pairs follow the same pattern.
    view = finder.findRequiredView(source, R.id.my_account_sex_arrow, "method 'chooseSex'");
    unbinder.sexArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSex();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_store_arrow, "method 'toAttach'");
    unbinder.storeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAttach();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_realname_layout, "method 'toRealname'");
    unbinder.realnameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRealname();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_nickname_arrow, "method 'updateNickname'");
    unbinder.nicknameArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_nickname_layout, "method 'updateNickname'");
    unbinder.nicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_img_layout, "method 'chooseHead'");
    unbinder.imgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseHead();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_img_arrow, "method 'chooseHead'");
    unbinder.imgArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseHead();
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridden so the base bind creates this subclass, which has slots for the extra clickable
    // views.
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the views that got click listeners, including ones bound only for a method (bank row,
   * arrows) that have no field on the target to reach them through.
   */
  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.user.MyAccountActivity> extends com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View storeLayView;
    View bankLayoutView;
    View sexLayoutView;
    View sexArrowView;
    View storeArrowView;
    View realnameLayoutView;
    View nicknameArrowView;
    View nicknameLayoutView;
    View imgLayoutView;
    View imgArrowView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The base class releases its own bindings first; after this method every bound field is
      // null, so activity code touching them later fails.
      super.unbind(target);

      target.myImg = null;
      target.mySex = null;
      // Each saved view is dereferenced here, so unbind expects a bind that ran to completion and
      // filled every slot.
      storeLayView.setOnClickListener(null);
      target.storeLay = null;
      target.inviteLay = null;
      target.nickName = null;
      target.phone = null;
      target.inviteCode = null;
      target.realName = null;
      target.accountStore = null;
      target.myBank = null;
      bankLayoutView.setOnClickListener(null);
      sexLayoutView.setOnClickListener(null);
      sexArrowView.setOnClickListener(null);
      storeArrowView.setOnClickListener(null);
      realnameLayoutView.setOnClickListener(null);
      nicknameArrowView.setOnClickListener(null);
      nicknameLayoutView.setOnClickListener(null);
      imgLayoutView.setOnClickListener(null);
      imgArrowView.setOnClickListener(null);
    }
  }
}
