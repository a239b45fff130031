/*
 * Starts the app from the launcher and follows the start-up path: the splash countdown, the tab
 * shell and back navigation, the home feed and its links, the category tabs, push messages and the
 * unread-message badge. Most tests wait 6000 ms after launch, which the first test shows is past
 * the splash, before tapping. Assertions read the top activity, its intent extras and the screen
 * text, which lists view ids together with their texts.
 */
package com.belrotia.androidshenzan.ui.main;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.goods.SuperMarketGoodActivity;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;

/** Splash, tab shell, home feed, message badge, web pages, push: from the launcher, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    @Test
    public void splashCountsDownThenOpensTheTabs() throws Exception {
        phone.launch();
        // The version line appears on the very first screen, before any wait.
        assertThat(phone.screenText(), containsString("© V1.1.0"));
        phone.pass(1500);
        assertTrue(phone.top() instanceof WelcomeActivity);
        // Half a second after the welcome screen is up, the countdown reads 4s.
        assertThat(phone.screenText(), containsString("guide_activity_count_down: \"4s\""));
        phone.pass(4500);
        // Six seconds after launch in all, the countdown has ended and the tab screen is on top.
        assertTrue(phone.top() instanceof MainActivity);
        assertThat(phone.screenText(), containsString("美妆护肤"));
    }

    @Test
    public void tabsShowTheirContentAndBackReturnsHome() throws Exception {
        phone.launch();
        phone.pass(6000);
        phone.tap("id_tab_brand");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("人气↓"));
        phone.tap("id_tab_find");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("会员特权"));
        phone.tap("id_tab_member_center");
        phone.pass(500);
        String me = phone.screenText();
        // With nobody logged in, the Me tab shows a login button.
        assertThat(me, containsString("login: \"登录\""));
        assertThat(me, containsString("我的订单"));
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
        // Back from another tab returns to the home tab, index 0, rather than leaving the app.
        assertEquals(0, ((MainActivity) phone.top()).position);
        assertThat(phone.screenText(), containsString("tab_main_top_grid_view"));
        phone.tap("id_tab_personal_stores");
        phone.pass(500);
        // The store tab needs a login, so with nobody logged in it opens the login screen.
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void homeFeedShowsCategoriesSpecialsAndRecommendedGoods() throws Exception {
        phone.launch();
        phone.pass(6000);
        String home = phone.screenText();
        assertThat(home, containsString("积分抽奖"));
        assertThat(home, containsString("花间集 玫瑰保湿面霜 50g"));
        // the user taps the banner on its first page: its link is a topic page
        phone.tap("tab_main_top_banner");
        assertEquals("WebNoBarActivity", phone.top().getClass().getSimpleName());
        // The web screen gets the banner link through the webUrl extra.
        assertEquals("http://www.shop.example/mobila/Topic/huiyuanri.html", phone.top().getIntent().getStringExtra("webUrl"));
        // back home, further down the list the city's supermarket special opens its goods
        phone.back();
        phone.tap("湘潭湘莲 500g");
        assertEquals(SuperMarketGoodActivity.class, phone.top().getClass());
        // The supermarket goods screen gets the goods id as a string extra.
        assertEquals("9001", phone.top().getIntent().getStringExtra("goodId"));
    }

    @Test
    public void aCategoryTabOpenedAfterALaterOneShowsItsOwnGoods() throws Exception {
        phone.launch();
        phone.pass(6000);
        // the category tabs under the feed: the second match, after the feed's category grid
        phone.tap("母婴用品#2");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("小星星 婴儿纸尿裤 L码 64片"));
        phone.tap("食品饮料#2");
        phone.pass(1000);
        String food = phone.screenText();
        assertThat(food, containsString("雪域清泉 天然冰川水 550ml×24瓶"));
        // The later tab must replace the earlier tab's goods, not add to them.
        assertThat(food, not(containsString("小星星 婴儿纸尿裤 L码 64片")));
    }

    @Test
    public void pushMessageOpensItsGoods() throws Exception {
        phone.launch();
        phone.pass(6000);
        // the client id the push service gave at start reached the backend
        assertTrue(BackendServer.state().pushClients.containsKey(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication())));
        // A type-3 message carries the goods id to open.
        phone.push("{\"type\":3,\"goods_id\":\"102\"}");
        phone.pass(1500);
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        assertThat(phone.screenText(), containsString("花间集 草本洁面乳 120ml"));
    }

    @Test
    public void twoPushMessagesArrivedTogetherEachOpenTheirOwnGoods() throws Exception {
        phone.launch();
        phone.pass(6000);
        // Both messages are delivered in one call, before either has been handled.
        phone.push("{\"type\":3,\"goods_id\":\"102\"}", "{\"type\":3,\"goods_id\":\"201\"}");
        phone.pass(1500);
        // both goods screens open, one over the other, in either order
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        String opened = phone.screenText();
        phone.back();
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        // Each screen's text is collected while it is on top, so the two assertions below do not
        // depend on which one opened last.
        opened += phone.screenText();
        assertThat(opened, containsString("goods_details_goods_name: \"花间集 草本洁面乳 120ml\""));
        assertThat(opened, containsString("goods_details_goods_name: \"雪域清泉 天然冰川水 550ml×24瓶\""));
    }

    @Test
    public void homeMessageBadgeShowsTheUnreadCountAfterLogin() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.launch();
        phone.pass(6000);
        // The badge is the second child of the view that holds the message icon.
        ViewGroup msg = (ViewGroup) phone.top().findViewById(R.id.tab_msg).getParent();
        TextView badge = (TextView) msg.getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The count shown is the logged-in account's unread total from the backend.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void memberZoneMoreOpensItsPage() throws Exception {
        phone.launch();
        phone.pass(6000);
        phone.tap("id_tab_find");
        phone.pass(1000);
        phone.tap("更多");
        assertEquals("WebNoBarActivity", phone.top().getClass().getSimpleName());
        // The member zone's more link opens the member index page in the web screen.
        assertEquals("http://www.shop.example/mobila/Member/index.html", phone.top().getIntent().getStringExtra("webUrl"));
    }
}
