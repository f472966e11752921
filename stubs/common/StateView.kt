// Stand-in for a view-state holder named by a shared listener's other branch; no screen of this
// app creates one. Kotlin because the caller copies the state as a data class.
package common

class StateView {
    @JvmField val store = Store()

    class Store {
        var state = State()

        fun update(state: State) {
            this.state = state
        }
    }

    data class State(val enabled: Boolean = false)
}
