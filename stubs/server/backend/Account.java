// Part of the stand-in for the game company's sign-in and payment server (see BackendServer): one
// account as that server keeps it, in memory only.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An account of the stand-in server. Fields are public so a test can read (or set up) what the
 * server holds. toJson() gives the body every account request answers with.
 */
public class Account {
    public String id;
    public String username;
    /** null for accounts that have none (guests, Facebook or Google accounts not yet bound). */
    public String password;
    public String email = "";
    public String name = "";
    public String phone = "";
    public String gender = "";
    public String city = "";
    public String birthdate = "";
    public String question = "";
    public String answer = "";
    /** Token of the current session; null after logout. A new login replaces it. */
    public String token;
    /** Long-lived token, made with the account; also accepted where a session token is checked. */
    public String securityToken;
    public boolean playNow;
    public boolean secured;
    /** Bound to a main account (username and password). */
    public boolean boundMain;
    public boolean boundFacebook;
    public boolean boundGoogle;
    public String facebookId;
    public String googleId;
    /** Made by users/referral_code/create; "" until then. */
    public String referralCode = "";
    /** Form of the last user/in-game-character. */
    public Map<String, String> character = new LinkedHashMap<String, String>();

    /** The account reply: s=1 and the keys the SDK's login response reads. */
    public Map<String, Object> toJson() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("s", 1);
        m.put("i", id);
        m.put("tk", token == null ? "" : token);
        m.put("sk", securityToken);
        m.put("u", username);
        m.put("n", name);
        m.put("e", email);
        m.put("ph", phone);
        m.put("gd", gender);
        m.put("ct", city);
        m.put("bd", birthdate);
        m.put("q", question);
        m.put("qa", answer);
        m.put("v", 0); // this server verifies no e-mail address
        m.put("as", secured ? 1 : 0);
        m.put("pn", playNow ? 1 : 0);
        m.put("bgv", boundMain ? 1 : 0);
        m.put("bfb", boundFacebook ? 1 : 0);
        m.put("bgg", boundGoogle ? 1 : 0);
        m.put("bo", "");
        m.put("referral_code", referralCode);
        return m;
    }
}
