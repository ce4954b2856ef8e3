package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.exception.RequestListNotFoundException;

import java.util.Set;

/**
 * This is the interface to an ApplPackRequest. 
 */
public interface ApplPackRequestIF extends ApplPackKeyIF {

    /**
     * Like every interface field, this is implicitly public static final. An implementing class
     * that declares its own RCSINFO hides this one.
     */
    final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/ApplPackRequestIF.java#1 $";

    /**
     * Get the RequestList of given type.
     * 
     * @param type String
     * @return RequestList
     * @throws RequestListNotFoundException
     */
    RequestListIF getRequestList(String type) throws RequestListNotFoundException;

    /**
     * Get the description of this ApplPackRquest. The description is optional,
     * so it can be <code>null</code> if not set.
     * 
     * @return String
     */
    String getDescription();

    /**
     * Get the set of known request types.
     * 
     * @return Set of String
     */
    Set<String> getKnownReqTypes();

}
