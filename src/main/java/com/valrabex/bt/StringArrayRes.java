package com.valrabex.bt;

/**
 * String array ids.
 */
public final class StringArrayRes {
    /**
     * This is the id of a string array; the array itself is read through the resources.
     */
    public static final int IMAGE_SUBJECTS = R.array.IMAGE_SUBJECTS;
}
