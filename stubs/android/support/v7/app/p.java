// Stand-in for the support library's AlertDialog.Builder (obfuscated name p), wrapping android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Builds and shows an alert dialog. */
public class p {
    private final AlertDialog.Builder builder;

    public p(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Sets the title. */
    public p a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the dialog's content view. */
    public p b(View view) {
        builder.setView(view);
        return this;
    }

    /** Sets the positive button. */
    public p a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Sets the negative button. */
    public p b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Sets the neutral button. */
    public p c(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    /** Makes the dialog, shows it and returns it. */
    public AlertDialog c() {
        // Returns a framework android.app.AlertDialog, where the support builder's show() returns
        // an android.support.v7.app.AlertDialog.
        return builder.show();
    }
}
