/*
 * Wires the two choice buttons of the agent type screen to the door and member methods, after the
 * base class binds its own views. Each button gets a DebouncingOnClickListener, which drops a
 * click that comes right after another, so a quick double tap acts only once. The unbinder keeps
 * both button views so unbind can clear their listeners.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class ChooseAgentTypeActivity$$ViewBinder<T extends ChooseAgentTypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description names the target method and is shown in the error if the view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.choose_agent_door, "method 'door'");
    unbinder.chooseAgentDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.door();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_agent_member, "method 'member'");
    unbinder.chooseAgentMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.member();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseAgentTypeActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View chooseAgentDoorView;
    View chooseAgentMemberView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clearing the listeners drops their references back to the activity.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      chooseAgentDoorView.setOnClickListener(null);
      chooseAgentMemberView.setOnClickListener(null);
    }
  }
}
