/*
 * Dialog with a builder that collects a title, a message or a custom content view, and up to two
 * labelled buttons with listeners, then inflates one layout and wires it up in create. A button
 * whose text was never set is hidden, and when only one button stays visible it gets 48dp side
 * margins. A message takes precedence over a content view. The positive button reacts only if a
 * listener was given, while the negative one dismisses the dialog when it has none.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.utils.GloableUtils;

public class CustomDialog extends Dialog {
	public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Fluent builder: each setter stores a value and returns this, and nothing is inflated until
     * create(), so the setters can be called in any order before it.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;

        /**
         * Called from handlers built in create(), which pass the built dialog as the
         * DialogInterface.
         */
        private DialogInterface.OnClickListener
                        positiveButtonClickListener,
                        negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // getText returns a CharSequence, so this cast succeeds only for plain, unstyled
            // string resources; styled text throws ClassCastException.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            // Same String cast rule as setMessage(int).
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Same String cast rule as setMessage(int).
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Same String cast rule as setMessage(int).
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Themed with the CustomDialog style, and not shown here; the caller must call show()
            // on the result.
            final CustomDialog dialog = new CustomDialog(context,R.style.CustomDialog);
            View layout = inflater.inflate(R.layout.custom_dialog_layout, null);
            // The layout is added at full width and wrapped height before its buttons and texts
            // are filled in.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // A null text hides the button. Text with a null listener shows the button but
            // attaches no click handler, so tapping it does nothing.
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // -1 and -2 equal DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE,
                            // so one listener can tell the buttons apart.
                            positiveButtonClickListener.onClick(dialog, -1);
                        }
                    });}
            }else{
                positiveButton.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                // Unlike the positive button, this handler is always attached; with no listener a
                // click just dismisses the dialog.
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, -2);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }else{
                negativeButton.setVisibility(View.GONE);
            }
            // Entered when at least one button is hidden. For example, if only positive text is
            // set, the positive button gets 48dp, converted to pixels, on both sides.
            if(positiveButton.getVisibility() == View.GONE||negativeButton.getVisibility() == View.GONE){
                int margin = GloableUtils.dip2px(context,48);
                // Picks the one visible button, or null when both are hidden.
                Button visibilityButton = positiveButton.getVisibility()==View.VISIBLE?positiveButton:(negativeButton.getVisibility()==View.VISIBLE?negativeButton:null);
                // 没有可见按钮时不调整边距
                if (visibilityButton != null) {
                    // The cast requires the button's parent to be a LinearLayout; otherwise it
                    // throws ClassCastException.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) visibilityButton.getLayoutParams();
                    params.setMargins(margin, 0, margin, 0);
                    visibilityButton.setLayoutParams(params);
                }
            }
            // When both a message and a content view are set, only the message is shown and the
            // content view is ignored.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The fully wired layout becomes the dialog content, and the dialog is returned
            // without being shown.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
