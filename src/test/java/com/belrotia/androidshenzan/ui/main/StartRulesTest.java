/*
 * Runs the gates the app passes while starting: a forced update and a missing network both hold
 * the user at the splash, and the home category tiles either route straight to their screens or,
 * for a gated tile, open the login screen when nobody is logged in. Update mode and network state
 * are set before launch, and each test waits past the usual splash time before checking the top
 * activity and the screen text.
 */
package com.belrotia.androidshenzan.ui.main;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

/** Rules the start rests on: update and network gates at the splash, the page router's login gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRulesTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    @Test
    public void forcedUpdateKeepsTheUserAtTheSplash() throws Exception {
        // Set before launch so the update check at the splash sees the forced mode.
        BackendServer.setUpdate(State.UpdateMode.FORCED);
        phone.launch();
        phone.pass(7000);
        assertTrue(phone.top() instanceof WelcomeActivity);
        assertThat(phone.screenText(), containsString("有重要更新，必须更新至"));
        phone.tap("取消");
        // Cancelling a forced update leaves no activity on top.
        assertNull(phone.top());
    }

    @Test
    public void offlineStartAsksToRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every known network disconnected, then clears the active network, so the app finds
        // no connection at the splash.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.launch();
        phone.pass(7000);
        assertTrue(phone.top() instanceof WelcomeActivity);
        assertThat(phone.screenText(), containsString("网络错误！"));
    }

    @Test
    public void categoryTilesRouteAndGatedOnesAskForLogin() throws Exception {
        phone.launch();
        phone.pass(6000);
        phone.tap("美妆护肤");
        // An ungated tile opens its screen at once, without a wait.
        assertTrue(phone.top() instanceof HomeIntegralMallActivity);
        phone.back();
        phone.tap("保险服务");
        // A tile whose feature is not offered opens the under-development screen.
        assertTrue(phone.top() instanceof FuctionDevelopmentActivity);
        phone.back();
        phone.pass(500);
        Thread.sleep(1100); // the app opens the login screen at most once a second
        phone.tap("积分抽奖");
        phone.pass(500);
        assertTrue(phone.top() instanceof LoginActivity);
    }
}
