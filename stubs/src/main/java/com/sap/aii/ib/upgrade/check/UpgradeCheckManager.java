// Stand-in for the exchange infrastructure's upgrade check (com.sap.aii.ib.upgrade.check.UpgradeCheckManager),
// written from its caller 010_j2ee tools.check.PIProductChecker. The exchange infrastructure is not
// rebuilt, so its integration repository and directory cannot be examined: a check asks the system's
// HTTP server for the repository (rep/) or directory (dir/) path of the URL as the user. It passes when
// the server answers with success; 401 and 403 are reported as their exceptions, any other answer fails
// the check, and an unreachable server is an UpgradeCheckException.
package com.sap.aii.ib.upgrade.check;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

public class UpgradeCheckManager {

    public static UpgradeCheckManager getInstance() {
        return new UpgradeCheckManager();
    }

    public boolean executeRepChecks(String user, String password, String url) throws UpgradeCheckException {
        return check(user, password, url, "rep/");
    }

    public boolean executeDirChecks(String user, String password, String url) throws UpgradeCheckException {
        return check(user, password, url, "dir/");
    }

    /** Nothing is kept open between checks. */
    public void closeLog() {
    }

    private static boolean check(String user, String password, String url, String path) throws UpgradeCheckException {
        String target = url + (url.endsWith("/") ? "" : "/") + path;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
            c.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString((user + ":" + password).getBytes("UTF-8")));
            int code = c.getResponseCode();
            c.disconnect();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new UnAuthorizedException("User " + user + " is not authorized at " + target);
            }
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new ForbiddenException("User " + user + " may not run the checks at " + target);
            }
            return code >= 200 && code < 300;
        } catch (IOException e) {
            throw new UpgradeCheckException("Cannot reach " + target + ": " + e.getMessage(), e);
        }
    }
}
