/*
 * Handles permission request results for three screens selected by id: id 0 opens a web file
 * chooser or cancels it, id 1 starts the contacts flow, and any other id continues or holds the
 * intro screen. The fragment is cast to the type each id expects, so a mismatched id and fragment
 * throws ClassCastException. Denials lead either to a snackbar with a settings action or to an
 * alert dialog whose buttons use DialogButtonListener.
 */
package app.galridor.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

import app.coroutine.DialogButtonListener;

import com.belleria.galridor.R;
import com.belleria.galridor.library.common.LFExtensionsKt;
import com.belleria.galridor.library.common.LFShared;
import com.belleria.galridor.manager.SnackbarManager;
import com.belleria.galridor.view.activity.PermissionCheckActivity;
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment;
import com.belleria.galridor.view.fragment.container.IntroFragment;
import com.belleria.permission.PermissionListener;
import com.belleria.permission.PermissionUtil;

public final class PermissionResultHandler implements PermissionListener {
	public final int id;
	public final Fragment fragment;

	public PermissionResultHandler(int id, Fragment fragment) {
		this.id = id;
		this.fragment = fragment;
	}

	@Override
	public final void onResultReceive(boolean granted, String[] permissions) {
		switch (this.id) {
			case 0: {
				BaseWebViewFragment webFragment = (BaseWebViewFragment) this.fragment;
				// Camera and storage are rechecked directly instead of relying on the granted
				// flag, so the branch reflects the current state of both permissions.
				boolean cameraGranted = !PermissionUtil.needPermissionPopup(webFragment.requireContext(),
						new String[]{"android.permission.CAMERA"});
				boolean extraGranted;
				if (PermissionUtil.needPermissionPopup(webFragment.requireContext(), webFragment.getStoragePermissions())) {
					extraGranted = false;
				} else {
					extraGranted = true;
				}
				// Any missing permission cancels the pending callback and offers the settings screen.
				if (!cameraGranted && !extraGranted) {
					// The settings action id matches the missing set: 2 for both, 0 for camera
					// only, 1 for storage only.
					SnackbarManager.INSTANCE.showAction(webFragment.getMainActivity(), R.string.permission_snackbar_camera_storage, R.color.text_snackbar_action,
							R.string.permission_snackbar_action, new PermissionSettingsAction(webFragment, 2));
					ValueCallback callback = webFragment.getFileChooserCallback();
					if (callback != null) {
						// Answering with null ends the pending chooser request with no files, and
						// clearing the stored callback keeps it from being answered a second time.
						callback.onReceiveValue(null);
					}
					webFragment.setFileChooserCallback(null);
				} else if (!cameraGranted) {
					SnackbarManager.INSTANCE.showAction(webFragment.getMainActivity(), R.string.permission_snackbar_camera, R.color.text_snackbar_action,
							R.string.permission_snackbar_action, new PermissionSettingsAction(webFragment, 0));
					ValueCallback callback = webFragment.getFileChooserCallback();
					if (callback != null) {
						callback.onReceiveValue(null);
					}
					webFragment.setFileChooserCallback(null);
				} else if (!extraGranted) {
					SnackbarManager.INSTANCE.showAction(webFragment.getMainActivity(), R.string.permission_snackbar_storage, R.color.text_snackbar_action,
							R.string.permission_snackbar_action, new PermissionSettingsAction(webFragment, 1));
					ValueCallback callback = webFragment.getFileChooserCallback();
					if (callback != null) {
						callback.onReceiveValue(null);
					}
					webFragment.setFileChooserCallback(null);
				} else {
					// Only with both permissions present is the chooser opened.
					webFragment.openFileChooser();
				}
				break;
			}
			case 1: {
				BaseWebViewFragment webFragment = (BaseWebViewFragment) this.fragment;
				// Here the granted flag from the request is used as is.
				if (granted) {
					webFragment.startContractsApp();
				} else {
					LFShared.Companion companion = LFShared.Companion;
					LFShared instance = companion.getInstance();
					// The dialog only appears once the permission has been asked before.
					if (instance != null && instance.getBoolean("KEY_PERMISSION_CONTACTS", false)) {
						webFragment.showContactsPermissionDialogPopup();
					}
					LFShared sharedInstance = companion.getInstance();
					if (sharedInstance != null) {
						// Recording that the request has been made lets the next denial show the
						// dialog; the first denial shows nothing.
						sharedInstance.setBoolean("KEY_PERMISSION_CONTACTS", Boolean.TRUE);
					}
				}
				break;
			}
			default: {
				IntroFragment introFragment = (IntroFragment) this.fragment;
				// The showing flag is cleared before branching so both outcomes leave it false.
				introFragment.setShowingPermission(false);
				if (granted) {
					introFragment.proceedToMain();
				} else {
					PermissionCheckActivity activity = introFragment.getPermissionActivity();
					// The dialog is skipped unless the activity and the fragment are both still
					// alive, since showing it on a finished window fails.
					if (activity != null && LFExtensionsKt.isAliveActivity(activity)
							&& LFExtensionsKt.isAliveFragment(introFragment)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(introFragment.requireContext(), R.style.Theme_Galridor_Dialog_Alert);
						builder.setTitle(R.string.permission_popup_title);
						builder.setMessage(R.string.permission_popup_message_intro);
						builder.setPositiveButton(R.string.permission_popup_setting, new DialogButtonListener(introFragment, 0));
						builder.setNegativeButton(R.string.permission_popup_cancel, new DialogButtonListener(introFragment, 1));
						Dialog dialog = builder.create();
						// A non-cancelable dialog forces a choice between settings (listener 0)
						// and cancel (listener 1).
						dialog.setCancelable(false);
						// Aliveness is checked again right before show().
						if (LFExtensionsKt.isAliveFragment(introFragment)) {
							dialog.show();
						}
					}
				}
				break;
			}
		}
	}
}
