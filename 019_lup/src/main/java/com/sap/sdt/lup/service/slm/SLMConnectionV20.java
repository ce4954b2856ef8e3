/*
 * Adds protocol 2.0 commands on top of the 1.1 connection. Each handler reads the incoming command
 * element and gets its answer from the execution provider or from LUPFileManager. It then builds a
 * reply element and sends it through the JMS provider in the shared connection info. Statistics
 * and file deletion run only in state ESTABLISHED and otherwise throw SLMConnectionStateException.
 * Statistics also need the inherited requestListAnalysis to have been set.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.lup.ctrl.SDTRequestListExecutionException;
import com.sap.sdt.lup.request.SDTRequestListException;
import com.sap.sdt.lup.service.fileman.FileFilters;
import com.sap.sdt.lup.service.fileman.LUPFileManager;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class handles the following commands of protocol version 2.0:<br>
 * <li>CmdGetStatistics</li>
 * <li>CmdCanRevokeAll</li>
 * <li>CmdListFiles</li>
 * <li>CmdDeleteFiles</li>
 */
public class SLMConnectionV20 extends SLMConnectionV11 {
	/**
	 * Creates the connection. The connection info is given to access
	 * for example the persistency, the execution provider and the JMS provider.
	 * @param conInfo
	 */
	public SLMConnectionV20(SLMConnectionInfo conInfo) {
		super(conInfo);
	}
	/**
	 * Sends the request list analysis statistics as XML to the JMS in fragments of the requested size.
	 * @param element the command element carrying fragmentSize and requestListId
	 * @throws XMLException
	 * @throws SLMConnectionStateException 
	 * @throws NoStatisticsAvailableException 
	 */
	@Override
	public void handleCmdGetStatistics(XMLElementIF element) throws XMLException, NoStatisticsAvailableException, SLMConnectionStateException {
		// fragmentSize is read before the state check, so the attribute is parsed even when the
		// command is then rejected.
		int fragmentSize = element.getAttrInteger("fragmentSize");
		if (this.info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			// Null means no analysis is held; in that case requestListId is read only to name the
			// missing statistics in the exception.
			if (requestListAnalysis!=null) {
				sendRequestListAnalysis(requestListAnalysis,fragmentSize);
			}
			else throw new NoStatisticsAvailableException(element.getAttrString("requestListId"));
		} else
				throw new SLMConnectionStateException(this.info.getState(), element.getName());
	}
	/**
	 * Handles CmdCanRevokeAll for checking whether all processes can be revoked.<br>
	 * @param element
	 * @throws SLMConnectionStateException
	 * @throws XMLException
	 * @throws SDTRequestListExecutionException
	 * @throws SDTRequestListException
	 */
	@Override
	public void handleCmdCanRevokeAll(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListExecutionException, SDTRequestListException {
		// Runs first, so if it throws, the execution provider is not queried and no answer is
		// sent.
		doSanityChecks(element);
		// Check revocation of the processes
		boolean isRevokePossible = this.info.getExecProvider().canRevokeAll();
		// Build the XML answer element CmdCanRevokeAll
		XMLElementIF canRevokeResp = XMLAdmin.createXMLElement();
		canRevokeResp.setName(SLMConstants.CMD_CAN_REVOKE_ALL);
		// The reply reuses the command's own name and carries the result as the text "true" or
		// "false".
		canRevokeResp.setAttr("isRevokePossible", Boolean.toString(isRevokePossible));
		this.info.getJmsProvider().sendMsg(canRevokeResp, false);
	}
	/**
	 * Handles a CmdListFiles for a specified directory and optional filters
	 * and returns the files matching the filters in an XMLElement.
	 * @param element
	 * @throws XMLException 
	 * @throws SLMConnectionStateException 
	 */
	@Override
	public void handleCmdListFiles(XMLElementIF element) throws SLMConnectionStateException, XMLException {
		// The id is echoed in the result element so the reply can be matched to its command.
		String myId = element.getAttrString("id");
		XMLElementIF dir = element.getElement("directory");
		// A HashSet drops a filter only if that filter class defines equals and treats the two as
		// equal.
		Set<FileFilter> filters = new HashSet<FileFilter>();
		// add filters to the Set
		int i = 0;
		Iterator<XMLElementIF> iter = element.getSubElements();
		while (iter.hasNext()) {
			XMLElementIF el = iter.next();
			// Only sub elements named filter are used; the directory element and any others are
			// skipped.
			if (el.getName().equals("filter")) {
				String type = el.getAttrString("type");
				String value = el.getAttrString("value");
				// Type "name" builds a name filter. Any other type is read as a timestamp, so its
				// value must be a decimal long, or Long.parseLong throws NumberFormatException.
				if (type.equals("name")) {
					filters.add(new FileFilters.FFName(value));
				} else {
					filters.add(new FileFilters.FFTimeStamp(Long.parseLong(value),true));
				}
			}
			i++;
		}
		// get all File objects with the given filters
		LUPFileManager fileMan = new LUPFileManager();
		// A null from listFiles becomes an empty array, so the reply then has no fileInfo children
		// instead of failing.
		File[] files = fileMan.listFiles(new File(dir.getContent()), filters);
		if (files==null) 
			files = new File[0];
		//create result element 
		XMLElementIF listFilesResEl = XMLAdmin.createXMLElement();
		listFilesResEl.setName("CmdListFilesResult");
		listFilesResEl.setAttr("id", myId);
		//fill result element with sub elements for the files
		for (int i1 = 0; i1 < files.length; i1++) {
			XMLElementIF	fileInfoEl = XMLAdmin.createXMLElement();
			fileInfoEl.setName("fileInfo");
			XMLElementIF	nameEl = XMLAdmin.createXMLElement();
			nameEl.setName("name");
			nameEl.setContent(files[i1].getName());
			XMLElementIF	pathEl = XMLAdmin.createXMLElement();
			pathEl.setName("path");
			pathEl.setContent(files[i1].getAbsolutePath());
			XMLElementIF	timestampEl = XMLAdmin.createXMLElement();
			timestampEl.setName("timestamp");
			// lastModified is in milliseconds since the epoch and is 0 when the file's time cannot
			// be read.
			timestampEl.setContent(Long.toString(files[i1].lastModified()));
			XMLElementIF	sizeEl = XMLAdmin.createXMLElement();
			sizeEl.setName("size");
			// Rounds bytes to the nearest KB: 1536 bytes gives 1.5, which rounds to 2, while 511
			// bytes gives just under 0.5, which rounds to 0.
			int sizeKB = Math.round((float)files[i1].length()/(float)1024);
			sizeEl.setContent(Integer.toString(sizeKB));
			// Children are added in the fixed order name, path, timestamp, size.
			fileInfoEl.add(nameEl);
			fileInfoEl.add(pathEl);
			fileInfoEl.add(timestampEl);
			fileInfoEl.add(sizeEl);
			listFilesResEl.add(fileInfoEl);
		}
		this.info.getJmsProvider().sendMsg(listFilesResEl, false);
	}
	
	
	/**
	 * Deletes the files named in the sub elements and reports the files that could not be deleted.
	 */
	@Override
	public void handleCmdDeleteFiles(XMLElementIF element) throws SLMConnectionStateException, XMLException {
		// Checked before any element is read, so a rejected command deletes nothing.
		if (!this.info.getState().equals(SLMConnectionState.ESTABLISHED))
			throw new SLMConnectionStateException(this.info.getState(), element.getName());
		String myId = element.getAttrString("id");
		Iterator<XMLElementIF> fileElIter = element.getSubElements();
		// Every sub element's content is taken as one path, whatever the element's name, so the
		// array length must equal the number of sub elements the iterator returns.
		File[]	files = new File[element.getNoOfSubElements()];
		int i = 0;
		while (fileElIter.hasNext()) {
			XMLElementIF fileEl = fileElIter.next();
			files[i] = new File(fileEl.getContent());
			i++;
		}
		LUPFileManager fileMan = new LUPFileManager();
		// deleteFiles returns the files it could not delete; an empty array means all of them were
		// removed.
		File [] excepted = fileMan.deleteFiles(files);
		//create result element 
		XMLElementIF listFilesResEl = XMLAdmin.createXMLElement();
		listFilesResEl.setName("CmdDeleteFilesResult");
		listFilesResEl.setAttr("id", myId);
		// Example: three paths where one cannot be deleted give deletedAll="false" and a single
		// excepted/file entry holding that file's absolute path.
		if (excepted.length>0) {
			listFilesResEl.setAttr("deletedAll", "false");
			//Add excepted files element
			XMLElementIF exceptedEl = XMLAdmin.createXMLElement();
			exceptedEl.setName("excepted");
			listFilesResEl.add(exceptedEl);
			//add file
			for (int i1 = 0; i1 < excepted.length; i1++) {
				XMLElementIF	fileEl = XMLAdmin.createXMLElement();
				fileEl.setName("file");
				fileEl.setContent(excepted[i1].getAbsolutePath());
				exceptedEl.add(fileEl);
			}
		}
		else
			listFilesResEl.setAttr("deletedAll", "true");
		this.info.getJmsProvider().sendMsg(listFilesResEl, false);
		
	}
}
