/*
 * Lets a fragment hand back the same view each time its view is created, instead of inflating a
 * new one.
 */
package com.yt.partybuilding.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类: 保留已创建的rootView, 再次创建视图时直接复用
 */
public class BaseFragment extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a kept rootView is detached from its old container
        // before it is returned; when rootView is null, null is returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
