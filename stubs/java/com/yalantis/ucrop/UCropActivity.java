// Replacement for uCrop (com.yalantis.ucrop): crops without a screen. It decodes the source image (file or
// content Uri, turned upright by its EXIF orientation), cuts the largest centred rectangle of the asked
// aspect ratio, scales it down to fit the max result size, writes it to the destination Uri and finishes
// with RESULT_OK (or UCrop.RESULT_ERROR and the error).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The library's activity shows a screen where the user pans, zooms and rotates the crop before
 * saving; here the request extras alone fix the result, and the activity finishes inside onCreate.
 */
public class UCropActivity extends Activity {
    // Gesture tabs for UCrop.Options.setAllowedGestures.
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            cropImage(intent, (Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output);
            // The library's result also carries the crop's aspect ratio, size and offset, but only
            // the output Uri is returned here.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception | OutOfMemoryError e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void cropImage(Intent intent, Uri input, Uri output) throws IOException {
        if (input == null || output == null) {
            throw new IllegalArgumentException("裁剪图片的来源或目标为空");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(input, bounds);
        int rotation = readRotation(input);
        boolean swap = rotation == 90 || rotation == 270;
        int width = swap ? bounds.outHeight : bounds.outWidth;
        int height = swap ? bounds.outWidth : bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("无法读取图片");
        }

        // The crop and the result size, in the upright full-size image.
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        float cropW = width;
        float cropH = height;
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                cropW = height * ratioX / ratioY;
            } else {
                cropH = width * ratioY / ratioX;
            }
        }
        int maxW = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxH = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float fit = 1f;
        if (maxW > 0 && maxH > 0) {
            fit = Math.min(1f, Math.min(maxW / cropW, maxH / cropH));
        }
        int outW = Math.max(1, Math.round(cropW * fit));
        int outH = Math.max(1, Math.round(cropH * fit));

        // Decode no larger than needed.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (cropW / (opts.inSampleSize * 2) >= outW && cropH / (opts.inSampleSize * 2) >= outH) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(input, opts);
        if (bitmap == null) {
            throw new IOException("无法读取图片");
        }
        if (rotation != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(rotation);
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            if (upright != bitmap) {
                bitmap.recycle();
            }
            bitmap = upright;
        }

        float scale = bitmap.getWidth() / (float) width;
        int w = Math.max(1, Math.min(bitmap.getWidth(), Math.round(cropW * scale)));
        int h = Math.max(1, Math.min(bitmap.getHeight(), Math.round(cropH * scale)));
        Matrix resize = new Matrix();
        resize.setScale(outW / (float) w, outH / (float) h);
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                w, h, resize, true);

        String formatName = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        Bitmap.CompressFormat format = formatName != null
                ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        OutputStream out = openOutput(output);
        try {
            if (!result.compress(format, quality, out)) {
                throw new IOException("保存裁剪图片失败");
            }
        } finally {
            out.close();
            result.recycle();
            if (bitmap != result) {
                bitmap.recycle();
            }
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
        InputStream in = openInput(uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }

    /** Degrees the image must turn to stand upright, from its EXIF orientation. */
    private int readRotation(Uri uri) {
        try {
            ExifInterface exif;
            if (isFile(uri)) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= 24) {
                InputStream in = openInput(uri);
                try {
                    exif = new ExifInterface(in);
                } finally {
                    in.close();
                }
            } else {
                // Below API 24 a content Uri is never turned upright here, while the library reads
                // its EXIF orientation on any version.
                return 0;
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored orientations, including transpose and transverse, fall to 0 here, so
                // they are neither flipped nor turned; the library handles them.
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static boolean isFile(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme());
    }

    private InputStream openInput(Uri uri) throws IOException {
        InputStream in = isFile(uri) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if (isFile(uri)) {
            File file = new File(uri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return out;
    }
}
