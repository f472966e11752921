// Stand-in for the yesterselga country picker's Theme.
package com.yesterselga.countrypicker;

public enum Theme {
    LIGHT
}
