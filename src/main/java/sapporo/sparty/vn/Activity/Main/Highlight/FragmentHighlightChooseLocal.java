/*
 * Shows the event locations fetched from EventLocationService in a checkable list and registers
 * the current user for every checked one through UserService. onCreateView only inflates and binds
 * the views. The listeners, the adapter and the fetch are set up in init, which runs each time the
 * fragment becomes visible to the user. mListEvent is shared: the adapter wraps it, loadEvent
 * refills it, and the click handlers read and flip its mIsChecked flags. Network callbacks hand
 * their work back to the UI thread before touching views, and a successful registration is
 * reported to the Listener.
 */
package sapporo.sparty.vn.Activity.Main.Highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sapporo.sparty.vn.Entities.EventLocation;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Services.EventLocationService;
import sapporo.sparty.vn.Services.ServiceListener;
import sapporo.sparty.vn.Services.UserService;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentHighlightChooseLocal extends Fragment {

    private static final String TAG = "FragmentHighlightChooseLocal";
    /**
     * Backs getInstance, so every caller gets the same fragment object and the fields it holds.
     */
    private static FragmentHighlightChooseLocal instance;
    private Context mContext;
    private ViewGroup mRootView;
    private Listener mListener;
    private ArrayList<EventLocation> mListEvent = new ArrayList<>();
    private Adapter mAdapter;
    @InjectView(R.id.lvLocation)
    public ListView mLvLocation;
    @InjectView(R.id.btnComplete)
    public Button mBtnComplete;
    @InjectView(R.id.txtTitle)
    public TextView mTxtTitle;
    private Typeface mCustomFont;

    public static FragmentHighlightChooseLocal getInstance() {
        if (instance == null) {
            instance = new FragmentHighlightChooseLocal();
        }
        return instance;
    }

    /**
     * Fragment needs a public no-argument constructor so the framework can recreate it.
     */
    public FragmentHighlightChooseLocal() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the container to attach the returned view.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_highlight_location, container, false);
        mContext = getActivity();
        // Must run before init, because init uses the bound views directly.
        ButterKnife.inject(this, mRootView);
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Needs onCreateView to have run first. Each call sets fresh listeners, makes a new
            // adapter and fetches the list again.
            init();
        }
    }

    private void init() {
        mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the ids of the checked items with "_". With 3 and 7 checked this gives
                // "3_7", and with only 3 checked it gives "3".
                String events_id = "";
                for (int i = 0; i < mListEvent.size(); i++) {
                    EventLocation event = mListEvent.get(i);
                    if (event.mIsChecked) {
                        if (events_id.isEmpty()) {
                            events_id += event.mId;
                        } else {
                            events_id += "_" + event.mId;
                        }
                    }
                }
                // An empty string means nothing is checked, so no request is sent and the user
                // gets no message.
                if (!events_id.isEmpty()) {
                    Log.e(TAG, events_id);
                    // The user's contact details come from User.me, and the joined id string is
                    // sent with them.
                    UserService.registerEvent(User.me.mFullName, User.me.mEmail, User.me.mPhone, User.me.mAddress, events_id, new ServiceListener<String>() {
                        @Override
                        public void onComplete(final String data) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, data, Toast.LENGTH_LONG).show();
                                    // Choosing is done: the host goes back to the page before this one.
                                    if (mListener != null) mListener.OnCompleteChooseLocal(0);
                                }
                            });

                        }

                        // The listener is not called on failure, so the fragment stays open with
                        // its checks kept and the user can press complete again.
                        @Override
                        public void onFail(int error, final String msg) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });
                }
            }
        });
        // The adapter holds mListEvent itself, not a copy, so the clear and addAll in loadEvent
        // show up once it is notified.
        mAdapter = new Adapter(mContext, mListEvent);
        mLvLocation.setAdapter(mAdapter);
        loadEvent();
        mLvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Flips the same flag that the row's check box sets. The redraw then calls
                // setChecked so the box matches the flag.
                if (!mAdapter.getItem(position).mIsChecked) {
                    mAdapter.getItem(position).mIsChecked = true;
                } else {
                    mAdapter.getItem(position).mIsChecked = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mBtnComplete.setTypeface(mCustomFont);
        mTxtTitle.setTypeface(mCustomFont);

    }

    /**
     * Replaces the whole list with the server's items, so their own mIsChecked values replace any
     * earlier checks. Needs mAdapter, which init sets.
     */
    public void loadEvent() {
        EventLocationService.getEvents(new ServiceListener<ArrayList<EventLocation>>() {
            @Override
            public void onComplete(final ArrayList<EventLocation> data) {
                // The callback may run off the main thread, so the list that the adapter wraps is
                // changed in the posted runnable, right before the adapter is told.
                // A handler on the main looper is needed because notifyDataSetChanged must run on
                // the UI thread.
                Handler mainHandler = new Handler(mContext.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mListEvent.clear();
                        mListEvent.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                };
                mainHandler.post(myRunnable);
            }

            @Override
            public void onFail(int error, String msg) {
                // A failed fetch is only logged, and the list keeps what it showed before, which
                // is empty on the first load.
                Log.e("Eventcount", "Event Count");
            }
        });
    }

    /**
     * May be null, and every call to the listener checks for that.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Passes 0 as the row layout because getView inflates custom_item_location itself.
     */
    public class Adapter extends ArrayAdapter<EventLocation> {
        public Adapter(Context context, ArrayList<EventLocation> events) {
            super(context, 0, events);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = convertView;

            // Held in a final local so the check-box listener below updates this row's item.
            final EventLocation item = getItem(position);

            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.custom_item_location, parent, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Rebound on every call so a recycled row updates the item it currently shows
            viewHolder.mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The listener is set before setChecked, so setChecked on a recycled row fires
                    // it with the item's own value. That leaves the flag unchanged and only causes
                    // one more redraw.
                    item.mIsChecked = isChecked;
                    Adapter.this.notifyDataSetChanged();
                }
            });

            // Loading into a reused ImageView replaces the request made for the item the row
            // showed before.
            Picasso.with(mContext).load(item.mImageRegisEvent).into(viewHolder.mImgAvatar);
            viewHolder.mCbCheck.setChecked(item.mIsChecked);
            viewHolder.mTxtDate.setText(item.mDate);
            viewHolder.mTxtTitle.setText(item.mTitle);
            viewHolder.mTxtTitle.setTypeface(mCustomFont);
            viewHolder.mTxtDate.setTypeface(mCustomFont);

            return view;
        }


        /**
         * Kept in the row view's tag, so the lookup runs only when a row is first inflated.
         */
        public class ViewHolder {
            @InjectView(R.id.cbCheck)
            public CheckBox mCbCheck;
            @InjectView(R.id.txtTitle)
            public TextView mTxtTitle;
            @InjectView(R.id.txtDate)
            public TextView mTxtDate;
            @InjectView(R.id.imgAvatar)
            public ImageView mImgAvatar;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * The fragment's only call passes 0 as previousPage.
     */
    public interface Listener {
        public void OnCompleteChooseLocal(int previousPage);
    }
}
