package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * Extend RecyclerView to handle back click for keyboard visible case.
 *
 */
open class BackAwareRecyclerView : RecyclerView {

    @JvmField
    val backHelper = BackPressHelper(this)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Sets an on back click event listener. The listener will only be
     * invoke under focus mode.
     *
     */
    open fun setOnBackClickListener(listener: BackPressHelper.BackClickListener?) {
        // FOCUS_BEFORE_DESCENDANTS lets this view take focus ahead of its children, so it sees
        // back keys before the keyboard does.
        setDescendantFocusability(if (listener != null)
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        else ViewGroup.FOCUS_AFTER_DESCENDANTS)
        backHelper.listener = listener
        backHelper.requestOwnerFocus()
    }

    final override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // if listener is set, we need to track the event
        // to check if the back key is released.
        if (backHelper.listener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first ACTION_DOWN starts tracking. Repeats fall through to super.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                val keyDispatcherState = backHelper.owner.keyDispatcherState
                keyDispatcherState?.startTracking(event, backHelper)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                val keyDispatcherState = backHelper.owner.keyDispatcherState
                // handleUpEvent marks the event as tracked only if its down was tracked.
                keyDispatcherState?.handleUpEvent(event)
                // A cancelled or untracked release goes to super. So does a release the listener
                // does not consume.
                if (event.isTracking && !event.isCanceled) {
                    if (backHelper.listener!!
                            .onBackPressed()) {
                        return true
                    }
                }
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * super is not called, and focus is requested again on every visibility change.
     */
    public final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        backHelper.requestOwnerFocus()
    }

    /**
     * Focus can only be taken back once the window regains it, so the request waits for that.
     */
    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            backHelper.requestOwnerFocus()
        }
    }
}
