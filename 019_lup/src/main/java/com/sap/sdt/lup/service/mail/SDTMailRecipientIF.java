/*
 * Read-only access to an SMTP server name, a mail sender and a receiver.
 */
package com.sap.sdt.lup.service.mail;

public interface SDTMailRecipientIF {
	public String getSmtpServer();
	public String getMailSender();
	public String getMailReceiver();
}
