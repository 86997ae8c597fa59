/*
 * Runs a login and registration flow in one full-screen activity by swapping fragments in a single
 * FrameLayout. Each fragment is wired to three shared listeners. InterfaceCallbackSdk_ receives a
 * BoilerplateMain whose flag names the next fragment to show. LoginListener_ handles login
 * results: it stores the account, notifies Garvitia.InterfaceActivityRemote_ and backs out.
 * RequestListener_ handles bind and request results. replaceFragment records the shown fragment's
 * name in lastFragment, which onSaveInstanceState stores and onRestoreInstanceState uses to
 * rebuild that fragment. The static startActivity passes the extras that onCreate reads to choose
 * the first fragment.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;
import com.garvitia.android.model.Account;

public class AutoRegisterActivity extends AppCompatActivity {
      /**
       * Assigned only in onCreate, and only when CfgIsdk.f_vivo_active is false. Until then it is
       * null, and every callback that builds fragments or alerts from it passes null.
       */
      Activity Activity_;
    /**
     * Becomes true only when the "isAutoRegisterTheme" intent extra equals "1". When it is true,
     * onCreate shows no initial fragment and the frame stays empty until a callback fills it.
     */
    public boolean isAutoRegisterTheme = false;

                /**
                 * Both handlers have empty bodies, so any event delivered to this instance has no
                 * effect.
                 */
                public InterfaceCallbackSdk InterfaceCallbackSdk_setFlag=new InterfaceCallbackSdk(){
                    @Override
                    public void onCallbackSdk(BoilerplateMain BoilerplateMain_) {
                    }

                    @Override
                    public void onFailureSdk(BoilerplateMain BoilerplateMain_) {

                    }
                };
    /**
     * Once a toFragmentSwitchAccount message sets this to true, nothing in this class resets it.
     * Every SwitchAccount fragment created afterwards in the same activity gets isBackExit = true.
     */
    public boolean isbackExitSwitchAccount=false;


    // Switches the visible fragment according to the flag sent by the current fragment
    InterfaceCallbackSdk InterfaceCallbackSdk_ = new InterfaceCallbackSdk() {
        // Central router: the flag carried by the message chooses which fragment replaces the
        // current one in the frame.
        @Override
        public void onCallbackSdk(final BoilerplateMain BoilerplateMain_) {
            // Posting to the UI thread keeps fragment transactions on the main thread whatever
            // thread sends the message. On the UI thread, runOnUiThread runs the runnable at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
        // A null message is ignored. An unknown flag falls through every branch and changes
        // nothing.
        if(BoilerplateMain_!=null){
        // flag must be non-null. The toFragmentSwitchAccount, toFragmentBindAccount and
        // toFragmentLoginGarvitia branches also call flag2.equals, so flag2 must be non-null there
        // too, or the runnable throws.
        if(BoilerplateMain_.flag.equals("toFragmentAccountChoose")) {
            // A fresh instance replaces the one created at construction, and its callback is wired
            // before it is shown.
            FragmentAccountChoose_ = FragmentAccountChoose.init(Activity_ );
            FragmentAccountChoose_config();
            replaceFragment(FragmentAccountChoose_, id_FrameLayout_, "FragmentAccountChoose");


        }else if(BoilerplateMain_.flag.equals("toFragmentSwitchAccount")){

            // This branch reuses the existing FragmentSwitchAccount_ without calling config, so
            // that instance keeps its state and earlier wiring.
            if(BoilerplateMain_.flag2.equals("iskeepFragmentSwitchAccount")){
                replaceFragment(FragmentSwitchAccount_, id_FrameLayout_, "FragmentSwitchAccount");
            }else {
                // The message can only turn the sticky field on, never off.
                if(BoilerplateMain_.isbackExitSwitchAccount){
                    isbackExitSwitchAccount = true;
                }
                FragmentSwitchAccount_ = FragmentSwitchAccount.init(Activity_);
                if(isbackExitSwitchAccount) {
                    FragmentSwitchAccount_.isBackExit = true;
                }
                FragmentSwitchAccount_config();
                replaceFragment(FragmentSwitchAccount_, id_FrameLayout_, "FragmentSwitchAccount");
            }

        }else if(BoilerplateMain_.flag.equals("toFragmentLoginContinueHide")){

            // Before a fresh LoginContinue is built with isNoText set, an empty string is written
            // under set_id for the two keys.
            if (FragmentLoginContinue_ != null) {
                CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.set_id, "usesdfdsfrId_autor");
                CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.set_id, "usernsd4434ame_autor");

                FragmentLoginContinue_init();
                FragmentLoginContinue_.isNoText = true;
                replaceFragment(FragmentLoginContinue_, id_FrameLayout_, "FragmentLoginContinue");

            }

        }
        else if(BoilerplateMain_.flag.equals("toFragmentLoginContinue")){

                    // The fragment is rebuilt and shown. Then its continue timer is started when
                    // isTimer is true and stopped otherwise.
                    FragmentLoginContinue_init();
        replaceFragment(FragmentLoginContinue_, id_FrameLayout_, "FragmentLoginContinue");
            FragmentAccountChoose_config_timer(BoilerplateMain_.isTimer);
        }else if(BoilerplateMain_.flag.equals("toFragmentBindAccount")){
            // The user id, name and token are copied before flag2 is checked. flag2 records where
            // the message came from: "fromOnBackPressed" sets isBackToOnBackPressed, and
            // "fromBindAlert" sets is_fromBindAlert and copies the same three values again.
            FragmentBindAccount_ = FragmentBindAccount.init(Activity_);
            FragmentBindAccount_.userIdAlpha=BoilerplateMain_.userId;
            FragmentBindAccount_.userNameAlpha=BoilerplateMain_.username;
            FragmentBindAccount_.tokenAlpha=BoilerplateMain_.token;
            if(BoilerplateMain_.flag2.equals("fromOnBackPressed")){
                FragmentBindAccount_.isBackToOnBackPressed=true;
            }else if(BoilerplateMain_.flag2.equals("fromBindAlert")){
                FragmentBindAccount_.is_fromBindAlert=true;
                // Logging happens only when CfgIsdk.f_bind_now_fix is set.
                if(CfgIsdk.f_bind_now_fix==true) {
                    CfgIsdk.LogCfgIsdk("FragmentBindAccount setButtonApi 2202 Cheeki Breeki iv Damke BoilerplateMain_.username "+BoilerplateMain_.username);

                }
                FragmentBindAccount_.userNameAlpha=BoilerplateMain_.username;
                FragmentBindAccount_.tokenAlpha=BoilerplateMain_.token;
                FragmentBindAccount_.userIdAlpha=BoilerplateMain_.userId;
            }

            FragmentBindAccount_config();

            replaceFragment(FragmentBindAccount_, id_FrameLayout_, "FragmentBindAccount");

        }else if(BoilerplateMain_.flag.equals("toFragmentMainLoginSDK")){

                    // Each time, FragmentMainLoginSDK_init builds a new instance with the login
                    // and callback listeners.
                    FragmentMainLoginSDK_init();
                    replaceFragment(FragmentMainLoginSDK_, id_FrameLayout_, "FragmentMainLoginSDK");
                }else if(BoilerplateMain_.flag.equals("toFragmentBindAlert")){

                    // FragmentBindAlert_config creates a new FragmentBindAlert and wires it before
                    // the replace.
                    FragmentBindAlert_config();
                    replaceFragment(FragmentBindAlert_, id_FrameLayout_, "FragmentBindAlert");

                }else if(BoilerplateMain_.flag.equals("toFragmentLoginGarvitia")){

            // The field instance is reused, not recreated. The two flag2 tests are separate ifs,
            // but only one can match because flag2 holds a single value.
            FragmentLoginGarvitia_config();
                    if(BoilerplateMain_.flag2.equals("fromMainLoginSDK")){
                        FragmentLoginGarvitia_.isfromMainLoginSDK=true;
                    }if(BoilerplateMain_.flag2.equals("isBackExit")){
                        FragmentLoginGarvitia_.iskeepFragmentSwitchAccount=true;
                }
        replaceFragment(FragmentLoginGarvitia_, id_FrameLayout_, "FragmentLoginGarvitia");

        }
        else if(BoilerplateMain_.flag.equals("toFragmentRegister")){

            // isBinding is first forced to false. It, and is_fromBindAlert, are then taken from
            // the message only when the message's isBinding is true. The identity fields are
            // copied in both cases.
            FragmentRegister_ = FragmentRegister.init(Activity_);
            FragmentRegister_config();

            FragmentRegister_.isBinding=false;
                    if(BoilerplateMain_.isBinding) {
                        FragmentRegister_.isBinding=true;
                        FragmentRegister_.is_fromBindAlert = BoilerplateMain_.is_fromBindAlert;

                    }
                    FragmentRegister_.userNameAlpha=BoilerplateMain_.username;
            FragmentRegister_.tokenAlpha=BoilerplateMain_.token;
            FragmentRegister_.userIdAlpha=BoilerplateMain_.userId;

                    replaceFragment(FragmentRegister_, id_FrameLayout_, "FragmentRegister");
        } else if(BoilerplateMain_.flag.equals("toFragmentPassword")){

            // A new FragmentPassword is built with the callback and RequestListener_ before it is
            // shown.
            FragmentPassword_init();
        replaceFragment(FragmentPassword_, id_FrameLayout_, "FragmentPassword");


                }else if(BoilerplateMain_.flag.equals("toLoginPlayNow")){

                    // Starts the play-now login. Both of its outcomes end by routing
                    // toFragmentBindAlert back through this same callback.
                    playnow_login(null);

                }
                else if(BoilerplateMain_.flag.equals("toOnBackPressed")){
                    // A second post queues the back press after the current runnable has finished.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    });
                }
            }
            }
            });
        }

        @Override
        public void onFailureSdk(BoilerplateMain BoilerplateMain_) {
        }
    };
    /**
     * Set in the success path of LoginListener_ and read in its catch block to choose the message
     * shown. Nothing here resets either flag, so they carry over to later login results in the
     * same activity.
     */
    boolean isFBSuccess =false,isForceExit =false;
    boolean t = true;
    FragmentMainLoginSDK FragmentMainLoginSDK_;
    FrameLayout FrameLayout_;
    FragmentBindAlert FragmentBindAlert_;

    /**
     * Shared by the login fragments. Each result is handled on the UI thread, and every path stops
     * the loading indicator first.
     */
    public LoginListener LoginListener_ = new LoginListener() {
        @Override
        public void onLoginComplete(final int aErrorCode, final String aMessage2, final Account aAccount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String aMessage=aMessage2;
                    boolean t=true;
                    Loading2Activity.stopLoading();
                    CfgIsdk.LogCfgIsdk("AutoRegisterActivity LoginListener_ onLoginComplete ");
                    CfgIsdk.LogCfgIsdk("aMessage "+aMessage);
                    CfgIsdk.LogCfgIsdk("aAccount "+String.valueOf(aAccount));
                    CfgIsdk.LogCfgIsdk("aErrorCode "+aErrorCode);
                    CfgIsdk.LogCfgIsdk("AutoRegisterActivity onLoginComplete stop here  ");
                    CfgIsdk.LogCfgIsdk("AutoRegisterActivity onLoginCompletea Message  "+aMessage);
                    // A null message is normalised to "" so that fmsg can always be passed to
                    // AlertActivity.
                    if (aMessage == null) aMessage = "";
                    final String fmsg = aMessage;
                    // The local t is already true, and this branch keeps it true. Only the
                    // success-toast branch in the catch block sets it to false, to suppress the
                    // alert.
                    if(CfgIsdk.f_login_activity){
                        t=true;
                    }

                    try {
                        // An error code of 1 means success. Any other value shows the server
                        // message in an alert.
                        if (aErrorCode == 1) {
                            CfgIsdk.LogCfgIsdk("LoginListener_ c:1");


                            // aAccount must be non-null here. On a first result, a null account
                            // throws: the catch finds isFBSuccess and isForceExit both false, so
                            // it shows "Login Failed" and presses back.
                            CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), Activity_, CfgIsdk.set_id, "game_idCheck6675s2");
                            CfgIsdk.setDataAccountAutor(aAccount, Activity_);

                            // An account whose getIsSecured() is 0 gets an insecure-account alert.
                            // The remote listener is still notified with code 1.
                            if (aAccount.getIsSecured() == 0) {
                                CfgIsdk.LogCfgIsdk("LoginListener_ c:2");
                                isForceExit = true;
                                int account_insecure = R.string.account_insecure;
                                // Later flags override earlier ones. For example, with both the
                                // Chinese and Thailand flags set, the Thailand string is used.
                                if (CfgIsdk.f_cn_translation)
                                    account_insecure = R.string.account_insecure_cn;
                                if (CfgIsdk.f_russian_translation_ifun)
                                    account_insecure = R.string.account_insecure_trus;
                                if (CfgIsdk.f_garvitia_thailand)
                                    account_insecure = R.string.account_insecure_thailand;
                                if (CfgIsdk.f_login_activity) {
                                    t = true;
                                }
                                if (t) {
                                    AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(account_insecure)));
                                }
                                if (Garvitia.InterfaceActivityRemote_ != null) {
                                    Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(1, aAccount);
                                }
                                floating_show_autor();
                                CfgIsdk.LogCfgIsdk("f_facebook_bind_error 2565 Activity_ " + Activity_);
                                // This code already runs on the UI thread, so runOnUiThread runs
                                // the back press at once, and the shared step after the if/else
                                // presses back again.
                                Activity_.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        CfgIsdk.LogCfgIsdk("LoginListener_ c:3");
                                        Activity_.onBackPressed();

                                    }
                                });
                            } else {
                                CfgIsdk.LogCfgIsdk("LoginListener_ c:4");
                                isForceExit = true;
                                // The result is published in the static CfgIsdk.BoilerplateAutor_
                                // before the continue fragment reads it to show the user's id and
                                // name.
                                CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
                                CfgIsdk.BoilerplateAutor_.data(aErrorCode, aMessage, aAccount);

                                // A failure while updating the continue fragment is swallowed, so
                                // the remote listener is still notified.
                                try {
                                    if (FragmentLoginContinue_ != null) {
                                        Activity_.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                FragmentLoginContinue_.setTextUser2(CfgIsdk.BoilerplateAutor_.aAccount.getId(), CfgIsdk.BoilerplateAutor_.aAccount.getUsername());
                                                CfgIsdk.LogCfgIsdk("LoginListener_ c:5");


                                            }
                                        });


                                    }
                                } catch (Exception e) {

                                }
                                if (Garvitia.InterfaceActivityRemote_ != null) {
                                    Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
                                }
                                floating_show_autor();
                                // From here on, any exception, including one thrown by the back
                                // presses below, makes the catch show the success message rather
                                // than the failure message.
                                isFBSuccess = true;
                                Activity_.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Activity_.onBackPressed();
                                    }
                                });
                            }
                            // Reached after both the secured and the insecure branches, so each of
                            // them performs two back presses in total.
                            Activity_.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CfgIsdk.LogCfgIsdk("LoginListener_ c:6");
                                    Activity_.onBackPressed();
                                }
                            });

                        } else {
                            // Failure path: the server's message, possibly "", is shown as is.
                            CfgIsdk.LogCfgIsdk("LoginListener_ c:7");
                            CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 1 " + fmsg);
                            if (t) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        AlertActivity.startActivity(Activity_, fmsg);
                                    }
                                });

                            }


                        }
                    } catch (Exception e) {
                        // The message depends on how far the success path got. isFBSuccess gives a
                        // success message, isForceExit only logs, and otherwise a failure alert is
                        // shown followed by a back press.
                        CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController Exception a " + e);
                        if (isFBSuccess) {
                            CfgIsdk.LogCfgIsdk("LoginListener_ c:8");
                            String f_auth_successful = "Login Success";
                            if (CfgIsdk.f_cn_translation) {
                                f_auth_successful = "登录成功";
                            }
                            if (CfgIsdk.f_russian_translation_ifun) {
                                f_auth_successful = "Удалось";
                            }
                            if (CfgIsdk.f_garvitia_thailand) {
                                f_auth_successful = "เชื่อมต่อสำเร็จ";
                            }
                            // When the toast option is on, t becomes false, so the toast replaces
                            // the alert instead of adding to it.
                            if (CfgIsdk.f_toast_alert_loginsuccess) {
                                t = false;
                                CfgIsdk.showToastShort(Activity_, String.valueOf(f_auth_successful));
                            }
                            if (t) {
                                AlertActivity.startActivity(Activity_, String.valueOf(f_auth_successful));
                            }
                        } else if (isForceExit) {
                            CfgIsdk.LogCfgIsdk("LoginListener_ c:9");
                        } else {
                            String f_auth_fail = "Login Failed";
                            if (CfgIsdk.f_cn_translation)
                                f_auth_fail = "登录失败";
                            if (CfgIsdk.f_russian_translation_ifun)
                                f_auth_fail = "Не Удался";
                            if (CfgIsdk.f_garvitia_thailand)
                                f_auth_fail = "Login Failed";
                            CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 3");
                            if (t)
                                AlertActivity.startActivity(Activity_, String.valueOf(f_auth_fail));

                            CfgIsdk.LogCfgIsdk("LoginListener_ c:10");
                            try {
                                Activity_.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CfgIsdk.LogCfgIsdk("LoginListener_ c:11");
                                        Activity_.onBackPressed();

                                    }
                                });
                            } catch (Exception ce) {
                                CfgIsdk.LogCfgIsdk("LoginListener_ c:12");


                            }
                        }

                    }
                }
            });

        }
    };
            /**
             * Unlike LoginListener_, this handler does not post to the UI thread. It touches
             * fragments and starts activities on whichever thread delivers the result.
             */
            public RequestListener RequestListener_ = new RequestListener() {
                @Override
                public void onRequestComplete(final int aErrorCode, final String aMessage) {

                    Loading2Activity.stopLoading();
                    CfgIsdk.LogCfgIsdk("AutoRegisterActivity RequestListener DV");
                    CfgIsdk.LogCfgIsdk("AutoRegisterActivity onRequestComplete ");
                    CfgIsdk.LogCfgIsdk("aMessage "+aMessage);
                    CfgIsdk.LogCfgIsdk("aErrorCode "+aErrorCode);
                    int msg = 0;
                    // On success, both fragment steps can run. A Register fragment in binding mode
                    // goes back, and a BindAccount fragment re-runs setButtonApi.
                    if (aErrorCode == 1) {

                        if(FragmentRegister_!=null){
                            if(FragmentRegister_.isBinding==true){
                                CfgIsdk.LogCfgIsdk("FragmentRegister_ OII userIdAlpha  "+FragmentRegister_.userIdAlpha);
                                CfgIsdk.LogCfgIsdk("FragmentRegister_ OII  userNameAlpha "+FragmentRegister_.userNameAlpha);
                            FragmentRegister_.backButton();}
                        }
                        if(FragmentBindAccount_!=null){
                            CfgIsdk.LogCfgIsdk("FragmentRegister_ OII userIdAlpha  "+FragmentBindAccount_.userIdAlpha);
                            CfgIsdk.LogCfgIsdk("FragmentRegister_ OII  userNameAlpha "+FragmentBindAccount_.userNameAlpha);
                            FragmentBindAccount_.setButtonApi();

                        }


                        // The success text is chosen with the same flag precedence as the login
                        // strings, the last matching flag winning.
                        msg = R.string.account_binding_successful;
                        if (CfgIsdk.f_cn_translation)
                            msg = R.string.account_binding_successful_cn;
                        if (CfgIsdk.f_russian_translation_ifun)
                            msg = R.string.account_binding_successful_trus;
                        if (CfgIsdk.f_garvitia_thailand)
                            msg = R.string.account_binding_successful_thailand;
                        AlertActivity.startActivity(Activity_, String.valueOf(Activity_.getString(msg)));
                    } else {
                        // Failure messages are shown only while CfgIsdk.f_userReadBugFixAutor is
                        // false. Otherwise a failure is silent apart from logging.
                        if(!CfgIsdk.f_userReadBugFixAutor) {
                            AlertActivity.startActivity(Activity_, String.valueOf(aMessage));
                        }
                    }
                }
            };

        /**
         * These instances are created when the activity object is constructed, before onCreate.
         * Most are replaced by init or initv2 before being shown, but FragmentLoginGarvitia_ is
         * never reassigned here, and the kept SwitchAccount path shows whatever instance the field
         * holds.
         */
        FragmentBindAccount FragmentBindAccount_=FragmentBindAccount.init(AutoRegisterActivity.this);
        FragmentPassword FragmentPassword_=FragmentPassword.init(AutoRegisterActivity.this);
        FragmentAccountChoose FragmentAccountChoose_ = FragmentAccountChoose.init(AutoRegisterActivity.this);
        FragmentTnc FragmentTnc_ = FragmentTnc.init(AutoRegisterActivity.this);
        FragmentRegister FragmentRegister_=FragmentRegister.init(AutoRegisterActivity.this);
        FragmentLoginContinue FragmentLoginContinue_ = FragmentLoginContinue.init(AutoRegisterActivity.this);
        FragmentSwitchAccount FragmentSwitchAccount_ = FragmentSwitchAccount.init(AutoRegisterActivity.this);
        FragmentLoginGarvitia FragmentLoginGarvitia_ = FragmentLoginGarvitia.init(AutoRegisterActivity.this);
        /**
         * Stays 0 until onCreate reads R.id.FrameLayout_, so a replace requested before then
         * targets id 0.
         */
        int id_FrameLayout_ = 0;
        /**
         * Read from the intent in onCreate and only logged in this class.
         */
        public String bundle_isForcedLoginForm = "";



    /**
     * Each _init method builds a new fragment through initv2 from a BoilerplateFragment carrying
     * listeners, while each _config method sets the _root listener fields on an instance that
     * already exists. This one passes only the fragment callback.
     */
    void FragmentTnc_init() {
        BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
        BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;

        FragmentTnc_ = FragmentTnc.initv2(AutoRegisterActivity.this, BoilerplateFragment_);


    }

    /**
     * Register is the only _init that carries all three listeners.
     */
    void FragmentRegister_init() {
        BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
        BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
        BoilerplateFragment_.LoginListener_ = LoginListener_;
        BoilerplateFragment_.RequestListener_ = RequestListener_;


        FragmentRegister_ = FragmentRegister.initv2(AutoRegisterActivity.this, BoilerplateFragment_);


    }

    /**
     * The password fragment gets the fragment callback and request results but no login listener.
     */
    void FragmentPassword_init() {
        BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
        BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
        BoilerplateFragment_.RequestListener_ = RequestListener_;
        FragmentPassword_ = FragmentPassword.initv2(AutoRegisterActivity.this, BoilerplateFragment_);


    }

    void FragmentLoginContinue_init() {

        BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
        BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
        BoilerplateFragment_.LoginListener_ = LoginListener_;
        // Built from Activity_ rather than this, so it receives null if it is called before
        // onCreate assigns Activity_.
        FragmentLoginContinue_ = FragmentLoginContinue.initv2(Activity_, BoilerplateFragment_);

    }

    void FragmentSwitchAccount_init() {

        BoilerplateFragment BoilerplateFragment_ = BoilerplateFragment.init();
        BoilerplateFragment_.InterfaceCallbackSdk_ = InterfaceCallbackSdk_;
        BoilerplateFragment_.LoginListener_ = LoginListener_;
        // Like LoginContinue, it receives the fragment callback and the login listener, built from
        // Activity_.
        FragmentSwitchAccount_ = FragmentSwitchAccount.initv2(Activity_, BoilerplateFragment_);

    }
    /**
     * Empty: BindAccount instances are created and configured in the router instead.
     */
    void FragmentBindAccount_init() {
    }
    /**
     * Reuses FragmentLoginGarvitia_, so isfromMainLoginSDK or iskeepFragmentSwitchAccount set by an
     * earlier callback stay set.
     */
    void FragmentLoginGarvitia_config() {
        // Only the listeners are set, so flags on the reused instance are left untouched.
        FragmentLoginGarvitia_.InterfaceCallbackSdk_root=InterfaceCallbackSdk_;
        FragmentLoginGarvitia_.LoginListener_root=LoginListener_;
    }

    /**
     * Must run after FragmentRegister_ has been assigned. The router creates the instance first
     * and then calls this.
     */
    void FragmentRegister_config() {
        FragmentRegister_.InterfaceCallbackSdk_root=InterfaceCallbackSdk_;
        FragmentRegister_.RequestListener_root=RequestListener_;
        FragmentRegister_.LoginListener_root=LoginListener_;
    }
    /**
     * Gives the bind fragment the router callback and request results, but not the login listener.
     */
    void FragmentBindAccount_config() {
        FragmentBindAccount_.InterfaceCallbackSdk_root=InterfaceCallbackSdk_;
        FragmentBindAccount_.RequestListener_root=RequestListener_;
    }
    /**
     * Unlike the other config methods, this one creates a new instance each time before wiring it.
     */
    void FragmentBindAlert_config() {
        FragmentBindAlert_=FragmentBindAlert.init(AutoRegisterActivity.this);
        FragmentBindAlert_.InterfaceCallbackSdk_root=InterfaceCallbackSdk_;
        FragmentBindAlert_.LoginListener_root=LoginListener_;
    }

    /**
     * Sets the router and login listeners on whatever LoginContinue instance the field currently
     * holds.
     */
    void FragmentLoginContinue_config() {
        FragmentLoginContinue_.InterfaceCallbackSdk_root=InterfaceCallbackSdk_;
        FragmentLoginContinue_.LoginListener_root=LoginListener_;
    }
    /**
     * Sets the router and login listeners on the current SwitchAccount instance.
     */
    void FragmentSwitchAccount_config() {
        FragmentSwitchAccount_.InterfaceCallbackSdk_root=InterfaceCallbackSdk_;
        FragmentSwitchAccount_.LoginListener_root=LoginListener_;
    }
    /**
     * Account choosing needs only the router callback.
     */
    void FragmentAccountChoose_config() {
        FragmentAccountChoose_.InterfaceCallbackSdk_root=InterfaceCallbackSdk_;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The orientation setting is applied before the window and content are set up.
        CfgIsdk.screenorientation(this);
        CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate");

        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int xml_layout = R.layout.activity_autoreg;

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                }
        setContentView(xml_layout);
        // All setup happens only when CfgIsdk.f_vivo_active is false. Otherwise Activity_,
        // id_FrameLayout_ and the first fragment are never set.
        if(!CfgIsdk.f_vivo_active){
            CfgIsdk.LogCfgIsdk("kbs123 3 0");
            try{
                if (CfgIsdk.f_userReadBugFixAutor) {
                }

            Activity_ = AutoRegisterActivity.this;
            id_FrameLayout_ = R.id.FrameLayout_;
            // getStringExtra returns null for a missing extra. The null-safe "1".equals below
            // treats a missing extra as "not themed".
            try {
                bundle_isForcedLoginForm = getIntent().getStringExtra("bundle_isForcedLoginForm");
                bundle_isAutoRegisterTheme_s = getIntent().getStringExtra("isAutoRegisterTheme");

            } catch (Exception e) {

            }
            CfgIsdk.LogCfgIsdk("bundle_isForcedLoginForm " + bundle_isForcedLoginForm);
            CfgIsdk.LogCfgIsdk("bundle_isAutoRegisterTheme_s " + bundle_isAutoRegisterTheme_s);

                if ("1".equals(bundle_isAutoRegisterTheme_s)) {
                    isAutoRegisterTheme = true;
                }



            FrameLayout_ = (FrameLayout) findViewById(id_FrameLayout_);
            if(FrameLayout_!=null){
                // The stored value for the countdown key is read with get_id, and the result is
                // not used.
                CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "auto_register7389349countdown");


                if(!isAutoRegisterTheme)
                {
                    // Show the terms page first when it is enabled and not yet agreed to
                    boolean is_tnc67327432show = (CfgIsdk.setget_preference_str("",Activity_.getApplicationContext(),CfgIsdk.get_id,"is_tnc67327432show").equals("1")),t=is_tnc67327432show;
                    // For example: is_tnc "1" and agree "0" shows the terms page. is_tnc "1" and
                    // agree "1", or any is_tnc other than "1", shows LoginContinue with its timer
                    // started. Both values must be non-null for .equals to run.
                    if(is_tnc67327432show)
                    {   t = true;
                        if(CfgIsdk.setget_preference_str("",Activity_.getApplicationContext(),CfgIsdk.get_id,"agree523f33btn").equals("1")) {
                            t = false;
                        }
                    }
                    if (t) {
                        FragmentTnc_init();
                        replaceFragment(FragmentTnc_, id_FrameLayout_, "FragmentTnc");

                    }else {
                        CfgIsdk.setget_preference_str("", Activity_, CfgIsdk.get_id, "auto_register7389349countdown");

                        FragmentLoginContinue_init();
                        replaceFragment(FragmentLoginContinue_, id_FrameLayout_, "FragmentLoginContinue");
                        FragmentAccountChoose_config_timer(true);
                    }
                }



            }
            } catch (Exception e) {
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate E12 " + e);
        }
        }
    }


    /**
     * Must be called only after FragmentLoginContinue_ has been built, as onCreate and the router
     * do right after replacing it.
     */
    void FragmentAccountChoose_config_timer(boolean isTimer){
        if(isTimer){
            FragmentLoginContinue_.btn_continue_timer();

        }else {
            FragmentLoginContinue_.btn_continue_timer_stop();

        }
    }
    /**
     * Forwards every activity result to the remote interface when one is registered. Its
     * exceptions are swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
        if (Garvitia.InterfaceActivityRemote_ != null) {
            Garvitia.InterfaceActivityRemote_.onActivityResultSdk(requestCode, resultCode, data);

        }
        }catch (Exception e){

        }
    }

    /**
     * Opens the user settings only when the stored value for that key is exactly "1".
     * Garvitia.getInstance is called first with this activity.
     */
    public void floating_show_autor(){
        String strk_is_usersetting_show = CfgIsdk.setget_preference_str("",AutoRegisterActivity.this,CfgIsdk.get_id,"is34234userset4354show");
        CfgIsdk.LogCfgIsdk("2314 strk_is_usersetting_show "+strk_is_usersetting_show);
        if(strk_is_usersetting_show.equals("1")){
            Garvitia.getInstance(this);
            Garvitia.doUserSetting(AutoRegisterActivity.this);

        }
    }
    public static String getActivityName_(){
        return "AutoRegisterActivity";
    }

    /**
     * The local t stays true, so the last play-now token and user id are always read from
     * SharedPreferencesManager. The BoilerplateMain_f argument is not read.
     */
    public void playnow_login(BoilerplateMain BoilerplateMain_f) {
        String userId, token;
        boolean t = true;
        if(CfgIsdk.f_disableReadFilePermanent){}

        if (t) {
            token = SharedPreferencesManager.getInstance(AutoRegisterActivity.this).getLastPlayNowToken();
            userId = SharedPreferencesManager.getInstance(AutoRegisterActivity.this).getLastPlayNowUserId();
        } else {
            token = "";
            userId = "";
        }
        boolean a = false, b = false;
        // TextUtils.isEmpty is true for null or "". For example, token "abc" with an empty user id
        // gives t2 false, so a new play-now login runs.
        if (!TextUtils.isEmpty(token)) a = true;
        if (!TextUtils.isEmpty(userId)) b = true;
        // A stored play-now session is verified instead of creating a new one
        boolean t2 = false;
        if (a && b) t2 = true;
        BoilerplateMain BoilerplateMain_ = BoilerplateMain.init();
        BoilerplateMain_.token = token;
        BoilerplateMain_.userId = userId;
        BoilerplateMain_.username = "";
        if (t2) {
            // The check path also stores the account with setDataAccountAutor. Both paths publish
            // the result and show BindAlert whatever aErrorCode is.
            AccountManager.getInstance().doCheckLoginAutor(AutoRegisterActivity.this, new LoginListener() {

                @Override
                public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
                    Loading2Activity.stopLoading();

                    CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
                    CfgIsdk.BoilerplateAutor_.data(aErrorCode, aMessage, aAccount);

                    CfgIsdk.setDataAccountAutor(aAccount, AutoRegisterActivity.this);
                    toFragmentBindAlert();
                }


            }, BoilerplateMain_);
        } else {
            AccountManager.getInstance().doPlayNowLogin(AutoRegisterActivity.this, new LoginListener() {

                @Override
                public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
                    Loading2Activity.stopLoading();

                    CfgIsdk.BoilerplateAutor_ = BoilerplateAutor.init();
                    CfgIsdk.BoilerplateAutor_.data(aErrorCode, aMessage, aAccount);
                    toFragmentBindAlert();
                }


            });
        }
    }

    /**
     * Going through the router means the fragment switch runs on the UI thread even when the login
     * callback does not.
     */
    public void toFragmentBindAlert(){
        BoilerplateMain BoilerplateMain_ = new BoilerplateMain();
        BoilerplateMain_.flag = "toFragmentBindAlert";
        InterfaceCallbackSdk_.onCallbackSdk(BoilerplateMain_);
    }
    /**
     * Builds a new main-login fragment wired with the login listener and router callback, used by
     * the router and by state restore.
     */
    private void FragmentMainLoginSDK_init() {
        FragmentMainLoginSDK_ = FragmentMainLoginSDK.init(AutoRegisterActivity.this);
        FragmentMainLoginSDK_.LoginListener_root = LoginListener_;
        FragmentMainLoginSDK_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;

    }
    /**
     * Used on restore; the router builds its own instance inline instead.
     */
    private void FragmentAccountChoose_init() {
        FragmentAccountChoose_ = FragmentAccountChoose.init(AutoRegisterActivity.this);
        FragmentAccountChoose_.InterfaceCallbackSdk_root = InterfaceCallbackSdk_;

    }

    /**
     * The manager and transaction fields are overwritten on each replace and are not read anywhere
     * else here.
     */
    FragmentManager fragmentManagerG ;
    FragmentTransaction fragmentTransactionG;
    /**
     * The tag f is only recorded in lastFragment and is not passed to the transaction. No back
     * stack entry is added here. lastFragment is updated before commit, so it changes even when
     * commit throws. A commit after onSaveInstanceState is still applied, though it may not
     * survive a state restore.
     */
    public void replaceFragment(Fragment destFragment, int id_FrameLayout_l, String f) {
        try {
            lastFragment=f;
            fragmentManagerG = getSupportFragmentManager();
            fragmentTransactionG = fragmentManagerG.beginTransaction();
            fragmentTransactionG.replace(id_FrameLayout_l, destFragment);
            fragmentTransactionG.commitAllowingStateLoss();
        }catch (Exception e){



        }

    }
    /**
     * The name of the last fragment is always saved. Only the password fragment also writes its
     * own fields, through a BoilerplateFragment, into the same bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        CfgIsdk.LogCfgIsdk("kbs123 2 0");

        savedInstanceState.putString("lastFragment",lastFragment);
        try {
            if (!TextUtils.isEmpty(lastFragment)) {
                if (lastFragment.equals("FragmentPassword")) {
                    BoilerplateFragment BoilerplateFragment_=FragmentPassword_.BoilerplateFragment_onSaveInstanceState();
                    CfgIsdk.LogCfgIsdk("kbs123 2 email "+BoilerplateFragment_.email);
                    BoilerplateFragment_.setBundle(savedInstanceState);

                }
            }
        }catch (Exception e){


        }
    }
    /**
     * Starts as "" and changes on every replaceFragment call, so after a restart it names the most
     * recently requested fragment.
     */
    String lastFragment="";
    String bundle_isAutoRegisterTheme_s;
    /**
     * Runs after onCreate, so the fragment chosen here replaces the one onCreate showed. The
     * continue timer is stopped first. A null or empty name, or a name with no branch such as
     * FragmentLoginGarvitia or FragmentBindAccount, leaves onCreate's choice in place.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        CfgIsdk.LogCfgIsdk("kbs123 1 0");
         lastFragment=savedInstanceState.getString("lastFragment");
        CfgIsdk.LogCfgIsdk("lastFragment p123 "+lastFragment);
        if(FragmentLoginContinue_!=null){
            FragmentLoginContinue_.btn_continue_timer_stop();
        }
        if (!TextUtils.isEmpty(lastFragment)) {
            if (lastFragment.equals("FragmentPassword")) {
                FragmentPassword_init();
                FragmentPassword_.BoilerplateFragment_onRestoreInstanceState(savedInstanceState);
                replaceFragment(FragmentPassword_, id_FrameLayout_, "FragmentPassword");

            } else if (lastFragment.equals("FragmentRegister")) {
                // A saved Register screen comes back as LoginContinue with its timer stopped, not
                // as Register.
                FragmentLoginContinue_init();
                replaceFragment(FragmentLoginContinue_, id_FrameLayout_, "FragmentLoginContinue");
                FragmentLoginContinue_.btn_continue_timer_stop();

            }
            else if (lastFragment.equals("FragmentTnc")) {
                FragmentTnc_init();
                replaceFragment(FragmentTnc_, id_FrameLayout_, "FragmentTnc");

            }
            else if (lastFragment.equals("FragmentMainLoginSDK")) {
                FragmentMainLoginSDK_init();
                replaceFragment(FragmentMainLoginSDK_, id_FrameLayout_, "FragmentMainLoginSDK");

            }
            else if (lastFragment.equals("FragmentAccountChoose")) {
                FragmentAccountChoose_init();
                replaceFragment(FragmentAccountChoose_, id_FrameLayout_, "FragmentAccountChoose");

            }else if (lastFragment.equals("FragmentLoginContinue")) {
                FragmentLoginContinue_init();
                replaceFragment(FragmentLoginContinue_, id_FrameLayout_, "FragmentLoginContinue");

            }
            else if (lastFragment.equals("FragmentSwitchAccount")) {
                FragmentSwitchAccount_init();
                replaceFragment(FragmentSwitchAccount_, id_FrameLayout_, "FragmentSwitchAccount");

            }
            else if (lastFragment.equals("FragmentBindAccount")) {


            }else if (lastFragment.equals("FragmentSwitchAccount")) {
                FragmentSwitchAccount_init();
                replaceFragment(FragmentSwitchAccount_, id_FrameLayout_, "FragmentSwitchAccount");

            }
        }
    }

    /**
     * Stops the continue timer after the default back handling, which may already be finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(FragmentLoginContinue_!=null){
            FragmentLoginContinue_.btn_continue_timer_stop();
        }
    }

    /**
     * Adds no extras, so onCreate reads null for both values and uses the non-themed start.
     */
    public static void startActivity_oldstartActivity(Activity mActivity2,BoilerplateMain BoilerplateMain_){
        try {
            CfgIsdk.setget_preference_str("", mActivity2, CfgIsdk.set_id, "last778675fragment");
            Intent i = new Intent(mActivity2,   AutoRegisterActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity2.startActivity(i);
        }catch (Exception e){
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate E " + e);

        }
    }
    /**
     * Clears isHideFragmentLoginContinue and launches with FLAG_ACTIVITY_NEW_TASK. The
     * forced-login extra is filled only when f_register_forced is set. For example, a message with
     * isAutoRegisterTheme "1" makes onCreate skip the initial fragment.
     */
    public static void startActivity(Activity mActivity2,BoilerplateMain BoilerplateMain_){
        try {
            CfgIsdk.isHideFragmentLoginContinue=false;
            CfgIsdk.setget_preference_str("", mActivity2, CfgIsdk.set_id, "last778675fragment");
            Intent i = new Intent(mActivity2,   AutoRegisterActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String v1 = "";
            if (BoilerplateMain_!=null) v1 =BoilerplateMain_.isAutoRegisterTheme;
            String v2="";
            if(CfgIsdk.f_register_forced){
                CfgIsdk.LogCfgIsdk("AccountManager f_register_forced "+"");
                if (BoilerplateMain_!=null) v2 =BoilerplateMain_.isAutoRegisterLogin;
            }
            i.putExtra("bundle_isForcedLoginForm", v2);
            CfgIsdk.LogCfgIsdk("bundle_isAutoRegisterTheme_s startActivity bm  "+BoilerplateMain_);
            CfgIsdk.LogCfgIsdk("bundle_isAutoRegisterTheme_s startActivity  "+ v1);

            i.putExtra("isAutoRegisterTheme", v1);

            mActivity2.startActivity(i);
        }catch (Exception e){
            CfgIsdk.LogCfgIsdk("AutoRegisterActivity onCreate E " + e);

        }
    }
}
