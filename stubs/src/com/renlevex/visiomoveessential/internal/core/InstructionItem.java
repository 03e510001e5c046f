// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

/**
 * One navigation instruction: its text and its icon.
 */
public class InstructionItem {
    public final String text;
    public final int iconResId;

    public InstructionItem(String text, int iconResId) {
        this.text = text;
        this.iconResId = iconResId;
    }
}
