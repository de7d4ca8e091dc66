package sapporo.sparty.vn.Activity.Main.Scan.ImageTargets.SampleApplication.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/******************************************************************************
 * Filename: LoadingDialogHandler.java
 *
 * Purpose: Used to control the display of the loading dialog
 *
 ******************************************************************************/
public final class LoadingDialogHandler extends Handler
{
    // These static members allows sending a message to change the visibility
    // of the loading dialog.

    public static final int SHOW_LOADING_DIALOG = 1;
    /**
     * Messages whose what is neither SHOW_LOADING_DIALOG nor HIDE_LOADING_DIALOG are ignored by
     * handleMessage.
     */
    public static final int HIDE_LOADING_DIALOG = 0;
    /**
     * The handler uses the looper of the thread that constructs it, so create it on the UI thread
     * because it changes view visibility.
     */
    public LoadingDialogHandler(Activity activity)
    {
        mActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg)
    {
        Activity imageTargets = mActivity.get();
        // Messages that arrive after the activity has been garbage collected are dropped without
        // touching the view.
        if (imageTargets == null)
        {
            return;
        }

        if (msg.what == SHOW_LOADING_DIALOG)
        {
            // mLoadingDialogContainer must be assigned before any message is handled, or this
            // throws a NullPointerException.
            mLoadingDialogContainer.setVisibility(View.VISIBLE);

        }
        else if (msg.what == HIDE_LOADING_DIALOG)
        {
            // GONE also removes the container from layout, so the rest of the screen takes its
            // space.
            mLoadingDialogContainer.setVisibility(View.GONE);
        }
    }

    // Weak reference to the activity so that it is not leaked if the
    // activity is destroyed
    private final WeakReference<Activity> mActivity;


    public View mLoadingDialogContainer;

}
