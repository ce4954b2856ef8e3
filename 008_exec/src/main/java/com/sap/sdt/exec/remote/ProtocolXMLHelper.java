package com.sap.sdt.exec.remote;

import com.sap.sdt.exec.ExecutionProviderIF;
import com.sap.sdt.lup.LiveUpdateConstantsIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This helper class provides methods for creating and analyzing xml data for
 * the connection protocol. Independent of the protocolfamiliy and the version.
 * 
 */
public class ProtocolXMLHelper implements LiveUpdateConstantsIF {

	private ExecutionProviderIF execProvider;

	/**
	 * Creates a protocol xml helper
	 * 
	 * @param execProvider
	 *            the execProvider for this helper
	 */
	public ProtocolXMLHelper(ExecutionProviderIF execProvider) {
		this.execProvider = execProvider;
	}

	/**
	 * Creates the response tag
	 * 
	 * @param protocolIdentifier
	 *            the identifier of the protocol
	 * @param commandName
	 *            the name of the executed command
	 * @param result
	 *            the result or null if everything was ok and no result has to
	 *            be returned
	 * @param version
	 *            the version you want to use
	 * @exception XMLException
	 *                if something fails with the XML
	 * @return a xml string which is the response in this protocol family and
	 *         version
	 */
	public String createResponse(String protocolIdentifier, String commandName,
			XMLElementIF result, String version) throws XMLException {
		// The root is named after the protocol identifier, carries the version attribute and has
		// exactly one child.
		XMLElementIF respEl = XMLAdmin.createXMLElement();
		respEl.setName(protocolIdentifier);
		respEl.setAttr("version", version);

		// A null result means success and is replaced by <CmdCallOk call="commandName"/>.
		if (result == null) {
			result = XMLAdmin.createXMLElement();
			result.setName("CmdCallOk");
			result.setAttr("call", commandName);
		}
		respEl.add(result);
		StringWriter sw = new StringWriter();
		respEl.toXML(sw);

		return sw.toString();
	}

	/**
	 * creates an CmdError xml element
	 * 
	 * @param exception
	 *            the exception for which you want to create a xml element
	 * @return a complete CmdError element
	 */
	public XMLElementIF createCmdError(DiagException exception) {
		XMLElementIF errorElement = XMLAdmin.createXMLElement();
		errorElement.setName("CmdError");
		List list = new ArrayList();
		createExceptionMessageElementList(list, exception);
		for (int i = 0; i < list.size(); i++) {
			errorElement.add((XMLElementIF) list.get(i));
		}
		// The request list id comes from the provider's current state, not from the failed
		// request.
		errorElement.setAttr("requestListId", execProvider.getRequestListId());
		return errorElement;
	}

	/**
	 * The list is filled depth-first, each exception before its children. For example, parent,
	 * child1, grandchild, child2 gives a flat list in that order.
	 */
	private void createExceptionMessageElementList(List list,
			DiagException exception) {
		list.add(getExceptionMessageElement(exception));
		if (exception.hasChilds()) {
			Iterator it = exception.getChilds();
			int i = 0;
			while (it.hasNext()) {
				DiagException childE = (DiagException) it.next();
				createExceptionMessageElementList(list, childE);
				i++;
			}
		}
	}

	/**
	 * Builds <name><id/><text/><arguments><argument/>...</arguments></name>. The arguments element
	 * is always present and is empty when args is null.
	 */
	private XMLElementIF createMessageElement(String elementName, String id,
			String text, String[] args) {
		XMLElementIF messageEl = XMLAdmin.createXMLElement();
		messageEl.setName(elementName);
		XMLElementIF idEl = XMLAdmin.createXMLElement();
		idEl.setName("id");
		idEl.setContent(id);
		messageEl.add(idEl);
		XMLElementIF textEl = XMLAdmin.createXMLElement();
		textEl.setName("text");
		textEl.setContent(text);
		messageEl.add(textEl);
		XMLElementIF argsEl = XMLAdmin.createXMLElement();
		argsEl.setName("arguments");
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				XMLElementIF argEl = XMLAdmin.createXMLElement();
				argEl.setName("argument");
				argEl.setContent(args[i]);
				argsEl.add(argEl);
			}
		}
		messageEl.add(argsEl);
		return messageEl;
	}

	/**
	 * Without a DiagMessage the element gets the placeholder id and text and no arguments. The
	 * text stays unreplaced so the receiver can insert the arguments itself.
	 */
	private XMLElementIF getExceptionMessageElement(DiagException exception) {
		String msgId = "msgId?";
		String text = "No text available. DiagMessage = null";
		String[] args = new String[0];
		if (exception.getDiagMessage() != null) {
			msgId = exception.getDiagMessage().getMsgID();
			text = exception.getDiagMessage().getUnreplacedMessage();
			args = exception.getDiagMessage().getMsgParams();
		}
		XMLElementIF messageEl = createMessageElement("ExceptionMessage",
				msgId, text, args);
		XMLElementIF creatorEl = XMLAdmin.createXMLElement();
		creatorEl.setName("creator");
		// Only the top stack frame is reported, naming where the exception was created.
		creatorEl.setContent("No stacktrace avaiable.");
		if (exception.getStackTrace() != null
				&& exception.getStackTrace().length > 0) {
			creatorEl.setContent(exception.getStackTrace()[0].toString());
		}
		messageEl.add(creatorEl);
		return messageEl;
	}

	/**
	 * Creates an MessageElement out of an SDTIntervention.
	 * 
	 * @param intervention
	 *            the intervention wich is to add the element
	 * @return a complete MessageElement for the intervention
	 */
	public XMLElementIF getInterventionMessageElement(
			SDTInterventionIF intervention) {
		// This adds interventionId and interventionNumber, the latter filled from
		// getInterventionType, to the common message layout.
		XMLElementIF msgElement = createMessageElement("InterventionMessage",
				intervention.getMsgID(), intervention.getMsgText(),
				intervention.getMsgParams());
		XMLElementIF ivIdEl = XMLAdmin.createXMLElement();
		ivIdEl.setName("interventionId");
		ivIdEl.setContent(intervention.getInterventionId());
		msgElement.add(ivIdEl);
		XMLElementIF ivNumberEl = XMLAdmin.createXMLElement();
		ivNumberEl.setName("interventionNumber");
		ivNumberEl.setContent(intervention.getInterventionType());
		msgElement.add(ivNumberEl);
		return msgElement;
	}

	/**
	 * Returns an SDTRequestStatus xml element
	 * 
	 * @param requestId
	 *            the request id
	 * @param status
	 *            the status
	 * @return a complete SDTRequestStatus xml element
	 */
	public XMLElementIF getStatusElement(String requestId,
			SDTRequestExecutionStatus status) {
		XMLElementIF sdtRequestStatusEl = XMLAdmin.createXMLElement();
		sdtRequestStatusEl.setName("SDTRequestStatus");
		sdtRequestStatusEl.setAttr("status", status.getRequestStatus()
				.toString());
		sdtRequestStatusEl.setAttr("requestId", requestId);
		sdtRequestStatusEl.setAttr("operation", status.getOperation()
				.toString());

		// Details are added whenever present, independent of messagesType.
		if (status.hasDetail()) {
			XMLElementIF detailsEl = XMLAdmin.createXMLElement();
			detailsEl.setName("Details");
			detailsEl.setContent(status.getDetailString());
			sdtRequestStatusEl.add(detailsEl);
		}

		// An exception wins over interventions: exactly one messagesType is set, and interventions
		// are not listed when an exception exists.
		if (status.hasDiagException()) {
			sdtRequestStatusEl.setAttr("messagesType",
					"MESSAGES_TYPE_EXCEPTION");
			List exceptionMessages = new ArrayList();
			createExceptionMessageElementList(exceptionMessages, status
					.getDiagException());
			for (int i = 0; i < exceptionMessages.size(); i++) {
				sdtRequestStatusEl.add((XMLElementIF) exceptionMessages.get(i));
			}

		} else if (status.hasInterventions()) {
			boolean mustConfirm = status.getInterventions()
					.mustBeConfirmedOrRejected();
			// Interventions that must be confirmed or rejected are marked differently from ones
			// that are only announced.
			if (mustConfirm) {
				sdtRequestStatusEl.setAttr("messagesType",
						"MESSAGES_TYPE_INTERVENTION");
			} else {
				sdtRequestStatusEl.setAttr("messagesType",
						"MESSAGES_TYPE_ANNOUNCED_INTERVENTION");
			}

			SDTInterventionIF[] ivs = status.getInterventions()
					.getInterventionList().getInterventions();
			for (int i = 0; i < ivs.length; i++) {
				sdtRequestStatusEl.add(getInterventionMessageElement(ivs[i]));
			}

		} else {
			sdtRequestStatusEl.setAttr("messagesType", "MESSAGES_TYPE_EMPTY");
		}

		return sdtRequestStatusEl;
	}

	/**
	 * Returns the request list id out of a xml tree.
	 * 
	 * You have to give the document element, except for the evaluation of the
	 * requestlistid.
	 * 
	 * @param element
	 *            the main element of your xmltree.
	 * @return the request list id
	 * @throws XMLException
	 *             if something goes wrong (malformed xml, no requestListId
	 *             attribute)
	 */
	public String getReqListId(XMLElementIF element) throws XMLException {
		// The requested attribute is read from the given element itself, not searched for in its
		// subtree.
		return element.getAttrString("requestListId");
	}

	/**
	 * Returns the intervention id out of a xml tree.
	 * 
	 * You have to give the main command element, except for the evaluation of
	 * the intervention ids.
	 * 
	 * @param element
	 *            the main element of your xmltree.
	 * @return the list of intervention ids for a specific command
	 * @throws XMLException
	 *             if something goes wrong (malformed xml)
	 */
	public String[] getInterventionIds(XMLElementIF element)
			throws XMLException {
		// The content of every direct sub-element is taken in document order, whatever its name.
		// No sub-elements gives an empty array.
		List<String> idList = new ArrayList<String>();
		Iterator it = element.getSubElements();
		XMLElementIF subElem;
		while (it.hasNext()) {
			subElem = (XMLElementIF) it.next();
			idList.add(subElem.getContent());
		}
		String[] result = new String[idList.size()];
		return idList.toArray(result);
	}
}
