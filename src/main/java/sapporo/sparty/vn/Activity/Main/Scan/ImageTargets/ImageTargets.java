package sapporo.sparty.vn.Activity.Main.Scan.ImageTargets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import sapporo.sparty.vn.Activity.Main.Scan.ImageTargets.SampleApplication.utils.LoadingDialogHandler;
import sapporo.sparty.vn.R;

/**
 * Stand-in for the camera scan screen. Recognising the printed target needs the phone's camera and an
 * image-recognition engine, neither of which is here: the camera view is a plain placeholder, and a tap
 * on it counts as the target found (the screen closes with RESULT_OK). Back closes it without.
 */
public class ImageTargets extends Activity {
    /**
     * The result reaches the calling fragment's onActivityResult under this code.
     */
    private final static int REQUEST_CODE = 100;

    /**
     * The handler is built with the activity before onCreate. Its container is only set in
     * onCreate.
     */
    private LoadingDialogHandler loadingDialogHandler = new LoadingDialogHandler(this);

    public static void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(new Intent(context, ImageTargets.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_overlay);
        // The container must be set before the show message below is handled.
        loadingDialogHandler.mLoadingDialogContainer = findViewById(R.id.loading_indicator);
        loadingDialogHandler.sendEmptyMessage(LoadingDialogHandler.SHOW_LOADING_DIALOG);

        View cameraView = findViewById(R.id.camera_view);
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap gives RESULT_OK. Back finishes with the default result.
                setResult(RESULT_OK);
                finish();
            }
        });
        // The camera is ready once its view is laid out.
        cameraView.post(new Runnable() {
            @Override
            public void run() {
                loadingDialogHandler.sendEmptyMessage(LoadingDialogHandler.HIDE_LOADING_DIALOG);
            }
        });
    }
}
