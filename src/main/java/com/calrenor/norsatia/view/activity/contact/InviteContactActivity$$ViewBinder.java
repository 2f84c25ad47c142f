/*
 * Binds the invite-contact screen's views and callbacks after the base binder has done its own
 * binding. Each required view is looked up by id, cast to its field type and stored on the target.
 * The confirm button gets a debounced click handler that calls send(), and the search field gets a
 * text watcher that forwards each change to search(). The button and the watcher instance are kept
 * in InnerUnbinder, whose unbind clears the fields and detaches both listeners after the base
 * cleanup.
 */
package com.calrenor.norsatia.view.activity.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;
import com.calrenor.norsatia.widget.MySideBar;

public class InviteContactActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.contact.InviteContactActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base bind obtains its unbinder through createUnbinder, which this class overrides, so
    // the cast to this InnerUnbinder holds.
    InnerUnbinder<T> unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.contacts_list, "field 'contactsList'");
    target.contactsList = finder.castView(view, R.id.contacts_list, "field 'contactsList'");
    view = finder.findRequiredView(source, R.id.contacts_count, "field 'contactCount'");
    target.contactCount = finder.castView(view, R.id.contacts_count, "field 'contactCount'");
    // One view serves both a field and a click method, so it is also kept in the unbinder for
    // removing the listener later.
    view = finder.findRequiredView(source, R.id.contacts_btn, "field 'okBtn' and method 'send'");
    target.okBtn = finder.castView(view, R.id.contacts_btn, "field 'okBtn'");
    unbinder.contactsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.myview, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.myview, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.big_letter, "field 'bigLet'");
    target.bigLet = finder.castView(view, R.id.big_letter, "field 'bigLet'");
    view = finder.findRequiredView(source, R.id.invite_contact_search, "method 'search'");
    unbinder.inviteContactSearchView = view;
    ((TextView) view).addTextChangedListener(unbinder.inviteContactSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards anything; castParam turns the CharSequence into the Editable
        // that search() takes.
        target.search(finder.<Editable>castParam(s, "onTextChanged", 0, "search", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.contact.InviteContactActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View contactsBtnView;

    View inviteContactSearchView;

    TextWatcher inviteContactSearchTextWatcher;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are released first, then this screen's fields are nulled and its listeners
      // detached.
      super.unbind(target);
      target.contactsList = null;
      target.contactCount = null;
      contactsBtnView.setOnClickListener(null);
      target.okBtn = null;
      target.sideBar = null;
      target.bigLet = null;
      ((TextView) inviteContactSearchView).removeTextChangedListener(inviteContactSearchTextWatcher);
    }
  }
}
