/*
 * Checks ACache's timed entries. A value put with a lifetime is returned until the lifetime
 * lapses; after that getAsObject gives null, while getAsObjectN still returns the value's wrapper,
 * marked invalid but still holding the data. A value put without a lifetime has no such wrapper,
 * and clear removes stored values.
 */
package com.belrotia.androidshenzan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belrotia.androidshenzan.manage.cache.ACacheObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void timedValueExpiresButItsWrapperStays() throws Exception {
        ACache cache = ACache.getCache("city");
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        cache.put("provinceDATA", list, 3000);
        assertEquals(list, cache.getAsObject("provinceDATA"));

        // Sleeping 3100 ms outlasts the 3000 lifetime by a tenth of a second, enough for the entry
        // to count as expired.
        Thread.sleep(3100);
        assertNull(cache.getAsObject("provinceDATA"));
        ACacheObject wrapper = cache.getAsObjectN("provinceDATA");
        assertFalse(wrapper.isValid());
        assertEquals(list, wrapper.getD());

        cache.put("plain", list);
        assertEquals(list, cache.getAsObject("plain"));
        // getAsObjectN gives null for a plain put, so it only serves values stored with a
        // lifetime.
        assertNull(cache.getAsObjectN("plain"));
        cache.clear();
        assertNull(cache.getAsObject("plain"));
    }
}
