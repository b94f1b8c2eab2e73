/*
 * Gson type token that keeps the List-of-BasicSize element type, so parsed JSON becomes typed
 * records.
 */
package com.soltador.skfbearingdatakit.repository;

import com.google.gson.reflect.TypeToken;
import com.soltador.skfbearingdatakit.bearing.BasicSize;

import java.util.List;

public final class BasicSizeListTypeToken extends TypeToken<List<? extends BasicSize>>
{
    BasicSizeListTypeToken() {
    }
}
