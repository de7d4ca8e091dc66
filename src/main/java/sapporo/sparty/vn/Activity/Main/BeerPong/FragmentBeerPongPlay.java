/*
 * Plays one beer pong throw each time the fragment becomes visible. init lowers the
 * remaining-throws counter, marks the cup at mPositionOfCup, decides from mVolume whether the
 * throw hits and starts a hand-and-ball animation. When the hand motion ends, the ball path chosen
 * by mTypeShot carries the ball to the marked cup or to a random miss marker, and shootComplete
 * then scores a hit. One second later, the Listener is told to continue, or the total is submitted
 * through GameService and a dialog asks whether to play again. Callers set mCountDown,
 * mPositionOfCup, mVolume and mTypeShot before the fragment becomes visible.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.Random;

import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Services.GameService;
import sapporo.sparty.vn.Services.ServiceListener;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentBeerPongPlay extends Fragment {

    private static final String TAG = "FragmentBeerPongPlay";
    /**
     * Created lazily by getInstance and returned on every later call, so score and counters carry
     * over between turns for callers that use it.
     */
    private static FragmentBeerPongPlay instance;

    @InjectView(R.id.btnCup1)
    public ImageView mImgCup1;
    @InjectView(R.id.btnCup2)
    public ImageView mImgCup2;
    @InjectView(R.id.btnCup3)
    public ImageView mImgCup3;
    @InjectView(R.id.btnCup4)
    public ImageView mImgCup4;
    @InjectView(R.id.btnCup5)
    public ImageView mImgCup5;
    @InjectView(R.id.btnCup6)
    public ImageView mImgCup6;
    @InjectView(R.id.imgBall)
    public ImageView mImgBall;
    @InjectView(R.id.imgHand)
    public ImageView mImgHand;
    @InjectView(R.id.btnWrong)
    public ImageView mImgWrong;
    @InjectView(R.id.btnWrong1)
    public ImageView mImgWrong1;
    @InjectView(R.id.btnWrong2)
    public ImageView mImgWrong2;
    @InjectView(R.id.btnWrong3)
    public ImageView mImgWrong3;
    @InjectView(R.id.imgBallEnd)
    public ImageView mImgBallEnd;

    @InjectView(R.id.txtCount)
    public TextView mTxtCount;
    @InjectView(R.id.txtScore)
    public TextView mTxtScore;
    @InjectView(R.id.txtGreat)
    public TextView mTxtGreat;

    /**
     * Throws left. init lowers it before each turn, so with 3 the turns show 2, 1 and 0, and the
     * third turn ends the game.
     */
    public int mCountDown;
    /**
     * Running total, set back to 0 only by the play-again dialog buttons.
     */
    public int mScore;

    /**
     * Index into the cup list, so it must be 0 to 5. Cups 0 to 2 add 2 points on a hit and cups 3
     * to 5 add 1.
     */
    public int mPositionOfCup;
    /**
     * Recomputed by init from mVolume on every turn.
     */
    public boolean mIsExactly;
    /**
     * A value above 70 makes the throw hit; 70 or less is a miss.
     */
    public int mVolume;
    /**
     * 0, 1 and 2 select the C, T and Z paths. Any other value starts no ball path, so
     * shootComplete is never reached for that turn.
     */
    public int mTypeShot;

    /**
     * The hand animation moves by this offset and keeps its end position, and every ball path
     * starts from the same offset, so the ball continues from where the hand left it.
     */
    private int mHandMoveX = -50;
    private int mHandMoveY = -50;
    private ViewGroup mRootView;
    /**
     * Activity captured in onCreateView; it is later cast to ActionBarActivity for the toasts and
     * used to build the dialog.
     */
    private Context mContext;
    private Typeface mCustomFont;

    //Private variables
    private ArrayList<ImageView> mListImageCup;
    private ArrayList<ImageView> mListWrong;
    public static FragmentBeerPongPlay getInstance(){
        if(instance == null){
            instance = new FragmentBeerPongPlay();
        }
        return instance;
    }

    private Listener mListener;
    public void setListener(Listener listener){
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_beer_pong_play, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, mRootView);
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            init();
        }
    }

    public void init(){
        mTxtScore.setText(String.valueOf(mScore));
        // The decrement comes first, so the label shows the throws left after this one. It is not
        // updated once the count goes below 0.
        mCountDown--;
        if(mCountDown>=0){
            mTxtCount.setText("Còn lại "+mCountDown +" lượt ném");
        }

        // Hides the ball-in-cup image and the praise text left over from an earlier hit.
        mImgBallEnd.setVisibility(View.GONE);
        mTxtGreat.setVisibility(View.GONE);
        initCup();
        initFont();

        if(mVolume > 70){
            mIsExactly = true;
        }
        else{
            mIsExactly = false;
        }

        shoot();
    }

    private void initFont(){
        // Loads the typeface from the activity's assets, so the fragment must be attached when
        // init runs.
        mCustomFont = Utilities.getFontAllstar(this.getActivity().getAssets());
        mTxtCount.setTypeface(mCustomFont);
        mTxtScore.setTypeface(mCustomFont);
        mTxtGreat.setTypeface(mCustomFont);
    }

    public void initCup(){
        // Both lists are rebuilt on every turn. Cup order 1 to 6 maps to mPositionOfCup 0 to 5,
        // and the miss markers get indices 0 to 3.
        mListImageCup = new ArrayList<ImageView>();
        mListWrong = new ArrayList<ImageView>();
        mListImageCup.add(mImgCup1);
        mListImageCup.add(mImgCup2);
        mListImageCup.add(mImgCup3);
        mListImageCup.add(mImgCup4);
        mListImageCup.add(mImgCup5);
        mListImageCup.add(mImgCup6);

        mListWrong.add(mImgWrong);
        mListWrong.add(mImgWrong1);
        mListWrong.add(mImgWrong2);
        mListWrong.add(mImgWrong3);

        // mPositionOfCup must be 0 to 5, or this get throws; the chosen cup is the one marked as
        // selected and the target of a good throw, and the cup chosen for an earlier throw is
        // unmarked.
        for (ImageView cup : mListImageCup) cup.setImageResource(R.drawable.image_beerpong_cup);
        mListImageCup.get(mPositionOfCup).setImageResource(R.drawable.image_beerpong_cup_selected);
    }

    /**
     * Grows the text from 0.3 to 1.5 times its size over 800 ms, pivoting on its top-left corner,
     * and fillAfter keeps it at the final size.
     */
    public void showGreatText(){
        mTxtGreat.setVisibility(View.VISIBLE);
        ScaleAnimation scale = new ScaleAnimation(
                0.3f, 1.5f, 0.3f, 1.5f);
        scale.setDuration(800);
        scale.setFillAfter(true);
        mTxtGreat.startAnimation(scale);
    }

    private void shoot(){
        // The same animation object drives both the hand and the ball, so both move by (-50, -50)
        // over 200 ms and its end listener picks the ball path.
        final Animation handMotion = new TranslateAnimation(
                0, mHandMoveX, 0, mHandMoveY);
        handMotion.setDuration(200);
        handMotion.setFillAfter(true);
        handMotion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(mIsExactly){
                    switch (mTypeShot){
                        case 0://C shot
                            shotC(800, mListImageCup.get(mPositionOfCup),mImgBall);
                            break;
                        case 1://T shot
                            shotT(600, mListImageCup.get(mPositionOfCup),mImgBall);
                            break;
                        case 2://Z shot
                            shotZ(400, mListImageCup.get(mPositionOfCup), mImgBall);
                            break;
                    }
                }
                else{
                    // Picks one of the four miss markers at random, an index from 0 to 3.
                    int random = new Random().nextInt(mListWrong.size());
                    switch (mTypeShot){
                        case 0://C shot
                            shotC(800, mListWrong.get(random), mImgBall);
                            break;
                        case 1://T shot
                            shotT(600, mListWrong.get(random), mImgBall);
                            break;
                        case 2://Z shot
                            shotZ(400, mListWrong.get(random), mImgBall);
                            break;
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mImgHand.startAnimation(handMotion);
        mImgBall.startAnimation(handMotion);
    }

    /**
     * Z path in two legs of duration each, 400 ms each for 800 ms in total. Example: ball at (300,
     * 900), target at (100, 200) with width 60: toX is 100 + 60/3 = 120 (integer division), zX is
     * 210 and zY is 1100*2/3, about 733.3.
     */
    private void shotZ(final int duration,final View toView, final View ball){
        final float toX = toView.getX()+toView.getWidth()/3;
        final float toY = toView.getY();
        final float fromX = ball.getX();
        final float fromY = ball.getY();

        final float zX = (toX+fromX)/2;
        // zY is two thirds of the sum of both y values rather than their midpoint. In the example
        // above, the turn point sits about 733 px down, nearer the ball's start.
        final float zY = (toY+fromY)*2/3;

        AnimationSet animateSet = new AnimationSet(true);
        animateSet.setFillAfter(true);
        animateSet.setDuration(duration);
        animateSet.setInterpolator(new LinearInterpolator());

        // Offsets are relative to the ball's layout position. In the example above, the first leg
        // runs from (-50, -50) to about (-90, -166.7).
        Animation motion = new ArcTranslateAnimation(
                mHandMoveX, zX-fromX, mHandMoveY, zY-fromY);

        motion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second leg is a new set started from inside the first leg's end callback. It
                // runs from the turn point to the target, (-180, -700) in the example, while
                // scaling from 0.8 to 0.3.
                AnimationSet animateSet = new AnimationSet(true);
                animateSet.setFillAfter(true);
                animateSet.setDuration(duration);
                animateSet.setInterpolator(new LinearInterpolator());

                Animation scale = new ScaleAnimation(
                        0.8f, 0.3f, 0.8f, 0.3f);

                Animation motionS = new ArcTranslateAnimation(
                        zX-fromX, toX-fromX, zY-fromY, toY-fromY);

                animateSet.addAnimation(scale);
                animateSet.addAnimation(motionS);
                animateSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // For a Z shot, scoring waits until this second leg has finished.
                        shootComplete();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ball.startAnimation(animateSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation scale = new ScaleAnimation(
                1f, 0.6f, 1f, 0.6f);

        animateSet.addAnimation(scale);
        animateSet.addAnimation(motion);
        ball.startAnimation(animateSet);
    }

    /**
     * C path: a single ArcTranslateAnimation leg straight to the target point, shrinking the ball
     * from 1 to 0.3 over the 800 ms that shoot passes in.
     */
    private void shotC(final int duration,final View toView, final View ball){
        final float toX = toView.getX()+toView.getWidth()/3;
        final float toY = toView.getY();
        final float fromX = ball.getX();
        final float fromY = ball.getY();

        AnimationSet animateSet = new AnimationSet(true);
        animateSet.setFillAfter(true);
        animateSet.setDuration(duration);
        animateSet.setInterpolator(new LinearInterpolator());

        Animation motion = new ArcTranslateAnimation(
                mHandMoveX, toX-fromX, mHandMoveY, toY-fromY);
        Animation scale = new ScaleAnimation(
                1f, 0.3f, 1f, 0.3f);

        animateSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shootComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animateSet.addAnimation(scale);
        animateSet.addAnimation(motion);
        ball.startAnimation(animateSet);
    }

    /**
     * T path: same target point and shrink as the C path, but a straight TranslateAnimation over
     * 600 ms.
     */
    private void shotT(final int duration,final View toView, final View ball){
        final float toX = toView.getX()+toView.getWidth()/3;
        final float toY = toView.getY();
        final float fromX = ball.getX();
        final float fromY = ball.getY();

        AnimationSet animateSet = new AnimationSet(true);
        animateSet.setFillAfter(true);
        animateSet.setDuration(duration);
        animateSet.setInterpolator(new LinearInterpolator());

        // Starts at the hand's (-50, -50) offset, where the ball was held by fillAfter, so the
        // ball does not jump back before moving.
        Animation motion = new TranslateAnimation(
                mHandMoveX, toX-fromX, mHandMoveY, toY-fromY);
        Animation scale = new ScaleAnimation(
                1f, 0.3f, 1f, 0.3f);

        animateSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               shootComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animateSet.addAnimation(scale);
        animateSet.addAnimation(motion);

        ball.startAnimation(animateSet);
    }

    /**
     * Runs when the last ball animation ends. A miss only schedules the next step. A hit scores
     * the shot type (C 6, T 5, Z 8) plus the cup bonus: a Z shot into cup 1 gives 8 + 2 = 10, and
     * a T shot into cup 4 gives 5 + 1 = 6.
     */
    private void shootComplete(){
        if(mIsExactly){
            showGreatText();
            mImgBallEnd.setVisibility(View.VISIBLE);
            ImageView img = mListImageCup.get(mPositionOfCup);
            // Centres the ball image over the cup: a cup at x 100 and width 60 with a 40-wide ball
            // image gives 100 - (20 - 30) = 110, so both centres are at 130. The y is a third of
            // the cup's height above its top.
            mImgBallEnd.setX(img.getX() - (mImgBallEnd.getWidth()/2 - img.getWidth()/2));
            mImgBallEnd.setY(img.getY()- img.getHeight()/3);
            int score = 0;
            //Score for the shot type
            switch (mTypeShot){
                case 0://C
                    score += 6;
                    break;
                case 1://T
                    score +=5;
                    break;
                case 2://Z
                    score +=8;
                    break;
            }
            //Score for position of cup
            if(mPositionOfCup<3)
                score += 2;
            else if(mPositionOfCup<6)
                score +=1;
            mScore += score;
            mTxtScore.setText(String.valueOf(mScore));
        }

        // The Handler is bound to the thread running this callback, which the animation framework
        // calls on the UI thread, so run executes there after 1000 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With throws left the listener gets state 1; this call has no null check, unlike
                // the dialog buttons. Once the screen is gone, only the score is still submitted.
                if(mCountDown>0){
                    if (isAdded()) mListener.OnBeerPongPlayComplete(1);
                } else{
                    //Submit score
                    GameService.submitBeerPong(mScore, new ServiceListener<String>() {
                        @Override
                        public void onComplete(final String data) {
                            ((ActionBarActivity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, data, Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onFail(int error, final String msg) {
                            ((ActionBarActivity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext,msg,Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });
                    // The dialog needs a live activity context, so it is only built while the
                    // fragment is still added.
                    if (!isAdded()) return;
                    new AlertDialog.Builder(mContext)
                            .setTitle("Chơi lại")
                            .setMessage("Số điểm của bạn đạt được là " + mScore + " điểm. Bạn có muốn chơi tiếp không ?")
                            .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mListener != null) {
                                        // Both buttons restore the throw count to
                                        // Constant.GAME_TURN and clear the score before notifying.
                                        // If no listener is set, neither is reset.
                                        mCountDown = Constant.GAME_TURN;
                                        mScore = 0;
                                        mListener.OnBeerPongPlayComplete(0);
                                    }
                                }
                            })
                            .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mListener != null){
                                        mCountDown = Constant.GAME_TURN;
                                        mScore = 0;
                                        mListener.OnBeerPongPlayComplete(2);
                                    }
                                }
                            })
                            .show();
                }
            }
        },1000);
    }
    /**
     * States passed by this class: 1 means throws remain, 0 means the player chose to play again,
     * and 2 means the player declined.
     */
    public interface Listener{
        public void OnBeerPongPlayComplete(int state);
    }
}
