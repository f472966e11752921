// Stand-in for a list-choice dialog named by a shared listener's other branch; no screen of this
// app creates one.
package selector;

import android.app.AlertDialog;

public class ListSelector {
    public Object selection;
    public AlertDialog listDialog;
}
