package app.galridor.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.belleria.galridor.view.fragment.base.BaseLifeCycleFragment

/**
 * BaseLifeCycleFragment의 백스택 변경 감지를 위한 클래스입니다.
 */
class BackStackChangeListener(
    private val fragment: BaseLifeCycleFragment
) : FragmentManager.OnBackStackChangedListener {

    /**
     * Resumes the fragment when it is last in the manager's fragment list and pauses it otherwise.
     * The resumed and paused flags keep repeated changes from calling either method twice.
     */
    override fun onBackStackChanged() {
        val mainActivity = fragment.mainActivity
        val list: List<Fragment>? = mainActivity?.supportFragmentManager?.fragments
        try {
            if (list != null && list.size > 0) {
                // An empty or null list changes nothing.
                if (!fragment.isFragmentResumed && list[list.size - 1] == fragment) {
                    fragment.onFragmentResume()
                } else if (list.size > 1 &&
                    list[list.size - 1] is SupportRequestManagerFragment
                ) {
                    // 글라이드 임시 프래그먼트는 무시
                    if (!fragment.isFragmentResumed && list[list.size - 2] == fragment) {
                        fragment.onFragmentResume()
                    } else {
                        if (!fragment.isFragmentPaused) {
                            fragment.onFragmentPause()
                        }
                    }
                } else {
                    if (!fragment.isFragmentPaused) {
                        fragment.onFragmentPause()
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged, so a failing resume or pause does not escape the
            // listener.
            e.printStackTrace()
        }
    }
}
