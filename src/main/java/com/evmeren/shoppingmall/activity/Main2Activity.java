/*
 * Loads one image into two views, a Fresco SimpleDraweeView and a plain ImageView through Glide,
 * so both loaders show the same picture.
 */
package com.evmeren.shoppingmall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;

public class Main2Activity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        SimpleDraweeView sim= (SimpleDraweeView) findViewById(R.id.test_01);
        // The same Uri object is passed to both loaders.
        Uri uri= Uri.parse("http://shop.example/images/cover.png");
        sim.setImageURI(uri);

        ImageView iv= (ImageView) findViewById(R.id.test_02);
        Glide.with(this).load(uri).into(iv);
    }
}
