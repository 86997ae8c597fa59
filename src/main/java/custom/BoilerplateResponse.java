/*
 * Plain holder for an SDK call's result: error code, raw reply, message and ad fields, all public
 * and set directly by callers.
 */
package custom;

import android.app.Activity;

public class BoilerplateResponse {
    public static final String ads_intersitial = "ads_intersitial";
    public static final String ads_rewardedvideo = "ads_rewardedvideo";
    public BoilerplateResponse self;
    public Activity Activity_;
    public String errorCode = "";
    public String raw = "";
    public String reference = "";
    public boolean isShowAds = false;
    public String adsType = "";
    public String message = "";
    /**
     * Returns this object so the raw reply can be set in a chain right after init.
     */
    public BoilerplateResponse setRespose(String raw){
        this.raw = raw;
        return this;
    }
    public static BoilerplateResponse init(){
        BoilerplateResponse init = new BoilerplateResponse();
        init.self = init;
        return init;
    }
}
