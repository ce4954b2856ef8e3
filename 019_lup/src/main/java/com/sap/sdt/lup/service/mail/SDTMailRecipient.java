/*
 * Holds an SMTP server, a sender and a receiver in final fields set once by the constructor.
 * toString renders all three on one line ending in a newline.
 */
package com.sap.sdt.lup.service.mail;

public final class SDTMailRecipient implements SDTMailRecipientIF {
	final String mailReceiver;
	final String smtpServer;
	final String mailSender;
	
	public SDTMailRecipient(final String smtpServer, final String mailSender, final String mailReceiver) {
		this.smtpServer = smtpServer;
		this.mailSender = mailSender;
		this.mailReceiver = mailReceiver;
	}
	public String getMailReceiver() {
		return mailReceiver;
	}
	public String getMailSender() {
		return mailSender;
	}
	public String getSmtpServer() {
		return smtpServer;
	}
	
	@Override
	public String toString() {
		return "SMTP-Server: " + smtpServer + " MailSender: " + mailSender + " MailReceiver: " + mailReceiver + "\n";
	}
}
