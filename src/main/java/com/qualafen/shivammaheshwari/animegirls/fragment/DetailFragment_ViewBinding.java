/*
 * Attaches the views that DetailFragment uses to its fields, and detaches them again. The
 * constructor looks up each view by id under source, checks its type and stores it on the target.
 * unbind nulls those same fields and drops the target, so each binding can be cleared only once.
 */
package com.qualafen.shivammaheshwari.animegirls.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.qualafen.shivammaheshwari.animegirls.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and names the quoted field in its message.
    target.wallpaperSetView = Utils.findRequiredViewAsType(source, R.id.setImage, "field 'wallpaperSetView'", PhotoView.class);
    target.materialDesignFAM = Utils.findRequiredViewAsType(source, R.id.floating_menu, "field 'materialDesignFAM'", FloatingActionMenu.class);
    target.floatingDownload = Utils.findRequiredViewAsType(source, R.id.floating_download, "field 'floatingDownload'", FloatingActionButton.class);
    target.floatingWallpaper = Utils.findRequiredViewAsType(source, R.id.floating_wallpaper, "field 'floatingWallpaper'", FloatingActionButton.class);
    target.floatingFavorites = Utils.findRequiredViewAsType(source, R.id.favoritesActionButton, "field 'floatingFavorites'", FloatingActionButton.class);
    target.floatingShare = Utils.findRequiredViewAsType(source, R.id.floating_share, "field 'floatingShare'", FloatingActionButton.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", AVLoadingIndicatorView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, so a repeat call reaches the
    // check above.
    this.target = null;

    target.wallpaperSetView = null;
    target.materialDesignFAM = null;
    target.floatingDownload = null;
    target.floatingWallpaper = null;
    target.floatingFavorites = null;
    target.floatingShare = null;
    target.mProgress = null;
    target.textView = null;
  }
}
