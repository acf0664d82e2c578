/*
 * Binds BagActivity's views for ButterKnife. The constructor looks up the recycler view into the
 * target field and attaches debounced click listeners, so the five colour cards call
 * OnPickColorEvent and the complete button calls onClickEvent. Each clicked view is kept in a
 * field so unbind can later detach its listener.
 */
package com.qualenor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class BagActivity_ViewBinding<T extends BagActivity> implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove their listeners.
   */
  private View cardViewBlueView;

  private View cardViewWhiteView;

  private View cardViewRedView;

  private View cardViewYellowView;

  private View cardViewYellowCView;

  private View onCompleteView;

  /**
   * The findRequired calls throw when an id is missing from the layout, and the quoted description
   * names the field or method in that error.
   */
  public BagActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.card_view_blue, "method 'OnPickColorEvent'");
    cardViewBlueView = view;
    // A DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap opens
    // only one scan dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnPickColorEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_white, "method 'OnPickColorEvent'");
    cardViewWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnPickColorEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_red, "method 'OnPickColorEvent'");
    cardViewRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnPickColorEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_yellow, "method 'OnPickColorEvent'");
    cardViewYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnPickColorEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.card_view_yellow_c, "method 'OnPickColorEvent'");
    cardViewYellowCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnPickColorEvent(clickedView);
      }
    });
    // The complete button starts the upload through onClickEvent.
    view = finder.findRequiredView(source, R.id.on_complete, "method 'onClickEvent'");
    onCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    cardViewBlueView.setOnClickListener(null);
    cardViewBlueView = null;
    cardViewWhiteView.setOnClickListener(null);
    cardViewWhiteView = null;
    cardViewRedView.setOnClickListener(null);
    cardViewRedView = null;
    cardViewYellowView.setOnClickListener(null);
    cardViewYellowView = null;
    cardViewYellowCView.setOnClickListener(null);
    cardViewYellowCView = null;
    onCompleteView.setOnClickListener(null);
    onCompleteView = null;

    this.target = null;
  }
}
