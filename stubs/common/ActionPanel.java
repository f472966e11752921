// Stand-in for a two-button panel named by the shared listeners' other branches; no screen of
// this app creates one.
package common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActionPanel {
    public Function0<Unit> onPrimaryClick = () -> Unit.INSTANCE;
    public Function0<Unit> onSecondaryClick = () -> Unit.INSTANCE;
}
