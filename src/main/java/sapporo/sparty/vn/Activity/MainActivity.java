/*
 * Hosts the main screen: a five-page pager switched by a bottom bar of five buttons, a toolbar,
 * and a sliding menu opened by a top button. onCreate builds the drawer, which also sets the
 * layout, then injects views and wires the bottom bar, top button and toolbar in that order. The
 * pager page and the bottom bar highlight share one index. Button clicks and a countdown
 * fragment's listener move the pager, and the pager's selection callback moves the highlight,
 * tracked in mCurrentButton.
 */
package sapporo.sparty.vn.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import sapporo.sparty.vn.Activity.Main.BeerPong.CustomViewPager;
import sapporo.sparty.vn.Activity.Main.FragmentBeerPong;
import sapporo.sparty.vn.Activity.Main.FragmentGallery;
import sapporo.sparty.vn.Activity.Main.FragmentHighlight;
import sapporo.sparty.vn.Activity.Main.FragmentHome;
import sapporo.sparty.vn.Activity.Main.FragmentScan;
import sapporo.sparty.vn.Activity.Main.Highlight.FragmentHighlightCountDown;
import sapporo.sparty.vn.Activity.Main.SlidingMenu;
import sapporo.sparty.vn.R;

public class MainActivity extends ActionBarActivity{

    private final static String TAG = "MainActivity";

    /**
     * Pairs a bottom bar button with its two top-icon drawables; as an inner class it reads
     * resources through the enclosing activity.
     */
    public class BottomBarButton
    {
        public Button mButton;
        public int mImageHighlight;
        public int mImageUnHighlight;
        public BottomBarButton(Button btn, int imgUnHighlight, int imgHighlight){
            mButton = btn;
            mImageHighlight = imgHighlight;
            mImageUnHighlight = imgUnHighlight;
        }

        /**
         * Selected look: material_black_100 text and the highlight image as the top compound
         * drawable (second argument), sized to its intrinsic bounds.
         */
        public void highlight()
        {
            mButton.setTextColor(getResources().getColor(R.color.material_black_100));
            mButton.setCompoundDrawablesWithIntrinsicBounds( null
                    , getResources().getDrawable(mImageHighlight) , null, null);
        }

        /**
         * Idle look: material_white_100 text and the unhighlighted image in the same top slot,
         * replacing whatever highlight() set.
         */
        public void unHighlight()
        {
            mButton.setTextColor(getResources().getColor(R.color.material_white_100));
            mButton.setCompoundDrawablesWithIntrinsicBounds( null
                    , getResources().getDrawable(mImageUnHighlight) , null, null);
        }
    }

    /**
     * Supplies the pager pages. Each position maps to the object returned by getInstance of one
     * fragment class: 0 Highlight, 1 Home, 2 Scan, 3 Gallery, 4 BeerPong. Any other position would
     * return null, but getCount keeps the pager within 0 to 4.
     */
    public class Adapter extends FragmentPagerAdapter {

        Context mContext = null;

        public Adapter(Context context, FragmentManager mgr) {
            super(mgr);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Must agree with the cases in getItem and with the five bottom bar buttons, since
            // page and button indexes are used interchangeably.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = FragmentHighlight.getInstance();
                    break;
                case 1:
                    fragment = FragmentHome.getInstance();
                    break;
                case 2:
                    fragment = FragmentScan.getInstance();
                    break;
                case 3:
                    fragment = FragmentGallery.getInstance();
                    break;
                case 4:
                    fragment = FragmentBeerPong.getInstance();
                    break;
            }
            return fragment;
        }
    }



    @InjectView(R.id.btnHome)
    public Button mBtnHome;

    @InjectView(R.id.btnGallery)
    public Button mBtnGallery;

    @InjectView(R.id.btnBeerPong)
    public Button mBtnBeePong;

    @InjectView(R.id.btnScan)
    public Button mBtnScan;

    @InjectView(R.id.btnHighlight)
    public Button mBtnHighlight;


    @InjectView(R.id.btnMenu)
    public ImageButton mBtnMenu;

    /**
     * The index into this list is also the pager page index, in both directions; filled in
     * initBottomButton.
     */
    private ArrayList<BottomBarButton> mListBottomButton;


    @InjectView(R.id.main_pager)
    public CustomViewPager mPager;
    private Adapter mAdapter;

    private MenuDrawer mDrawer;

    /**
     * Index of the currently highlighted button, so highlightBottomButton knows which one to
     * reset.
     */
    private int mCurrentButton;

    @InjectView(R.id.toolbar)
    public Toolbar mToolbar;

    public static void start(Context context){

        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets this be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }


    private void init(){

        // Order matters: initSlidingMenu sets the content view through the drawer, so inject must
        // follow it or the required views are not found. The later steps all use injected fields.
        initSlidingMenu();
        ButterKnife.inject(this);

        initBottomButton();
        initTopButton();
        initActionBar();
    }

    private void initSlidingMenu(){
        mDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.END, MenuDrawer.MENU_DRAG_CONTENT);
        // The layout is given to the drawer instead of setContentView, so the activity's views
        // live inside the drawer's content area.
        mDrawer.setContentView(R.layout.activity_main);
        SlidingMenu menu = new SlidingMenu(this);
        mDrawer.setMenuView(menu);
    }

    public void initTopButton(){

        // Toggles rather than opens, so the same button also closes the menu.
        mBtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.toggleMenu();
            }
        });
    }
    private void initBottomButton(){
        // List order defines the indexes: 0 Home, 1 Highlight, 2 Scan, 3 Gallery, 4 BeerPong. Each
        // constructor takes the normal image first, then the highlighted one.
        mListBottomButton = new ArrayList<>();
        mListBottomButton.add(new BottomBarButton(mBtnHome, R.drawable.image_bottom_bar_home_png,R.drawable.image_bottom_bar_home_highlight));
        mListBottomButton.add(new BottomBarButton(mBtnHighlight, R.drawable.image_bottom_bar_highlights,R.drawable.image_bottom_bar_highlights_highlight));
        mListBottomButton.add(new BottomBarButton(mBtnScan, R.drawable.image_bottom_bar_scan,R.drawable.image_bottom_bar_scan_highlight));
        mListBottomButton.add(new BottomBarButton(mBtnGallery, R.drawable.image_bottom_bar_gallery, R.drawable.image_bottom_bar_gallery_highlight));
        mListBottomButton.add(new BottomBarButton(mBtnBeePong, R.drawable.image_bottom_bar_beerpong, R.drawable.image_bottom_bar_beerpong_highlight));


        // The pager starts on page 0, so this initial highlight matches the page shown before any
        // selection callback fires.
        mCurrentButton = 0;
        mListBottomButton.get(mCurrentButton).highlight();

        mPager.setPagingEnabled(false);
        // A limit of 4 with 5 pages keeps every other page loaded next to the current one, so
        // switching does not rebuild them.
        mPager.setOffscreenPageLimit(4);
        mAdapter = new Adapter(this, getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Fires when the selected page changes, whether from a button click or the
                // countdown listener, and keeps the highlight in step with the page.
                highlightBottomButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for( int i = 0 ; i < mListBottomButton.size() ;  i ++){
            // Copied into a final local so each anonymous listener captures its own index rather
            // than the loop variable.
            final int finalI = i;
            mListBottomButton.get(i).mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects page finalI. Then pages 0, 2 and 4 get an extra call on their
                    // fragment instance on every click, even when that page is already showing;
                    // pages 1 and 3 only switch.
                    mPager.setCurrentItem(finalI);
                    switch (finalI){
                        case 0:
                            FragmentHighlight.getInstance().refresh();
                            break;
                        case 2:
                            FragmentScan.getInstance().init();
                            break;
                        case 4:
                            FragmentBeerPong.getInstance().init();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // The countdown fragment reports a chosen item, which is used directly as a pager page
        // index.
        FragmentHighlightCountDown.getInstance().setSelectListener(new FragmentHighlightCountDown.SelectListener() {
            @Override
            public void onSelectItem(int item) {
                mPager.setCurrentItem(item);
            }
        });
    }

    /**
     * Unhighlights the previous button before highlighting the new one, so if both indexes are
     * equal the button ends up highlighted. An index outside 0 to 4 throws from the list.
     */
    private void highlightBottomButton(final int buttonNumber){
        mListBottomButton.get(mCurrentButton).unHighlight();
        mListBottomButton.get(buttonNumber).highlight();
        mCurrentButton = buttonNumber;
    }

    private void initActionBar(){

        // Making the toolbar the action bar is what lets getSupportActionBar return it on the next
        // line.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass, which in the support activity also forwards results to
        // its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
