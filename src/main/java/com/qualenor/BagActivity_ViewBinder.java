package com.qualenor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** ButterKnife looks this up by name and binds BagActivity through BagActivity_ViewBinding. */
public class BagActivity_ViewBinder implements ViewBinder<BagActivity> {
    @Override
    public Unbinder bind(Finder finder, BagActivity target, Object source) {
        return new BagActivity_ViewBinding<>(target, finder, source);
    }
}
