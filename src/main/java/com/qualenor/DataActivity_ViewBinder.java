package com.qualenor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** ButterKnife looks this up by name and binds DataActivity through DataActivity_ViewBinding. */
public class DataActivity_ViewBinder implements ViewBinder<DataActivity> {
    @Override
    public Unbinder bind(Finder finder, DataActivity target, Object source) {
        return new DataActivity_ViewBinding<>(target, finder, source);
    }
}
