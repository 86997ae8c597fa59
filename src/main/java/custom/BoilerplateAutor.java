/*
 * Keeps the last login result in static fields shared by every instance. data() overwrites all
 * three together, so a reader sees whatever was stored last, including a null account if one was
 * passed in.
 */
package custom;

import com.garvitia.android.model.Account;

public class BoilerplateAutor {

	public static int aErrorCode = 0;
	public static String aMessage = "";
	public static Account aAccount = new Account();
	
	public void data(int aErrorCode, String aMessage, Account aAccount) {
		BoilerplateAutor.aErrorCode = aErrorCode;
		BoilerplateAutor.aMessage = aMessage;
		BoilerplateAutor.aAccount = aAccount;
	}
	
	public BoilerplateAutor() {
		
	}
	
	public static BoilerplateAutor init() {
		BoilerplateAutor BoilerplateAutor = new BoilerplateAutor();
		return BoilerplateAutor;
	}
}
