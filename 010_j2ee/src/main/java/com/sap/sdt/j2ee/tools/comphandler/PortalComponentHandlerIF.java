/*
 * Extends the component handler contract with Portal-specific steps: exporting portal applications
 * from a source system into a target components path, uploading one PAR file to a target system
 * over HTTP, and copying a PAR file into a portal inbox directory. Hosts and ports are passed as
 * strings together with the J2EE administrator credentials, and every operation reports failure as
 * ComponentHandlerException.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import java.io.File;

public interface PortalComponentHandlerIF extends ComponentHandlerIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/PortalComponentHandlerIF.java#1 $";

    static public final String PORTAL_INBOX_KEY = "portal.inbox";
    static public final String PARS_FROM_PCD_KEY = "pars.from.pcs";
    static public final String PARS_IN_SDM_KEY = "pars.in.sdm";
    
    static public final String TARGET_COMPONENTS = "target.components";
    static public final String EAR_FILES_LOCATIONS = "ear.locations";
    
    void exportPortalApplications(String j2eeAdmin, String j2eePassword, String srcHost, String srcJ2eeHttpPort, String targetCompsPath) 
        throws ComponentHandlerException;
    void uploadPortalApplication(String j2eeAdmin, String j2eePassword, String tgtHost, String tgtJ2eeHttpPort, File parFile) 
        throws ComponentHandlerException;
    void copyToPortalInbox(File parFile, File portalInboxDir) throws ComponentHandlerException;
}
