package com.calrenor.norsatia.widget.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.calrenor.norsatia.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image file in the "path" extra to its centred square scaled to SIZE px, saves that as
 * a PNG in the cache dir and returns the file's "path" with RESULT_OK. An image that cannot be
 * read or written returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private static final int SIZE = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap src = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (src != null) {
            int side = Math.min(src.getWidth(), src.getHeight());
            Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
            File file = new File(getCacheDir(), "head_crop.png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
            } catch (IOException e) {
                LogUtil.e(">>>>crop failed: " + e);
            }
        }
        finish();
    }
}
