package com.sap.sdt.lup.service.slm;

import com.sap.sdt.lup.service.fileman.LUPFileManager;
import com.sap.sdt.util.io.DiskVolumeFactory;
import com.sap.sdt.util.io.DiskVolumeIF;
import com.sap.sdt.util.io.OSCommandExecutor;
import com.sap.sdt.util.io.UnexpectedOSOutputException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;

public class SLMConnectionV21 extends SLMConnectionV20 {
	/**
	 * Creates the connection. The connection info is given to access
	 * for example the persistency, the execution provider and the JMS provider.
	 * @param conInfo
	 */
	public SLMConnectionV21(SLMConnectionInfo conInfo) {
		super(conInfo);
	}
	
	/**
	 * Handles the check whether a request list has already been executed.
	 * @param element
	 * @throws SLMConnectionStateException
	 * @throws XMLException
	 */
	@Override
	public void handleCmdCheckOpenReqList(XMLElementIF element) throws SLMConnectionStateException, XMLException {
		// Decide if a request list has already been executed
		boolean openReqListsexist = this.info.getExecProvider().hasExecutedRequestList();
		// Build the XML answer element CmdCheckOpenReqList
		XMLElementIF	checkOpenReqLstEl = XMLAdmin.createXMLElement();
		checkOpenReqLstEl.setName(SLMConstants.CMD_CHECK_OPEN_REQ_LISTS);
		checkOpenReqLstEl.setAttr("openReqListExisting", String.valueOf(openReqListsexist));
		this.info.getJmsProvider().sendMsg(checkOpenReqLstEl, false);
	}
	
	/**
	 * Reports the free disk space on the drive of the given path.
	 * A missing directory is created with permissions 775 first.
	 * @param element
	 * @throws SLMConnectionStateException
	 * @throws XMLException
	 * @throws UnexpectedOSOutputException 
	 */
	@Override
	public void handleCmdCheckDiskSpaceProps(XMLElementIF element) throws SLMConnectionStateException, XMLException, UnexpectedOSOutputException {
		XMLElementIF	checkDiskSpaceEl = XMLAdmin.createXMLElement();
		// Get the path from the CmdCheckDiskSpaceProps element
		String filePath = element.getAttrString("fileFullPathOnDrive");
		//Create a file object for the given filePath and request the corresponding disk space in KB
		File f = new File(filePath);
		if(!f.exists()){
			try {
				OSCommandExecutor mng = new OSCommandExecutor();
				f.mkdir();
				String[] command = {"chmod", "775", filePath};
				mng.changePermissionRightsForLinux(command);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
		DiskVolumeIF diskVolume = DiskVolumeFactory.createDiskVolume(f);
		long freeSpaceKB = diskVolume.getFreeSpaceKB();
		checkDiskSpaceEl.setName(SLMConstants.CMD_CHECK_DISK_SPACE_PROPS);
		checkDiskSpaceEl.setAttr("freeSpaceOnDriveKB", String.valueOf(freeSpaceKB));
		this.info.getJmsProvider().sendMsg(checkDiskSpaceEl, false);
	}
	

	/**
	 * Writes the given text to the given file and reports whether this succeeded.
	 */
	@Override
	public void handleCmdStoreTxtToFile(XMLElementIF element) throws SLMConnectionStateException, XMLException {
		XMLElementIF writtenReqListXML = XMLAdmin.createXMLElement();
		writtenReqListXML.setName(SLMConstants.CMD_STORE_TXT_TO_FILE);
		
		boolean writngToFileSuccessful = false;
		//Retrieve file path to store the text
		String filePathForStore = element.getAttrString("pathToFile");
		//Retrieve the text to store
		String reqListXML = element.getAttrString("txtToStore");
		LUPFileManager lfm = new LUPFileManager();
		try {
			writngToFileSuccessful = lfm.writeToFile(reqListXML,filePathForStore);
		} catch (IOException e){
			writngToFileSuccessful = false;
		}
		writtenReqListXML.setAttr("writtenAll", String.valueOf(writngToFileSuccessful));
		this.info.getJmsProvider().sendMsg(writtenReqListXML, false);
	}
}
