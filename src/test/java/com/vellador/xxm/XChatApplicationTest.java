/*
 * Starts the app under Robolectric against the local backend and waits until CountryManager holds
 * the list of countries to hide and the matching area codes that the start-up request returned.
 */
package com.vellador.xxm;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;

import com.vellador.xxm.model.CountryManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The app's start asks the backend, with a signed request, which countries to hide. */
@RunWith(RobolectricTestRunner.class)
public class XChatApplicationTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void theStartLoadsTheCountriesToHide() {
        CountryManager countries = CountryManager.getInstance();
        // The countries stay null until the start-up request has finished, so the assertions below
        // have to wait for them.
        await(() -> countries.getCountries() != null);
        assertEquals("AQ", countries.getCountries());
        assertEquals("672", countries.getAreaCodes());
    }
}
