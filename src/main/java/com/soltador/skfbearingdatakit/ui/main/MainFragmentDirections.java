/*
 * Builds the three navigation actions that leave the main screen: to help, to the unsupported
 * screen with no arguments, and to the unsupported-bearing screen with a message and button text.
 * Callers obtain them from the shared factory and hand the result to navigation, which reads the
 * action id and the optional argument bundle. Only the unsupported-bearing action carries data, so
 * only it has its own class with value equality.
 */
package com.soltador.skfbearingdatakit.ui.main;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.soltador.skfbearingdatakit.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentDirections {
    /**
     * Single shared instance; the marker argument is ignored and only routes to the private
     * constructor.
     */
    public static final ActionFactory factory = new ActionFactory(null);

    public static final class ActionFactory {
        private ActionFactory() {
        }

        /**
         * No arguments bundle is attached. This uses R.id.navigate_to_unsupported, an
         * action distinct from the R.id.action_mainFragment_to_unsupportedBearingFragment used by
         * toUnsupportedBearingFragment.
         */
        public final NavDirections toNavigateToUnsupported() {
            return new ActionOnlyNavDirections(R.id.navigate_to_unsupported);
        }

        /**
         * Argument-free action; ActionOnlyNavDirections supplies the id and an empty argument
         * bundle.
         */
        public final NavDirections toHelpFragment() {
            return new ActionOnlyNavDirections(R.id.action_mainFragment_to_helpFragment);
        }

        /**
         * Either string may be null here; each is stored as is and placed in the bundle unchanged.
         */
        public final NavDirections toUnsupportedBearingFragment(String message, String buttonText) {
            return new ActionMainFragmentToUnsupportedBearingFragment(message, buttonText);
        }

        public ActionFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Carries the two strings to the unsupported-bearing screen; the receiving side must read the
     * same keys, "message" and "buttonText".
     */
    private static final class ActionMainFragmentToUnsupportedBearingFragment implements NavDirections {
        private final String buttonText;

        private final String message;

        public ActionMainFragmentToUnsupportedBearingFragment(String message, String buttonText) {
            this.message = message;
            this.buttonText = buttonText;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("message", this.message);
            bundle.putString("buttonText", this.buttonText);
            return bundle;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_mainFragment_to_unsupportedBearingFragment;
        }

        /**
         * Equal when both strings match pairwise, nulls included.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ActionMainFragmentToUnsupportedBearingFragment) {
                    ActionMainFragmentToUnsupportedBearingFragment actionMainFragmentToUnsupportedBearingFragment = (ActionMainFragmentToUnsupportedBearingFragment) obj;
                    if (!Intrinsics.areEqual(this.message, actionMainFragmentToUnsupportedBearingFragment.message) || !Intrinsics.areEqual(this.buttonText, actionMainFragmentToUnsupportedBearingFragment.buttonText)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String str = this.message;
            int i = 0;
            // The message hash is scaled by 31 and added to the button text hash, with a null
            // counting as 0: message "a" (97) and buttonText "b" (98) give 97*31+98 = 3105.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.buttonText;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "ActionMainFragmentToUnsupportedBearingFragment(message=" + this.message + ", buttonText=" + this.buttonText + ")";
        }
    }
}
