/*
 * Drives member-side features end to end, from the launcher or from a directly opened activity:
 * nearby shops and their search, the cooperation-business application with its photos and fee,
 * reading and collecting articles, removing collected goods, and making a friend and chatting.
 * Each test boots the phone, logs in an account, taps views by id or visible text, waits with
 * pass, and then checks the screen text, the top activity and the backend's state. Some tests hold
 * the backend state's lock around several taps so that every tap lands before any answer.
 */
package com.belrotia.androidshenzan.stores;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.chat.ChatActivity;
import com.belrotia.androidshenzan.chat.MyFriendMainActivity;
import com.belrotia.androidshenzan.chat.SayHiActivity;
import com.belrotia.androidshenzan.ui.main.found.CoopBusinessActivity;
import com.belrotia.androidshenzan.ui.main.found.FoundNearlyShopActivity;
import com.belrotia.androidshenzan.ui.main.found.NewsActivity;
import com.belrotia.androidshenzan.ui.main.found.NewsInfoActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCenterActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoundJobsTest {
    /**
     * A fresh phone per test instance; setUp boots it before each test, so no screen carries over
     * between tests.
     */
    private final Phone phone = new Phone();
    private Application app;

    @Before
    public void setUp() throws Exception {
        phone.boot();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the account from the backend's live state, so assertions see what the app's requests
     * changed.
     */
    private State.User user(String name) {
        return BackendServer.state().findUser(name);
    }

    /**
     * Types into the view with the "search" id, presses enter there, then waits one second for the
     * results.
     */
    private void search(String text) throws Exception {
        phone.type("search", text);
        phone.enter("search");
        phone.pass(1000);
    }

    /** Logs in, starts from the launcher and opens a row of the Me tab's tools. */
    private void meTool(String tool) throws Exception {
        // The 6000 ms wait lets the splash finish and the tab screen open before the Me tab is
        // tapped.
        phone.logIn("zhangsan", "123456");
        phone.launch();
        phone.pass(6000);
        phone.tap("id_tab_member_center");
        phone.pass(1000);
        phone.tap(tool);
        phone.pass(1000);
    }

    @Test
    public void nearbyShopsAroundThePhoneThenSearch() throws Exception {
        meTool("附近商家");
        String s = phone.screenText();
        assertThat(s, containsString("芙蓉区便民超市"));
        // The distance label is checked as well as the name, so the list must show the shop's
        // distance from the phone.
        assertThat(s, containsString("549m"));
        phone.type("search_edit_text", "岳麓");
        phone.enter("search_edit_text");
        phone.pass(1000);
        s = phone.screenText();
        assertThat(s, containsString("岳麓山下生活馆"));
        // The search replaces the list rather than adding to it: the first shop must be gone.
        assertThat(s, not(containsString("芙蓉区便民超市")));
    }

    @Test
    public void coopBusinessShopHeadTakenWithTheCamera() throws Exception {
        meTool("合作商家申请");
        // The "#2" suffix picks the second view that matches grid_add.
        phone.tap("grid_add#2"); // the shop head's grid
        phone.tap("拍照");
        // The camera is given the bytes of a drawable from the app's own resources as the photo it
        // takes.
        phone.camera(Files.readAllBytes(Paths.get("src/main/res/drawable/back_icon.png")));
        phone.pass(1000);
        String s = phone.screenText();
        // The screen text lists view ids too, so a grid_img present means the taken picture became
        // an image cell in the grid.
        assertThat(s, containsString("grid_img"));
        assertThat(s, containsString("上传成功"));
    }

    @Test
    public void readAnArticleAndCollectIt() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(app, NewsActivity.class));
        phone.pass(1000);
        phone.tap("春季护肤小贴士");
        phone.pass(1000);
        // top returns the foremost activity; tapping the title must open the article page.
        assertEquals(NewsInfoActivity.class, phone.top().getClass());
        phone.tap("action_collect");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("收藏成功"));
        // The backend keeps collected article ids as strings.
        assertTrue(user("zhangsan").collectArticles.contains("2"));
    }

    @Test
    public void collectTappedBeforeTheArticleArrivesDoesNothing() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(app, NewsActivity.class));
        phone.pass(1000);
        synchronized (BackendServer.state()) { // the backend answers only after the taps
            phone.tap("跨境购物常见问题解答");
            phone.tap("action_collect");
        }
        phone.pass(1000);
        assertEquals(NewsInfoActivity.class, phone.top().getClass());
        // The article screen opened, but the collect tap came before its data and left the
        // collection empty.
        assertTrue(user("zhangsan").collectArticles.isEmpty());
    }

    @Test
    public void removeACollectedGoods() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(app, MemberCollectionActivity.class));
        phone.pass(1000);
        // The empty-list prompt must be absent, so this account starts with at least one collected
        // goods.
        assertThat(phone.screenText(), not(containsString("去逛逛")));
        assertThat(phone.screenText(), containsString("花间集 玫瑰保湿面霜 50g"));
        phone.tap("goods_collection_delete_btn");
        phone.pass(1000);
        // Checked in the backend as well as on screen, by the goods id as a string.
        assertFalse(user("zhangsan").collectGoods.contains("101"));
        assertThat(phone.screenText(), not(containsString("花间集 玫瑰保湿面霜 50g")));
    }

    @Test
    public void removeTwoCollectedGoodsBeforeTheFirstAnswer() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(app, MemberCollectionActivity.class));
        phone.pass(1000);
        synchronized (BackendServer.state()) { // both rows are tapped before the backend answers
            phone.tap("goods_collection_delete_btn");
            phone.tap("goods_collection_delete_btn#2");
        }
        phone.pass(1000);
        // Both removals reached the backend even though the second tap came before the first
        // answer.
        assertTrue(user("zhangsan").collectGoods.isEmpty());
        // With every row gone, the empty-list prompt appears.
        assertThat(phone.screenText(), containsString("去逛逛"));
    }

    @Test
    public void befriendSomeoneAndChat() throws Exception {
        phone.logIn("zhangsan", "123456");
        phone.open(new Intent(app, MemberCenterActivity.class));
        phone.pass(1000);
        phone.tap("我的好友");
        phone.pass(1000);
        assertEquals(MyFriendMainActivity.class, phone.top().getClass());
        phone.tap("add_friend");
        // After search, "accept" opens the say-hi screen for the found user rather than answering
        // a request.
        search("lisi");
        phone.tap("accept");
        assertEquals(SayHiActivity.class, phone.top().getClass());
        phone.type("say", "我是张三");
        phone.tap("ok");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("好友请求已发送"));

        // Logging in as the second account on the same phone lets the request be seen from the
        // receiving side.
        phone.logIn("lisi", "123456");
        phone.open(new Intent(app, MyFriendMainActivity.class));
        phone.pass(1000);
        phone.tap("new_friend");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("我是张三"));
        assertThat(phone.screenText(), not(containsString("empty_tbn"))); // the empty list's button stays hidden
        phone.tap("accept");
        phone.pass(1000);
        // The receiver's friend list holds the sender's numeric user_id once the request is
        // accepted.
        assertTrue(user("lisi").friends.contains(user("zhangsan").user_id));
        phone.back();
        phone.pass(1000);
        phone.tap("zhangsan");
        phone.pass(1000);
        assertEquals(ChatActivity.class, phone.top().getClass());
        phone.type("say", "欢迎光临");
        phone.tap("ok");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("欢迎光临"));
        phone.type("say", "有空来坐");
        phone.tap("ok");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("有空来坐"));
        // The chat list and the backend each hold exactly the two messages sent here, so each send
        // adds one entry and none is repeated.
        assertEquals(2, ((ListView) phone.top().findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(2, BackendServer.state().leaveMessages.size());
    }

    @Test
    public void coopBusinessApplicationPaysTheFeeFromTheBalance() throws Exception {
        phone.logIn("lisi", "123456");
        phone.open(new Intent(app, CoopBusinessActivity.class));
        phone.pass(1000);
        // a licence, the head picture, a shop picture
        for (String add : new String[]{"grid_add#1", "grid_add#2", "grid_add#2"}) {
            phone.tap(add);
            phone.tap("从手机相册选择");
            phone.photo(Files.readAllBytes(Paths.get("src/main/res/drawable/back_icon.png")));
            phone.pass(1000);
        }
        phone.type("coop_business_name", "李四");
        phone.type("coop_business_phone", "13800000002");
        phone.type("coop_business_title", "李四便利店");
        phone.type("coop_business_address", "五一大道");
        phone.type("coop_business_agent", "王五");
        // The recommender is given as another account's user name.
        phone.type("coop_business_recommend", "zhangsan");
        phone.tap("select_address");
        phone.pass(1000);
        phone.tap("完成");
        phone.pass(1000);
        // One uploaded photo per loop pass, three in all, stored on the applicant's account.
        assertEquals(3, user("lisi").coopPhotos.size());
        phone.tap("下一步");
        phone.pass(1000);
        // The payment screen shows the application fee of 1000.00.
        assertThat(phone.screenText(), containsString("order_payment_order_amount: \"1000.00\""));
        phone.tap("goods_order_payment_submit");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("支付成功"));
        // The fee came out of the account balance, which is left at 200.00.
        assertEquals("200.00", user("lisi").user_money);
        assertTrue(BackendServer.state().coopApplications.get(0).get("paid").getAsBoolean());
        // The stored shop address is the full address asserted here, not just the street text
        // typed into the form.
        assertEquals("湖南省长沙市芙蓉区五一大道100号", BackendServer.state().coopApplications.get(0).get("shop_address").getAsString());
        phone.tap("继续购物");
        phone.pass(1000);
        // After paying, "继续购物" leads to the nearby-shops screen.
        assertEquals(FoundNearlyShopActivity.class, phone.top().getClass());
    }

    @Test
    public void addingYourselfOrAnUnknownUserIsRefused() throws Exception {
        phone.logIn("zhangsan", "123456");
        // The say-hi screen takes the target's user_id as a string extra; here it is the logged-in
        // user's own id.
        phone.open(new Intent(app, SayHiActivity.class).putExtra("user_id", String.valueOf(user("zhangsan").user_id)));
        phone.tap("ok");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("不能添加自己为好友"));
        phone.back();
        // An id the backend has no account for.
        phone.open(new Intent(app, SayHiActivity.class).putExtra("user_id", "99999"));
        phone.tap("ok");
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("用户不存在"));
        // Neither refused attempt left a friend request in the backend.
        assertTrue(BackendServer.state().friendRequests.isEmpty());
    }
}
