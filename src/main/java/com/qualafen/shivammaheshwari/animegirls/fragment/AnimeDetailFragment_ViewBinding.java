/*
 * Binding must follow creation of the fragment's view, since source is the root the lookup
 * searches.
 */
package com.qualafen.shivammaheshwari.animegirls.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualafen.shivammaheshwari.animegirls.R;

/**
 * Binds AnimeDetailFragment's view fields to views found under a given root, and clears them again
 * on unbind.
 */
public class AnimeDetailFragment_ViewBinding implements Unbinder {
  private AnimeDetailFragment target;

  @UiThread
  public AnimeDetailFragment_ViewBinding(AnimeDetailFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or is not a TextView, rather than leaving
    // emptyView null.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its field, so a second unbind hits the check above and throws.
    this.target = null;

    target.emptyView = null;
  }
}
