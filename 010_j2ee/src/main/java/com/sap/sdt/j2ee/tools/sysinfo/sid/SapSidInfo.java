/*
 * Mutable holder for a system name and a SID directory path, which save copies into a
 * J2EEEngineClusterIF. Neither constructor sets the directory, so setSidDirectory must be called
 * before save. The no-argument constructor also needs setSystemName.
 */
package com.sap.sdt.j2ee.tools.sysinfo.sid;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.SDT;

public class SapSidInfo {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/sid/SapSidInfo.java#1 $";

    private String systemName = null;
    private String sidDirectory = null;

    public SapSidInfo() {
    }

    public SapSidInfo(String sid) {
      setSystemName(sid);
    }

    public String getSidDirectory() {
      return sidDirectory;
    }

    public String getSystemName() {
      return systemName;
    }

    public void setSidDirectory(String string) {
      sidDirectory = string;
    }

    public void setSystemName(String string) {
      systemName = string;
    }

    /**
     * Both checks run before either setter, so target is not touched when a field is null. If
     * setSapSystemName throws NotValidAttributeException, the directory has already been written.
     */
    public void save(J2EEEngineClusterIF target) throws NotValidAttributeException {
      SDT.check(getSidDirectory() != null, "getSidDirectory() != null");
      SDT.check(getSystemName() != null, "getSystemName() != null");

      target.setSapSIDDirectory(getSidDirectory());
      target.setSapSystemName(getSystemName());
    }

}
