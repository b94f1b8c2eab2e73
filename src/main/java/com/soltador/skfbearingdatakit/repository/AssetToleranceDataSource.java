/*
 * Looks up tolerance records in JSON files bundled as app assets. Each lookup reads its whole file
 * as UTF-8 text, has Gson turn it into a list by way of a type token, and then walks the list for
 * the first record whose key equals the requested one, returning null when none matches. The file
 * is reread on every call. Any failure while reading or parsing is rethrown as a plain Exception
 * with a fixed message.
 */
package com.soltador.skfbearingdatakit.repository;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.soltador.skfbearingdatakit.bearing.BasicSize;
import com.soltador.skfbearingdatakit.bearing.StandoutTolerance;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AssetToleranceDataSource implements ToleranceDataSource {
    private final AssetManager assets;

    @Override
    public StandoutTolerance findStandoutTolerance(String typeKey) {
            Intrinsics.checkNotNullParameter(typeKey, "typeKey");
            Type typeToken = (new StandoutToleranceListTypeToken()).getType();
            try {
                    String jsonFileString;
                    // try-with-resources closes the reader, and the asset stream with it, before
                    // parsing starts.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.assets.open("standout_tolerance.json"), "UTF-8"))) {
                        jsonFileString = TextStreamsKt.readText(reader);
                    }
                    Iterable<?> tolerances = (new Gson()).fromJson(jsonFileString, typeToken);
                    Iterator<?> iterator = tolerances.iterator();

                    Object element;
                    // Linear search: the loop ends on the first element whose type equals typeKey,
                    // or with null once the iterator runs out, so an empty list also gives null.
                    do {
                            if (!iterator.hasNext()) {
                                element = null;
                                break;
                            }

                            element = iterator.next();
                    } while(!Intrinsics.areEqual(((StandoutTolerance)element).getType(), typeKey) );

                    return (StandoutTolerance)element;
            } catch (Exception e) {
                // Any exception ends up here, including a missing asset, malformed JSON, or a null
                // list from empty input. The caller sees only this message, not the original
                // exception.
                throw sneakyThrow(new Exception("Couldn't read standout tolerance json file"));
            }
    }

    @Override
    public BasicSize findBasicSize(String basicSizeKey) {
            Intrinsics.checkNotNullParameter(basicSizeKey, "basicSizeKey");
            Type typeToken = (new BasicSizeListTypeToken()).getType();

            try {
                    String jsonFileString;
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.assets.open("basic_size.json"), "UTF-8"))) {
                        jsonFileString = TextStreamsKt.readText(reader);
                    }
                    Iterable<?> basicSizes = (new Gson()).fromJson(jsonFileString, typeToken);
                        Iterator<?> iterator = basicSizes.iterator();

                        Object element;
                        // Same first-match search as above, but keyed on getBasicType.
                        do {
                                if (!iterator.hasNext()) {
                                element = null;
                                break;
                                }

                                element = iterator.next();
                        } while(!Intrinsics.areEqual(((BasicSize)element).getBasicType(), basicSizeKey));

                        return (BasicSize)element;
            } catch (Exception e) {
                    throw sneakyThrow(new Exception("Couldn't read basic size json file"));
            }
    }

    public AssetToleranceDataSource(AssetManager assets) {
            Intrinsics.checkNotNullParameter(assets, "assets");
        this.assets = assets;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown as it is. Callers put throw in front
        // of the call only so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
