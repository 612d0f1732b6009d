/*
 * Re-exports generated colour resource ids as int constants. Each field holds only an R.color id,
 * so changing a colour means editing the resource, not this class.
 */
package com.valrabex.bt;

/**
 * Colour ids.
 */
public final class ColorIds {
    public static final int NIGHT_MASK = R.color.night_mask;
    /**
     * PRIMARY keeps the resource's upper-case name.
     */
    public static final int PRIMARY = R.color.PRIMARY;
    public static final int finishText = R.color.finishText;
    /**
     * imagePlaceholder and image_placeholder point to two separate colour resources despite their
     * near-identical names, so pick the field by the resource you need.
     */
    public static final int imagePlaceholder = R.color.imagePlaceholder;
    public static final int image_placeholder = R.color.image_placeholder;
    public static final int image_placeholder_alt = R.color.image_placeholder_alt;
    public static final int nextStepText = R.color.nextStepText;
    public static final int panel_bg = R.color.panel_bg;
    public static final int preview_text = R.color.preview_text;
    public static final int preview_text_alt = R.color.preview_text_alt;
    public static final int publish_text = R.color.publish_text;
    public static final int tag_unselected_text = R.color.tag_unselected_text;
    public static final int themeArc = R.color.themeArc;
    public static final int title_right_text = R.color.title_right_text;
    public static final int toast_text = R.color.toast_text;
}
