/*
 * initApplication, login and pay each log the same fixed message under the tag /b/ at verbose
 * level and nothing more, and getCountryCode returns an empty string.
 */
package custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class LibVivo {

    static String disabledMessage = "LibVivo Disabled";
    
  public static void initApplication(Context context)
  {
      Log.v("/b/", disabledMessage);
  }

  /**
   * The callback is never invoked, so a caller waiting on it gets no result.
   */
  public static void login(Activity activity, InterfaceCallbackSdk callback)
   {
       Log.v("/b/", disabledMessage);
   }

    public static String getCountryCode()
    {
        String res = "";
        return res;
    }

    // ANCHOR init
    public static LibVivo init(){
        LibVivo instance = new LibVivo();
        return instance;
    }

  public void pay(final BoilerplateMain boilerplateMain, Activity activity)
   {
      Log.v("/b/", disabledMessage);

   }
    
}
