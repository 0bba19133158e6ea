/*
 * Passes a permission result straight to the fragment's sendWebPhoneInfo together with a flag
 * fixed at construction.
 */
package app.galridor.callbacks;

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment;
import com.belleria.permission.PermissionListener;

public final class PhoneInfoPermissionListener implements PermissionListener {
	public final int id;
	public final BaseWebViewFragment fragment;
	public final boolean phoneInfoFlag;

	public PhoneInfoPermissionListener(BaseWebViewFragment baseWebViewFragment, boolean phoneInfoFlag, int id) {
		this.id = id;
		this.fragment = baseWebViewFragment;
		this.phoneInfoFlag = phoneInfoFlag;
	}

	@Override
	public final void onResultReceive(boolean granted, String[] strings) {
		// Every id makes the same call; the permission names are not consulted, only the granted
		// flag.
		switch (this.id) {
			case 0: this.fragment.sendWebPhoneInfo(granted, this.phoneInfoFlag); break;
			default: this.fragment.sendWebPhoneInfo(granted, this.phoneInfoFlag); break;
		}
	}
}
