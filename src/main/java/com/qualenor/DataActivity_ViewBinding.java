/*
 * Binds DataActivity's toolbar, list, date field and text view to the layout in the constructor,
 * and nulls them in unbind, which may run only once. The date view also gets a debounced click
 * listener that forwards to onClickEvent. It is kept in etDateView so unbind can remove that
 * listener.
 */
package com.qualenor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class DataActivity_ViewBinding<T extends DataActivity> implements Unbinder
{
  protected T target;

  private View etDateView;

  public DataActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The same view object backs both the etDate field and the click handler.
    View view = finder.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onClickEvent'");
    target.etDate = finder.castView(view, R.id.et_date, "field 'etDate'", TextView.class);
    etDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clickedView)
      {
        target.onClickEvent(clickedView);
      }
    });
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Throws on a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.etDate = null;
    target.text = null;

    etDateView.setOnClickListener(null);
    etDateView = null;

    this.target = null;
  }
}
