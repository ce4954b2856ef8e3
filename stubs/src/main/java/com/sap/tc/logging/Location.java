/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): a trace location, named by a dotted
 * path such as a class name.
 */
package com.sap.tc.logging;

import java.util.HashMap;
import java.util.Map;

public class Location extends LogController {
  private static final Map ALL = new HashMap();
  private static final Location ROOT = new Location("", null);

  private Location(String name, Location parent) {
    super(name, parent);
  }

  public static Location getRoot() {
    return ROOT;
  }

  public static Location getLocation(Class c) {
    return getLocation(c.getName());
  }

  public static Location getLocation(Object o) {
    return getLocation(o.getClass());
  }

  public static synchronized Location getLocation(String name) {
    if (name == null || name.length() == 0) return ROOT;
    Location l = (Location) ALL.get(name);
    if (l == null) {
      int cut = name.lastIndexOf('.');
      l = new Location(name, cut < 0 ? ROOT : getLocation(name.substring(0, cut)));
      ALL.put(name, l);
    }
    return l;
  }

  public static Location getLocation(Location parent, String name) {
    return getLocation(parent.getName().length() == 0 ? name : parent.getName() + "." + name);
  }

  protected String locationName(LogController loc) {
    return loc == null ? getName() : loc.getName();
  }
}
