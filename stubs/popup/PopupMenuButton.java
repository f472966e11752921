// Stand-in for a button with a popup menu, named by a shared listener's other branch; no screen
// of this app creates one.
package popup;

import androidx.appcompat.widget.PopupMenu;

public class PopupMenuButton {
    public Listener listener;

    public interface Listener {
        void onPrepare(PopupMenu menu);

        void onShown();
    }
}
