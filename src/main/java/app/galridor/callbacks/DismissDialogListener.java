/*
 * Click listener usable both on a view and as a dialog button, dismissing a dialog in each case.
 */
package app.galridor.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener, DialogInterface.OnClickListener {
	public final int id;
	public final Dialog dialog;

	public DismissDialogListener(Dialog dialog, int id) {
		this.id = id;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Every id value, including unknown ones, dismisses the dialog passed to the constructor.
		switch (this.id) {
			case 0: dialog.dismiss(); break;
			case 1: dialog.dismiss(); break;
			case 2: dialog.dismiss(); break;
			default: dialog.dismiss(); break;
		}
	}

	// As an AlertDialog button listener, the clicked dialog is dismissed.
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
