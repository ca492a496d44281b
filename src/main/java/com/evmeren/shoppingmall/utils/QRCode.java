/*
 * Encodes a text as a 400 by 400 QR code with ZXing and paints each cell of the bit matrix as a
 * black or white pixel of a new ARGB bitmap. An encoding failure prints the stack trace and
 * returns null, so callers need to check the result.
 */
package com.evmeren.shoppingmall.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR code pictures (the order's pick-up code), drawn with ZXing.
 */
public class QRCode {
    private static final int SIZE = 400;

    public static Bitmap createQRCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major layout: pixel (x, y) sits at index y * SIZE + x, matching
                    // createBitmap, whose row stride here equals the width.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
