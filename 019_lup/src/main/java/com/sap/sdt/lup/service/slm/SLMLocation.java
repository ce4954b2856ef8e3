/*
 * Works out where the SLM services run from the provider URL of a P4 destination, and checks
 * whether a given host and instance name that same server. The first getInstance call creates the
 * single shared instance, and later calls return it and ignore their argument. Each getter
 * re-reads the provider URL and parses it again on every call.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.secstore.P4ProviderDestination;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Determines the current location of the SLM Services.
 *
 */
public class SLMLocation
{
  private P4ProviderDestination p4dest;
  private static SLMLocation instance = null;

  private SLMLocation(P4ProviderDestination p4dest)
  {
    this.p4dest = p4dest;
  }

  /**
   * The check and the creation are not synchronized, so only the p4dest passed on the first call
   * is ever used.
   */
  public static SLMLocation getInstance(P4ProviderDestination p4dest)
  {
    if (instance == null)
      instance = new SLMLocation(p4dest);
    return instance;
  }

  public String getSLMHostAddress() throws SLMConnectionException
  {
    try {
      URL slm = new URL("http://" + p4dest.getProviderURL().replaceFirst("^\\w+://", ""));
      String host = slm.getHost();
      return host;
    } catch (MalformedURLException ex) {
      throw new SLMConnectionException(
        "msg.com.sap.sdt.lup.service.slm.008"
        , new String[]{ex.getMessage()}, ex);
    }
  }

  public String getSLMInstanceNr() throws SLMConnectionException
  {
    try {
      URL slm = new URL("http://" + p4dest.getProviderURL().replaceFirst("^\\w+://", ""));
      // For port 50004, "50004".substring(1,3) gives "00". With no port, getPort returns -1, and
      // "-1" is too short, so the substring throws and the catch below wraps it.
      String p4port = Integer.toString(slm.getPort());
      // the instance number is the second and third digit of the P4 port
      String instanceNr = p4port.substring(1,3);
      return instanceNr;
    } catch (Exception ex) {
      throw new SLMConnectionException(
        "msg.com.sap.sdt.lup.service.slm.008"
        , new String[]{ex.getMessage()}, ex);
    }
  }

  public boolean isOurSLMAffected(String hostname, String instance)
    throws UnknownHostException, SLMConnectionException
  {
    // The comparison uses plain string equality, so it matches only when the provider URL names
    // the host by the same address string that the resolved hostname gives.
    String hostAddress = InetAddress.getByName(hostname).getHostAddress();
    String slmAddress = getSLMHostAddress();
    String slmInstance = getSLMInstanceNr();
    if (hostAddress.equals(slmAddress) && instance.equals(slmInstance))
      return true;
    return false;
  }
}
