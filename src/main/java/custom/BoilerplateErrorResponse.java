/*
 * Carries an error code, s_s and a message as strings. They start empty, both through the field
 * defaults and through the constructor, and init() just returns a new instance.
 */
package custom;

public class BoilerplateErrorResponse {

	public String s_error_code = ""; 
	public String s_s = ""; 
	public String s_message = ""; 
	
	public BoilerplateErrorResponse() {
		this.s_error_code = "";
		this.s_s = "";
		this.s_message = "";
	}
	
	public static BoilerplateErrorResponse init() {
		BoilerplateErrorResponse BoilerplateErrorResponse = new BoilerplateErrorResponse();
		return BoilerplateErrorResponse;
	}
}
