/*
 * Binds the fragment's view fields and click listeners to an inflated view, and unbind undoes
 * that. The constructor finds each required view by id, casts it to the field's type, and stores
 * it on the target. It keeps the tv_center and iv_play views so their listeners can be removed
 * later. Clicks pass through DebouncingOnClickListener before reaching the fragment's
 * onViewClicked methods.
 */
package com.veldarex.client.ui.fiftytones.FortyWordEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldarex.client.R;
import com.veldarex.client.widgets.SignatureView1;

public class FiftyWordEditFragment_ViewBinding implements Unbinder {
  public FiftyWordEditFragment target;

  public View tvCenterView;

  public View ivPlayView;

  @UiThread
  public FiftyWordEditFragment_ViewBinding(final FiftyWordEditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
    target.svUsersign = Utils.findRequiredViewAsType(source, R.id.sv_usersign, "field 'svUsersign'", SignatureView1.class);
    target.tvShowWord = Utils.findRequiredViewAsType(source, R.id.tv_show_word, "field 'tvShowWord'", TextView.class);
    // Both onViewClicked overloads run for iv_play, the no-argument one first. The one-argument
    // overload then plays the audio.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay', method 'onViewClicked', and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyWordEditFragment target = this.target;
    // unbind may run only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.ivDisplay = null;
    target.svUsersign = null;
    target.tvShowWord = null;
    target.ivPlay = null;

    // Removing the listeners drops the click handlers' references to the fragment.
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
