/*
 * Finds the take_picture button and the bg_prompt image by id, assigns them to
 * PromptForTakeLicenseActivity's fields, and nulls them again in unbind. The one-argument
 * constructor uses the activity's decor view as the search root. A missing view or wrong type
 * makes findRequiredViewAsType fail with the given field description. Calling unbind twice throws
 * IllegalStateException.
 */
package com.raltalix.cctsjd.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalix.cctsjd.R;

public class PromptForTakeLicenseActivity_ViewBinding implements Unbinder {
  private PromptForTakeLicenseActivity target;

  @UiThread
  public PromptForTakeLicenseActivity_ViewBinding(PromptForTakeLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptForTakeLicenseActivity_ViewBinding(PromptForTakeLicenseActivity target, View source) {
    this.target = target;

    target.take_picture = Utils.findRequiredViewAsType(source, R.id.take_picture, "field 'take_picture'", Button.class);
    target.bg_prompt = Utils.findRequiredViewAsType(source, R.id.bg_prompt, "field 'bg_prompt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptForTakeLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.take_picture = null;
    target.bg_prompt = null;
  }
}
