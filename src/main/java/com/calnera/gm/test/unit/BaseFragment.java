/*
 * Base for fragments that supply a layout id and an initViews hook. onCreateView inflates the
 * layout, binds the ButterKnife fields and only then calls initViews, so subclasses can use their
 * bound views there. onAttach keeps the host as an AppCompatActivity for subclasses, and
 * onDestroyView releases the bindings.
 */
package com.calnera.gm.test.unit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected AppCompatActivity activity;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inf.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onDestroyView() {
        // unbinder stays null if onCreateView never ran, and the check skips unbinding in that
        // case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
