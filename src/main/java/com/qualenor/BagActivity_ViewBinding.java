package com.qualenor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Wires the recycler view and the click handlers of BagActivity. Each view field is kept so unbind
 * can detach its listener.
 */
public class BagActivity_ViewBinding<T extends BagActivity> implements Unbinder {
  protected T target;

  private View view2131230775;

  private View view2131230777;

  private View view2131230776;

  private View view2131230778;

  private View view2131230779;

  private View view2131230908;

  public BagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.card_view_blue, "method 'OnPickColorEvent'");
    view2131230775 = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so one
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPickColorEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_white, "method 'OnPickColorEvent'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPickColorEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_red, "method 'OnPickColorEvent'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPickColorEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_yellow, "method 'OnPickColorEvent'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPickColorEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_yellow_c, "method 'OnPickColorEvent'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPickColorEvent(p0);
      }
    });
    // The on_complete button starts the upload.
    view = finder.findRequiredView(source, R.id.on_complete, "method 'onClickEvent'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;

    // Clearing target marks the bindings as released.
    this.target = null;
  }
}
