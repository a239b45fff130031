package com.belrotia.androidshenzan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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
        assertEquals("[2, 2, 1, 1]", reported.toString());
    }

    @Test
    public void qrCodeDecodesBackToItsContentAndBadEanGivesNull() throws Exception {
        String url = "http://pay.example/mobila/Money/receivables/to_user_id/zhang/money/12.html";
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Bitmap qr = QRCode.createQRCodeWithLogo(url, 400, logo);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(binary).getText());
        assertNull(QRCode.createEANBarCode("12345678901ab", 300, 100));
    }
}
