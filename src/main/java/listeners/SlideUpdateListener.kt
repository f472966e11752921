package listeners

import android.animation.ValueAnimator
import com.allelio.locationtraker.MainActivity

/** Moves MainActivity's pager to the page the slide animation has reached. */
class SlideUpdateListener(@JvmField val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, as ofInt does, or this cast throws; smooth scroll
        // is off because the animator drives each step.
        activity.viewPager.setCurrentItem(animation.animatedValue as Int, false)
    }
}
