/*
 * Plays a video from a URL passed in when the activity is launched. start() puts the URL into the
 * intent under IMAGE_KEY; onCreate reads it back. init then attaches playback controls to the
 * VideoView and starts streaming it.
 */
package sapporo.sparty.vn.Activity.Main.Gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.R;

public class ShowVideoActivity extends ActionBarActivity {

    private static final String TAG = "ShowImageActivity";
    private Context mContext;
    /**
     * The key is only used within this class, so sharing its name and value with ShowImageActivity
     * causes no clash.
     */
    private static String IMAGE_KEY = "IMAGE_KEY";
    private String mUrl;

    @InjectView(R.id.vdVideo)
    public VideoView mVdVideo;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShowVideoActivity.class);
        // NEW_TASK lets start() be called with a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IMAGE_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        mContext = this;
        ButterKnife.inject(this);

        mUrl = getIntent().getStringExtra(IMAGE_KEY);

        init();
    }

    private void init() {
        MediaController mediaController = new
                MediaController(this);
        // The controls are positioned relative to the video view.
        mediaController.setAnchorView(mVdVideo);
        //specify the location of media file
        Uri uri = Uri.parse(mUrl);

        mVdVideo.setMediaController(mediaController);
        mVdVideo.setVideoURI(uri);

        // VideoView records the request to play and begins playback once the media has been
        // prepared.
        mVdVideo.start();
    }
}
