/*
 * Connects a DashboardActivity instance to its layout. The constructor looks up each required view
 * by ID, casts it to the field's type and stores it on the target, and unbind reverses every
 * assignment. The date field also gets a click listener that forwards to onClickEvent, and that
 * view is kept in etDateView so unbind can detach the listener. The constructor needs the
 * activity's content view to exist already, and unbind may be called only once.
 */
package com.qualenor;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class DashboardActivity_ViewBinding<T extends DashboardActivity> implements Unbinder
{
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener even though target.etDate is nulled first.
   */
  private View etDateView;

  public DashboardActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the ID is absent from the
    // layout or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The date view is looked up once and serves both the field and the click handler, so both
    // refer to the same instance.
    View view = finder.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onClickEvent'");
    target.etDate = finder.castView(view, R.id.et_date, "field 'etDate'", TextView.class);
    etDateView = view;
    // DebouncingOnClickListener ignores repeat clicks delivered in quick succession, which keeps a
    // double tap from opening two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View clickedView)
      {
        target.onClickEvent(clickedView);
      }
    });
    target.lay_dashboard = finder.findRequiredViewAsType(source, R.id.lay_dashboard, "field 'lay_dashboard'", LinearLayout.class);
    target.collection = finder.findRequiredViewAsType(source, R.id.collection, "field 'collection'", TextView.class);
    target.hcf_visited = finder.findRequiredViewAsType(source, R.id.hcf_visited, "field 'hcf_visited'", TextView.class);
    target.et_red_weight = finder.findRequiredViewAsType(source, R.id.et_red_weight, "field 'et_red_weight'", TextView.class);
    target.et_red_qty = finder.findRequiredViewAsType(source, R.id.et_red_qty, "field 'et_red_qty'", TextView.class);
    target.et_blue_weight = finder.findRequiredViewAsType(source, R.id.et_blue_weight, "field 'et_blue_weight'", TextView.class);
    target.et_blue_qty = finder.findRequiredViewAsType(source, R.id.et_blue_qty, "field 'et_blue_qty'", TextView.class);
    target.et_yellow_weight = finder.findRequiredViewAsType(source, R.id.et_yellow_weight, "field 'et_yellow_weight'", TextView.class);
    target.et_yellow_qty = finder.findRequiredViewAsType(source, R.id.et_yellow_qty, "field 'et_yellow_qty'", TextView.class);
    target.et_white_weight = finder.findRequiredViewAsType(source, R.id.et_white_weight, "field 'et_white_weight'", TextView.class);
    target.et_white_qty = finder.findRequiredViewAsType(source, R.id.et_white_qty, "field 'et_white_qty'", TextView.class);
    target.et_yellow_c_weight = finder.findRequiredViewAsType(source, R.id.et_yellow_c_weight, "field 'et_yellow_c_weight'", TextView.class);
    target.et_yellow_c_qty = finder.findRequiredViewAsType(source, R.id.et_yellow_c_qty, "field 'et_yellow_c_qty'", TextView.class);
    target.et_total_weight = finder.findRequiredViewAsType(source, R.id.et_total_weight, "field 'et_total_weight'", TextView.class);
    target.et_total_qty = finder.findRequiredViewAsType(source, R.id.et_total_qty, "field 'et_total_qty'", TextView.class);
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etDate = null;
    target.lay_dashboard = null;
    target.collection = null;
    target.hcf_visited = null;
    target.et_red_weight = null;
    target.et_red_qty = null;
    target.et_blue_weight = null;
    target.et_blue_qty = null;
    target.et_yellow_weight = null;
    target.et_yellow_qty = null;
    target.et_white_weight = null;
    target.et_white_qty = null;
    target.et_yellow_c_weight = null;
    target.et_yellow_c_qty = null;
    target.et_total_weight = null;
    target.et_total_qty = null;
    target.text = null;

    // Removing the listener drops the view's reference to the target held by the anonymous
    // listener; then the stored view itself is released.
    etDateView.setOnClickListener(null);
    etDateView = null;

    // Clearing target last is what makes any later unbind call hit the exception above.
    this.target = null;
  }
}
