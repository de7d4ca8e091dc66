/*
 * Shows the success screen and ties the next step to a share. onCreateView picks one of two
 * layouts at random and binds the share button, then init sets up the Facebook SDK, a
 * CallbackManager and a ShareDialog callback. A click sets link content on the button, and the
 * dialog's result comes back through onActivityResult into callbackManager and then to that
 * callback. On a successful share the callback calls completeShare, which tells the Listener to
 * open the gift; cancel and error do nothing. getInstance keeps one shared static instance with an
 * empty arguments bundle.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;

import java.util.Random;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentScanSuccess extends Fragment {
  private static final String TAG = "FragmentScanSuccess";
  private static FragmentScanSuccess instance;
  private static final String TYPE_UI_KEY = "TYPE_UI_KEY";
  public int mTypeUI = 0;
  private ViewGroup mRootView;
  private Context mContext;
  private Listener mListener;

  private Typeface mCustomFont;

  /**
   * Created anew in each init and handed every activity result in onActivityResult, so init must
   * have run before any result arrives.
   */
  private CallbackManager callbackManager;
  private ShareDialog shareDialog;

  // BindViews
  @InjectView(R.id.btnShareFacebook)
  public ShareButton mBtnShare;

  //*********************************************************************************************
  // * SINGLETON
  //*********************************************************************************************
  public static FragmentScanSuccess getInstance() {
    if (instance == null) {
      instance = new FragmentScanSuccess();

      Bundle bundle = new Bundle();
      instance.setArguments(bundle);
    }
    return instance;
  }

  //*********************************************************************************************
  // * LIFE CYCLE
  //*********************************************************************************************
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup ct, Bundle sis) {
    // Randoom Background
    Random random = new Random();
    // A 0 picks the first success layout and a 1 the second, with even chance, and the draw is
    // repeated each time the view is created.
    int randomNum = random.nextInt(2);

    if (randomNum == 0) {
      mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan_success_1, ct, false);
    } else {
      mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan_success_2, ct, false);
    }

    mContext = getActivity();
    ButterKnife.inject(this, mRootView);

    init();

    return mRootView;
  }

  //*********************************************************************************************
  // * VIEW
  //*********************************************************************************************
  private void init() {
    initFont();

    if (!FacebookSdk.isInitialized()) {
      // The SDK has to be ready before the CallbackManager and ShareDialog below are created; a
      // later view creation skips this step.
      FacebookSdk.sdkInitialize(mContext);
    }

    callbackManager = CallbackManager.Factory.create();
    // The callback registered on this dialog also takes the result of the button's dialog, which uses
    // the same request code.
    shareDialog = new ShareDialog(this);

    shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
      @Override public void onSuccess(Sharer.Result result) {
        try {
          // This lookup succeeds only when the package is installed, and then any success counts;
          // otherwise the NameNotFoundException falls through to the post id check below.
          getActivity().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
          completeShare();
        } catch (PackageManager.NameNotFoundException e) {
          // Without the Facebook app, only a returned post id confirms the share
          if (result.getPostId() != null) {
            completeShare();
          }
        }
      }

      @Override public void onCancel() {
      }

      @Override public void onError(FacebookException error) {
      }
    });

    // SET EVENT
    // The button starts its dialog from this fragment, so the result comes back to the callback above.
    mBtnShare.setFragment(this);
    mBtnShare.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        shareFacebook();
      }
    });
  }

  private void initFont() {
    mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
    mBtnShare.setTypeface(mCustomFont);
  }

  //*********************************************************************************************
  // * FUNC
  //*********************************************************************************************
  public void setListener(Listener listener) {
    // completeShare uses this listener after a successful share.
    mListener = listener;
  }

  public void shareFacebook() {
    // The button shows its dialog after this listener, with the content set here; none is set if the
    // dialog cannot show link content.
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      // The description text and URL are fixed, so every share posts the same link.
      ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentDescription("Trúng lớn rồi mọi người ơi!")
          .setContentUrl(Uri.parse("http://promo-site.example/"))
          .build();
      mBtnShare.setShareContent(linkContent);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passing the result on is what triggers onSuccess, onCancel or onError of the registered
    // callback.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  private void completeShare() {
    // Expects a listener to have been set through setListener before a share can succeed.
    mListener.OnOpenGift();
  }

  //*********************************************************************************************
  // * DELARE
  //*********************************************************************************************
  public interface Listener {
    public void OnOpenGift();
  }
}
