/*
 * Kotlin three-argument lambda returning (desired + mandatory) * count: for count 3, desired 120
 * and mandatory 16 it gives 408; invoke unboxes each argument as a Number.
 */
package com.soltador.skfbearingdatakit.ui.utils;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class SpacingFunction extends Lambda implements Function3 {
	public static final SpacingFunction INSTANCE = new SpacingFunction();

	SpacingFunction() {
		super(3);
	}

	public final int compute(int count, int desired, int mandatory) {
		return (desired + mandatory) * count;
	}

	@Override
	public Object invoke(Object count, Object desired, Object mandatory) {
		return compute(((Number) count).intValue(), ((Number) desired).intValue(), ((Number) mandatory).intValue());
	}
}
