/*
 * Reports whether absolute tolerance display is switched on.
 */
package com.soltador.skfbearingdatakit.repository;

public interface AbsoluteToleranceStore {
    boolean isAbsoluteToleranceEnabled();
}
