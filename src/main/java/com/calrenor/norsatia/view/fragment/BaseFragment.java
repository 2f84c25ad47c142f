/*
 * A fragment base that fixes the order of view setup. onCreateView inflates the subclass layout
 * and binds the annotated fields, and only then calls initTitle and initView, so both hooks can
 * use the bound views. onDestroyView releases the bindings, which sets the header fields back to
 * null.
 */
package com.calrenor.norsatia.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.navigation.Navigator;

/**
 * Base of the tab fragments: inflates getLayout(), binds the views, then runs initTitle and
 * initView. The header views are optional and may be null.
 */
public abstract class BaseFragment extends Fragment {

    protected TextView head_title;

    protected ImageView head_back;

    protected Navigator navigator = new Navigator();

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself, while passing container still applies its layout params.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initTitle();
        initView();
        return view;
    }

    public abstract int getLayout();

    public void initTitle() {
    }

    public void initView() {
    }

    public NorsatiaApplication getApp() {
        // Returns null before the fragment is attached or after it detaches, so callers must check
        // the result.
        return getActivity() == null ? null : (NorsatiaApplication) getActivity().getApplication();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView a no-op instead of hitting the
        // unbinder's "already cleared" exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
