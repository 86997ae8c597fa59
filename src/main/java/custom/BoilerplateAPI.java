/*
 * Holds order, payment and character details as public strings that start empty, created through
 * init(). BoilerplateLoginFromQuery fills referral_code when it restores saved login data.
 * getCheckVariableTopup only writes some of its arguments to the verbose log under tag "/b/".
 */
package custom;

import android.util.Log;

public class BoilerplateAPI {
 
	public String referral_code = ""; 
	
	public String sku = ""; 
	public String reference = "";  
	 
	public String vendorId = "";  
	public String userId = ""; 
	public String orderId = ""; 
 
	public String time = ""; 
	public String raw = ""; 
	
	public String serverId = ""; 
	public String serverName = ""; 
	 
	public String characterLevel = ""; 
	public String characterId = ""; 
	public String inGameName = "";
	
	public String goodsId = "";  
	public String goodsName = ""; 
	public String customParameters = "";  
	
	public BoilerplateAPI() {
	}

	/**
	 * The parameters have the same names as the fields and hide them, so no field is changed. Only
	 * sku, userId, goodsId, goodsName and vendorId are logged.
	 */
	public void getCheckVariableTopup(String sku,String vendorId,String userId,String orderId,String serverId,String serverName,String characterLevel,String characterId,String inGameName,String goodsId,String goodsName,String customParameters) {
		Log.v("/b/", "BoilerplateAPI getCheckVariableTopup");
		
		Log.v("/b/", "sku " + sku);
		Log.v("/b/", "userId " + userId);
		Log.v("/b/", "goodsId " + goodsId);
		Log.v("/b/", "goodsName " + goodsName);
		Log.v("/b/", "vendorId " + vendorId);
	
	}
	
	
	
	public static BoilerplateAPI init() {
		BoilerplateAPI BoilerplateAPI = new BoilerplateAPI();
		return BoilerplateAPI;
	}
}
