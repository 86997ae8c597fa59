/*
 * Shows a full-screen profile screen with two tabs, one for the profile and one for changing the
 * password. The user's data is read first, and the tabs are only built once that read succeeds.
 * onCreate calls init, which reads the account data, and on success parseJson builds the pager and
 * tabs in initp2. Any failure there goes through onExitActivity, which closes the screen. The
 * static IsClose flag lets other code ask for the screen to close at its next onResume, and
 * startActivity clears it before each launch.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;
import com.garvitia.android.manager.AccountManager;
import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.model.Account;

import java.util.ArrayList;

public class ProfileSysActivity extends AppCompatActivity {
    /**
     * Set to true to make the next onResume close this screen, then reset to false so it closes
     * only once.
     */
    public static boolean IsClose = false;
    Activity Activity_;
    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();
    TabLayout mTabLayout;
    ViewPager mViewPager;
    public static final String cname = "ProfileSysActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen window features are requested before setContentView, because
        // window features must be set before the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final int xml_layout = R.layout.activity_profilesys;
        setContentView(xml_layout);
        // Kept so the anonymous listener in init can pass this activity to the account read and to
        // the alert screen.
        Activity_ = this;
        init();
    }
    /**
     * Called only for a successful read; if any exception is thrown while building the tabs, the
     * screen closes instead of staying half built.
     */
    public void parseJson(int aErrorCode, String aMessage, Account aAccount){
        try {
            initp2(aMessage);
        }catch (Exception E){
            onExitActivity();
        }
    }
    public void initp2(String aMessage){
        mViewPager = (ViewPager)findViewById(R.id.VP_ViewPager);
        // Keeps up to five pages on each side of the current one alive, so swiping between the
        // tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(5);
        SectionPageAdapter SectionPageAdapter_ = new SectionPageAdapter(getSupportFragmentManager());
        // The wait indicator is hidden only here, so it stays visible if the read fails and no
        // alert is shown.
        findViewById(R.id.please_wait).setVisibility(View.GONE);

        ProfileFragment ProfileFragment_ = new ProfileFragment();
        ProfileFragment_.json_api = aMessage;
        // English titles are the default, and they are kept if the language lookup throws or
        // matches none of the listed codes.
        String password = CfgIsdk.getStringXML(R.string.passworda);
        String profile = CfgIsdk.getStringXML(R.string.profilea);

        try{
            String fnotes_sdk_language = CfgIsdk.get_sdk_language();
            if(fnotes_sdk_language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){
                password = CfgIsdk.getStringXML(R.string.passworda_tcn);
                profile = CfgIsdk.getStringXML(R.string.profile_tcn);
            }else if(fnotes_sdk_language.equals(CfgIsdk.getStringXML(R.string.language_english_iso_code))){
                password = CfgIsdk.getStringXML(R.string.passworda);
                profile = CfgIsdk.getStringXML(R.string.profilea);
            }else if(fnotes_sdk_language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
                password = CfgIsdk.getStringXML(R.string.passworda_trus);
                profile = CfgIsdk.getStringXML(R.string.profile_trus);
            }else if(fnotes_sdk_language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
                password = CfgIsdk.getStringXML(R.string.passworda_thailand);
                profile = CfgIsdk.getStringXML(R.string.profile_thailand);
            }else if(fnotes_sdk_language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){
                password = CfgIsdk.getStringXML(R.string.passworda_spa);
                profile = CfgIsdk.getStringXML(R.string.profilea_spa);
            }else if(fnotes_sdk_language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
                password = CfgIsdk.getStringXML(R.string.passworda_tur);
                profile = CfgIsdk.getStringXML(R.string.profilea_tur);
            }else if(fnotes_sdk_language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
                password = CfgIsdk.getStringXML(R.string.passworda_ind);
                profile = CfgIsdk.getStringXML(R.string.profilea_ind);
            }
        }catch(Exception E1){

        }

        SectionPageAdapter_.addFragment(ProfileFragment_, profile);

        SectionPageAdapter_.addFragment(new ChangePasswordFragment(), password);

        mViewPager.setAdapter(SectionPageAdapter_);


        mTabLayout = (TabLayout)findViewById(R.id.TL_TabLayout);
        mTabLayout.setupWithViewPager(mViewPager);

        // More than three tabs switch to scrolling tabs; for example, 4 tabs scroll and 3 stay
        // fixed across the width.
        if(mTabLayout.getTabCount() > 3){
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        mViewPager.setCurrentItem(0);
    }

    public void init() {
        View v = findViewById(R.id.BTN_ClosePopup);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileSysActivity.this.onBackPressed();
            }
        });

        // Result code 1 is treated as success. Any other code shows an alert and closes the screen
        // only when CfgIsdk.f_alert_activity is set; otherwise the screen stays on the wait
        // indicator.
        AccountManager.getInstance().doReadUserData(Activity_,true, new LoginListener() {
            @Override
            public void onLoginComplete(int aErrorCode, String aMessage, Account aAccount) {
                if(aErrorCode== 1){
                    parseJson(aErrorCode,aMessage,aAccount);
                }else{
                    if(CfgIsdk.f_alert_activity){
                        String erroMsg = CfgIsdk.parseErrorMessageGet(aMessage,0);
                        AlertActivity.startActivity(Activity_,erroMsg);
                        onExitActivity();
                    }
                }

            }
        });
    }
    public static void startActivity(Activity Activity_, BoilerplateMain BoilerplateMain_) {

        // Clears any earlier close request, so a new launch is not closed at once by its first
        // onResume.
        IsClose = false;
        CfgIsdk.LogCfgIsdk("ProfileSysActivity startActivity");
        Intent i = new Intent(Activity_, ProfileSysActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not the top activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity_.startActivity(i);
    }

    public void onResume(){
        super.onResume();
        if(IsClose==true){
            IsClose = false;
            onExitActivity();
        }
    }
    public void onBackPressed(){
        super.onBackPressed();
    }
    /**
     * Runs the back action right away, and posts it again to the handler of the calling thread's
     * looper. Any exception thrown inside the runnable is swallowed.
     */
    public void onExitActivity(){
        Runnable Runnable_ = new Runnable() {
            @Override
            public void run() {
                try{
                    onBackPressed();
                }catch (NullPointerException E) {
                }catch(Exception E){
                }
            }
        };
        Handler mHandler = new Handler();
        mHandler.post(Runnable_);
        Runnable_.run();
    }

}
