/*
 * Sends the protocol 1.1 connect and disconnect commands as bare XML elements. Each element is
 * named after its constant, has no attributes or content, and goes out through the JMS provider
 * held in the shared connection info.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

public class SLMConnectionV11 extends SLMConnection implements SLMConnectionIF {
	public SLMConnectionV11(SLMConnectionInfo conInfo) {
		super(conInfo);
	}
	
	@Override
	public void sendCmdConnect() {
		XMLElementIF conElement = XMLAdmin.createXMLElement();
		conElement.setName(SLMConstants.CMD_CONNECT);
		this.info.getJmsProvider().sendMsg(conElement, false);
	}

	@Override
	public void sendCmdDisconnect() {
		XMLElementIF disconElement = XMLAdmin.createXMLElement();
		disconElement.setName(SLMConstants.CMD_DISCONNECT);
		this.info.getJmsProvider().sendMsg(disconElement, false);
	}
}
