package com.belrotia.androidshenzan.jobs;

import android.app.Activity;
import android.content.Intent;

import com.belrotia.androidshenzan.ui.main.goods.SuperMarketGoodActivity;
import com.belrotia.androidshenzan.ui.main.home.SuperMarketCityActivity;

import com.belrotia.androidshenzan.manage.BaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Phone;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6-C10: supermarket goods, points lottery, shopkeeper zone, material cases, member zone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogZoneJobsTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        phone.boot();
        BaseManager.RemoveALLData(0); // the managers' caches outlive a test in this JVM, as they would a logout
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void supermarketGoodShowsBarcodeShopAndCall() throws Exception {
        // as the home feed's special goods start it
        phone.open(intent(SuperMarketGoodActivity.class).putExtra("goodId", "9001").putExtra("goodName", "湘潭湘莲 500g")
                .putExtra("goodPrice", "36.80").putExtra("marketPrice", "45.00").putExtra("marketName", "芙蓉区便民超市"));
        phone.pass(1000);
        String s = phone.screenText();
        assertThat(s, containsString("长沙市芙蓉区五一大道100号"));
        assertThat(s, containsString("特产"));
        assertThat(s, containsString("芙蓉区便民超市"));
        phone.tap("phone");
        assertThat(phone.screenText(), containsString("android.intent.action.DIAL"));
        phone.tap("bar_code");
        assertEquals("BarCodeActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void cityListPicksACityForTheHomeFeed() throws Exception {
        phone.open(intent(SuperMarketCityActivity.class));
        phone.pass(1000);
        assertThat(phone.screenText(), containsString("广州市"));
        Activity list = phone.top();
        phone.tap("广州市");
        assertTrue(list.isFinishing());
        assertEquals(SuperMarketCityActivity.returnFlag, shadowOf(list).getResultCode());
        assertEquals("广州市", SuperMarketCityActivity.getData(shadowOf(list).getResultIntent()).getCity());
    }
}
