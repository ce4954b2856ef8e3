package com.sap.sdt.ucp.mid;

import com.sap.sdt.sapjup.rapi.msg.MIDPathInfo;
import com.sap.sdt.sapjup.rapi.msg.MIDPathRequest;
import com.sap.sdt.sapjup.rapi.msg.StatusValue;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.communication.ConnectionException;
import com.sap.sdt.ucp.communication.XmlMessageProcessor;
import com.sap.sdt.ucp.dialog.DialogFactory;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.util.misc.MIDConstantsIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Facilitates access to MID to retrieve required archive paths
 */
public class MidArchivesLocator implements MIDConstantsIF, MsgIdConstants 
{
    private static TracerIF trc = TracerAdmin.getTracer();

    protected XmlMessageProcessor       xmlMessageProcessor = null;
    protected LoggerIF                  logger = null;


    /**
     * Constructor which communication wrappers instances
     * 
     * @param logger user feedback wrapper
     */
    public MidArchivesLocator(LoggerIF logger) {
        // Connection settings come from the DialogFactory instance; its properties must be
        // DialogFactoryProperties or the cast fails.
        DialogFactoryIF dialogFactory = DialogFactory.getInstance();
        DialogFactoryProperties dialogProperties = (DialogFactoryProperties) dialogFactory.getFactoryProperties();
        xmlMessageProcessor = new XmlMessageProcessor(dialogProperties, logger);
        this.logger = logger;
    }
    

    /**
     * Sends the existing mount points to MID to attach them.
     *
     * @param mountPoints a paths to be specifided to UP to attach to UP namespace
     * @throws MIDException Exception which happened during communication with MID XML dialog
     */
    public void attachMountPoints(final File[] mountPoints) throws MIDException {
        // For null or empty input, the call only writes a trace entry and sends nothing.
        if(mountPoints!=null && mountPoints.length!=0) {
            try {
                // collect the existing mount points
                MIDPathInfo pathInfo = new MIDPathInfo();
                
                for(File mountPoint: mountPoints) {
                    // Null and nonexistent paths are dropped without notice; if none remain, no
                    // message is sent.
                    if(mountPoint!=null && mountPoint.exists()) {
                        logger.info(getClass(), "msg.ucp.mid.002", mountPoint.getAbsolutePath()); // ATTACHING_PATH_TO_MID
                        
                        pathInfo.addPath(mountPoint.getAbsolutePath());                    
                    }
                }
                
                // Perform DVD attach only in case if we have something to attach
                if(!pathInfo.isEmpty()) {
                    // An ERROR reply is only logged and any other status is ignored; MIDException
                    // comes only from XML or connection failures.
                    MIDPathInfo reply = xmlMessageProcessor.sendMIDPathInfo(pathInfo);
                    if (reply.getStatus() == StatusValue.OK) {
                        logger.info(getClass(), "msg.ucp.mid.003"); // SUCCESFULLY_ATTACHED_PATH
                    } else if (reply.getStatus() == StatusValue.ERROR) {
                        logger.info(getClass(), "msg.ucp.mid.004", reply.getDescription()); // ERROR_IN_ATTACHING_PATH
                    }
                }
            } catch (XMLException e) {
                throw new MIDException(ERROR_IN_MID_ACCESS, e); // ERROR_IN_MID_ACCESS
            } catch (ConnectionException e) {
                throw new MIDException(ERROR_IN_MID_ACCESS, e); // ERROR_IN_MID_ACCESS
            }
        } else {
            trc.info(getClass(), "No mountpoints were provided");
        }

    }
    

    /**
     * Requests from MID the paths which match the passed attributes
     * 
     * @param attributes Attribute names and values
     * @return all directories which needed to be processed
     * @throws MIDException Exception which happened during communication with MID XML dialog
     */
    public List<File> locateArchives(Map<String,String> attributes) throws MIDException {
        // A null id is left out of the request, so only the attributes select paths.
        return locateArchives(null, attributes);
    }
    
    
    /**
     * Requests from MID the paths which match the passed ID and attributes
     * 
     * @param id Mid path entry id
     * @param attributes Attribute names and values
     * @return all directories which needed to be processed
     * @throws MIDException Exception which happened during communication with MID XML dialog
     */
    public List<File> locateArchives(String id, Map<String,String> attributes)
            throws MIDException
    {
        // Create and fill MIDPathRequest
        MIDPathRequest midRequest = createMidPathRequest(id, attributes);
        
        // Store the list of result
        List<File> archives = new ArrayList<File>();
        
        // Sending request only if it is not empty
        if (midRequest.hasAttributes() || midRequest.hasId()) {
            // With neither an id nor attributes, MID is not contacted and the empty list is
            // returned.
            try
            {
                // Sending request to server
                MIDPathInfo info = xmlMessageProcessor.sendMIDRequest(midRequest);
                // OK gives one File per reply path, in reply order; ERROR throws; any other status
                // returns an empty list.
                if(info.getStatus() == StatusValue.OK) {
                    List<String> foundPaths = info.getPaths();
                    for(String path: foundPaths) {
                        logger.info(getClass(),"msg.ucp.mid.007", path); // GETTED_PATH_FROM_MID
                        // Paths are not checked for existence here; MIDFileSystem.check() does
                        // that for root directories.
                        archives.add(new File(path));
                    }
                } else if (info.getStatus() == StatusValue.ERROR) {
                    trc.error(getClass(),
                            "Error in getting CD rom mount point from MID service. Message is: {0}", info
                            .getDescription());
                    throw new MIDException(ERROR_IN_GETTING_CDROM_PATH, new String[] { info.getDescription() } );
                }
            }
            catch (XMLException e)
            {
                throw new MIDException(ERROR_IN_MID_ACCESS, e);
            }
            catch (ConnectionException e)
            {
                throw new MIDException(ERROR_IN_MID_ACCESS, e);
            }
        }

        return archives;
    }
    
    
    /**
     * Creates the request object which will be used for MID request 
     *
     * @param midId MID entry id
     * @param attributes MID entry attributes
     * @return request object
     */
    private MIDPathRequest createMidPathRequest(String midId, Map<String,String> attributes) {
        MIDPathRequest midRequest = new MIDPathRequest();
        // Null, blank or whitespace-only ids are left unset rather than sent.
        if(midId!=null && midId.trim().length()>0) {
            midRequest.setId(midId);
        }
        
        // Null and empty maps also leave the attributes unset, which can make the request empty.
        if (attributes != null && !attributes.isEmpty()) {
            midRequest.setMidAttributes(attributes);
        }
        
        return midRequest;
    }
}
