/*
 * Integer codes grouped in nested classes: error codes the services pass to
 * ServiceListener.onFail, and gallery item kinds compared with Gallery.mType.
 */
package sapporo.sparty.vn.Config;

public class Config {
    public class ERROR_CODE {
        public static final int NO_ERROR = 0;
        public static final int CONNECT_ERROR = 1;
        public static final int DATA_ERROR = 2;
        public static final int JSON_ERROR = 3;
        public static final int LOGIN_ERROR = 3;
    }

    public class GALLERY_TYPE {
        public static final int IMAGE = 0;
        public static final int VIDEO = 1;
    }
}
