/*
 * Binds the address-book activity's list, two root containers, side bar and big-letter view into
 * its fields after the base binder runs. It also wires two callbacks: a debounced click on the
 * authorization button calls auth, and each text change in the search field calls search with the
 * field's Editable. The unbinder keeps the button, the search view and the watcher, so unbind can
 * null the fields and detach exactly the listeners added here.
 */
package com.calrenor.norsatia.view.activity.contact;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AddressBookActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.contact.AddressBookActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder is final because the anonymous text watcher uses it to cast its argument.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.address_book_list, "field 'bookList'");
    target.bookList = finder.castView(view, R.id.address_book_list, "field 'bookList'");
    target.rootContact = finder.findRequiredView(source, R.id.root_contact, "field 'rootContact'");
    target.rootAuth = finder.findRequiredView(source, R.id.root_authorization, "field 'rootAuth'");
    view = finder.findRequiredView(source, R.id.myview, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.myview, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.big_letter, "field 'bigLet'");
    target.bigLet = finder.castView(view, R.id.big_letter, "field 'bigLet'");
    view = finder.findRequiredView(source, R.id.address_book_authorization_btn, "method 'auth'");
    unbinder.authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.auth();
      }
    });
    view = finder.findRequiredView(source, R.id.address_book_search, "method 'search'");
    unbinder.searchView = view;
    ((TextView) view).addTextChangedListener(unbinder.searchTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence argument into the Editable that search expects. The
        // other two watcher callbacks do nothing.
        target.search(finder.<android.text.Editable>castParam(p0, "onTextChanged", 0, "search", 0));
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(android.text.Editable p0) {
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.contact.AddressBookActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View authView;
    View searchView;

    /**
     * This exact instance is kept because removeTextChangedListener only removes the watcher
     * object it is given.
     */
    TextWatcher searchTextWatcher;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.bookList = null;
      target.rootContact = null;
      target.rootAuth = null;
      target.sideBar = null;
      target.bigLet = null;

      authView.setOnClickListener(null);
      ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    }
  }
}
