/*
 * Typed view of the main screen's navigation arguments, holding the one required bearing
 * arrangement text. fromBundle is the entry point: it reads the "bearingArrangement" key that
 * StartFragmentDirections writes and rejects a bundle where the key is missing or its value is
 * null. Equality, hashing and text form depend only on that text.
 */
package com.soltador.skfbearingdatakit.ui.main;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainBearingDataFragmentArgs implements NavArgs {
    /**
     * Shared factory; the marker argument is ignored and only routes to the private constructor.
     */
    public static final MainBearingDataFragmentArgsFactory factory = new MainBearingDataFragmentArgsFactory(null);
    private final String bearingArrangement;

    public MainBearingDataFragmentArgs(String bearingArrangement) {
        this.bearingArrangement = bearingArrangement;
    }

    /**
     * Delegates to the shared factory and throws IllegalArgumentException for a missing or null
     * argument.
     */
    public static final MainBearingDataFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MainBearingDataFragmentArgs) {
                MainBearingDataFragmentArgs mainBearingDataFragmentArgs = (MainBearingDataFragmentArgs) obj;
                if (!Intrinsics.areEqual(this.bearingArrangement, mainBearingDataFragmentArgs.bearingArrangement)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getBearingArrangement() {
        return this.bearingArrangement;
    }

    /**
     * A null text hashes to 0, which keeps hashCode consistent with the null-tolerant equals
     * above.
     */
    public int hashCode() {
        String str = this.bearingArrangement;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "MainBearingDataFragmentArgs(bearingArrangement=" + this.bearingArrangement + ")";
    }

    public static final class MainBearingDataFragmentArgsFactory {
        private MainBearingDataFragmentArgsFactory() {
        }

        public final MainBearingDataFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(MainBearingDataFragmentArgs.class.getClassLoader());
            // Checking the key separately lets a missing key and an explicit null value fail with
            // different messages; both cases throw IllegalArgumentException.
            if (bundle.containsKey("bearingArrangement")) {
                String string = bundle.getString("bearingArrangement");
                if (string != null) {
                    return new MainBearingDataFragmentArgs(string);
                }
                throw new IllegalArgumentException("Argument \"bearingArrangement\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"bearingArrangement\" is missing and does not have an android:defaultValue");
        }

        public MainBearingDataFragmentArgsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
