/*
 * Checks two widgets. AmountView keeps its amount between 1 and the stock set by setGoods_storage,
 * and calls its listener on every press, even when the amount does not change.
 * QRCode.createEANBarCode returns null for input that is not an EAN-13 number.
 */
package com.belrotia.androidshenzan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.belrotia.androidshenzan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void amountStaysWithinStockAndReportsEveryPress() {
        AmountView amountView = new AmountView(RuntimeEnvironment.getApplication());
        final List<Integer> reported = new ArrayList<>();
        amountView.setGoods_storage(2);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                reported.add(amount);
            }
        });
        View plus = amountView.findViewById(R.id.amount_increase);
        View minus = amountView.findViewById(R.id.amount_decrease);
        plus.performClick();
        plus.performClick();
        minus.performClick();
        minus.performClick();
        // Starting at 1 with a stock of 2, the presses give 2, then 2 (held at the stock), then 1,
        // then 1 (held at 1).
        assertEquals("[2, 2, 1, 1]", reported.toString());
    }

    @Test
    public void aBarcodeThatIsNoEan13GivesNull() {
        // The input has thirteen characters but includes letters, so it is not an EAN-13 code and
        // the result is null.
        assertNull(QRCode.createEANBarCode("12345678901ab", 300, 100));
    }
}
