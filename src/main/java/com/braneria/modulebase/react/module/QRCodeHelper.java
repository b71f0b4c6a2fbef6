/*
 * Renders text as a QR code bitmap with ZXing and colours each module pixel. It can also stamp a
 * logo in the centre, scaled to one fifth of the code's width. encodeQRCode does all the work.
 * createQRBitmap, createDefaultQRBitmap, the show methods and QRCodeBuilder only fill in colours,
 * size or logo and pass through to it. Empty content or an encoding failure comes back as a null
 * bitmap rather than an exception.
 */
package com.braneria.modulebase.react.module;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * @function: 二维码
 */
public class QRCodeHelper {

    /**
     * Returns null for a missing or zero-sized code, and the code bitmap unchanged when the logo
     * is missing or zero-sized; otherwise it returns a new bitmap with both drawn.
     */
    private static Bitmap overlayLogo(Bitmap bitmapQR,Bitmap bitmLogo){
        if(bitmapQR==null){
            return null;
        }
        if(bitmLogo==null){
            return bitmapQR;
        }
        int bgWidth=bitmapQR.getWidth();
        int bgHeight=bitmapQR.getHeight();
        int logoWidth=bitmLogo.getWidth();
        int logoHeight=bitmLogo.getHeight();
        if (bgWidth != 0 && bgHeight != 0) {
            if (logoWidth != 0 && logoHeight != 0) {
                float scaleSize = 1.0f;
                // The logo is scaled so its width becomes one fifth of the code width; for an 800
                // px code and a 200 px logo, rate is 160/200 = 0.8.
                float rate = ((bgWidth/5F))/ (float) logoWidth;
                scaleSize *= rate;

                Bitmap bitmap =Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas =  new Canvas(bitmap);


                    canvas.drawBitmap(bitmapQR, 0, 0, null);
                    // Scaling about the centre keeps the logo centred: with the numbers above, the
                    // logo is drawn at 300..500 and lands at 320..480, 160 px wide.
                    canvas.scale(scaleSize,scaleSize, bgWidth/2, bgHeight/2);
                    canvas.drawBitmap(bitmLogo, ( bgWidth - logoWidth ) / 2, ( bgHeight - logoHeight ) / 2, null);
                    canvas.save();
                    canvas.restore();
                } catch (Exception e) {
                    bitmap = null;
                    e.getStackTrace();
                }

                return bitmap;
            } else {
                return bitmapQR;
            }
        } else {
            return null;
        }
    }

    /**
     * Entry point for the chained form, e.g. builder(text).setSize(600).into(view).
     */
    public static QRCodeBuilder builder(CharSequence content){
        return new QRCodeBuilder(content);
    }

    public static class QRCodeBuilder {
        private CharSequence content;
        /**
         * Defaults are a white background, black modules and an 800 px square.
         */
        private int backgroundColor = Color.WHITE;
        private int foregroundColor = Color.BLACK;
        private int size = 800;

        public QRCodeBuilder(CharSequence content){
            this.content = content;
        }

        public QRCodeBuilder setBackgroundColor(int color){
            backgroundColor = color;
            return this;
        }
        public QRCodeBuilder setForegroundColor(int color){
            foregroundColor = color;
            return this;
        }
        public QRCodeBuilder setSize(int size){
            this.size = size;
            return this;
        }

        /**
         * Always encodes a square of size pixels with no logo. A null target only skips display,
         * and a null result is still set on the view.
         */
        public Bitmap into(ImageView target){
            Bitmap bitmap = encodeQRCode(content, size, size, backgroundColor, foregroundColor,null);
            if (target != null){
                target.setImageBitmap(bitmap);
            }
            return bitmap;
        }
    }

    public static Bitmap encodeQRCode(CharSequence content, int widthPix, int heightPix, int bgColor, int fgColor, Bitmap logoBitmap){
        Bitmap bitmap = null;
        try {
            //判断内容合法性
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // The UTF-8 charset hint makes non-ASCII text encode as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode("" + content,
                BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthPix * heightPix];
            // Flattens the matrix row by row: in an 800-wide code, module (3, 2) goes to index
            // 2*800+3 = 1603.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = fgColor;
                    } else {
                        pixels[y * widthPix + x] = bgColor;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(widthPix, heightPix,
                Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBitmap != null){
                bitmap = QRCodeHelper.overlayLogo(bitmap, logoBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param widthPix  宽度
     * @param heightPix 高度
     */
    public static Bitmap createQRBitmap(CharSequence content, int widthPix, int heightPix,Bitmap logoBitmap) {
        return encodeQRCode(content,widthPix,heightPix, Color.WHITE, Color.BLACK,logoBitmap);
    }

    //默认二维码size
    public static Bitmap createDefaultQRBitmap(CharSequence content,Bitmap logoBitmap){
        // Uses the same 800 px default as QRCodeBuilder.
        final int QRCODE_SIZE = 800;
        return createQRBitmap(content,QRCODE_SIZE,QRCODE_SIZE, logoBitmap);
    }

    /**
     * @param content 二维码内容
     * @param widthPix 二维码宽度
     * @param heightPix 二维码高度
     */
    public static void showQRCode(String content, int widthPix, int heightPix,ImageView imageView) {
        // imageView must not be null here, unlike the target of QRCodeBuilder.into.
        imageView.setImageBitmap(QRCodeHelper.createQRBitmap(content, widthPix,heightPix,null));
    }

    public static void showQRCodeWithLogo(String content,ImageView imageView,Bitmap logoBitmap){
        imageView.setImageBitmap(QRCodeHelper.createDefaultQRBitmap(content,logoBitmap));
    }

}
