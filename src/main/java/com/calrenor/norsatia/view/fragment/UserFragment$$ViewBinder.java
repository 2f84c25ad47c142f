/*
 * Wires UserFragment's views and click handlers on top of the base fragment's binding. bind looks
 * up each required view by id in source, stores it in the matching target field and, for views
 * with a handler, attaches a debouncing listener that calls the fragment method. Each view that
 * gets a listener is also kept on the InnerUnbinder returned by super.bind, so unbind can detach
 * those listeners and null every target field set here. bind must run before unbind, since unbind
 * dereferences each kept view without a null check.
 */
package com.calrenor.norsatia.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;

/**
 * Extends the base binder so the base fragment's own views are bound first and one unbinder object
 * carries the state of both levels.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the object built by the createUnbinder override
    // below; a base unbinder would fail this cast.
    InnerUnbinder<T> viewBinding = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails on an absent id instead of returning null, so every field set here is
    // non-null once bind returns; the text argument names the field or method that needs the view.
    view = finder.findRequiredView(source, R.id.my_photo_img, "field 'myPhoto'");
    // castView converts to the field's declared type, here a SimpleDraweeView; fields typed View,
    // such as friendLay, take the found view directly.
    target.myPhoto = finder.castView(view, R.id.my_photo_img, "field 'myPhoto'");
    view = finder.findRequiredView(source, R.id.my_friend_root_layout, "field 'friendLay'");
    target.friendLay = view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'name'");
    target.name = finder.castView(view, R.id.user_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.user_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'address'");
    target.address = finder.castView(view, R.id.user_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.my_tongqian, "field 'tongqian'");
    target.tongqian = finder.castView(view, R.id.my_tongqian, "field 'tongqian'");
    view = finder.findRequiredView(source, R.id.my_yuanbao, "field 'yuanbao'");
    target.yuanbao = finder.castView(view, R.id.my_yuanbao, "field 'yuanbao'");
    view = finder.findRequiredView(source, R.id.my_bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.my_bank, "field 'bank'");
    // my_sign feeds both a field and a click handler, so the view is also kept as signView for
    // unbind to clear its listener.
    view = finder.findRequiredView(source, R.id.my_sign, "field 'sign' and method 'toSign'");
    target.sign = finder.castView(view, R.id.my_sign, "field 'sign'");
    viewBinding.signView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one and
    // forwards the rest to doClick, which here calls toSign.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign();
      }
    });
    view = finder.findRequiredView(source, R.id.my_sign_btn, "field 'signBtn'");
    target.signBtn = finder.castView(view, R.id.my_sign_btn, "field 'signBtn'");
    view = finder.findRequiredView(source, R.id.my_wallet_layout, "field 'walletLay' and method 'toWallet'");
    target.walletLay = view;
    viewBinding.walletLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_layout, "field 'moneyLay'");
    target.moneyLay = view;
    view = finder.findRequiredView(source, R.id.user_copy_right, "field 'copyRight'");
    target.copyRight = finder.castView(view, R.id.user_copy_right, "field 'copyRight'");
    view = finder.findRequiredView(source, R.id.maya_layout, "field 'maya'");
    target.maya = view;
    // The field and the method share the name income: the view goes to the field and the listener
    // calls the method.
    view = finder.findRequiredView(source, R.id.my_income_layout, "field 'income' and method 'income'");
    target.income = view;
    viewBinding.incomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.income();
      }
    });
    view = finder.findRequiredView(source, R.id.app_sys_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_sys_version, "field 'appVersion'");
    // Views bound only to a method get no target field; the unbinder slot is the only reference
    // unbind has to clear the listener.
    view = finder.findRequiredView(source, R.id.my_user_layout, "method 'toAccount'");
    viewBinding.userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccount();
      }
    });
    // my_user_arrow repeats the toAccount handler with its own listener and its own unbinder slot,
    // so both must be cleared.
    view = finder.findRequiredView(source, R.id.my_user_arrow, "method 'toAccount'");
    viewBinding.userArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.my_tongqian_layout, "method 'tq'");
    viewBinding.tongqianLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tq();
      }
    });
    view = finder.findRequiredView(source, R.id.my_yuanbao_layout, "method 'yb'");
    viewBinding.yuanbaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yb();
      }
    });
    view = finder.findRequiredView(source, R.id.my_bank_layout, "method 'bank'");
    viewBinding.bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bank();
      }
    });
    view = finder.findRequiredView(source, R.id.my_ranking_layout, "method 'toRanking'");
    viewBinding.rankingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRanking();
      }
    });
    view = finder.findRequiredView(source, R.id.my_statistics_layout, "method 'toStatistics'");
    viewBinding.statisticsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStatistics();
      }
    });
    view = finder.findRequiredView(source, R.id.my_property_layout, "method 'toProperty'");
    viewBinding.propertyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProperty();
      }
    });
    view = finder.findRequiredView(source, R.id.my_faq_layout, "method 'toFaq'");
    viewBinding.faqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFaq();
      }
    });
    view = finder.findRequiredView(source, R.id.my_friend_layout, "method 'toFriends'");
    viewBinding.friendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFriends();
      }
    });
    // Each of the five invite views forwards the clicked view p0 to toInvite, which hands it on to
    // the presenter.
    view = finder.findRequiredView(source, R.id.user_invite_pengyouquan, "method 'toInvite'");
    viewBinding.inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_invite_weixin, "method 'toInvite'");
    viewBinding.inviteWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_invite_facebook, "method 'toInvite'");
    viewBinding.inviteFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_invite_twitter, "method 'toInvite'");
    viewBinding.inviteTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_invite_whatsapp, "method 'toInvite'");
    viewBinding.inviteWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite(p0);
      }
    });
    // The contact invite is separate from the five share views and calls gotoInviteContact with no
    // argument.
    view = finder.findRequiredView(source, R.id.user_invite_contact, "method 'gotoInviteContact'");
    viewBinding.inviteContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoInviteContact();
      }
    });
    view = finder.findRequiredView(source, R.id.my_set_layout, "method 'set'");
    viewBinding.setLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    // my_set_arrow, like my_set_layout, routes to set, each with its own slot for unbind.
    view = finder.findRequiredView(source, R.id.my_set_arrow, "method 'set'");
    viewBinding.setArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    // Returns the unbinder now holding all 21 click-bound views alongside whatever the base bind
    // stored.
    return viewBinding;
  }

  /**
   * Overrides the base factory so an InnerUnbinder of this class is created, which the cast in
   * bind expects.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps every view that bind gave a click listener, so listeners can be detached even for views
   * that have no field on the fragment.
   */
  protected static class InnerUnbinder<T extends UserFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each slot is assigned only in bind and is null before it, so unbind before bind throws.
     */
    View userLayoutView;

    View userArrowView;

    View walletLayView;

    View tongqianLayoutView;

    View yuanbaoLayoutView;

    View bankLayoutView;

    View signView;

    View incomeLayoutView;

    View rankingLayoutView;

    View statisticsLayoutView;

    View propertyLayoutView;

    View friendLayoutView;

    View inviteContactView;

    View inviteWeixinView;

    View inviteFriendsView;

    View inviteFacebookView;

    View inviteTwitterView;

    View inviteWhatsappView;

    View faqLayoutView;

    View setLayoutView;

    View setArrowView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base unbind runs first; then each of the 16 target fields bind assigned is nulled and
     * each of the 21 listeners bind attached is removed, dropping references from the views back
     * to the fragment.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.myPhoto = null;
      target.friendLay = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.tongqian = null;
      target.yuanbao = null;
      target.bank = null;
      // Listeners are cleared through the kept views rather than target fields, because most
      // click-bound views, such as my_user_layout, have no field.
      signView.setOnClickListener(null);
      target.sign = null;
      target.signBtn = null;
      walletLayView.setOnClickListener(null);
      target.walletLay = null;
      target.moneyLay = null;
      target.copyRight = null;
      target.maya = null;
      incomeLayoutView.setOnClickListener(null);
      target.income = null;
      target.appVersion = null;
      userLayoutView.setOnClickListener(null);
      userArrowView.setOnClickListener(null);
      tongqianLayoutView.setOnClickListener(null);
      yuanbaoLayoutView.setOnClickListener(null);
      bankLayoutView.setOnClickListener(null);
      rankingLayoutView.setOnClickListener(null);
      statisticsLayoutView.setOnClickListener(null);
      propertyLayoutView.setOnClickListener(null);
      faqLayoutView.setOnClickListener(null);
      friendLayoutView.setOnClickListener(null);
      inviteFriendsView.setOnClickListener(null);
      inviteWeixinView.setOnClickListener(null);
      inviteFacebookView.setOnClickListener(null);
      inviteTwitterView.setOnClickListener(null);
      inviteWhatsappView.setOnClickListener(null);
      inviteContactView.setOnClickListener(null);
      setLayoutView.setOnClickListener(null);
      setArrowView.setOnClickListener(null);
    }
  }
}
