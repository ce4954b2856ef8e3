package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.misc.InstanceInfoIF;

import java.util.List;

/**
 * This interface represents the liveCache patch request
 */
public interface LiveCachePatchRequestIF extends SDTRequestIF {

    // request type
    String REQUEST_TYPE = "liveCachePatchRequest";

    /**
     * Return an array containing all liveCache software components.
     * @return array with all software components.
     */
    SoftwareComponent[] getSoftwareComponents();

    /**
     * Return a <code>Integer</code> containing the number of liveCache software components.
     * @return number of liveCache software components.
     */
    Integer getSoftwareComponentsNumber();

    /**
     * Return the name of the caption
     * @return name of the caption
     */
    String getCaption();

    /**
     * Returns a String with the systemId
     * @return String systemId
     */
    String getLcSystemId();

    /**
     * Returns a String with the hostname
     * @return String hostname
     */
    String getLcHostname();

    /**
     * Returns a <code>boolean<code>. if it returns true then it is a one db installation
     * @return boolean oneDB
     */
    boolean getOneDB();

    /**
     * Returns a <code>List<code> containing all the InstanceInfoIF
     * @return a <code>List<code> containing all the InstanceInfoIF
     */
    List<InstanceInfoIF> getAssociatedInstances();

    /**
     * Returns a <code>List<code> containing the archive paths
     * @return a <code>List<code> containing all the archive paths
     */
    List getArchiveList();

    /**
     * Replaces the archive list with the given archive path.
     * @param lcArchivePath
     */
    void setArchiveList(String lcArchivePath);

}
