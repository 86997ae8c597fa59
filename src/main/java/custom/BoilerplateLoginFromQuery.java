/*
 * Stores how the user last signed in as string fields and saves them together as one JSON string
 * under preference key "loginfrom72323". toJSONStrAndSave writes that string through CfgIsdk in
 * set mode. toBoilerplateLoginFromQuery reads it back in get mode, refills the fields and builds a
 * BoilerplateAPI carrying the referral code. isS and BoilerplateAPI_ are never written to the
 * JSON.
 */
package custom;

import android.content.Context;

import org.json.JSONObject;

public class BoilerplateLoginFromQuery {
	 
	 public String s_loginFrom = "";
	 public String s_accessToken = "";
	 public String s_userId = ""; 
	 public String s_email = ""; 
	 public boolean isS = false;
	 public String s_name = "";
	 public String sbapi_referral_code = "";
	 public String s_username = "";
	 public String s_password= "";
	 public String s_ssoid = "";
	 public String s_token = "";
	 
	 public BoilerplateAPI BoilerplateAPI_ = null;
	 
	 public BoilerplateLoginFromQuery() { 
	 }
	
	public static BoilerplateLoginFromQuery init() {
		BoilerplateLoginFromQuery BoilerplateLoginFromQuery = new BoilerplateLoginFromQuery();
		return BoilerplateLoginFromQuery;
	}
	 
	public void toJSONStrAndSave(Context context) {
		String str = "";
		 str = toJSONStr();
		CfgIsdk.setget_preference_str(str, context,CfgIsdk.set_id, "loginfrom72323");
	}
  
	
	/**
	 * Each field goes in under its own field name as the key, which is what
	 * toBoilerplateLoginFromQuery reads back. If a put throws, the keys added so far are still
	 * returned.
	 */
	public String toJSONStr() { 
		JSONObject json = new JSONObject();
		try {
			json.put("s_loginFrom",s_loginFrom);
			json.put("s_accessToken",s_accessToken);
			json.put("s_userId",s_userId); 
			json.put("s_email",s_email);
			json.put("s_name",s_name);
			json.put("sbapi_referral_code",sbapi_referral_code);
			json.put("s_username",s_username);
			json.put("s_password",s_password);
			json.put("s_ssoid",s_ssoid);
			json.put("s_token",s_token);
			
		} catch (Exception e) {
		}
		
		return json.toString();
	}
	
	/**
	 * A missing key becomes an empty string. If the stored text cannot be parsed, the exception is
	 * caught, the fields keep their current values and BoilerplateAPI_ is left unchanged, because
	 * it is only replaced after every field has been read.
	 */
	public void toBoilerplateLoginFromQuery(Context context) {
		try {  
			String str = CfgIsdk.setget_preference_str("",context,CfgIsdk.get_id,"loginfrom72323");
			JSONObject json = new JSONObject(str); 
						
			s_loginFrom = json.optString("s_loginFrom","");
			s_accessToken = json.optString("s_accessToken","");
			s_userId = json.optString("s_userId","");
			s_email = json.optString("s_email","");
			s_name = json.optString("s_name","");
			s_ssoid = json.optString("s_ssoid","");
			s_token = json.optString("s_token","");
			    
			s_username = json.optString("s_username",""); 
			s_password = json.optString("s_password","");
			sbapi_referral_code = json.optString("sbapi_referral_code","");
			        
			BoilerplateAPI boilerplateAPI = BoilerplateAPI.init();
			boilerplateAPI.referral_code = sbapi_referral_code;	 
			BoilerplateAPI_ = boilerplateAPI;
			     
		} catch (Exception e) {
			 
		}
	}
}
