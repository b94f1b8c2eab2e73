/*
 * Contract for a type that can report whether it can be expanded.
 */
package com.soltador.skfbearingdatakit.ui.utils.interfaces;

public interface Expandable {
    public boolean isExpandable();
}
