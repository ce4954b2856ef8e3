/*
 * Parses a route string into an ordered list of host, port and password triples and renders it
 * back. The constructor does all the work: it splits on "/", walks tag/value pairs, and closes a
 * route part whenever the next H tag starts or the input ends. It then checks that passwords are
 * used consistently. The resulting list is never empty, so getFirstRoute always has an element.
 */
package com.sap.sdt.util.net.ni;

import com.sap.sdt.util.net.CommLinkException;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed SapRouteString: the sequence of route substrings, one per communication server (node)
 * of the route, as described in {@link NiToolkit}. For example "/H/router/S/3299/H/target/S/4711"
 * has the two route substrings "/H/router/S/3299" and "/H/target/S/4711".
 */
class SapRouteString {

  /**
   * Parses the route string.
   *
   * @param routeString the SapRouteString
   * @throws CommLinkException if the route string is empty, a route part has no host tag, only
   *         some route parts carry a password, or the string does not follow the grammar
   */
  SapRouteString(String routeString) throws CommLinkException {
    // An empty route and a lone "/" both give NullRouteException, before the leading-slash check.
    if (routeString == null || routeString.length() == 0 || routeString.equals("/")) {
      throw new NullRouteException();
    }
    if (!routeString.startsWith("/")) {
      throw new ParseException();
    }
    // "/H/a/S/1/W/x" splits into "", "H", "a", "S", "1", "W", "x": a tag letter followed by its
    // value. A trailing "/" gives no extra element.
    String[] tokens = routeString.split("/", -1);
    int end = tokens.length;
    if (end > 1 && tokens[end - 1].length() == 0) {
      end--;
    }
    String host = null;
    String port = null;
    String passwd = null;
    // Trace of "/H/router/S/3299/H/target/S/4711": router gets port 3299, the second H adds
    // (router, 3299, "") and starts target, and the end of input adds (target, 4711, "").
    for (int i = 1; i < end; i += 2) {
      // A tag without a value, as in "/H/a/S", fails here.
      if (i + 1 >= end) {
        throw new ParseException();
      }
      String tag = tokens[i];
      String value = tokens[i + 1];
      if (tag.equalsIgnoreCase("H")) {
        if (host != null) {
          addRoute(host, port, passwd);
        } else if (port != null || passwd != null) {
          throw new NoHostTagException(routeString);
        }
        host = value;
        port = null;
        passwd = null;
      } else if (tag.equalsIgnoreCase("S") && port == null) {
        port = value;
      } else if (tag.equalsIgnoreCase("W") && passwd == null) {
        passwd = value;
      } else {
        throw new ParseException();
      }
    }
    // Reached for a string like "/S/1" that never names a host.
    if (host == null) {
      throw new NoHostTagException(routeString);
    }
    addRoute(host, port, passwd);

    // Either every route part carries a password or none does.
    int withPassword = 0;
    // addRoute turns a missing W into "", so such a part counts as one without a password here,
    // and so does a W with an empty value.
    for (int i = 0; i < routes.size(); i++) {
      if (((SapRouteSubString) routes.get(i)).getPassword().length() > 0) {
        withPassword++;
      }
    }
    if (withPassword > 0 && withPassword < routes.size()) {
      throw new MixedPasswordTagException(routeString);
    }
  }

  /**
   * @return the route substring of the first node, the one to open the socket to
   */
  SapRouteSubString getFirstRoute() {
    return (SapRouteSubString) routes.get(0);
  }

  /**
   * @return all route substrings in route order
   */
  SapRouteSubString[] getRoutes() {
    return (SapRouteSubString[]) routes.toArray(new SapRouteSubString[routes.size()]);
  }

  /**
   * The route string built back from its route substrings.
   */
  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < routes.size(); i++) {
      b.append(routes.get(i).toString());
    }
    return b.toString();
  }

  private void addRoute(String host, String port, String passwd) {
    routes.add(new SapRouteSubString(host, port == null ? "" : port, passwd == null ? "" : passwd));
  }

  /**
   * The route substrings in route order.
   */
  private List routes = new ArrayList();
}
