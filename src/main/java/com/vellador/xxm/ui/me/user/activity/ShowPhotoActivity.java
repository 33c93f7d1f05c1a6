package com.vellador.xxm.ui.me.user.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolio.live.utils.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one photo of a set full screen. Extras: "photoJsonData", an object whose keys "0", "1", ...
 * hold each photo as a JSON text with "photoUrl"; "position", the key of the photo to show. A tap
 * closes it.
 */
public class ShowPhotoActivity extends AppCompatActivity {

    private String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getIntent().getIntExtra("position", 0);
        try {
            JSONObject photos = new JSONObject(getIntent().getStringExtra("photoJsonData"));
            photoUrl = new JSONObject(photos.getString(String.valueOf(position))).optString("photoUrl", null);
        } catch (JSONException | NullPointerException e) {
            photoUrl = null;
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadImage(this, photoUrl, imageView);
    }
}
