/*
 * Tests product lookups against the stub backend started before each test. lookUp runs a
 * ProductInfoTask and, until a callback arrives, repeatedly idles the main looper and sleeps; it
 * then returns either the result array or the exception. The task field is kept after the lookup,
 * so a test can check which endpoint path the request used.
 */
package com.soltador.supbdatamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltador.stubs.StubServices;
import com.soltador.supbdatamanager.json.TypeInformation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of a product lookup at the product backend (the stand-in of stubs/). */
@RunWith(RobolectricTestRunner.class)
public class ProductLookupTest {
    private ProductInfoTask task;

    @Before
    public void startBackend() {
        StubServices.start();
    }

    @Test
    public void codesOfMoreThan20CharactersAreLookedUpAsPackageCodes() throws Exception {
        // The limit is exactly 20 characters: a 20-character code goes to /product and a
        // 21-character code to /package.
        assertTrue(RestClient.buildEndpointUri("A".repeat(20)).getPath().endsWith("/product"));
        assertTrue(RestClient.buildEndpointUri("A".repeat(21)).getPath().endsWith("/package"));

        // A 26-character code is over the limit, so it is looked up at /package.
        TypeInformation[] found = (TypeInformation[]) lookUp("PKG7014CDGAP4A202403001010");
        assertEquals(List.of("U7014CD-0101"), uids(found));
        assertTrue(task.getRequestUri().getPath().endsWith("/package"));
    }

    @Test
    public void aScannedSetMemberBringsTheWholeSetInTheOrderOfItsList() throws Exception {
        // the backend answers the set's members in the order it stores them: 2, 3, 1
        TypeInformation[] set = (TypeInformation[]) lookUp("SPBSETS30000002");
        // The members come back sorted into the order of the set's list (1, 2, 3), not the order
        // the backend sent them.
        assertEquals(List.of("US3-1", "US3-2", "US3-3"), uids(set));
        assertTrue(task.getRequestUri().getPath().endsWith("/product_set"));
    }

    @Test
    public void bearingsThatTheirSetListDoesNotNameAreAnErrorInData() throws Exception {
        // The task reports this data problem through onError with the message "Error in data".
        Exception error = (Exception) lookUp("PKGSETS97016CDP4ADBA202410");
        assertEquals("Error in data", error.getMessage());
    }

    /** Runs a lookup; returns its results or its error. */
    private Object lookUp(String code) throws InterruptedException {
        // A one-slot array lets the anonymous callback store the outcome, since local variables
        // captured by it must be effectively final.
        Object[] outcome = new Object[1];
        task = new ProductInfoTask(new ProductInfoTask.TaskCallback() {
            @Override
            public void onError(Exception exception) {
                outcome[0] = exception;
            }

            @Override
            public void onCancelled(TypeInformation[] result) {
            }

            @Override
            public void onSuccess(TypeInformation[] result) {
                outcome[0] = result;
            }
        });
        task.execute(code);
        // Idling lets the result that the task posts to the main thread reach the callback; 200
        // rounds of 25 ms give about five seconds.
        for (int i = 0; i < 200 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return outcome[0];
    }

    private static List<String> uids(TypeInformation[] results) {
        // The uids keep the order of the result array, so the list comparisons also check
        // ordering.
        List<String> uids = new ArrayList<>();
        for (TypeInformation t : results) uids.add(t.getProductUID());
        return uids;
    }
}
