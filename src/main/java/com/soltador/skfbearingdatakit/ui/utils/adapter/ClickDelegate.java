package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.view.View;

import g.b0.c.l;
import g.b0.d.j_2;

/**
 * Adapts a one-argument function to a click listener, passing it the clicked view.
 */
final class ClickDelegate implements View.OnClickListener {

	private final l callback;

	ClickDelegate(l callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		j_2.d(this.callback.invoke(view), "invoke(...)");
	}
}
