package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Operating system user, password, instance name and host, carried as one "ospass" XML element.
 */
public class OSCredentials implements JSPMMsgConstants {

	private String instanceName;

	private String host;

	private String osUser;

	private String osPassword;

	/**
	 * Leaves every field null until processElement or the setters fill it.
	 */
	public OSCredentials() {

	}

	public OSCredentials(String instanceName, String host, String user,
			String pass) {
		this.instanceName = instanceName;
		this.host = host;
		this.osUser = user;
		this.osPassword = pass;
	}

	/**
	 * Children are written in the order username, password, instanceName, host. processElement
	 * accepts them in any order.
	 */
	XMLElementIF toXML() {

		XMLElementIF osPass = XMLAdmin.createXMLElement();
		osPass.setName("ospass");

		XMLElementIF usr = XMLAdmin.createXMLElement();
		usr.setName("username");
		usr.setContent(osUser);
		XMLElementIF pass = XMLAdmin.createXMLElement();
		pass.setName("password");
		pass.setContent(osPassword);
		XMLElementIF instanceElem = XMLAdmin.createXMLElement();
		instanceElem.setName("instanceName");
		instanceElem.setContent(instanceName);
		XMLElementIF hostElem = XMLAdmin.createXMLElement();
		hostElem.setName("host");
		hostElem.setContent(host);

		osPass.add(usr);
		osPass.add(pass);
		osPass.add(instanceElem);
		osPass.add(hostElem);
		return osPass;
	}

	void processElement(XMLElementIF osPassEl) {

		// Child names match ignoring case. Unknown children are skipped, a repeated child
		// overwrites the earlier value, and an absent child leaves its field unchanged.
		Iterator subElements = osPassEl.getSubElements();
		while (subElements.hasNext()) {
			XMLElementIF ele = (XMLElementIF) subElements.next();
			if (ele.getName().equalsIgnoreCase("username"))
				osUser = ele.getContent();
			else if (ele.getName().equalsIgnoreCase("password"))
				osPassword = ele.getContent();
			else if (ele.getName().equalsIgnoreCase("instanceName"))
				instanceName = ele.getContent();
			else if (ele.getName().equalsIgnoreCase("host"))
				host = ele.getContent();

		}

	}

	/**
	 * Returns the host.
	 * 
	 * @return String
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Sets the host.
	 * 
	 * @param host
	 *            The host to set
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * Returns the instanceName.
	 * 
	 * @return String
	 */
	public String getInstanceName() {
		return instanceName;
	}

	/**
	 * Sets the instanceName.
	 * 
	 * @param instanceName
	 *            The instanceName to set
	 */
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	/**
	 * Returns the password.
	 * 
	 * @return String
	 */
	public String getOsPassword() {
		return osPassword;
	}

	/**
	 * Sets the password.
	 * 
	 * @param osPassword
	 *            The password to set
	 */
	public void setOsPassword(String osPassword) {
		this.osPassword = osPassword;
	}

	/**
	 * Returns the username.
	 * 
	 * @return String
	 */
	public String getOsUser() {
		return osUser;
	}

	/**
	 * Sets the username.
	 * 
	 * @param osUser
	 *            The username to set
	 */
	public void setOsUser(String osUser) {
		this.osUser = osUser;
	}

}
