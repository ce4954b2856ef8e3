package com.sap.sdt.server.ext.jump.mid;

import com.sap.sdt.sapjup.rapi.msg.MIDPathInfo;
import com.sap.sdt.sapjup.rapi.msg.MIDPathRequest;
import com.sap.sdt.sapjup.rapi.msg.StatusValue;
import com.sap.sdt.sapjup.rapi.msg.XmlMessageException;
import com.sap.sdt.sapjup.rapi.msg.XmlMessageFactory;
import com.sap.sdt.sapjup.rapi.msg.XmlMessageIF;
import com.sap.sdt.sapjup.rapi.msg.XmlMessageType;
import com.sap.sdt.sapjup.rapi.msg.XmlSerializeException;
import com.sap.sdt.server.corext.mid.MIDServiceException;
import com.sap.sdt.server.corext.tool.mid.AbstractMIDAdapter;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class handles requests of attaching paths in MID service.
 */
public class JumpMIDAdapter extends AbstractMIDAdapter {

    /** The list of all paths that were attached during the last attach request */
    private List<File> attachedPaths = null;

    /**
     * Constructs the message adapter.
     * 
     * @param logger
     *            The logger that should be used for all messages from/to the
     *            tool service.
     * @param tracer
     *            The tracer that should be used for output.
     */
    public JumpMIDAdapter(LoggerIF logger, TracerIF tracer) {
        super(logger, tracer);
        // Starts empty, so the first attach request disposes nothing.
        attachedPaths = new ArrayList<File>();
    }

    /**
     * Accepts only XMLElementIF instances that represent MID messages.
     * 
     * @param message
     *            The object which should be checked.
     * 
     * @return true if the message can be handled by this adapter instance,
     *         false otherwise.
     */
    @Override
    public boolean accept(Object message) {
        boolean result = false;
        // Anything else is traced and rejected rather than thrown.
        if (message != null && message instanceof XMLElementIF) {
            XMLElementIF elem = (XMLElementIF) message;
            result = XmlMessageFactory.isMIDMessage(elem);
        } else {
            tracer.error(getClass(),
                    "the message was ignored because it is null or its type is not XMLElementIF:" + message);
        }
        return result;
    }

    /**
     * Receives all MIDInfo objects from the connected channel.
     * 
     * @param msg
     *            The received message.
     */
    @Override
    public void receive(Msg msg) {
        // The cast below assumes every message of type 4 is a MsgData holding an XMLElementIF; all
        // other types are dropped without logging.
        if (msg.getType() != 4) {
            // if not the right type of message, do nothing
            return;
        }

        XMLElementIF elem = (XMLElementIF) ((MsgData) msg).getData();

        // Message and connector errors are only logged, never rethrown to the caller.
        try {
            XmlMessageIF xmlMessage = XmlMessageFactory.createXmlMessage(elem);
            if (xmlMessage.getType() == XmlMessageType.MID_INFO) {
                attachPaths((MIDPathInfo) xmlMessage);
            } else if (xmlMessage.getType() == XmlMessageType.MID_REQUEST) {
                requestPaths((MIDPathRequest) xmlMessage);
            } else {
                logger.error(getClass(), "Illegal data: " + elem.toString());
            }
        } catch (XmlMessageException e) {
            logger.error(getClass(), e);
        } catch (ToolConnectorException e) {
            logger.error(getClass(), e);
        }
    }

    /**
     * Attach a path to the MID service
     * 
     * @param path
     *            The PATH which should be attached
     * 
     * @throws MIDServiceException
     *             If the PATH could not be attached.
     */
    public void attachPath(File path) throws MIDServiceException {
        // An already attached path is disposed first, so every listed path is attached afresh on
        // each request.
        if (midService.isAttached(path)) {
            midService.dispose(path);
        }
        midService.attach(path);
    }

    /**
     * Disposes all paths which are no more needed
     * 
     * @param paths
     *            List of paths which where attached within this attach call
     * @throws MIDServiceException
     */
    private void cleanAttachedPaths(List<File> paths) throws MIDServiceException {
        // Compared with File.equals, which checks path strings, not canonical paths, so two
        // spellings of one directory count as different and the old one is disposed.
        for (File attachedPath : attachedPaths) {

            // Dispose path if it is not within the current path list
            if (!paths.contains(attachedPath)) {
                if (midService.isAttached(attachedPath)) {
                    midService.dispose(attachedPath);
                }
            }
        }

        // Set new set of attached paths
        attachedPaths = paths;
    }

    /**
     * Takes a path info that contains paths and attaches the existing ones
     * to the internal MID service. A reply with the result is sent back.
     * 
     * @param pathInfo
     *            The MidPathInfo object that contains associated paths.
     * @throws ToolConnectorException
     * @throws XmlSerializeException
     */
    private void attachPaths(MIDPathInfo pathInfo) throws XmlSerializeException, ToolConnectorException {
        MIDPathInfo reply = new MIDPathInfo();
        // Status starts as ERROR and is set to OK only after every step succeeded, so any caught
        // exception leaves ERROR in the reply.
        reply.setStatus(StatusValue.ERROR);

        // The finally block always sends the reply; a failure in serialize or send propagates to
        // receive, where it is logged.
        try {
            List<File> paths = new ArrayList<File>();

            // Get the paths from the path info
            for (String path : pathInfo.getPaths()) {
                File filePath = getFilePath(path);
                if (filePath != null) {
                    // Attachment happens per entry, so paths attached before a failing one stay
                    // attached while attachedPaths keeps its previous list.
                    attachPath(filePath);
                    paths.add(filePath);
                    logger.info(getClass(), "Attached path " + path);
                }
            }

            // With no valid paths, nothing is disposed, the previous list is kept and the reply
            // stays ERROR.
            if (!paths.isEmpty()) {
                // Clean not needed paths
                cleanAttachedPaths(paths);

                reply.setStatus(StatusValue.OK);
            } else {
                reply.setDescription("No valid mount points found to attach in MID service.");
            }
        } catch (MIDServiceException e) {
            logger.error(getClass(), e);
            reply.setDescription(e.getMessage());
        } catch (IOException e) {
            logger.error(getClass(), e.getMessage());
            reply.setDescription(e.getMessage());
        } finally {
            // Send reply
            send(reply.serialize());
        }
    }

    /**
     * Get a file for the given path if it exists.
     * 
     * @param path
     *            The path for that to get the file path.
     * 
     * @return A file instance, or null if the path is empty or does not exist.
     * 
     * @throws IOException
     *             If an IO error occurs.
     */
    private File getFilePath(String path) throws IOException {
        // Null or whitespace-only entries are skipped; non-blank entries are used untrimmed.
        if (path != null && path.trim().length() > 0) {
            File filePath = new File(path);
            // Existing files and directories are both accepted.
            if (filePath.exists()) {
                return filePath;
            }
        }

        return null;
    }

    /**
     * Takes a path request that contains file attributes or an ID to request
     * the files stored in the MID. A reply with the found paths is sent back.
     * 
     * @param pathRequest
     *            The MIDPathRequest that contains the file attributes
     * 
     * @throws ToolConnectorException
     * @throws XmlSerializeException
     */
    private void requestPaths(MIDPathRequest pathRequest) throws XmlSerializeException, ToolConnectorException {
        MIDPathInfo reply = new MIDPathInfo();
        reply.setStatus(StatusValue.ERROR);
        try {
            // Attributes take precedence over an ID; when both are present the ID narrows the
            // attribute lookup.
            if (pathRequest.hasAttributes()) {
                getPathsByAttributes(pathRequest.getId(), pathRequest.getMidAttributes(), reply);
            }
            else if (pathRequest.hasId()) {
                getPathById(pathRequest.getId(), reply);
            }
            else {
                // Thrown as IOException so it is handled by the same catch and sent back in the
                // reply.
                throw new IOException("No ID or Attributes provided to MID service");
            }
            // The mount point is derived from the first found path only.
            attachMountPoint(reply);
            reply.setStatus(StatusValue.OK);
        } catch (MIDServiceException e) {
            logger.error(getClass(), e);
            reply.setDescription(e.getMessage());
        } catch (IOException e) {
            logger.error(getClass(), e.getMessage());
            // toString also carries the exception class name, unlike getMessage above.
            reply.setDescription(e.toString());
        } finally {
            send(reply.serialize());
        }
    }

    /**
     * Attach the mount point of the first file in the file list to the MIDInfo
     * 
     * @param info
     *            The MIDInfo in which the mount point should be set
     * @throws MIDServiceException
     *             If an MID service error occurs
     * @throws IOException
     *             If an IO error occurs
     */
    private void attachMountPoint(MIDPathInfo info) throws MIDServiceException, IOException {
        List<String> paths = info.getPaths();
        // An empty result leaves the mount point unset and the reply still reports OK.
        if (paths.size() > 0) {
            String path = paths.get(0);
            File filePath = new File(path);
            // Walks from the first path up through its parents until an attached ancestor is
            // found, checking the path itself first; for "/a/b/c.txt" with "/a" attached, the
            // mount point is "/a".
            while (!midService.isAttached(filePath)) {
                filePath = filePath.getParentFile();
                if (filePath == null) {
                    throw new IOException("MountPoint was not found for path:" + path);
                }
            }

            // Canonical form resolves "." and ".." segments and symbolic links.
            info.setMountPoint(filePath.getCanonicalPath());
        }
    }

    /**
     * Get the path for the given ID stored in MID.
     * 
     * @param id
     *            A unique identifier
     * @param pathInfo
     *            The info to fill
     * 
     * @throws MIDServiceException
     *             If files could not be located in MID.
     * @throws IOException
     *             If the canonical path could not be resolved.
     */
    private void getPathById(String id, MIDPathInfo pathInfo) throws MIDServiceException, IOException {
        // The located path is used without a null check.
        File path = midService.locateDataUnit(id);
        pathInfo.addPath(path.getCanonicalPath());
    }

    /**
     * Gets the paths for the given attributes.
     * 
     * @param id
     *            A unique identifier
     * @param attributes
     *            The attributes to use for retrieving the corresponding file
     *            paths.
     * @param pathInfo
     *            The info to fill
     * 
     * @throws MIDServiceException
     *             If files could not be located in MID.
     * @throws IOException
     *             If a canonical path could not be resolved.
     */
    private void getPathsByAttributes(String id, Map<String, String> attributes, MIDPathInfo pathInfo)
            throws MIDServiceException, IOException {
        File[] paths = null;
        // A null ID selects the lookup by attributes alone.
        if (id == null) {
            paths = midService.locateDataUnit(attributes);
        }
        else {
            paths = midService.locateDataUnit(id, attributes);
        }

        // A null or empty result adds no paths and is not treated as an error.
        if (paths != null && paths.length > 0) {
            for (int i = 0; i < paths.length; ++i) {
                pathInfo.addPath(paths[i].getCanonicalPath());
            }
        }
    }
}
