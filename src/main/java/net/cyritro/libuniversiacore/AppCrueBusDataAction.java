/*
 * Holds the action string carried by a data event. The constants list the known action values and
 * a data key name, but nothing checks that a value is one of them.
 */
package net.cyritro.libuniversiacore;

public class AppCrueBusDataAction {

    public static class DataKeyNames {
        public static final String ACCESS_TOKEN = "accessToken";
    }

    /**
     * The empty default is replaced by the constructor.
     */
    private String mAction = "";

    public static final String ACT_SAVE = "save_data";
    public static final String ACT_GET = "get_data";
    public static final String ACT_RESETs= "reset_data";
    public static final String ACT_CLEAR = "clear_data";

    public AppCrueBusDataAction(String action){
        mAction = action;
    }

    public void setValue(String action){
        this.mAction = action;
    }

    public String getValue() {
        return mAction;
    }
}
