/*
 * Shows a single image from a URL passed in when the activity is launched. start() puts the URL
 * into the intent under IMAGE_KEY; onCreate reads it back and has Picasso load it into the image
 * view.
 */
package sapporo.sparty.vn.Activity.Main.Gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import sapporo.sparty.vn.R;

public class ShowImageActivity extends ActionBarActivity {

    private static final String TAG = "ShowImageActivity";
    private Context mContext;
    private static String IMAGE_KEY = "IMAGE_KEY";
    private String mUrl;

    @InjectView(R.id.imgAvatar)
    public ImageView mImgAvatar;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        // NEW_TASK lets start() be called with a context that is not an activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IMAGE_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        mContext = this;
        ButterKnife.inject(this);

        mUrl = getIntent().getStringExtra(IMAGE_KEY);

        init();
    }

    private void init() {
        // Picasso downloads and decodes off the main thread and sets the bitmap on the view when
        // it is ready.
        Picasso.with(mContext).load(mUrl).into(mImgAvatar);
    }
}
