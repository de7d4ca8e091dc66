/*
 * Shows a countdown to the first event's deadline on four progress wheels with two-digit day,
 * hour, minute and second labels, plus the registered count, event images and a map marker.
 * onCreateView inflates the layout, binds the views and calls init, which wires the buttons, sets
 * the font, requests the map and starts loading events. When events arrive, the deadline is split
 * into unit fields and initCountDown draws the start state. It then starts a thread that posts
 * changeProgressWheel to the UI thread every second; that method steps the fields and wheels down
 * through the reduce methods until all reach zero. Button taps are forwarded to the two listener
 * interfaces that the host sets.
 */
package sapporo.sparty.vn.Activity.Main.Highlight;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.todddavies.components.progressbar.ProgressWheel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import sapporo.sparty.vn.Entities.EventLocation;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Services.EventLocationService;
import sapporo.sparty.vn.Services.ServiceListener;
import sapporo.sparty.vn.Utilities.Utilities;

/**
 * Implements OnMapReadyCallback so loadMap can pass this fragment to getMapAsync and receive the
 * map in onMapReady.
 */
public class FragmentHighlightCountDown extends Fragment implements OnMapReadyCallback{

    private static final String TAG = "FragmentHighlightCountDown";

    /**
     * Created lazily by getInstance; the countdown thread reads this instance's activity to decide
     * whether to keep ticking.
     */
    private static FragmentHighlightCountDown instance;

    @InjectView(R.id.txtFirstDay)
    public TextView mTxtFirstDay;
    @InjectView(R.id.txtSecondDay)
    public TextView mTxtSecondDay;
    @InjectView(R.id.imgFirst)
    public ImageView mImgFirst;
    @InjectView(R.id.imgSecond)
    public ImageView mImgSecond;
    @InjectView(R.id.btnRegistry)
    public Button mBtnRegistry;
    @InjectView(R.id.pw_day)
    public ProgressWheel mPgDay;
    @InjectView(R.id.pw_hour)
    public ProgressWheel mPgHour;
    @InjectView(R.id.pw_minute)
    public ProgressWheel mPgMinute;
    @InjectView(R.id.pw_second)
    public ProgressWheel mPgSecond;
    @InjectView(R.id.txtDay)
    public TextView mTxtDay;
    @InjectView(R.id.txtHour)
    public TextView mTxtHour;
    @InjectView(R.id.txtMinute)
    public TextView mTxtMinute;
    @InjectView(R.id.txtSecond)
    public TextView mTxtSecond;
    @InjectView(R.id.txtDayTitle)
    public TextView mTxtDayTitle;
    @InjectView(R.id.txtHourTitle)
    public TextView mTxtHourTitle;
    @InjectView(R.id.txtMinuteTitle)
    public TextView mTxtMinuteTitle;
    @InjectView(R.id.txtSecondTitle)
    public TextView mTxtSecondTitle;
    @InjectView(R.id.register_number)
    public TextView mRegister_number;
    @InjectView(R.id.btn_highlight)
    public ImageButton mBtnHighLight;
    @InjectView(R.id.btn_starscan)
    public ImageButton mBtnStarScan;
    @InjectView(R.id.btn_gallery)
    public ImageButton mBtnGallery;
    @InjectView(R.id.btn_beerpong)
    public ImageButton mBtnBeerPong;
    @InjectView(R.id.txtJoined)
    public TextView mTxtJoined;
    @InjectView(R.id.txtTitleMap)
    public TextView mTxtTitleMap;
    @InjectView(R.id.scrollView)
    public ScrollView mScrollView;

    /**
     * Receives registry-button taps; it may stay null, in which case those taps are ignored.
     */
    private Listener mListener;
    /**
     * Receives the four navigation taps as positions 1 to 4; it must be set before any of those
     * buttons is tapped.
     */
    private SelectListener mSelectListener;

    private Context mContext;
    private ViewGroup mRootView;
    /**
     * Recreated empty on each onCreateView and filled from EventLocationService. Index 0 drives
     * the countdown, the registered count and the map marker; indexes 0 and 1 fill the two image
     * slots.
     */
    private ArrayList<EventLocation> mListEvent;

    public SupportMapFragment mMapFragment;

    private Typeface mCustomFont;

    /**
     * Remaining time split into units. After convertTime, hour is 0-23, minute and second are
     * 0-59, and day has no upper bound. The reduce methods keep those ranges while counting down.
     */
    private long mDay, mHour, mMinute, mSecond;
    /**
     * Wheel angles in degrees, derived from the unit fields in initCountDown and stepped down by
     * changeProgressWheel.
     */
    private int mProgressDay = 0, mProgressHour = 0, mProgressMinute = 0, mProgressSecond = 0;

    /**
     * Cleared by reduceSecond once every unit is zero; after that, changeProgressWheel changes
     * nothing on screen.
     */
    private boolean isSpinProgressWheel = true;
    /**
     * The running countdown thread, kept so a later initCountDown can interrupt it before starting
     * another.
     */
    private Thread mCountThread;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static FragmentHighlightCountDown getInstance() {
        if (instance == null) {
            instance = new FragmentHighlightCountDown();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_highlight_countdown, container, false);
        mContext = getActivity();

        // Binding must come before init, because init sets listeners and fonts on these fields.
        ButterKnife.inject(this, mRootView);

        mListEvent = new ArrayList<>();

        init();
        return mRootView;
    }

    /**
     * Fetches events asynchronously. On success the first event drives the screen. On failure only
     * a log line is written, and the views keep their layout values.
     */
    public void loadEvent(){

        EventLocationService.getEvents(new ServiceListener<ArrayList<EventLocation>>() {
            @Override
            public void onComplete(final ArrayList<EventLocation> arrayList) {
                // onComplete may run off the main thread; the list is filled and read only inside
                // the posted runnable, which runs on the main looper.
                Handler mHandler = new Handler(mContext.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // addAll appends, so if loadEvent runs twice on the same view the events
                        // are added again, and index 0 stays the first event loaded.
                        mListEvent.addAll(arrayList);
                        // With no event there is nothing to count down to.
                        if (mListEvent.isEmpty()) return;
                        mRegister_number.setText( String.valueOf(mListEvent.get(0).mRegistered) );
                        // The deadline must be split into the unit fields before initCountDown
                        // runs, because initCountDown reads them to set the wheels and labels.
                        convertTime( mListEvent.get(0).mDeadline );
                        Log.e( "Deadline", mListEvent.get(0).mDeadline );
                        initCountDown();
                        // The map may have been ready before the events came: mark the first one now.
                        loadMap();
                    }
                });
            }

            @Override
            public void onFail(int i, String s) {
                Log.e("Eventcount", "Event Count");
            }
        });
    }

    /**
     * The views must already be bound. The map is requested before the events, so it can show the
     * fallback place until they arrive.
     */
    private void init() {
        initBtnClickEvent();
        initFont();
        loadMap();
        loadEvent();
    }

    /**
     * With one event, only the first slot is filled. With two or more, event 1 goes in the first
     * slot, event 0 in the second, and the rest are not shown. An empty list leaves both slots
     * unchanged.
     */
    private void initCountDownView() {
        if( mListEvent.size() == 1){
            Picasso.with(mContext).load(mListEvent.get(0).mImageHome).into(mImgFirst);
            mTxtFirstDay.setText( mListEvent.get(0).mDate );
        }else if( mListEvent.size() > 1 ){
            Picasso.with(mContext).load(mListEvent.get(1).mImageHome).into(mImgFirst);
            mTxtFirstDay.setText( mListEvent.get(1).mDate );
            Picasso.with(mContext).load(mListEvent.get(0).mImageHome).into(mImgSecond);
            mTxtSecondDay.setText( mListEvent.get(0).mDate );
        }
    }

    /**
     * findFragmentById returns null when the inflated layout has no child fragment with the map
     * id; then no map is set up.
     */
    private void loadMap() {
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mMapFragment != null) {
            // onMapReady may run before the event list is filled, in which case it falls back to
            // its fixed coordinates until loadEvent asks for the map again.
            mMapFragment.getMapAsync(this);
        }
    }

    /**
     * The four navigation buttons pass fixed positions 1 to 4, in the order they are wired here.
     */
    private void initBtnClickEvent() {
        mBtnRegistry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnRegistry();
                }
            }
        });

        mBtnHighLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelectListener must have been called before this button or any of the next
                // three is tapped.
                mSelectListener.onSelectItem(1);
            }
        });

        mBtnStarScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectListener.onSelectItem(2);
            }
        });

        mBtnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectListener.onSelectItem(3);
            }
        });

        mBtnBeerPong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectListener.onSelectItem(4);
            }
        });

    }

    /**
     * Parses the deadline as day-month-year with 24-hour time in the default time zone, then
     * splits the time left into whole units and drops leftover milliseconds. Example: 93,784,000
     * ms left gives 1 day, 26-24 = 2 hours, 1563-1440-120 = 3 minutes and 93784-86400-7200-180 = 4
     * seconds.
     */
    private void convertTime( String deadline ) {
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        Date mCurrentDate = new Date();
        Date mBeginDate = new Date();

        // If parsing fails, mBeginDate keeps the time it was created, just after mCurrentDate. The
        // difference is then only the moment between those two lines, which in practice truncates
        // to zero in every unit.
        try {
            mBeginDate = formatter.parse(deadline);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = mBeginDate.getTime() - mCurrentDate.getTime();

        // A deadline that is now or already past gives all zeros, so the first tick stops the
        // countdown.
        if (0 < diff) {


            mDay = TimeUnit.MILLISECONDS.toDays(diff);
            mHour = TimeUnit.MILLISECONDS.toHours(diff)
                    - TimeUnit.DAYS.toHours(mDay);
            mMinute = TimeUnit.MILLISECONDS.toMinutes(diff)
                    - TimeUnit.DAYS.toMinutes(mDay)
                    - TimeUnit.HOURS.toMinutes(mHour);
            mSecond = TimeUnit.MILLISECONDS.toSeconds(diff)
                    - TimeUnit.DAYS.toSeconds(mDay)
                    - TimeUnit.HOURS.toSeconds(mHour)
                    - TimeUnit.MINUTES.toSeconds(mMinute);
        } else {
            mDay = 0;
            mHour = 0;
            mMinute = 0;
            mSecond = 0;
        }
    }

    private void initCountDown(){
        initCountDownView();

        // Each angle is (range minus value) divided by range, times 360, rounded and negated.
        // Example with 1 day, 2 hours, 3 minutes and 4 seconds: day (360-1)/360*360 = 359 gives
        // -359, hour 22/24*360 = 330 gives -330, minute 57/60*360 = 342 gives -342, and second
        // 56/60*360 = 336 gives -336.
        mProgressDay = Math.round( ((360.0f - mDay) / 360.0f ) * 360 ) * -1;
        mProgressHour = Math.round( ((24.0f - mHour) / 24.0f ) * 360 ) * -1;
        mProgressMinute = Math.round( ((60.0f - mMinute) / 60.0f ) * 360 ) * -1;
        mProgressSecond = Math.round( ((60.0f - mSecond) / 60.0f ) * 360 ) * -1;
        mPgDay.setProgress( mProgressDay );
        mPgHour.setProgress( mProgressHour );
        mPgMinute.setProgress( mProgressMinute );
        mPgSecond.setProgress( mProgressSecond );

        // The labels are set in full only here; afterwards changeProgressWheel updates only the
        // units that change.
        mTxtDay.setText( showNumberWithTwoCharater(mDay) );
        mTxtHour.setText( showNumberWithTwoCharater(mHour) );
        mTxtMinute.setText( showNumberWithTwoCharater(mMinute) );
        mTxtSecond.setText( showNumberWithTwoCharater(mSecond) );

        // Background tick once a second; UI work is handed to runOnUiThread. The loop ends when
        // the stored instance has no activity, or when it is interrupted because a new countdown
        // replaces it.
        if (mCountThread != null) mCountThread.interrupt();
        mCountThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.interrupted())
                    try {
                        // The thread sleeps first, so the first step comes one second after the
                        // start values are drawn.
                        Thread.sleep(1000);
                        if( FragmentHighlightCountDown.getInstance().getActivity() != null ){
                            // changeProgressWheel touches views, so it is posted to the UI thread
                            // of the stored instance's activity. It acts on the fields of the
                            // fragment that started this thread.
                            FragmentHighlightCountDown.getInstance().getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeProgressWheel();
                                }
                            });
                        } else {
                            // Stop ticking once the fragment is no longer attached
                            return;
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
            }
        });
        mCountThread.start();
    }

    /**
     * getActivity is used directly, so this must run while the fragment is attached, as it does
     * when called from onCreateView.
     */
    private void initFont(){
        mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
        mTxtDay.setTypeface(mCustomFont);
        mTxtHour.setTypeface(mCustomFont);
        mTxtMinute.setTypeface(mCustomFont);
        mTxtSecond.setTypeface(mCustomFont);
        mTxtJoined.setTypeface(mCustomFont);
        mBtnRegistry.setTypeface(mCustomFont);
        mTxtTitleMap.setTypeface(mCustomFont);
        mRegister_number.setTypeface(mCustomFont);
        mTxtDayTitle.setTypeface(mCustomFont);
        mTxtHourTitle.setTypeface(mCustomFont);
        mTxtMinuteTitle.setTypeface(mCustomFont);
        mTxtSecondTitle.setTypeface(mCustomFont);
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * Implemented by the host; OnRegistry is called from the registry button's click handler.
     */
    public interface Listener {
        void OnRegistry();
    }

    /**
     * pos is 1 to 4, according to which navigation button was tapped.
     */
    public interface SelectListener {
        void onSelectItem(int pos);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setSelectListener(SelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Runs when the map is first ready, and again each time loadMap requests it.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // These coordinates are only used when no event has loaded by the time the map is ready.
        // Markers from an earlier call are cleared, so only the current place stays marked.
        map.clear();
        Double lat = 10.8128324, lng = 106.6664629;
        String title = "";
        if(mListEvent.size() != 0) {
            lat = mListEvent.get(0).mLat;
            lng = mListEvent.get(0).mLng;
            title = mListEvent.get(0).mTitle;
        }
        // Add a marker at the event location and move the camera
        MarkerOptions mMarker = new MarkerOptions().position(new LatLng( lat, lng )).title( title );
        map.addMarker(mMarker);
        // Places the camera directly on the marker at zoom 15.5, facing north and tilted 25
        // degrees, without animation.
        CameraPosition TARGET = new CameraPosition.Builder().target(new LatLng( lat, lng ))
                .zoom(15.5f)
                .bearing(0)
                .tilt(25)
                .build();

        mMapFragment.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(TARGET));
    }

    /**
     * reduceSecond is called on every tick, but the wheels and larger units move only while
     * isSpinProgressWheel is true. Each unit steps its wheel by 360 divided by its range: 6
     * degrees for seconds and minutes, 15 for hours and 1 for days. Once a wheel has reached -360,
     * the next step restarts it at one step and decrements the next larger unit. Only the views of
     * units that changed are refreshed.
     */
    public void changeProgressWheel() {

        mSecond = reduceSecond();

        if( isSpinProgressWheel) {

            if( mProgressSecond > -360 ){
                // Wheels only move when the second wheel finishes a full turn, which happens as the
                // seconds wrap to 59, because initCountDown rounds each angle to whole degrees.
                mProgressSecond -= 6;
            }else{
                mProgressSecond = -6;
                mMinute = reduceMinute();

                if(mProgressMinute > -360) {
                    mProgressMinute -= 6;
                }else {
                    mProgressMinute = -6;
                    mHour = reduceHour();

                    if(mProgressHour > -360){
                        mProgressHour -= 15;
                    }else{
                        mProgressHour = -15;
                        mDay = reduceDay();

                        // The day wheel stops at -360 and, unlike the others, is never restarted.
                        if(mProgressDay > -360) {
                            mProgressDay -= 1;
                        }
                        mPgDay.setProgress(mProgressDay);
                        mTxtDay.setText(showNumberWithTwoCharater(mDay));
                    }
                    mPgHour.setProgress(mProgressHour);
                    mTxtHour.setText(showNumberWithTwoCharater(mHour));
                }
                mPgMinute.setProgress(mProgressMinute);
                mTxtMinute.setText(showNumberWithTwoCharater(mMinute));
            }
            mPgSecond.setProgress(mProgressSecond);
            mTxtSecond.setText(showNumberWithTwoCharater(mSecond));

        }
    }

    /**
     * The zero check comes before the decrement, so the tick after the display reaches all zeros
     * is the one that stops the countdown. While any unit is nonzero, the second wraps from 0 to
     * 59.
     */
    public long reduceSecond(){

        if(mSecond == 0 && mMinute == 0 && mHour == 0 && mDay == 0){
            isSpinProgressWheel = false;
            mSecond = 0;
        }else{
            mSecond -= 1;
            if( mSecond < 0 ){
                mSecond = 59;
            }
        }
        return mSecond;
    }

    /**
     * Wraps from 0 to 59; this runs only when the second wheel restarts.
     */
    public long reduceMinute(){

        mMinute -=1;
        if(mMinute < 0){
            mMinute = 59;
        }
        return mMinute;
    }

    /**
     * Wraps from 0 to 23; this runs only when the minute wheel restarts.
     */
    public long reduceHour(){

        mHour -= 1;
        if(mHour < 0) {
            mHour = 23;
        }
        return mHour;
    }

    /**
     * Stays at zero instead of wrapping, since days have no larger unit to borrow from.
     */
    public long reduceDay(){

        if(mDay > 0){
            mDay -= 1;
        }
        return mDay;
    }

    /**
     * Pads 0 to 9 with a leading zero: 7 gives "07", 12 stays "12", and values of 100 or more keep
     * all their digits.
     */
    public String showNumberWithTwoCharater( long _num ){
        if( (_num / 10 ) == 0 ){
            return "0" + String.valueOf(_num);
        }else{
            return String.valueOf(_num);
        }
    }
}
