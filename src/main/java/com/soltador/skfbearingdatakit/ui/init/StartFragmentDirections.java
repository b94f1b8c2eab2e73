/*
 * Builds the navigation action from the start screen to the main screen, carrying the chosen
 * bearing arrangement. Callers go through the shared factory; the action it returns exposes the
 * action id and a Bundle holding the arrangement under the key "bearingArrangement".
 * MainBearingDataFragmentArgs reads the same key on the receiving side.
 */
package com.soltador.skfbearingdatakit.ui.init;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.soltador.skfbearingdatakit.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartFragmentDirections {
    /**
     * Single shared instance; the marker argument is ignored and only routes to the private
     * constructor.
     */
    public static final ActionFactory factory = new ActionFactory(null);

    public static final class ActionFactory {
        private ActionFactory() {
        }

        /**
         * A new action object is made on each call, so two calls with equal text give objects that
         * are equal but not identical.
         */
        public final NavDirections toActionStartFragmentToMainFragment(String bearingArrangement) {
            return new ActionStartFragmentToMainFragment(bearingArrangement);
        }

        public ActionFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ActionStartFragmentToMainFragment implements NavDirections {
        private final String bearingArrangement;

        public ActionStartFragmentToMainFragment(String bearingArrangement) {
            this.bearingArrangement = bearingArrangement;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The key must match the one MainBearingDataFragmentArgs.fromBundle looks up, or the
            // receiving side throws because the argument is missing.
            bundle.putString("bearingArrangement", this.bearingArrangement);
            return bundle;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_startFragment_to_mainFragment;
        }

        /**
         * Two actions are equal when their arrangement texts are equal, nulls included, matching
         * hashCode below, which maps a null text to 0.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ActionStartFragmentToMainFragment) {
                    ActionStartFragmentToMainFragment actionStartFragmentToMainFragment = (ActionStartFragmentToMainFragment) obj;
                    if (!Intrinsics.areEqual(this.bearingArrangement, actionStartFragmentToMainFragment.bearingArrangement)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String str = this.bearingArrangement;
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "ActionStartFragmentToMainFragment(bearingArrangement=" + this.bearingArrangement + ")";
        }
    }
}
