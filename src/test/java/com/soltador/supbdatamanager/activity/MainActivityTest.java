/*
 * Starts the launcher screen the way the system does, then checks its three buttons, what starting
 * it does to ApiConfig, and its help menu item. launch() first calls StubServices.start(),
 * resolves the package's launch intent, asserts that the intent names MainActivity, and builds the
 * activity from it. Each test prepares any state it needs before calling launch().
 */
package com.soltador.supbdatamanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;
import com.soltador.stubs.StubServices;
import com.soltador.supbdatamanager.R;
import com.soltador.supbfrequency.activity.FrequencyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: its three buttons, its start work, and the help icon of a measuring screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity launch() {
        StubServices.start(); // the warm-up lookup goes to the stand-in services
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage reads the launcher entry of the manifest, so this also checks
        // that MainActivity is the declared entry point; when no entry is declared it returns null
        // and the next line fails.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void theLauncherShowsThreeButtonsAndEachOpensItsScreen() {
        Activity main = launch();
        // Each click is followed at once by getNextStartedActivity, which takes and removes that
        // click's intent, so the three checks cannot see each other's intents.
        main.findViewById(R.id.scanButton).performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.matchingButton).performClick();
        assertEquals(BearingMatcherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.frequencyButton).performClick();
        assertEquals(FrequencyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startSwitchesOffStagingAndTheHelpIconOpensTheHelpMenu() {
        // Both flags are set to true before launch, so the assertFalse checks below can pass only
        // if starting MainActivity cleared them on the shared ApiConfig.INSTANCE.
        ApiConfig.INSTANCE.setStaging(true);
        ApiConfig.INSTANCE.setStageHost(true);
        Activity main = launch();
        assertFalse(ApiConfig.INSTANCE.getStaging());
        assertFalse(ApiConfig.INSTANCE.getStageHost());
        // action_help is an options menu item of the main screen; clicking it through the shadow
        // invokes the activity's menu handling without any visible action bar.
        shadowOf(main).clickMenuItem(R.id.action_help);
        assertEquals(HelpMenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
