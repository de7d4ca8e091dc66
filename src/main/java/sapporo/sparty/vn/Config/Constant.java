/*
 * Holds server endpoint strings, the status value 200 that GameService compares with a response's
 * status field, and preference names.
 */
package sapporo.sparty.vn.Config;

public class Constant {
    //	Server
    public final static String SERVER = "http://promo.example";
    public final static String GALLERY_SERVER = "http://promo.example/mobile/gallery/";
    /**
     * These four endpoints are built by appending to SERVER, so changing SERVER moves them
     * together; the endpoints written out in full must be edited on their own.
     */
    public final static String USER_SERVER = SERVER + "/user";
    public final static String HOME_SERVER = SERVER + "/home";
    public final static String GAME_SERVER = SERVER + "/game";
    public final static String EVENT_SERVER = SERVER + "/home/get_events";
    public final static String PROVISION_SERVER = "http://promo.example/mobile/dieukhoan/";
    public final static String NEW_SERVER = "http://promo.example/mobile/tin-tuc/";

    //	Success code
    public final static int SUCCESS = 200;
    public static final int GAME_TURN = 6;
    public static final String PREFS_NAME = "SG_SAPPORO";
    public static final String PREFS_REMEMBER = "PREFS_REMEMBER";
}
