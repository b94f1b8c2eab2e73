/*
 * Lists three theme attribute resource ids in one array, each selected by its index.
 */
package com.soltador.supbdatamanager;

public final class ThemeAttributes
{
	public static final int[] attributeIds =
	{
		R.attr.etcThemeAppBarLight, R.attr.etcThemeEditTextUnderlineHighlighted, R.attr.etcThemeEditTextUnderline
	};
}
