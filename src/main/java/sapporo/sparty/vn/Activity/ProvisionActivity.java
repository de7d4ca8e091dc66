/*
 * Shows a fixed web page inside the app, under a toolbar with a back button. onCreate sets the
 * activity_provision layout and injects the three views. It then sets up the toolbar, whose back
 * button finishes the activity, and starts the web view.
 */
package sapporo.sparty.vn.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.R;

public class ProvisionActivity extends ActionBarActivity{

    private final static String TAG = "LoginActivity";

    @InjectView(R.id.wbMain)
    public WebView mWbMain;

    @InjectView(R.id.btnBack)
    public ImageButton mBtnBack;

    @InjectView(R.id.toolbar)
    public Toolbar mToolbar;

    private Context mContext;

    /**
     * NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ProvisionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_provision);
        ButterKnife.inject(this);

        initActionBar();
        init();
    }

    private void initActionBar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void init(){

        mWbMain.loadUrl("http://portal.example/mobile/dieukhoan/");
        // A transparent background lets the layout's own background show behind the page.
        mWbMain.setBackgroundColor(Color.TRANSPARENT);
        mWbMain.getSettings().setJavaScriptEnabled(true);
        // JavaScript may run, but may not open new windows on its own.
        mWbMain.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        mWbMain.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded back into this same WebView, and returning true marks it
                // handled, so navigation stays inside the app instead of going to a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

}
