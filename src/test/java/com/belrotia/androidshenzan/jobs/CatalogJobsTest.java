/*
 * Robolectric tests that drive the catalog screens through a Phone and then check the rendered
 * screen text, the class of the top activity, or records in the shared BackendServer state. Every
 * test begins with phone.boot() in setUp. Most tests then either launch from the launcher and let
 * 6000 ms pass for the home tabs, or log in and open a screen directly by intent. The helpers
 * build intents against the Robolectric application, read users from the backend, draw the window
 * so pagers settle, and find the goods list in view. Backend collections are read after the UI
 * acts, so each check covers the round trip from a tap to the stored record.
 */
package com.belrotia.androidshenzan.jobs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belrotia.androidshenzan.R;

import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeCooperativeBrandActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;
import standin.server.BackendServer;
import standin.server.State;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods search and list, the mall tab, goods details, buy / add to cart, brands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogJobsTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so every test gets its own Phone
     * and no phone state carries over.
     */
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    private static Intent intent(Class<?> c) {
        // This is an explicit intent against the Robolectric application context, so a test can
        // start any activity without going through the screen that normally starts it.
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private State.User user(String name) {
        // The user is looked up in the current backend state on every call and never cached, so an
        // assertion sees what the action under test has just written.
        return BackendServer.state().findUser(name);
    }

    /** GoodsDetailActivity.Start(activity, goodsId) as the goods lists call it. */
    private void openGoods(String id) throws Exception {
        // The id is passed as a String extra under goods_id. The 1000 ms pass gives the detail
        // time to load before callers read the screen.
        phone.open(intent(GoodsDetailActivity.class).putExtra("goods_id", id));
        phone.pass(1000);
    }

    /** A pager scrolls to a tapped tab while the screen draws, as a device does every frame. */
    private void draw() throws Exception {
        // The first pause lets work queued by the tap run before the frame is drawn. The last one
        // lets whatever the draw started finish.
        phone.pass(500);
        View d = phone.top().getWindow().getDecorView();
        // Drawing the decor view into a throwaway ARGB_8888 bitmap of its own size is the frame
        // the pager needs. Nothing reads the bitmap afterwards.
        d.draw(new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888)));
        phone.pass(100);
    }

    /** The screen text from the first appearance of a to the first of b. */
    private static int at(String screen, String text) {
        // This returns the index of the first occurrence of text, or fails the test with the whole
        // screen in the message. Callers compare two such indices to check order, for example that
        // goods A is listed above goods B.
        int i = screen.indexOf(text);
        assertTrue(text + " not on screen:\n" + screen, i >= 0);
        return i;
    }

    /** The goods list in sight (the pager keeps its neighbour page's list out of sight). */
    private static RecyclerView shownList(View v) {
        // A view matches when it has the mall list id, when it and its ancestors are visible, and
        // when part of it lies on screen. A neighbour page's list can pass the first two checks
        // yet have no visible rect.
        if (v.getId() == R.id.home_integral_mall_listview && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) v;
        }
        // The search is depth-first over children in order, and the first match wins. The loop
        // condition ends at once for a view that is not a ViewGroup, and the method returns null
        // when nothing matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView list = shownList(((ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    // ---- jobs ----

    @Test
    public void searchFromTheHomeSearchBox() throws Exception {
        // A search from the home box must land on the mall list filtered to the matching goods:
        // the face cream is shown, the cleanser is not, and tapping a result opens its detail.
        phone.launch();
        phone.pass(6000);
        phone.type("search_edit", "面霜");
        phone.tap("search");
        phone.pass(1000);
        String s = phone.screenText();
        assertEquals("HomeIntegralMallActivity", phone.top().getClass().getSimpleName());
        assertThat(s, containsString("花间集 玫瑰保湿面霜 50g"));
        assertThat(s, not(containsString("洁面乳")));
        phone.tap("花间集 玫瑰保湿面霜 50g");
        phone.pass(1000);
        assertEquals("GoodsDetailActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void mallTabSortsSearchesAndPicksACategory() throws Exception {
        phone.launch();
        phone.pass(6000);
        phone.tap("商城");
        phone.pass(1000);
        phone.tap("人气↓");
        // The sorted list sits in a pager, so it is drawn before the screen text is read. The same
        // applies after each later change.
        draw();
        String s = phone.screenText();
        // After sorting by popularity, the water must appear above the cleanser, judged by where
        // each first appears in the text.
        assertTrue(s, at(s, "雪域清泉 天然冰川水") < at(s, "花间集 草本洁面乳"));
        phone.type("tab_integral_mall_activity_top_search_edit", "花间集");
        phone.pass(1000);
        draw();
        s = phone.screenText();
        assertThat(s, containsString("花间集 玫瑰保湿面霜 50g"));
        assertThat(s, not(containsString("雪域清泉")));
        // The box is cleared first so that the category result below is not also narrowed by the
        // 花间集 text.
        phone.type("tab_integral_mall_activity_top_search_edit", "");
        phone.tap("tab_feilei_btn");
        phone.pass(1000);
        assertEquals("HomeClassificationActivity", phone.top().getClass().getSimpleName());
        phone.tap("床上用品");
        phone.pass(1000);
        draw();
        s = phone.screenText();
        // Picking a category returns to MainActivity, whose list then holds only that category's
        // bedding goods.
        assertEquals("MainActivity", phone.top().getClass().getSimpleName());
        assertThat(s, containsString("暖居 纯棉四件套 1.8m床"));
        assertThat(s, containsString("暖居 加厚珊瑚绒毛毯"));
        assertThat(s, not(containsString("花间集")));
        phone.tap("tab_cart_btn");
        assertEquals("MemberShoppingCartActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void goodsDetailsLikeCollectSellShareAndConsult() throws Exception {
        // Goods 102 is liked, collected, sold, shared and consulted on in turn. Each step is
        // checked on screen and, where it writes data, in the backend.
        phone.logIn("lisi", "123456");
        openGoods("102");
        String s = phone.screenText();
        assertThat(s, containsString("花间集 草本洁面乳 120ml"));
        // Screen text renders views as id: "value". The like count starts at 120 and must read 121
        // after one like.
        assertThat(s, containsString("goods_details_give_count: \"120\""));
        assertThat(s, containsString("goods_details_earn: \"5.90\""));
        phone.tap("goods_details_likes_btn");
        phone.pass(500);
        s = phone.screenText();
        assertThat(s, containsString("toast: 点赞成功"));
        assertThat(s, containsString("goods_details_give_count: \"121\""));
        phone.tap("goods_detail_add_collection");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("toast: 收藏成功"));
        assertTrue(user("lisi").collectGoods.contains("102"));
        assertTrue(user("lisi").history.contains("102"));
        phone.tap("我也要卖");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("goods_details_sale_btn: \"取消售卖\""));
        // Store goods are keyed by the user's user_id, not by the login name.
        assertTrue(BackendServer.state().storeGoods.get(user("lisi").user_id).contains("102"));
        phone.tap("action_share");
        phone.tap("微信好友");
        phone.pass(500);
        // the phone has no WeChat: the share sheet's target answers so
        assertThat(phone.screenText(), containsString("toast: 打开微信失败！"));
        phone.tap("咨询");
        assertEquals("MemberOnlineServiceActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void addToCartWithSpecsAndQuantity() throws Exception {
        phone.logIn("zhangsan", "123456");
        openGoods("301");
        phone.tap("goods_details_add_cart");
        phone.pass(500);
        // Choosing blue and the 1.8m size, then one increase, takes the quantity from the default
        // 1 to 2.
        phone.tap("蓝色");
        phone.tap("1.8m床");
        phone.tap("amount_increase");
        phone.tap("加入购物车");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("toast: 加入购物车成功"));
        assertEquals(1, user("zhangsan").cart.size());
        String key = user("zhangsan").cart.keySet().iterator().next();
        // Cart keys are the goods id, a bar, then the two chosen spec ids joined by a comma in
        // either order, for example 301|3012,3014.
        assertTrue(key, key.matches("301\\|(3012,3014|3014,3012)"));
        assertEquals(Integer.valueOf(2), user("zhangsan").cart.get(key));
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MemberShoppingCartActivity.class));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("cart_item_goods_attr: \"颜色:蓝色 尺寸:1.8m床\""));
        // Going back from the cart screen returns to the goods detail, which is needed for the
        // buy-now path below.
        phone.back();
        phone.tap("goods_detail_buy_now");
        phone.pass(500);
        // Buy now opens the spec popup again. Its 确定 carries the chosen specs to the order
        // confirmation, which must show them.
        phone.tap("确定");
        phone.pass(1000);
        assertEquals("ConfirmOrderActivity", phone.top().getClass().getSimpleName());
        assertThat(phone.screenText(), containsString("暖居 纯棉四件套 1.8m床"));
        assertThat(phone.screenText(), containsString("颜色:蓝色 尺寸:1.8m床"));
    }

    @Test
    public void brandDetailsCollectLikeAndTheCooperativeList() throws Exception {
        phone.logIn("zhangsan", "123456");
        // the home brand grid's "more" cell carries brand id 0
        phone.open(intent(HomeCooperativeBrandActivity.class));
        phone.pass(1000);
        phone.tap("让家更温暖");
        phone.pass(1000);
        assertEquals("BrandDetailsActivity", phone.top().getClass().getSimpleName());
        String s = phone.screenText();
        assertThat(s, containsString("暖居 纯棉四件套 1.8m床"));
        assertThat(s, containsString("2017-09-20"));
        phone.tap("action_collect");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("toast: 收藏成功"));
        // Collecting the brand stores its id 3 as a string.
        assertTrue(user("zhangsan").collectBrands.contains("3"));
        phone.tap("tab_brand_goods_item_give_btn");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("toast: 点赞成功"));
        // A like from the brand's goods list is stored as the user's user_id under goods 301.
        assertTrue(BackendServer.state().goodsLikes.get("301").contains(user("zhangsan").user_id));
    }

    @Test
    public void mallListStartsOverFromTheFirstPageOnComingBack() throws Exception {
        phone.launch();
        phone.pass(6000);
        phone.tap("商城");
        phone.pass(1000);
        phone.tap("智能电热水壶 1.7L"); // the last goods, on the list's second page
        phone.pass(1000);
        assertEquals("GoodsDetailActivity", phone.top().getClass().getSimpleName());
        // Going back must reload the list rather than keep both pages that were loaded to reach
        // the last goods.
        phone.back();
        phone.pass(1000);
        // page 1's ten goods again, nothing kept or added from the later pages
        assertEquals(10, shownList(phone.top().getWindow().getDecorView()).getAdapter().getItemCount());
    }

    // ---- rules ----

    @Test
    public void collectWhileLoggedOutAsksForLogin() throws Exception {
        // Launching without logIn leaves no session. Collecting must then divert to LoginActivity
        // rather than write to the backend.
        phone.launch();
        phone.pass(6000);
        openGoods("202");
        phone.tap("goods_detail_add_collection");
        phone.pass(500);
        assertEquals("LoginActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void unknownGoodsIdIsAnsweredAsSuch() throws Exception {
        phone.launch();
        phone.pass(6000);
        // 999 is not in the catalogue, so the detail screen answers with the not-found toast.
        openGoods("999");
        assertThat(phone.screenText(), containsString("toast: 商品不存在"));
    }

    @Test
    public void addingMoreThanTheStockIsRefused() throws Exception {
        phone.logIn("zhangsan", "123456");
        // Goods 402 has less stock than the default quantity, so the very first add is refused and
        // the cart stays empty.
        openGoods("402");
        phone.tap("goods_details_add_cart");
        phone.tap("加入购物车");
        phone.pass(500);
        assertThat(phone.screenText(), containsString("toast: 库存不足"));
        assertTrue(user("zhangsan").cart.isEmpty());
    }

    @Test
    public void categoryPickerShowsOnlyShownCategories() throws Exception {
        phone.launch();
        phone.pass(6000);
        phone.tap("商城");
        phone.tap("tab_feilei_btn");
        phone.pass(1000);
        String s = phone.screenText();
        // Only categories marked as shown may appear in the picker, so 跨国专区 must be absent.
        assertThat(s, containsString("美妆护肤"));
        assertThat(s, not(containsString("跨国专区")));
    }
}
