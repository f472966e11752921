// Stand-in for the helper that marks a ListSelector's current choice; no screen of this app uses it.
package helpers;

import selector.ListSelector;

public class SelectorHelper {
    public static void bindSelection(ListSelector selector, Object selection) {
        selector.selection = selection;
    }
}
