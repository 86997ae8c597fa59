/*
 * Presents an account-switch screen offering main-account, Google, Facebook and play-now logins,
 * localizes its labels, and closes itself once a login finishes. The Google, Facebook and play-now
 * buttons hand this activity to AccountManager as the LoginListener, so their results come back
 * through onLoginComplete. That method saves the account id, may warn about an unsecured account,
 * and then calls this activity's own onAuthenticated through mAuthenticationListener.
 * onAuthenticated reports the result to Garvitia.InterfaceActivityRemote_, flags
 * UserCenterActivity to close and calls onExitActivity. The static IsClose flag is cleared by
 * startActivity and checked in onResume, where a true value closes the screen.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.controller.listener.AuthenticationListener;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.SharedPreferencesManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

import java.util.ArrayList;

public class SwitchAccountActivity extends Activity implements LoginListener, AuthenticationListener
{
    public static final String cname = "SwitchAccountActivity";
    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();
    /**
     * Shared by all instances: startActivity resets it to false, and onResume, on finding it true,
     * clears it and exits, so a close request made while the screen was in the background takes
     * effect when it returns to the foreground.
     */
    public static boolean IsClose = false;
    Activity mActivity;
    /**
     * Always set to this activity in onCreate, so the authenticate calls in onLoginComplete reach
     * this class's own onAuthenticated; the null checks there only matter if onCreate has not run.
     */
    private AuthenticationListener mAuthenticationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
          // The initial layout is replaced in both branches: landscape-only builds use the old
          // layout, otherwise the portrait layout is used, or its single-vendor variant when only
          // one login vendor is enabled.
          int xml_layout=R.layout.activity_switchaccount;
          if(CfgIsdk.f_landscape_only)xml_layout=R.layout.activity_switchaccount_old;
          else
          {
              xml_layout=R.layout.activity_switchaccount_oldp;
              if(CfgIsdk.f_onlyOneLoginVendor)xml_layout=R.layout.activity_switchaccount_oneoldp;
          }
         setContentView(xml_layout);

        mAuthenticationListener = this;
        mActivity = this;
        View v = findViewById(R.id.BTN_ClosePopup);
        v.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        // Localize the labels according to the SDK language
          try
            {
                // The language code is compared against each ISO code resource in turn, and if
                // none matches, the texts from the layout stay. A null language string, or a view
                // missing from the chosen layout variant, throws, and the empty catch then leaves
                // the remaining labels unchanged.
                String s = CfgIsdk.get_sdk_language();
                 if (s.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code)))
                 {
                   final TextView tv1 = (TextView) findViewById(R.id.TV_HeaderTitle);
                 tv1.setText(R.string.sacc_tcn);
                 final Button mTitleView = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
                 mTitleView.setText(R.string.login_chi);
             final Button mTitleView3 = (Button) findViewById(R.id.BTN_LoginWithPlaynow);
                 mTitleView3.setText(R.string.login_playnow_chi);

                // The Chinese, Russian and Indonesian branches use the _b variants of the Google
                // and Facebook labels, while the English, Thai, Spanish and Turkish branches use
                // the plain ones.
                final TextView mTitleView2 = (TextView) findViewById(R.id.TV_LoginWithGoogle);
                  mTitleView2.setText(R.string.login_google_b);
                 final TextView mTitleView4 = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
                 mTitleView4.setText(R.string.login_facebook_b);
                final TextView mTitleView5 = (TextView) findViewById(R.id.TV_PrivacyPolicy);
                  mTitleView5.setText(R.string.iagree_tcn);


                 }
        else
        if (s.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code)))
        {
            final TextView tv1 = (TextView) findViewById(R.id.TV_HeaderTitle);
            tv1.setText(R.string.sacc);
            final Button mTitleView = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
            mTitleView.setText(R.string.login_official);
            final Button mTitleView3 = (Button) findViewById(R.id.BTN_LoginWithPlaynow);
            mTitleView3.setText(R.string.login_playnow);
            final TextView mTitleView2 = (TextView) findViewById(R.id.TV_LoginWithGoogle);
            mTitleView2.setText(R.string.login_google);
            final TextView mTitleView4 = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
            mTitleView4.setText(R.string.login_facebook);
            final TextView mTitleView5 = (TextView) findViewById(R.id.TV_PrivacyPolicy);
            mTitleView5.setText(R.string.iagree_login);
        }
        else
                       if(s.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code)))
                       {
                            final TextView tv1 = (TextView) findViewById(R.id.TV_HeaderTitle);
                tv1.setText(R.string.sacc_trus);
                final Button mTitleView = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
                mTitleView.setText(R.string.login_rus);
                final Button mTitleView3 = (Button) findViewById(R.id.BTN_LoginWithPlaynow);
                mTitleView3.setText(R.string.login_playnow_rus);

                final TextView mTitleView2 = (TextView) findViewById(R.id.TV_LoginWithGoogle);
                mTitleView2.setText(R.string.login_google_b);
                final TextView mTitleView4 = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
                mTitleView4.setText(R.string.login_facebook_b);
                final TextView mTitleView5 = (TextView) findViewById(R.id.TV_PrivacyPolicy);
                mTitleView5.setText(R.string.iagree_trus);


                 }
        else
        if(s.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code)))
       {

            final TextView tv1 = (TextView) findViewById(R.id.TV_HeaderTitle);
            tv1.setText(R.string.sacc_thailand);
            final Button mTitleView = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
            mTitleView.setText(R.string.signin_thailand);
            final Button mTitleView3 = (Button) findViewById(R.id.BTN_LoginWithPlaynow);
            // Thai, Spanish and Turkish reuse the English play-now label; only the header,
            // main-account and agreement texts are language-specific here.
            mTitleView3.setText(R.string.login_playnow);
             final TextView mTitleView2 = (TextView) findViewById(R.id.TV_LoginWithGoogle);
            mTitleView2.setText(R.string.login_google);
            final TextView mTitleView4 = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
            mTitleView4.setText(R.string.login_facebook);
            final TextView mTitleView5 = (TextView) findViewById(R.id.TV_PrivacyPolicy);
            mTitleView5.setText(R.string.iagree_thailand);

        }

             else
             if(s.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code)))
             {

               final TextView tv1 = (TextView) findViewById(R.id.TV_HeaderTitle);
            tv1.setText(R.string.sacc_spa);
            final Button mTitleView = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
            mTitleView.setText(R.string.signin_spa);
            final Button mTitleView3 = (Button) findViewById(R.id.BTN_LoginWithPlaynow);
            mTitleView3.setText(R.string.login_playnow);
             final TextView mTitleView2 = (TextView) findViewById(R.id.TV_LoginWithGoogle);
            mTitleView2.setText(R.string.login_google);
            final TextView mTitleView4 = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
            mTitleView4.setText(R.string.login_facebook);
            final TextView mTitleView5 = (TextView) findViewById(R.id.TV_PrivacyPolicy);
             mTitleView5.setText(R.string.iagree_spa);

             }
                    else
                     if(s.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code)))
             {

                final TextView tv1 = (TextView) findViewById(R.id.TV_HeaderTitle);
                tv1.setText(R.string.sacc_tur);
                final Button mTitleView = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
                mTitleView.setText(R.string.signin_tur);
                final Button mTitleView3 = (Button) findViewById(R.id.BTN_LoginWithPlaynow);
                mTitleView3.setText(R.string.login_playnow);
                final TextView mTitleView2 = (TextView) findViewById(R.id.TV_LoginWithGoogle);
                mTitleView2.setText(R.string.login_google);
                final TextView mTitleView4 = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
                mTitleView4.setText(R.string.login_facebook);
                final TextView mTitleView5 = (TextView) findViewById(R.id.TV_PrivacyPolicy);
                mTitleView5.setText(R.string.iagree_tur);
            }


             else
             if (s.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code)))
             {
            final TextView tv1 = (TextView) findViewById(R.id.TV_HeaderTitle);
            tv1.setText(R.string.sacc_ind);
            final Button mTitleView = (Button) findViewById(R.id.BTN_LoginWithMainAccount);
            mTitleView.setText(R.string.signin_ind);
            final Button mTitleView3 = (Button) findViewById(R.id.BTN_LoginWithPlaynow);
                mTitleView3.setText(R.string.login_playnow_ind);
                final TextView mTitleView2 = (TextView) findViewById(R.id.TV_LoginWithGoogle);
                mTitleView2.setText(R.string.login_google_b);
                final TextView mTitleView4 = (TextView) findViewById(R.id.TV_ImageButtonFacebook);
                mTitleView4.setText(R.string.login_facebook_b);
                final TextView mTitleView5 = (TextView) findViewById(R.id.TV_PrivacyPolicy);
                mTitleView5.setText(R.string.iagree_ind);

                 }
            }   catch (Exception e){}


        v = findViewById(R.id.BTN_LoginWithMainAccount);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hands off to the main-account login screen with a null second argument; unlike
                // the other three buttons, this activity is not passed as a listener here.
                LoginMainAccountActivity.startActivity(mActivity,null);
            }
        });
        v = findViewById(R.id.BTN_LoginWithGoogle);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // A fresh API object is built on each tap and passed along with this activity
                    // as LoginListener, so the outcome arrives in onLoginComplete.
                    BoilerplateAPI lAPI = BoilerplateAPI.init();
                    AccountManager.getInstance().doGoogleLogin(mActivity, lAPI, SwitchAccountActivity.this);
                }
                catch (Exception e)
                {
                    // The failure text is chosen by checking the translation flags in order, so
                    // when several are set the last true one wins; the Thailand flag keeps the
                    // English text.
                    String lMessage = "Can't login";
                    if(CfgIsdk.f_cn_translation)
                    {
                        lMessage = "无法登录";
                    }
                    if(CfgIsdk.f_russian_translation_ifun)
                    {
                        lMessage= "Не могу войти";
                    }
                    if(CfgIsdk.f_garvitia_thailand)
                    {
                        lMessage= "Can't login";
                    }
                    Toast.makeText(mActivity, lMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        v = findViewById(R.id.BTN_LoginWithPlaynow);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Play-now login needs no API object; any exception raised while starting it
                    // shows the same flag-selected failure toast as the Google button.
                    AccountManager.getInstance().doPlayNowLogin(mActivity, SwitchAccountActivity.this);
                } catch (Exception e)
                {
                    String lMessage = "Can't login";
                    if(CfgIsdk.f_cn_translation)
                    {
                        lMessage = "无法登录";
                    }
                    if(CfgIsdk.f_russian_translation_ifun)
                    {
                        lMessage= "Не могу войти";
                    }
                    if(CfgIsdk.f_garvitia_thailand)
                    {
                        lMessage= "Can't login";
                    }
                    Toast.makeText(mActivity, lMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        v = findViewById(R.id.BTN_LoginWithFacebook);
        v.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    BoilerplateAPI lAPI = BoilerplateAPI.init();
                    // Same flow as the Google button: a new API object, this activity as listener,
                    // and the result delivered to onLoginComplete.
                    AccountManager.getInstance().doFacebookLogin(mActivity, lAPI, SwitchAccountActivity.this);
                }
                catch (Exception e)
                {
                    String lMessage = "Can't login";
                    if(CfgIsdk.f_cn_translation)
                    {
                        lMessage = "无法登录";
                    }
                    if(CfgIsdk.f_russian_translation_ifun)
                    {
                        lMessage= "Не могу войти";
                    }
                    if(CfgIsdk.f_garvitia_thailand)
                    {
                        lMessage= "Can't login";
                    }
                    Toast.makeText(mActivity, lMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public static void startActivity(Activity aActivity, BoilerplateMain aBoilerplateMain)
    {
        // Cleared before launching, so a close request left over from an earlier instance does not
        // make the new screen exit in its first onResume.
        IsClose = false;
        CfgIsdk.LogCfgIsdk("SwitchAccountActivity startActivity");
        Intent lIntent = new Intent(aActivity, SwitchAccountActivity.class);
        lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aActivity.startActivity(lIntent);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Receives results of the logins that passed this activity as LoginListener. Error code 1 is
     * the success path; any other code leaves the screen open and only shows aMessage in an alert
     * when alert activities are enabled. An exception anywhere in the body, such as a null
     * aAccount on the success path, falls through to the flag-localized Login Failed alert.
     */
    @Override
    public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount)
    {
           if(CfgIsdk.f_test_auto_register)
          {
              CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete RAVE");
          }
          if(CfgIsdk.f_login_activity)
          {
          }

          CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginComplete stop here  ");
      CfgIsdk.LogCfgIsdk("GarvitiaLoginChannelViewController onLoginCompletea Message  "+aMessage);


        try
        {
            if (aErrorCode == 1)
            {
                    // The account id is stored under two keys through CfgIsdk before the floating
                    // controller is shown; calling getId on a null account throws here and lands
                    // in the outer catch.
                    CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), mActivity, CfgIsdk.set_id, "game_idCheck6675s2float");
                    CfgIsdk.setget_preference_str(String.valueOf(aAccount.getId()), mActivity, CfgIsdk.set_id, "game_idCheck6675s2");
                     Garvitia.getInstance(mActivity).showFloatingController();
                // An isSecured value of 0 takes the warning path; any other value only toasts
                // aMessage and reports success, leaving onAuthenticated to close the screen.
                if (aAccount.getIsSecured() == 0)
                {

                    // The message resource is picked by checking the translation flags in order;
                    // the last true flag wins, and with none set the default resource is used.
                    int insecuremessage= R.string.account_insecure;

                    if(CfgIsdk.f_cn_translation)
                    {
                        insecuremessage= R.string.account_insecure_cn;
                    }
                    if(CfgIsdk.f_russian_translation_ifun)
                    {
                        insecuremessage= R.string.account_insecure_trus;
                    }
                    if(CfgIsdk.f_garvitia_thailand)
                    {
                        insecuremessage= R.string.account_insecure_thailand;
                    }
                       if(CfgIsdk.f_login_activity)
                       {
                       }
                       CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 2");
                       // Defaults to showing the warning; the preference lookups below can only
                       // turn it off, and if they throw, the warning is still shown.
                       boolean is_showStatusPopupBind = true;
                    try
                    {
                        SharedPreferencesManager instance = SharedPreferencesManager.getInstance(mActivity);


                        // A play-now user already bound to another account gets no insecure-account notice
                        if(instance.isLastUserPlayNow())
                        {
                            // The notice is suppressed only when the last user was play-now and is
                            // already bound to Facebook, Google or Garvitia.
                            if(instance.isLastUserBoundWithFacebook()  || instance.isLastUserBoundWithGoogle()  || instance.isLastUserBoundWithGarvitia())is_showStatusPopupBind =false;

                            if(is_showStatusPopupBind)
                            {
                                is_showStatusPopupBind =true;
                            }
                            else
                            {
                                is_showStatusPopupBind =false;
                            }
                        }
                    }
                   catch (Exception e)
                    {
                    }
                    // Both branches report success to onAuthenticated, flag UserCenterActivity to
                    // close and call onExitActivity; only the first adds a long toast joining
                    // Login Success with the insecure-account text.
                    if(is_showStatusPopupBind)
                     {
                         String message2="Login Success, "+ mActivity.getString(insecuremessage);
                         CfgIsdk.showToastLong(mActivity, message2);
                         if(mAuthenticationListener != null )
                         {
                             mAuthenticationListener.onAuthenticated(1, aAccount);
                             UserCenterActivity.IsClose=true;
                             onExitActivity();
                         }
                     }
                    else
                    {
                        if (mAuthenticationListener != null)
                        {
                            mAuthenticationListener.onAuthenticated(1, aAccount);
                            UserCenterActivity.IsClose=true;
                            onExitActivity();
                        }

                    }

            }
                else {
                    CfgIsdk.showToastLong(mActivity, aMessage);
                    if (mAuthenticationListener != null) {
                        // No explicit exit follows on this path; closing relies on the
                        // onExitActivity call that onAuthenticated makes after forwarding the
                        // result.
                        mAuthenticationListener.onAuthenticated(1, aAccount);
                    }
                }

                if (CfgIsdk.f_sf_mode)
                {
                }
          }
            else
            {
            CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 1");

                // String.valueOf turns a null message into the text null, so the alert still
                // receives a non-empty string.
                if (CfgIsdk.f_alert_activity) AlertActivity.startActivity(mActivity, String.valueOf(aMessage));

            }

        }

        catch (Exception e)
        {
            // Reached on any exception from the body above; the text follows the same
            // last-true-flag rule as the other messages, with Thailand keeping the English text.
            String message2="Login Failed";
            if(CfgIsdk.f_cn_translation)
            {
                message2= "登录失败";
            }
            if(CfgIsdk.f_russian_translation_ifun)
            {
                message2= "Не Удался";
            }
            if(CfgIsdk.f_garvitia_thailand)
            {
                message2= "Login Failed";
            }

            CfgIsdk.LogCfgIsdk("onLoginComplete GarvitiaLoginChannelViewController POP 3");
            if(CfgIsdk.f_alert_activity) AlertActivity.startActivity(mActivity, String.valueOf(message2));

        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    try
        {

            CfgIsdk.LogCfgIsdk("A77yd onActivityResult LoginActivity " + requestCode + " xresultCode " + resultCode);
            CfgIsdk.LogCfgIsdk("A77yd onActivityResult  Garvitia.InterfaceActivityRemote_ " + Garvitia.InterfaceActivityRemote_);
                     // With the crash flag set, the shared receiver is cleared for all later
                     // callers and the data is dropped, so the forward below always ends in the
                     // silent NullPointerException catch.
                     if(CfgIsdk.f_activity_login_crash)
                    {
                            Garvitia.InterfaceActivityRemote_= null;
                            data=null;
                    }
                     Garvitia.InterfaceActivityRemote_.onActivityResultSdk(requestCode, resultCode, data);



        }
        catch (final NullPointerException e)
        {

        }
        catch (final Exception e)
        {
            CfgIsdk.LogCfgIsdk("LoginActivity onAuthenticated"+e);
        }

    }
    @Override
    public void onAuthenticated(int aErrorCode, Account aAccount)
    {
        try
        {

            if ((aAccount != null))
            {

                if (aAccount.getIsPlayNow() == 0)
                {
                    // The translation flags are checked in order, so the last true one sets the
                    // text; unlike the failure messages, the Thailand flag has its own text here.
                    String message = "Login Success";
                    if(CfgIsdk.f_cn_translation)
                    {
                        message= "登录成功";
                    }

                    if(CfgIsdk.f_russian_translation_ifun)
                    {
                        message= "Удалось";
                    }
                    if(CfgIsdk.f_garvitia_thailand)
                    {
                        message= "เชื่อมต่อสำเร็จ";

                    }


                    // The toast flag takes priority: when it is set, the alert activity is
                    // skipped.
                    boolean f_alert = true;

                    if (CfgIsdk.f_toast_alert_loginsuccess)
                    {
                        CfgIsdk.showToastShort(mActivity, message);
                        f_alert = false;
                    }
                    if (f_alert)
                    {
                        AlertActivity.startActivity(mActivity, message);

                    }
                }

            }



            CfgIsdk.LogCfgIsdk("A77yd onAuthenticated BN LoginActivity " + Garvitia.InterfaceActivityRemote_);

                // If the receiver is null, the NullPointerException is swallowed before the next
                // two steps run, so UserCenterActivity is not flagged and this screen stays open.
                Garvitia.InterfaceActivityRemote_.onAuthenticatedSdk(aErrorCode, aAccount);
                UserCenterActivity.IsClose=true;
                onExitActivity();


        }
        catch (final NullPointerException e)
        {

        }
        catch (final Exception e)
        {

        }

    }
    /**
     * Closes the screen by calling onBackPressed, which this class forwards to Activity's default
     * back handling; both paths below swallow any exception it throws.
     */
    public void onExitActivity()
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {

                    onBackPressed();
                }
                catch (final NullPointerException e)
                {

                }
                catch (final Exception e)
                {

                }
            }
        };
        // The runnable runs immediately and is also posted once to a Handler on the calling
        // thread's looper, to run again on a later turn of that thread's message queue.
        android.os.Handler mHandler = new android.os.Handler();
        mHandler.post(runnable);
        runnable.run();

    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Checked each time the screen returns to the foreground; the flag is cleared before
        // exiting, so one close request triggers only one exit.
        if (IsClose)
        {
            IsClose = false;
            this.onExitActivity();
        }

    }


}
