package util;

import java.util.List;

import models.Country;

/** Builds the spinner's country list. */
public final class Countries {
    /**
     * Appends in call order, so the list keeps that order. Duplicates are kept.
     */
    public static void add(String code, String name, List<Country> countries) {
        countries.add(new Country(code, name));
    }
}
