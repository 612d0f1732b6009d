/*
 * Re-exports the app's generated animation resource ids as int constants, so code can name an
 * animation through this one class.
 */
package com.valrabex.bt;

/**
 * Animation ids.
 */
public final class AnimRes {
    public static final int c = R.anim.c;
    public static final int hold = R.anim.hold;
    public static final int pickerEnter = R.anim.picker_enter;
    public static final int pickerExit = R.anim.picker_exit;
    public static final int slide_in = R.anim.slide_in;
    public static final int slide_out = R.anim.slide_out;
    /**
     * Field names keep the resource names, except that camelCase replaces the underscore form, as
     * with pickerEnter for picker_enter.
     */
    public static final int tagEditEnter = R.anim.tag_edit_enter;
    public static final int tagEditExit = R.anim.tag_edit_exit;
}
