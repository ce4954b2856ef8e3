package com.sap.sdt.jspm.action;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;

/**
 * Message with whose inputs a JSPM action is configured.
 */
public interface JSPMActionMsgIF extends JSPMMsgIF {

	
}
