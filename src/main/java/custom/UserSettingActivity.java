/*
 * Shows a full-screen user-settings menu. Its layout is picked from CfgIsdk flags, and four of its
 * labels are set for the SDK language. The bind, profile, customer-support, event, optional
 * action_nimo and close buttons are wired to static Garvitia calls or to back navigation.
 * startActivity passes a string under "extra", and onCreate only logs it. Before setting the
 * layout, onCreate calls CfgIsdk.setget_preference_str for two keys with the activity and
 * CfgIsdk.get_id.
 */
package custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvitia.android.Garvitia;
import com.garvitia.android.R;
import com.garvitia.android.controller.NavigationController;

import java.util.ArrayList;

public class UserSettingActivity extends Activity {
	    private ArrayList<NavigationController> mNavigatorList = new ArrayList<NavigationController>();
	    
		@Override
		protected void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			CfgIsdk.screenorientation(this);
	        CfgIsdk.LogCfgIsdk("k AlertActivity ");
	        
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			
			// Later checks override earlier ones. The order of precedence is f_sdk_dynamic, then
			// f_russian_translation_ifun, then the two Thailand flags, then the Chinese flags,
			// then f_floating_nimotv. For example, setting both f_garvitia_thailand and
			// f_sdk_dynamic gives the dyna layout.
			int xml_layout = R.layout.activity_user_setting;
			if(CfgIsdk.f_floating_nimotv)
				xml_layout = R.layout.activity_user_setting_nimo;
			
			// Inside f_cn_translation, f_cn_bt_logo and f_ifun_cn_mode pick the same tcn layout,
			// so either flag alone is enough.
			if(CfgIsdk.f_cn_translation){
				if(CfgIsdk.f_cn_bt_logo)
					xml_layout = R.layout.activity_user_setting_tcn;
				
				if(CfgIsdk.f_ifun_cn_mode)
					xml_layout = R.layout.activity_user_setting_tcn;
			}
			

			if(CfgIsdk.f_garvitia_thailand)
			    xml_layout = R.layout.activity_user_setting_thailand;
			
			if(CfgIsdk.f_ifun_thailand_autor)
			    xml_layout = R.layout.activity_user_setting_thailand;

			if(CfgIsdk.f_russian_translation_ifun)
			    xml_layout = R.layout.activity_user_setting_trus;

			if(CfgIsdk.f_sdk_dynamic)
			    xml_layout = R.layout.activity_user_setting_dyna;
			

			// Runs on every onCreate, before setContentView and regardless of the layout flags.
			CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "is_white7328register");
			CfgIsdk.setget_preference_str("", this, CfgIsdk.get_id, "is_auto7878s87register");
			
			if(CfgIsdk.f_sf_mode){
			}

			if(CfgIsdk.f_l3k_mode){
			}
			
			if(CfgIsdk.f_l3kw_mode){
			}
			
			setContentView(xml_layout);

			try {
			
				// Unlike UserCenterActivity, this chain has no English branch, so English keeps
				// the layout's text. The Russian and Spanish branches both use R.string.csa for
				// customer support. A thrown exception stops relabelling midway and is swallowed.
				String language = CfgIsdk.get_sdk_language();
                if(language.equals(CfgIsdk.getStringXML(R.string.language_chinese_iso_code))){
					((TextView)findViewById(R.id.t_bind)).setText(R.string.bind_tcn);
					((TextView)findViewById(R.id.t_profile)).setText(R.string.profile_tcn);
					((TextView)findViewById(R.id.t_cs)).setText(R.string.cs_tcn);
					((TextView)findViewById(R.id.t_event)).setText(R.string.event_tcn);

                }
				else if(language.equals(CfgIsdk.getStringXML(R.string.language_russian_iso_code))){
					((TextView)findViewById(R.id.t_bind)).setText(R.string.bind_trus);
					((TextView)findViewById(R.id.t_profile)).setText(R.string.profile_trus);
					((TextView)findViewById(R.id.t_cs)).setText(R.string.csa);
					((TextView)findViewById(R.id.t_event)).setText(R.string.event_trus);
				}
				else if(language.equals(CfgIsdk.getStringXML(R.string.language_thailand_iso_code))){
					((TextView)findViewById(R.id.t_bind)).setText(R.string.bind_thailand);
					((TextView)findViewById(R.id.t_profile)).setText(R.string.profile_thailand);
					((TextView)findViewById(R.id.t_cs)).setText(R.string.cs_thailand);
					((TextView)findViewById(R.id.t_event)).setText(R.string.event_thailand);
				}
				else if(language.equals(CfgIsdk.getStringXML(R.string.language_turkish_iso_code))){
					((TextView)findViewById(R.id.t_bind)).setText(R.string.binding_tur);
					((TextView)findViewById(R.id.t_profile)).setText(R.string.profilea_tur);
					((TextView)findViewById(R.id.t_cs)).setText(R.string.csa_tur);
					((TextView)findViewById(R.id.t_event)).setText(R.string.eventa_tur);
				}
				else if(language.equals(CfgIsdk.getStringXML(R.string.language_spanish_iso_code))){
					((TextView)findViewById(R.id.t_bind)).setText(R.string.binding_spa);
					((TextView)findViewById(R.id.t_profile)).setText(R.string.profilea_spa);
					((TextView)findViewById(R.id.t_cs)).setText(R.string.csa);
					((TextView)findViewById(R.id.t_event)).setText(R.string.eventa_spa);
				}
				else if(language.equals(CfgIsdk.getStringXML(R.string.language_indonesian_iso_code))){
					((TextView)findViewById(R.id.t_bind)).setText(R.string.binding_ind);
					((TextView)findViewById(R.id.t_profile)).setText(R.string.profilea_ind);
					((TextView)findViewById(R.id.t_cs)).setText(R.string.csa_ind);
					((TextView)findViewById(R.id.t_event)).setText(R.string.eventa_ind);
				}
			}
			catch (Exception e_) {
			}
			
			try {
				// the nimo button exists only in some layouts
				if(findViewById(R.id.action_nimo) != null){
					View button_nimo = findViewById(R.id.action_nimo);
					button_nimo.setOnClickListener( new Button.OnClickListener(){
						public void onClick(View v) {
							if(CfgIsdk.f_floating_nimotv){
				               }
							CfgIsdk.LogCfgIsdk("action_nimo");
							// openNimo runs whether or not f_floating_nimotv is set, because the
							// check above has an empty body.
							Garvitia.getInstance(UserSettingActivity.this).openNimo(UserSettingActivity.this);
						}
					});
					
				}
			}
			catch (Exception e_) {
			}
			
			
			
			
			
			// These lookups are outside any try. Every selectable layout must contain button_bind,
			// button_profile, button_cs, button_event and x_button, or setOnClickListener on a
			// null view fails onCreate.
			View button_bind = findViewById(R.id.button_bind);
			button_bind.setOnClickListener( new Button.OnClickListener(){
				  public void onClick(View v) {
				   Garvitia.bindAccountStatic(UserSettingActivity.this);
				  }
				});
			
			View button_profile = findViewById(R.id.button_profile);
			button_profile.setOnClickListener( new Button.OnClickListener(){
				  public void onClick(View v) {
				   Garvitia.openProfileStatic(UserSettingActivity.this);
				  }
				});
			
			View button_cs = findViewById(R.id.button_cs);
			button_cs.setOnClickListener( new Button.OnClickListener(){
				  public void onClick(View v) {
				   Garvitia.openCSStatic(UserSettingActivity.this);
				  }
				});
			
			View button_event = findViewById(R.id.button_event);
			button_event.setOnClickListener( new Button.OnClickListener(){
				  public void onClick(View v) {
				   Garvitia.openEventStatic(UserSettingActivity.this);
				  }
				});
			
			// The cast requires x_button to be an ImageButton in every layout, otherwise a
			// ClassCastException ends onCreate.
			ImageButton xButton = (ImageButton)findViewById(R.id.x_button);
			xButton.setOnClickListener(new ImageButton.OnClickListener() {
				public void onClick(View v) {
				UserSettingActivity.this.onBackPressed();
				}
			});
			
	        CfgIsdk.LogCfgIsdk("UserSettingActivity onCreate");

	        // Null when the intent has no "extra". It is only logged.
	        String message = getIntent().getStringExtra("extra");
	        CfgIsdk.LogCfgIsdk("AlertActivity message " + message);			
		}
		
		public static void startActivity(Activity Activity_, String str_extra) {
			CfgIsdk.LogCfgIsdk("UserSettingActivity startActivity");
			Intent intent = new Intent(Activity_, UserSettingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// str_extra is stored as given, and onCreate only logs it.
			intent.putExtra("extra", str_extra);
			
			Activity_.startActivity(intent);
		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();

		}

}
