package app.widget

import android.view.View

/**
 * Keeps the owner view focused so that it receives the back key events
 * and passes them to a [BackClickListener].
 */
class BackPressHelper(mOwnerView: View) {

    /**
     * The on back click event listener. The listener will only be
     * invoke under focus mode.
     */
    @JvmField
    var listener: BackClickListener? = null

    @JvmField
    val owner: View = mOwnerView

    /**
     * Interface definition for a callback to be invoked when a back click event was called.
     *
     */
    interface BackClickListener {

        /**
         * Called when the user make a back key click event.
         *
         * @return true if the click action was consumed.
         */
        fun onBackPressed(): Boolean
    }

    // Requests focus on the owner so that it gets the key events.
    fun requestOwnerFocus() {
        // This does nothing without a listener or while the window lacks focus.
        if (listener != null && owner.hasWindowFocus()) {
            owner.isFocusable = true
            owner.isFocusableInTouchMode = true
            // A shown owner takes focus directly.
            if (owner.isShown) {
                owner.requestFocus()
            } else if (owner.hasFocus()) {
                val rootView = owner.rootView
                rootView?.requestFocus(View.FOCUS_UP)
            }
        }
    }
}
