package com.calrenor.norsatia.widget.imagecrop;

import android.app.Activity;

// SKELETON: signatures only, to be written.
public class CropImageActivity extends Activity {
}
