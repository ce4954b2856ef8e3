package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * The ServerNodeIF describes a server node with its name, ID and root directory.
 *
 */
public interface ServerNodeIF extends DataModelElementIF {
    /** RCS info */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ServerNodeIF.java#1 $";
    /** Name of the SERVER_NODE_NAME attribute */
    String SERVER_NODE_NAME = "ServerNodeName";
    /** Name of the SERVER_NODE_ID attribute */
    String SERVER_NODE_ID = "ServerNodeID";    
    /** Name of the SERVER_NODE_ROOT_DIR attribute */
    String SERVER_NODE_ROOT_DIR = "ServerNodeRootDirectory";
    /**
     * Mutator method for the 'serverNodeName' attribute.
     * @param name the name of the ServerNode to set.
     */
    void setServerNodeName(String name);    
    /**
     * Mutator method for the 'serverNodeID' attribute.
     * @param nodeID the id of the ServerNode to set.
     */
    void setServerNodeID(String nodeID);
    /**
     * Mutator method for the 'serverNodeRootDirectory' attribute.
     * @param rootDir the root directory of the ServerNode to set.
     */
    void setServerNodeRootDirectory(String rootDir);
    /**
     * Accessor method for the 'serverNodeName' attribute.
     * @return the name of the ServerNode.
     */
    String getServerNodeName();    
    /**
     * Accessor method for the 'serverNodeID' attribute.
     * @return the id of the ServerNode.
     */
    String getServerNodeID();
    /**
     * Accessor method for the 'serverNodeRootDirectory' attribute.
     * @return the root directory of the ServerNode.
     */
    String getServerNodeRootDirectory();
}
