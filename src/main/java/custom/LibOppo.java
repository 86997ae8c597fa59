/*
 * Groups static test token and ssoid strings, a per-instance retry counter with its limit, and
 * login, token, user info, pay, exit and SDK start entry points that take the activity along with
 * a BoilerplateMain or callback.
 */
package custom;

import android.app.Activity;
import android.app.Application;

public class LibOppo {

    /**************************** ANCHOR sdk oppo ***************************************/
    public static String oppo_tokenTest = "";
    /**
     * Static, so a value set here is shared by every LibOppo instance.
     */
    public static String oppo_ssoidTest = "";

    /**
     * Per instance, starting at 2, beside retry_doOppoLogin, which starts at 0.
     */
    public int retry_doOppoLogin_limit = 2;
    public int retry_doOppoLogin = 0;
    public void doOppoLogin(Activity activity, BoilerplateMain boilerplateMain)
    {
    }

    public void doOppoGetTokenAndSsoid(final Activity activity, BoilerplateMain boilerplateMain)
    {
    }

    public void doOppoExit(Activity activity, BoilerplateMain boilerplateMain){
    }


    public void InitOppoSdk(final Application app, final ListenerConfirmation callback_){
    }

    public void doOppoGetUserInfo(final Activity activity, final String token, final String ssoid, BoilerplateMain boilerplateMain)
    {
    }

    public void doOppoPay(final Activity activity, BoilerplateMain boilerplateMain)
    {
    }

    public static CfgIsdk c() {
        return CfgIsdk.CfgIsdk_;
    }

    /**
     * Returns a new LibOppo each time, with its own retry fields.
     */
    public static LibOppo init() {
        LibOppo instance = new LibOppo();
        return instance;
    }

}
