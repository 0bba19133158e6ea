/*
 * Kotlin no-argument callback, passed as a snackbar action, that opens the app's permission
 * settings screen from the fragment's activity.
 */
package app.galridor.callbacks;

import com.belleria.galridor.view.fragment.base.BaseWebViewFragment;
import com.belleria.permission.PermissionUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionSettingsAction implements Function0 {
	public final int id;
	public final BaseWebViewFragment fragment;

	public PermissionSettingsAction(BaseWebViewFragment baseWebViewFragment, int id) {
		this.id = id;
		this.fragment = baseWebViewFragment;
	}

	@Override
	public final Object invoke() {
		// Every id takes the same path; requireActivity throws IllegalStateException if the
		// fragment is no longer attached, and Unit.INSTANCE is the Kotlin void result.
		switch (this.id) {
			case 0:
				PermissionUtil.sendAppPermissionSetting(fragment.requireActivity());
				return Unit.INSTANCE;
			case 1:
				PermissionUtil.sendAppPermissionSetting(fragment.requireActivity());
				return Unit.INSTANCE;
			default:
				PermissionUtil.sendAppPermissionSetting(fragment.requireActivity());
				return Unit.INSTANCE;
		}
	}
}
