/*
 * Groups login, request and SDK callback references with a flag and an email. setBundle writes
 * only the email into the given bundle under key "email_8x" and returns that same bundle, so a
 * null bundle throws NullPointerException.
 */
package custom;

import android.os.Bundle;

import com.garvitia.android.manager.listener.LoginListener;
import com.garvitia.android.manager.listener.RequestListener;

public class BoilerplateFragment {

	public LoginListener LoginListener_ = null;
	public RequestListener RequestListener_ = null;
	public InterfaceCallbackSdk InterfaceCallbackSdk_ = null;
	
	public String flag = "";
	public String email = "";
	
	public Bundle setBundle(Bundle bundle) {
		bundle.putString("email_8x", this.email);
		return bundle;
	}
	
	public BoilerplateFragment() {
		
	}
	
	
	public static BoilerplateFragment init() {
		BoilerplateFragment BoilerplateFragment = new BoilerplateFragment();
		return BoilerplateFragment;
	}
}
