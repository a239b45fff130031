/*
 * Encodes content with ZXing's MultiFormatWriter into a BitMatrix and paints it into an ARGB_8888
 * bitmap, black for set modules and a chosen background for the rest. The QR path uses UTF-8, the
 * highest error-correction level and a one-module margin, then draws the logo scaled into a centre
 * square. The barcode paths pass no hints and a transparent background. Each path returns null
 * when the writer rejects the content or the size.
 */
package com.belrotia.androidshenzan.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 用 ZXing 生成二维码和条形码图片
 */
public class QRCode {

    /**
     * 二维码，中间盖上 logo（边长为二维码的 1/5）；高容错级别保证盖住后仍可识别
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        // Opaque white background, unlike the transparent barcodes; a bitmap from createBitmap
        // with a config is mutable, which the Canvas below needs.
        Bitmap bitmap = encode(content, BarcodeFormat.QR_CODE, size, size, hints, 0xffffffff);
        if (bitmap == null) return null;
        Canvas canvas = new Canvas(bitmap);
        // half is a tenth of size, so the logo square is about a fifth wide; size 500 gives half
        // 50 and a rect from 200 to 300 on both axes, and the logo is scaled to fit it.
        int half = size / 10;
        canvas.drawBitmap(logo, null, new Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half), null);
        return bitmap;
    }

    /**
     * CODE_128 条形码，空白处透明
     */
    public static Bitmap createBarCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height, null, 0);
    }

    /**
     * EAN-13 条形码，空白处透明；内容不是合法的 EAN-13 时返回 null
     */
    public static Bitmap createEANBarCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.EAN_13, width, height, null, 0);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height,
                                 Map<EncodeHintType, ?> hints, int background) {
        BitMatrix matrix;
        try {
            // Both WriterException and IllegalArgumentException become a null result.
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major layout puts pixel (x, y) at y * w + x, matching setPixels with stride
                // w.
                pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
