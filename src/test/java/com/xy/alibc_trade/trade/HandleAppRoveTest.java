/*
 * Checks the authorization helpers. appRove starts the proxy screen on APP_ROVE_URL when given an
 * empty URL and on the given URL otherwise. handleAppRove returns what follows the result-URL
 * prefix, or an empty string for anything else.
 */
package com.xy.alibc_trade.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandleAppRoveTest {

    @Test
    public void appRoveOpensTheAuthorizationPageInTheProxyScreen() {
        TradeMgr.getInstance().initSdk(RuntimeEnvironment.getApplication(), null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HandleAppRove.appRove(host, "");
        assertEquals(HandleAppRove.APP_ROVE_URL, shadowOf(host).getNextStartedActivity().getStringExtra("paramId"));
        HandleAppRove.appRove(host, "https://trade.stand-in.invalid/auth");
        assertEquals("https://trade.stand-in.invalid/auth", shadowOf(host).getNextStartedActivity().getStringExtra("paramId"));
    }

    @Test
    public void handleAppRoveGivesTheCodeOfAResultUrlOnly() {
        // APP_ROVE_RESULT_URL plus abc gives abc; the authorization URL itself is not a result URL
        // and gives an empty string.
        assertEquals("abc", HandleAppRove.handleAppRove(HandleAppRove.APP_ROVE_RESULT_URL + "abc"));
        assertEquals("", HandleAppRove.handleAppRove(HandleAppRove.APP_ROVE_URL));
        assertEquals("", HandleAppRove.handleAppRove(""));
    }
}
