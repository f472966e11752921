package com.aldatra.mobile.id.locator.number.CloneNumberSearch;

import models.Country;

/**
 * A country row of the older country screen: the same item as {@link Country}.
 */
public class SpinnerModel extends Country {
    /**
     * Adds nothing to Country; code here holds the dialling code, as in the two-argument Country
     * constructor.
     */
    public SpinnerModel(String code, String name) {
        super(code, name);
    }
}
