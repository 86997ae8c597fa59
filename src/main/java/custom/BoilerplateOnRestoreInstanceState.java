/*
 * Holds registration form values (name, passwords, email, agreement) kept across an instance-state
 * restore, and logs them with passwords masked.
 */
package custom;

import android.text.TextUtils;

import static custom.CfgIsdk.LogCfgIsdk;

public class BoilerplateOnRestoreInstanceState {

public String username = "";
public String password = "";
public String confirmPassword = "";
public String email = "";
public boolean isAgree = false;

public boolean isOnRestoreInstanceState = false;

/**
 * Sets isAgree only for exactly "1"; other input never resets it to false, and null is caught.
 */
public void setIsAgree(String data){
    try{
        if(data.equals("1")){
            isAgree = true;
        }
    }catch(Exception e){}
}

public void cek_FragmentRegister(){
    LogCfgIsdk("cek_FragmentRegister for  "+FragmentRegister.getClassName_());

    LogCfgIsdk("isOnRestoreInstanceState "+isOnRestoreInstanceState);
    LogCfgIsdk("username "+username);
    // Passwords are logged as "***" when set, never in clear text.
    LogCfgIsdk("password "+(TextUtils.isEmpty(password) ? "" : "***"));
    LogCfgIsdk("confirmPassword "+(TextUtils.isEmpty(confirmPassword) ? "" : "***"));
    LogCfgIsdk("email "+email);

    LogCfgIsdk("isAgree "+isAgree);





}
public static BoilerplateOnRestoreInstanceState init() {
    BoilerplateOnRestoreInstanceState boilerplateOnRestoreInstanceState = new BoilerplateOnRestoreInstanceState();
    return boilerplateOnRestoreInstanceState;
}


}
