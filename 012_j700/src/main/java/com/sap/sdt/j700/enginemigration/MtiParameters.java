/*
 * Holds one MTI run's options from MtiProcessAdapter.run until MtiProcessDetails.getArguments
 * casts it back. There, restart becomes "restart" or "resume", downtime becomes "downtime" or
 * "uptime", and the properties file must be non-null.
 */
package com.sap.sdt.j700.enginemigration;

import java.io.File;

class MtiParameters {
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/enginemigration/MtiParameters.java#1 $";
  private String action;
  private boolean downtime;
  private File mtiProperties;
  private boolean restart;

  public String getAction() {
    return action;
  }

  public boolean isDowntime() {
    return downtime;
  }

  public File getMtiProperties() {
    return mtiProperties;
  }

  public boolean isRestart() {
    return restart;
  }

  public void setAction(String value) {
    action = value;
  }

  public void setDowntime(boolean enabled) {
    downtime = enabled;
  }

  public void setMtiProperties(File properties) {
    mtiProperties = properties;
  }

  public void setRestart(boolean enabled) {
    restart = enabled;
  }

}
