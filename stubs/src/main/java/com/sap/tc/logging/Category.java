/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): a log category, named by a path such
 * as /System/Server; messages of a category carry the location they were written from.
 */
package com.sap.tc.logging;

import java.util.HashMap;
import java.util.Map;

public class Category extends LogController {
  private static final Map ALL = new HashMap();
  private static final Category ROOT = new Category("/", null);
  public static final Category APPLICATIONS = getCategory("/Applications");
  public static final Category SYSTEM = getCategory("/System");

  private Category(String name, Category parent) {
    super(name, parent);
  }

  public static Category getRoot() {
    return ROOT;
  }

  public static synchronized Category getCategory(String name) {
    String n = name.startsWith("/") ? name : "/" + name;
    while (n.length() > 1 && n.endsWith("/")) n = n.substring(0, n.length() - 1);
    if (n.equals("/")) return ROOT;
    Category c = (Category) ALL.get(n);
    if (c == null) {
      int cut = n.lastIndexOf('/');
      c = new Category(n, cut == 0 ? ROOT : getCategory(n.substring(0, cut)));
      ALL.put(n, c);
    }
    return c;
  }

  public static Category getCategory(Category parent, String name) {
    String base = parent.getName().equals("/") ? "" : parent.getName();
    return getCategory(base + "/" + name);
  }

  public void warning(Location loc, String msg) {
    warningT(loc, msg);
  }

  public void error(Location loc, String msg) {
    errorT(loc, msg);
  }

  public void info(Location loc, String msg) {
    infoT(loc, msg);
  }

  protected String locationName(LogController loc) {
    return loc == null ? getName() : loc.getName();
  }
}
