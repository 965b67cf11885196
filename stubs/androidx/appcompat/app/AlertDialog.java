// Stand-in for androidx.appcompat's AlertDialog (see AppCompatDialog): a message and its buttons in
// a plain layout; a button calls its listener with its DialogInterface.BUTTON_* and dismisses.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the dialog from a plain vertical LinearLayout of a TextView and Buttons, unlike the
 * library's themed alert layout. A null message still leaves an empty TextView, and this Builder
 * keeps only the message, the positive and neutral buttons and the cancel listener.
 */
public class AlertDialog extends AppCompatDialog {
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence neutralText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener neutralListener;
        private DialogInterface.OnCancelListener onCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            layout.addView(messageView);
            addButton(dialog, layout, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(dialog, layout, neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
            dialog.setContentView(layout);
            dialog.setOnCancelListener(onCancelListener);
            return dialog;
        }

        private void addButton(AlertDialog dialog, LinearLayout layout, CharSequence text,
                DialogInterface.OnClickListener listener, int which) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            layout.addView(button);
        }
    }
}
