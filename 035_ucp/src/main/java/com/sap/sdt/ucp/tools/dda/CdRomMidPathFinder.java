package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.sapjup.rapi.msg.MIDPathInfo;
import com.sap.sdt.sapjup.rapi.msg.MIDPathRequest;
import com.sap.sdt.sapjup.rapi.msg.StatusValue;
import com.sap.sdt.tools.dda.ConfiguredRom;
import com.sap.sdt.tools.dda.InvalidMountPointException;
import com.sap.sdt.tools.dda.RomConfiguration;
import com.sap.sdt.tools.dda.RomManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.communication.ConnectionException;
import com.sap.sdt.ucp.communication.XmlMessageProcessor;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Map;

/**
 * this class provides methods to automatically set the mount point of the
 * known CD roms using the MID service
 * 
 */
public class CdRomMidPathFinder implements MsgIdConstants {
  
  /**
   * One tracer shared by all instances for free-text diagnostics; message-id entries go through
   * the logger instead.
   */
  private static TracerIF trc = TracerAdmin.getTracer();
  private XmlMessageProcessor xmlMessageProcessor = null;
  private RomConfiguration romConfiguration = null;
  private LoggerIF logger = null;

  /**
   * constructor 
   * 
   * @param romConfiguration the cd rom descriptions
   * @param dialogProperties the dialog connection properties 
   * @param logger the logger 
   */
  public CdRomMidPathFinder(
    RomConfiguration romConfiguration
  , DialogFactoryProperties dialogProperties
  , LoggerIF logger) {
    
    this.logger = logger;
    // One processor is built per finder and reused for the attach message and for every per-ROM
    // request.
    xmlMessageProcessor = new XmlMessageProcessor(dialogProperties, logger);
    this.romConfiguration = romConfiguration;
  }
  
  /**
   * set the mount point for the known CD roms based on the MID information
   * and gets all the mount points where the requested CD roms are located  
   * 
   * @param manager the rom manager
   * @param dvdMountPoints the mount point of the dvds  
   * 
   * @return the string array of the cd rom mount points
   * 
   * @throws MIDException	if the MID could not be used
   * @throws InvalidMountPointException if the mount point is not valid
   */
  public StringArray getCDMountPoints(
      RomManager manager
    , StringArray dvdMountPoints) throws MIDException, InvalidMountPointException {

    // Attaching runs before any lookup; if the attach throws MIDException, no ROM is looked up.
    attachDVDMountPoints(dvdMountPoints);
    return getCDMountPoints(manager);
  }

  /**
   * attach the provided mountpoints to MID
   * 
   * @param dvdMountPoints	mountpoints to attach to MID
   * 
   * @throws MIDException 	if the MID could not be used
   */
  public void attachDVDMountPoints(StringArray dvdMountPoints) throws MIDException {
    // Null or empty input is not an error: nothing is sent to MID.
    if(dvdMountPoints == null || dvdMountPoints.isEmpty()) {
      trc.info(getClass(), "No mountpoints were provided");
      return;
    }
    
    try {
      MIDPathInfo pathInfo = new MIDPathInfo();
      
      for(Iterator<String> it = dvdMountPoints.iterator(); it.hasNext();) {
        
        String mountPoint = it.next();
        
        // Null and blank entries are skipped; if every entry is blank, the check below sends no
        // message at all.
        if(mountPoint != null && mountPoint.trim().length() > 0) {
          logger.info(getClass(), ATTACHING_PATH_TO_MID, mountPoint);
          pathInfo.addPath(mountPoint);
        }
      }
      
      if(!pathInfo.isEmpty()) {
        // An ERROR reply is only logged, not thrown, so the caller goes on to the lookups; any
        // status other than OK or ERROR is ignored.
        MIDPathInfo reply = xmlMessageProcessor.sendMIDPathInfo(pathInfo);
        if (reply.getStatus() == StatusValue.OK) {
          logger.info(getClass(), SUCCESFULLY_ATTACHED_PATH);
        } else if(reply.getStatus() == StatusValue.ERROR) {
          logger.info(getClass(), ERROR_IN_ATTACHING_PATH, reply.getDescription());
        }
      }      
    } catch (XMLException e) {
      // XML and connection failures map to the same message id, with the original exception kept
      // as cause.
      throw new MIDException(ERROR_IN_MID_ACCESS, e);
    } catch (ConnectionException e) {
      throw new MIDException(ERROR_IN_MID_ACCESS, e);
    }    
  }
  
  /**
   * get and set the mount points of the CD roms known by setup 
   * using the information collected by MID 
   * 
   * @param manager the Rom Manager 
   * 
   * @return the array of the mount points
   * 
   * @throws MIDException if the mount point can't be found
   * @throws InvalidMountPointException if the mount point is not valid
   */
  public StringArray getCDMountPoints(RomManager manager) 
  throws MIDException, InvalidMountPointException {

    ConfiguredRom[] configuredRoms =
      romConfiguration.getAll();
    
    StringArray mountPoints = new StringArray();

    for(int i=0; i < configuredRoms.length;i++) {
      MIDPathRequest midRequest = null;

      ConfiguredRom configuredRom = configuredRoms[i];
      
      // ROMs already extracted are not looked up and add no mount point to the result.
      if(manager.isExctracted(configuredRom.getKey())) {
        logger.info(getClass(), MOUNTPOINT_CHECK_SKIPPED, configuredRom.getKey());
        continue;
      }
      
      midRequest = new MIDPathRequest();

      String midId = configuredRom.getMIDId();
      Map<String,String> midAttributes = configuredRom.getMIDAttributes();
      // A blank id counts as absent, like null.
      if(midId != null && midId.trim().length() > 0) {
        midRequest.setId(midId);
      }
      if(midAttributes != null && !midAttributes.isEmpty()) {
        midRequest.setMidAttributes(midAttributes);
      }
      
      // Each ROM needs an id or a non-empty attribute map; otherwise the whole lookup stops here,
      // and mount points found for earlier ROMs are not returned.
      if(!midRequest.hasId() && !midRequest.hasAttributes()) {
        throw new MIDException(MISSING_MID_DATA, new String[0]);
      }
      
      try {
      
        MIDPathInfo info = xmlMessageProcessor.sendMIDRequest(midRequest);
        
        if (info.getStatus() == StatusValue.OK) {
          // The ROM is updated in place; only ROMs that report a path afterwards add their mount
          // point to the result.
          configuredRom.setPath(info.getPaths(), info.getMountPoint());
      
          if(configuredRom.hasPath()) {
            logger.info(getClass(), SUCCESSFULLY_GETTED_CDROM_PATH,
                configuredRom.getMountPoint(), configuredRom.getDescription());
            mountPoints.add(configuredRom.getMountPoint());        
          }
        } else if(info.getStatus() == StatusValue.ERROR) {
            // An ERROR status is traced and the loop goes on with the next ROM.
            trc.error(getClass(), "Error in getting CD rom mount point from MID service. Message is: {0}", 
              info.getDescription());
        }
        
      } catch (XMLException e) {
        throw new MIDException(ERROR_IN_MID_ACCESS, e);
      } catch (ConnectionException e) {
        throw new MIDException(ERROR_IN_MID_ACCESS, e);
      }
    }
  
    // Never null; empty when no ROM was found or all were already extracted.
    return mountPoints;
  }
}
