/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo in its centre. createQrCode
 * encodes the content and copies the bit matrix into black and white ARGB pixels. When a logo is
 * given, it passes the result to addLogo.
 */
package com.lorsano.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

//二维码工具
public class QrCodeUtil {
	
	public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
		Bitmap bitmap = null;
		try {
			if (content == null || "".equals(content)) return null;
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H is the highest error-correction level ZXing offers, giving the most
			// redundancy for the area the logo covers.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			QRCodeWriter qrCodeWriter = new QRCodeWriter();
			BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			// Pixels are stored row by row: for width 200, matrix cell (3, 2) goes to index
			// 2*200+3 = 403.
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logo != null) {
				bitmap = addLogo(bitmap, logo);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
		if (qrBitmap == null) return null;
		if (logoBitmap == null) return qrBitmap;
		int qrBitmapWidth = qrBitmap.getWidth(); // 二维码的宽
		int qrBitmapHeight = qrBitmap.getHeight(); // 二维码的高
		int logoBitmapWidth = logoBitmap.getWidth(); // logo的宽
		int logoBitmapHeight = logoBitmap.getHeight(); // logo的高
		if (qrBitmapWidth == 0 || qrBitmapHeight == 0) return null;
		if (logoBitmapWidth == 0 || logoBitmapHeight == 0) return qrBitmap;
		// 二维码是logo的5倍
		float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
		Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888); // 创建画布
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(qrBitmap, 0, 0, null);
			// The logo is placed centred in unscaled coordinates and the scale pivots on the
			// centre, so it stays centred after shrinking: 150..350 becomes 200..300.
			canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2); // 缩放画布
			canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}
}
