package com.aldatra.mobile.id.locator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name string held as a constant so code can refer to it without retyping the
         * literal.
         */
        public static final String C2D_MESSAGE="in.mobilelocation.dad.permission.C2D_MESSAGE";
    }
}
