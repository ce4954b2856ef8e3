/*
 * Lets the parent test see which services the configuration registered: after SDTServer.main
 * returns, it prints one line per service from ServiceManager.
 */
package com.sap.sdt.server.core;

import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceManager;

/**
 * Run in a child JVM by SDTServerTest: starts the server as SDTServer.main does, then prints each
 * registered service as "registered <name> <provider class>" and leaves the server listening.
 */
public class SDTServerProbe {

  public static void main(String[] args) {
    SDTServer.main(args);
    Service[] services = ServiceManager.getServices();
    for (int i = 0; i < services.length; i++) {
      System.out.println("registered " + services[i].getName() + " "
          + services[i].getProvider().getClass().getName());
    }
    // Flushed so the lines reach server.out while the JVM keeps running for the listening server.
    System.out.flush();
  }
}
