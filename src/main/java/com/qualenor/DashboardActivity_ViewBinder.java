package com.qualenor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** ButterKnife looks this up by name and binds DashboardActivity through DashboardActivity_ViewBinding. */
public class DashboardActivity_ViewBinder implements ViewBinder<DashboardActivity> {
    @Override
    public Unbinder bind(Finder finder, DashboardActivity target, Object source) {
        return new DashboardActivity_ViewBinding<>(target, finder, source);
    }
}
