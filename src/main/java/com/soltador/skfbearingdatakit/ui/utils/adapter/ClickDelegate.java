/*
 * Forwards a view's click to a Kotlin function of that view; a null return from the function makes
 * the Intrinsics check throw.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ClickDelegate implements View.OnClickListener {

	private final Function1 callback;

	ClickDelegate(Function1 callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullExpressionValue(this.callback.invoke(view), "invoke(...)");
	}
}
