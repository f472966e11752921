package numbersearch;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button given this listener just closes.
        dialog.dismiss();
    }
}
