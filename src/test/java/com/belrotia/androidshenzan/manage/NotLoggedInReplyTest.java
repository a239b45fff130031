/*
 * Runs the typed reply handler from AppDataHelper over two replies with code 1001 and checks two
 * things: whether the managers' user data is dropped, seen through a BaseManager subclass that
 * records the level given to RemoveData, and which flag the caller's callback receives. Both
 * replies go through one handler in order, so the second assertions also show that the first reply
 * left nothing behind that changes how the second is handled.
 */
package com.belrotia.androidshenzan.manage;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.LoginInfoBean;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HasDataInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A 1001 reply whose message tells to log in ("请先登录") drops the managers' user data (level 3);
 * the plain "未登录" state answer does not. Either way a typed request gets PARAM_ERR.
 */
@RunWith(RobolectricTestRunner.class)
public class NotLoggedInReplyTest {

    /**
     * Records the level passed to RemoveData, with -1 meaning it was never called; the test does
     * nothing but construct it, so the level-3 assertion holds only if that alone lets the purge
     * reach it.
     */
    static class Probe extends BaseManager {
        int level = -1;

        @Override
        public void RemoveData(int level) {
            this.level = level;
        }
    }

    @Test
    public void loginPromptPurgesManagers() {
        Probe probe = new Probe();
        // A one-element array because the anonymous callback may only capture effectively final
        // locals, yet it has to write the flag back.
        final int[] state = {0};
        HasDataInterface reply = AppDataHelper.getInstance().getDataInterface(new TypeToken<BaseBean<LoginInfoBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int flag, String msg, BaseBean bean) {
                state[0] = flag;
            }
        });

        reply.HasData("{\"code\":1001,\"message\":\"未登录\",\"data\":null}");
        // Still -1, so the plain state answer did not start a purge.
        assertEquals(-1, probe.level);
        assertEquals(AppDataBeanInterface.PARAM_ERR, state[0]);

        reply.HasData("{\"code\":1001,\"message\":\"请先登录\",\"data\":\"\"}");
        // Level 3 comes from the reply whose message asks the user to log in, even though its data
        // field is an empty string rather than null.
        assertEquals(3, probe.level);
        assertEquals(AppDataBeanInterface.PARAM_ERR, state[0]);
    }
}
