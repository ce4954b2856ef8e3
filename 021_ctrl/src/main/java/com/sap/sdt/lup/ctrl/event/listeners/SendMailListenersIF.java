package com.sap.sdt.lup.ctrl.event.listeners;

import com.sap.sdt.lup.ctrl.event.SDTEventListenerIF;

/**
 * Listener for send mail events.
 */
public interface SendMailListenersIF extends SDTEventListenerIF {
	
	/**
	 * Sends a mail with the given text
	 * 
	 * @param messageText the mail text
	 */
	public void sendMail(String messageText);
}
