/*
 * Reads server JSON responses. One method opens or closes the force-close alert based on the "s"
 * status, and the other pulls the message from "d"."m". Both swallow parse errors and fall back to
 * false or "".
 */
package custom;

import com.garvitia.android.Garvitia;

import org.json.JSONObject;

public class ApiParse {
	public static String n() {
		return "ApiParse";
	}
	
	public static CfgIsdk c() {
		return CfgIsdk.CfgIsdk_;
	}
	
	/**
	 * Returns true only when "s" is "0" and the alert has been posted to the UI thread.
	 * {"s":"0","errormessage":"x"} gives true and shows "x". Any other status closes the alert and
	 * returns false, as do a missing Garvitia.Activity_ and invalid JSON.
	 */
	public static boolean doInitGarvitiaUI_config_alert(String response,BoilerplateBlank BoilerplateBlank_) {
        if (Garvitia.Activity_ == null)
            return false;
        boolean Bool_ = false;
        try {
            JSONObject json = new JSONObject(response);
            final String status_response = json.optString("s", "");
             final String message_alert = json.optString("errormessage", "");
            // status "0" shows a blocking alert; anything else closes it
            if (status_response.equals("0")) {
                Bool_ = true;
                Garvitia.Activity_.runOnUiThread(new Runnable() {
                    public void run() {
                       AlertActivity.startActivityAndForceClose(Garvitia.Activity_,  message_alert);
                    }
                });
            } else
                AlertActivity.forceExit();
        } catch (Exception ex) {
        }
        return Bool_;
    }
	/**
	 * {"d":{"m":"Bad"}} gives "Bad". With no "d" object, optJSONObject gives null and the
	 * resulting exception is caught, so the result is "", as it is for invalid JSON.
	 */
	public static String doGetErrorMessage(String response) {
        String message = "";
        try {
            JSONObject json = new JSONObject(response);
            JSONObject json_d = json.optJSONObject("d");
            message = json_d.optString("m", "");
        } catch (Exception ex) {
        }
        return message;
    }
}
