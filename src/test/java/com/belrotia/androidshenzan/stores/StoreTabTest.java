/*
 * Opens the personal-store tab from the main screen for a shopkeeper and for a member without a
 * store, and checks what each one gets. The shopkeeper sees the store and can go on to its orders,
 * while the member is sent to the empty-store screen, which leads to the shopkeeper zone.
 */
package com.belrotia.androidshenzan.stores;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.PersonalStoresEmptyActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeShopkeeperZoneActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresOrderManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTabTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
    }

    /**
     * Every test account shares the same password; the two-second waits let the main screen load
     * and then the store tab answer.
     */
    private void openStoreTab(String name) throws Exception {
        phone.logIn(name, "123456");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.pass(2000);
        phone.tap("id_tab_personal_stores");
        phone.pass(2000);
    }

    @Test
    public void shopkeeperSeesTheStoreAndItsOrders() throws Exception {
        openStoreTab("lisi");
        // The store name shown comes from the shopkeeper's account data.
        assertThat(phone.screenText(), containsString("personal_stores_name: \"lisi的店铺\""));
        phone.tap("stores_order_management_layout");
        phone.pass(1000);
        assertEquals(StoresOrderManagementActivity.class, phone.top().getClass());
        assertThat(phone.screenText(), containsString("stores_order_item_status: \"待付款\""));
    }

    @Test
    public void aMemberGetsTheEmptyStoreScreenAndCanApply() throws Exception {
        openStoreTab("zhangsan");
        // For an account without a store, the tab opens the empty-store screen on top instead of
        // showing a store.
        assertEquals(PersonalStoresEmptyActivity.class, phone.top().getClass());
        phone.tap("store_apply");
        phone.pass(1000);
        assertEquals(HomeShopkeeperZoneActivity.class, phone.top().getClass());
    }
}
