/*
 * Checks that role data the game hands MainActivity as a JSON string is stored on the logged-in
 * account in Host.backend. The ROLE template varies only roleLevel, so each call can be told apart
 * by the lv value the backend ends up holding. The tests poll for that value because the upload
 * completes after the call returns. A role without roleId must send nothing.
 */
package custom;

import static org.junit.Assert.assertEquals;

import com.elrotec.commonplugins.MainActivity;
import com.garvitia.android.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Request;

/** The role data the game sends after a login. */
@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {

    /**
     * %s fills roleLevel; the other fields are fixed so they can be compared with the short keys
     * the backend stores.
     */
    private static final String ROLE = "{\"serverId\":\"s3\",\"serverName\":\"North\",\"roleName\":\"Kai\",\"roleLevel\":\"%s\",\"roleId\":\"r77\"}";

    @Test
    public void createdAndSubmittedRolesReachTheBackendForTheLoggedInUser() throws Exception {
        MainActivity main = Host.start();
        // The uid from the startup login identifies the account that must receive the role.
        String uid = new JSONObject(Host.waitForUnity("LoginSuccess")).getString("uid");
        main.GameSDKCreatRole(String.format(ROLE, "1"));
        // Polling on lv lets the request finish asynchronously. As asserted below, the backend
        // keeps serverId under si, serverName under sn, roleName under ig and roleId under ci.
        Host.waitFor(() -> "1".equals(Host.backend.accounts.get(uid).character.get("lv")));
        Map<String, String> role = Host.backend.accounts.get(uid).character;
        assertEquals("s3", role.get("si"));
        assertEquals("North", role.get("sn"));
        assertEquals("Kai", role.get("ig"));
        assertEquals("r77", role.get("ci"));

        // Submitting level 12 for the same role must overwrite lv on the same character record.
        main.GameSDKSubmitRole(String.format(ROLE, "12"));
        Host.waitFor(() -> "12".equals(Host.backend.accounts.get(uid).character.get("lv")));
    }

    @Test
    public void aRoleWithoutIdSendsNothing() throws Exception {
        MainActivity main = Host.start();
        Host.waitForUnity("LoginSuccess");
        main.GameSDKCreatRole("{\"serverId\":\"s3\",\"serverName\":\"North\",\"roleName\":\"Kai\",\"roleLevel\":\"1\"}");
        main.GameSDKSubmitRole("{\"serverId\":\"s3\",\"serverName\":\"North\",\"roleName\":\"Kai\",\"roleLevel\":\"2\"}");
        main.GameSDKSubmitRole(String.format(ROLE, "3"));
        // Waiting for the first in-game-character request and then counting them all shows the two
        // id-less calls sent nothing: exactly one request goes out, carrying lv 3.
        Host.waitFor(() -> Host.backend.last("user/in-game-character") != null);
        int sent = 0;
        for (Request r : Host.backend.requests) {
            sent += r.path.endsWith("/user/in-game-character") ? 1 : 0;
        }
        assertEquals(1, sent);
        assertEquals("3", Host.backend.last("user/in-game-character").form.get("lv"));
    }
}
