/*
 * Holds a create-queue request: a queue ID, an optional client name, a downtime flag, a set of
 * sources and a set of options. Most getters forward either to the SourceItemArray (inboxes,
 * stacks, DVDs, components, location) or to the JspmOptionItemArray (install, upgrade, patch and
 * similar flags), so those objects must be present before the getters are used. The public
 * constructor enforces this with SDT.check, while the package-private one leaves them null until
 * deserializeBody fills them. serializeBody and deserializeBody map the fields to a "create"
 * element with queueID, clientName, sources, downtimeAllowed and options children.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The create request
 * 
 */
public class JSPMMsgRequestCreateQueue extends JSPMMsgAbstractRequest implements MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestCreateQueue.java#1 $";

    private JspmOptionItemArray options;
    private SourceItemArray sources;
    private String queueID;
    private String clientName;
    /**
     * Defaults to true, so a request whose XML has no downtimeAllowed element keeps allowing
     * downtime.
     */
    private boolean downtimeAllowed = true;

    /**
     * Constructor with queueID as a parameter.
     * 
     * @params sources the sources of the queue
     * @params queueID the package/queue id
     * @params options
     */
    public JSPMMsgRequestCreateQueue(SourceItemArray sources, String queueID, JspmOptionItemArray options) {
        setSources(sources);
        setQueueID(queueID);
        setJspmOptions(options);
    }

    /**
     * Package-private for JSPMMsgFactory, which creates the object reflectively and then calls
     * deserialize; sources, options, queueID and clientName are null until then.
     */
    JSPMMsgRequestCreateQueue() {
        super();
    }

    protected void setSources(SourceItemArray sources) {
        // SDT.check rejects null here, as setQueueID and setJspmOptions also do; clientName is the
        // only string field with no such check.
        SDT.check(sources != null, "sources!= null");
        this.sources = sources;
    }

    public String getQueueID() {
        return queueID;
    }

    public void setQueueID(String queueID) {
        SDT.check(queueID != null, "queueID!= null");
        this.queueID = queueID;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getType() {
        return "create";
    }

    public boolean isDowntimeAllowed() {
        return downtimeAllowed;
    }

    public void setDowntimeAllowed(boolean downtimeAllowed) {
        this.downtimeAllowed = downtimeAllowed;
    }

    //---- OPTIONS ----

    public void setJspmOptions(JspmOptionItemArray options) {
        SDT.check(options != null, "options!= null");
        this.options = options;
    }

    public JspmOptionItemArray getJspmOptions() {
        return this.options;
    }

    /**
     * Each isDefinedX method tells whether an option key is present at all, while the matching isX
     * method reads that option's boolean value, so a caller can tell an option set to false from
     * one that was never given.
     */
    public boolean isDefinedErrorOnMultiple() {
        return options.containOption("errorOnMultiple");
    }

    public boolean isErrorOnMultiple() {
        return options.getOption("errorOnMultiple").getBoolValue();
    }

    public boolean isDefinedInstall() {
        return options.containOption("install");
    }

    public boolean isInstall() {
        return options.getOption("install").getBoolValue();
    }

    public boolean isDefinedUpgrade() {
        return options.containOption("upgrade");
    }

    public boolean isUpgrade() {
        return options.getOption("upgrade").getBoolValue();
    }

    public boolean isDefinedPatch() {
        return options.containOption("patch");
    }

    public boolean isPatch() {
        return options.getOption("patch").getBoolValue();
    }

    //---- SOURCES ----

    public SourceCfg getSourceCfg() {
        return sources.getSourceCfg();
    }

    public JSPMArchiveItem[] getJSPMArchiveItems() {
        return sources.getJSPMArchiveItems();
    }

    public String[] getInboxes() {
        return sources.getInboxes();
    }

    public boolean isDefinedInboxes() {
        return sources.isDefinedInboxes();
    }

    public String[] getStacks() {
        return sources.getStacks();
    }

    public boolean isDefinedStacks() {
        return sources.isDefinedStacks();
    }

    public String[] getJ2eeDVDs() {
        return sources.getJ2eeDVDs();
    }

    public boolean isDefinedJ2eeDVDs() {
        return sources.isDefinedJ2eeDVDs();
    }

    public String[] getBcoDVDs() {
        return sources.getBcoDVDs();
    }

    public boolean isDefinedBcoDVDs() {
        return sources.isDefinedBcoDVDs();
    }

    public String getLocationPath() {
        return sources.getLocationPath();
    }

    public boolean isDefinedLocationPath() {
        return sources.isDefinedLocationPath();
    }

    public String getCore() {
        return sources.getCore();
    }

    public boolean isDefinedCore() {
        return sources.isDefinedCore();
    }

    public String getSoftwareComponents() {
        return sources.getSoftwareComponents();
    }

    public boolean isDefinedSoftwareComponents() {
        return sources.isDefinedSoftwareComponents();
    }

    public String getExcludedComponents() {
        return sources.getExcludedComponents();
    }

    public boolean isDefinedExcludedComponents() {
        return sources.isDefinedExcludedComponents();
    }

    public String getComponentNotation() {
        return sources.getNotation();
    }

    public boolean isDefinedComponentNotation() {
        return sources.isDefinedNotation();
    }

    /**
     * Unlike the other flag readers, this one checks the looked-up option for null before reading
     * its value.
     */
    public boolean isIgnoreInvalidFiles() {
        JspmOptionItem option = options.getOption("ignoreInvalidFiles");
        // Defaults to true when the option is not set.
        return option == null ? true : option.getBoolValue();
    }

    @Override
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        XMLElementIF checkElem = XMLAdmin.createXMLElement();
        checkElem.setName("create");
        checkElem.add(createQueueElement());

        // clientName is written only when set, so a request without a client name produces no
        // clientName element.
        if (getClientName() != null) {
            checkElem.add(createClientNameElement());
        }
        try {
            checkElem.add(SourceItemArray.serialize(sources));
        } catch (JSPMMsgSerializeException exChild) {
            exChild.printStackTrace();
        }

        // Always written, as "true" or "false" from Boolean.toString, so the receiver never has to
        // fall back on the field's default.
        checkElem.add(createDowntimeAllowedElement());

        if (this.options != null) {
            checkElem.add(JspmOptionItemArray.serialize(this.options));
        }
        elem.add(checkElem);
        return elem;
    }

    private XMLElementIF createQueueElement() {
        XMLElementIF typeElem = XMLAdmin.createXMLElement();
        typeElem.setName("queueID");
        typeElem.setContent(getQueueID());

        return typeElem;
    }

    private XMLElementIF createClientNameElement() {
        XMLElementIF typeElem = XMLAdmin.createXMLElement();
        typeElem.setName("clientName");
        typeElem.setContent(getClientName());

        return typeElem;
    }

    private XMLElementIF createDowntimeAllowedElement() {
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName("downtimeAllowed");
        elem.setContent(Boolean.toString(isDowntimeAllowed()));

        return elem;
    }

    @Override
    protected void deserializeBody(XMLElementIF checkElem) throws JSPMMsgCreateException {
        Iterator subElements = checkElem.getSubElements();
        new ArrayList();
        while (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();

            // Child names are compared ignoring case and unknown children are skipped; their order
            // does not matter, and a repeated child overwrites the earlier value.
            if (ele.getName().equalsIgnoreCase("queueID")) {
                setQueueID(ele.getContent());
            } else if (ele.getName().equalsIgnoreCase("clientName")) {
                setClientName(ele.getContent());
            } else if (ele.getName().equalsIgnoreCase("sources")) {
                try {
                    this.sources = SourceItemArray.deserialize(ele);
                } catch (JSPMMsgDeserializeException exChild) {
                    // Errors from reading the sources are rethrown as JSPMMsgCreateException with
                    // the child exception's message, the exception type that deserialize declares.
                    throw new JSPMMsgCreateException(exChild, exChild.getMessage());
                }
            } else if (ele.getName().equalsIgnoreCase("options")) {
                try {
                    this.options = JspmOptionItemArray.deserialize(ele);
                } catch (XMLException exChild) {
                    // A malformed options element is reported with the message text looked up for
                    // msg.jspm.rapi.msg.007, passed along with the XMLException.
                    throw new JSPMMsgCreateException(exChild,
                            MessageProvider.getMessage("msg.jspm.rapi.msg.007", new String[0]));
                }
            } else if (ele.getName().equalsIgnoreCase("downtimeAllowed")) {
                // Boolean.parseBoolean yields true only for "true" in any letter case; "yes", "1",
                // empty or null content all give false, so a present element with any other text
                // turns downtime off.
                setDowntimeAllowed(Boolean.parseBoolean(ele.getContent()));
            }
        }
    }

}
