/*
 * Carries a restart command for the system as a single option string. serializeBody writes that
 * string as the content of a restartOption element. deserializeBody rebuilds it from restartOption
 * and an optional fileLocation element, folding the location into the string as a fix-directory
 * option. The location is never written back out as its own element, so after a read followed by a
 * write it survives only inside the option text.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * XML request to restart the system.
 */
public class RestartMessage extends AbstractXmlMessage implements
		NotificationMessageIF {

	public static final String SAPJUP_RESTART_OPT = " -restart";
	public static final String SAPJUP_BOOT_FIXDIRECTORY = " -fixdirectory=";
	public static final String SAPJUP_PREPARE_OPT = " run prepare";
	
	/**
     * Constructor
     */
    public RestartMessage() {

    }
    
    public RestartMessage(XMLElementIF element) throws XmlDeserializeException {
        this();
        deserialize(element);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
        
        XMLElementIF restartElem = XMLAdmin.createXMLElement();
        restartElem.setName("restartOption");
        
        // Even with no options set, an empty restartOption element is still written.
        if (restartOptions != null) {
            restartElem.setContent(restartOptions);
        }
        rootElem.add(restartElem);
        
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF requestElement) throws XmlDeserializeException {
        // Default used when the XML has no restartOption child.
        restartOptions = SAPJUP_RESTART_OPT;
        XMLElementIF currentElem;
        Iterator it = requestElement.getSubElements();
        String fixLocation = null;
        
        while (it.hasNext()) {
            currentElem = (XMLElementIF) it.next();
            if (currentElem.getName().equals("restartOption")) {
                // Replaces the default outright; the -restart flag is kept only if the sender
                // includes it.
                restartOptions = currentElem.getContent();
            }
            else if (currentElem.getName().equals(ELEM_NAME_FILE_LOCATION)) {
                String path = currentElem.getContent();
                // An empty or missing path is ignored, and then no fixdirectory option is added.
                if (path != null && path.length() > 0) {
                    fixLocation = path;
                }
            }
        }
        
        if (fixLocation != null) {
            // Appended after the loop, so the location always lands at the end regardless of
            // element order. Example: options " -restart" and location "/fix" yield " -restart
            // -fixdirectory=/fix", with two spaces because the constant already starts with one.
            restartOptions += " " + SAPJUP_BOOT_FIXDIRECTORY + fixLocation;
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.XmlMessageIF#getType()
     */
    public XmlMessageType getType() {
        return XmlMessageType.RESTART;
    }
    
    
    /**
     * @return the restartOptions
     */
    public String getRestartOptions() {
        return restartOptions;
    }

    /**
     * @param restartOptions the restartOptions to set
     */
    public void setRestartOptions(String restartOptions) {
        this.restartOptions = restartOptions;
    }

    private static final String ELEM_NAME_FILE_LOCATION = "fileLocation";
    
	private String restartOptions = null;
}
