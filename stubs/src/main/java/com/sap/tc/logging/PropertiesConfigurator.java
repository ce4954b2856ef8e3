/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): configures categories and locations
 * from properties:
 *   formatter[F] = TraceFormatter|ListFormatter, formatter[F].pattern = ...
 *   log[L] = FileLog|ConsoleLog, log[L].pattern = file, log[L].formatter = formatter[F] or a class name,
 *   log[L].severity = ...
 *   <id>.severity = INFO, <id>.logs = log[L], log[M]   (id /... a category, else a location)
 */
package com.sap.tc.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertiesConfigurator {
  private Properties properties;
  private File file;

  public PropertiesConfigurator(Properties properties) {
    this.properties = properties;
  }

  /**
   * In this stub the class loader is ignored, unlike the real configurator, which uses it to load
   * log and formatter classes named in the properties.
   */
  public PropertiesConfigurator(Properties properties, ClassLoader loader) {
    this(properties);
  }

  public PropertiesConfigurator(File file) {
    this.file = file;
  }

  public PropertiesConfigurator(File file, ClassLoader loader) {
    this(file);
  }

  public void setProperties(Properties properties) {
    this.properties = properties;
    this.file = null;
  }

  public Properties getProperties() {
    return properties;
  }

  public synchronized void configure() {
    Properties p = properties;
    if (file != null) {
      p = new Properties();
      try (InputStream in = new FileInputStream(file)) {
        p.load(in);
      } catch (IOException e) {
        System.err.println("Logging configuration " + file + " not read: " + e);
        return;
      }
    }
    if (p == null) return;
    Map formatters = new HashMap();
    Map logs = new HashMap();
    for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      if (key.startsWith("formatter[") && key.endsWith("]")) {
        formatters.put(key, newFormatter(p.getProperty(key).trim(), p.getProperty(key + ".pattern")));
      }
    }
    for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      if (key.startsWith("log[") && key.endsWith("]")) {
        String type = p.getProperty(key).trim();
        Log log = type.endsWith("ConsoleLog") ? new ConsoleLog() : new FileLog(p.getProperty(key + ".pattern", key + ".log").trim());
        String f = p.getProperty(key + ".formatter");
        if (f != null) {
          f = f.trim();
          log.setFormatter(formatters.containsKey(f) ? (Formatter) formatters.get(f) : newFormatter(f, null));
        }
        String s = p.getProperty(key + ".severity");
        if (s != null) log.setEffectiveSeverity(Severity.parse(s));
        logs.put(key, log);
      }
    }
    for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
      String key = ((String) e.nextElement()).trim();
      if (key.startsWith("log[") || key.startsWith("formatter[")) continue;
      int dot = key.lastIndexOf('.');
      if (dot < 0) continue;
      String id = key.substring(0, dot);
      String attr = key.substring(dot + 1);
      LogController c = id.startsWith("/") ? Category.getCategory(id) : Location.getLocation(id);
      String value = p.getProperty(key).trim();
      if (attr.equals("severity")) {
        c.setEffectiveSeverity(Severity.parse(value));
      } else if (attr.equals("logs")) {
        c.removeLogs();
        String[] names = value.split(",");
        for (int i = 0; i < names.length; i++) {
          Log log = (Log) logs.get(names[i].trim());
          if (log != null) c.addLog(log);
        }
      }
    }
  }

  /**
   * Any type not ending in ListFormatter gives a TraceFormatter in this stub, unlike the real
   * configurator, which creates an instance of the named formatter class.
   */
  private static Formatter newFormatter(String type, String pattern) {
    if (type.endsWith("ListFormatter")) return new ListFormatter();
    return pattern == null ? new TraceFormatter() : new TraceFormatter(pattern.trim());
  }
}
