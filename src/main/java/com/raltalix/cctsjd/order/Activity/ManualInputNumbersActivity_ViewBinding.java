/*
 * Connects the activity to its layout: it fills the text_number and delete fields, and it sends
 * clicks on delete and submit_btn to the activity's onClick through debouncing listeners. The two
 * clicked views are kept so unbind can detach their listeners and clear the activity's fields.
 */
package com.raltalix.cctsjd.order.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltalix.cctsjd.R;

public class ManualInputNumbersActivity_ViewBinding implements Unbinder {
  private ManualInputNumbersActivity target;

  /**
   * These two fields hold the clicked views only so that unbind can remove their listeners later.
   */
  private View view2131624257;

  private View view2131624190;

  @UiThread
  public ManualInputNumbersActivity_ViewBinding(ManualInputNumbersActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualInputNumbersActivity_ViewBinding(final ManualInputNumbersActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text is used in that error
    // message.
    target.text_number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'text_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131624257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualInputNumbersActivity target = this.target;
    // A second unbind fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_number = null;
    target.delete = null;

    view2131624257.setOnClickListener(null);
    view2131624257 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
  }
}
