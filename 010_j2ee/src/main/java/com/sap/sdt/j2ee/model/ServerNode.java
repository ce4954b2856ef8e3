package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/** 
 * The ServerNode describes a server node of a SDT model.
 * It consists of
 * <li>serverNodeName</li>
 * <li>serverNodeID</li>
 * <li>serverNodeRootDirectory</li>
 *
 */
public class ServerNode extends AbstractDataModelElement implements ServerNodeIF {
    /** RCS info */
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ServerNode.java#1 $";
    /**
     * The fields start as empty strings, so a ServerNode from the no-arg constructor returns ""
     * rather than null. Setters and the three-argument constructor store null as given.
     */
    String serverNodeName = "";
    String serverNodeID = "";
    String serverNodeRootDirectory = "";
    /** Creates a new ServerNode. */
    public ServerNode() {
        super();
    }    
    /** Creates a new ServerNode.
     @param nodeName Name of the ServerNode 
     @param nodeID ID of the ServerNode 
     @param rootDir Root directory of the ServerNode
    */
    public ServerNode(String nodeName, String nodeID, String rootDir) {
        // this() runs the superclass setup first; the three values are then assigned without
        // checks.
        this();
        this.serverNodeName = nodeName;
        this.serverNodeID = nodeID;
        this.serverNodeRootDirectory = rootDir;
    }   
    /**
     *  This methode sets a name for the ServerNode.
     @param strNodeName Name of the ServerNode
     */
    public void setServerNodeName(String strNodeName) {
        this.serverNodeName = strNodeName;
    }
    /**
     *  This methode sets the ServerNode ID. 
     @param strServerNode ID of the ServerNode
     */
    public void setServerNodeID(String strServerNode) {
        this.serverNodeID = strServerNode;
    }
    /**
     *  This methode sets the root directory of the ServerNode.
     @param rootDir Root directory of the ServerNode
     */
     public void setServerNodeRootDirectory(String rootDir) {
        this.serverNodeRootDirectory = rootDir;
    }  
    /**  
     *  This methode returns the ServerNode name. 
     @return name The serverNodeName
     */  
    public String getServerNodeName() {
        return this.serverNodeName;
    }
    /**  
     *  This methode returns the ServerNode ID. 
     @return name The serverNodeID
     */  
    public String getServerNodeID() {
        return this.serverNodeID;
    }
    /**  
     *  This methode returns the root directory of the ServerNode. 
     @return name The serverNodeRootDirectory
     */  
    public String getServerNodeRootDirectory()  {
        return this.serverNodeRootDirectory;
    }
    /**
     * @return A map of property pairs.
     */
    protected Map getPropertyPairs() {
        // Unlike SapHostAgent and SoftwareComponent, this does not merge super.getPropertyPairs(),
        // so only these three attributes are mapped. Keys are the ServerNodeIF attribute names;
        // values are the field names.
        Map properties = new HashMap();
        properties.put(SERVER_NODE_NAME, "serverNodeName");
        properties.put(SERVER_NODE_ID, "serverNodeID");
        properties.put(SERVER_NODE_ROOT_DIR, "serverNodeRootDirectory");
        return properties;
    }
}
