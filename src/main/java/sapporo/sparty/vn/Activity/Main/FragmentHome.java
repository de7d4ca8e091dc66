/*
 * Shows a remote news page in a WebView, with a progress bar visible while links opened inside the
 * view are loading. init runs once the tab is visible and its view exists. It runs from
 * onCreateView if the hint was already set, and otherwise from setUserVisibleHint. Every visible
 * hint also records a news screen view with the application's tracker.
 */
package sapporo.sparty.vn.Activity.Main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.SapporoApplication;

public class FragmentHome extends Fragment {

    private static final String TAG = "FragmentHome";
    private static FragmentHome instance;
    @InjectView(R.id.wbMain)
    public WebView mWbMain;
    @InjectView(R.id.progressBar)
    public ProgressBar mProgressBar;
    private ViewGroup mRootView;
    private Context mContext;

    public static FragmentHome getInstance() {
        if (instance == null) {
            instance = new FragmentHome();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();

        ButterKnife.inject(this, mRootView);
        // Keeps this fragment object when the activity is recreated, instead of creating a new
        // one.
        setRetainInstance(true);
        // A page that was already shown when its view did not exist yet loads now.
        if (getUserVisibleHint()) init();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Before onCreateView there is no web view yet; onCreateView loads the page then.
            if (mWbMain != null) init();
            // Tracking runs after init here, and it runs even before the view exists, when init is
            // skipped.
            SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID NEWS");
        }
    }

    /**
     * Loads the start URL on every call, so showing the tab again returns the page to the news
     * start page. JavaScript is enabled, but scripts cannot open windows automatically.
     */
    public void init() {
        mWbMain.loadUrl("http://party-site.example/mobile/tin-tuc/");
        mWbMain.setBackgroundColor(Color.TRANSPARENT);
        mWbMain.getSettings().setJavaScriptEnabled(true);
        mWbMain.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        mWbMain.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                mProgressBar.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(view.GONE);
            }
        });

    }

}
