package com.sap.sdt.server.ext.r3up.misc;

import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.sltool.rapi.connector.AbstractToolObserver;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Supports the tool its configuration by analyzing special requests.</p>
 * <p>Messages of type CONFIGURATION will be received by this class.<br>
 *    The message contains a number of tags, one tag per requested feature,
 *    each of the form "<feature name="something">tool setting</feature>".<br>
 *    The reply contains one such tag per requested feature, whose content is the server setting
 *    derived from the level provided by the registerFeature method.<br>
 *    Notice that the tool can send one request per feature or one request containing all desired features.
 * </p> 
 *
 */
public class R3upConfigObserver extends AbstractToolObserver implements R3upFeatureConstants {
    // !!! Document XML tags and attributes !!!
    private static final String FEATURE_TAG            = "feature";
    // possible values for the tag content
    private static final String FEATURE_TYPE_UNKNOWN   = "unknown";
    private static final String FEATURE_TYPE_DISABLED  = "disabled";
    private static final String FEATURE_TYPE_ENABLED   = "enabled";
    // attribute names of the feature tag
    private static final String MSG_ATTR_NAME = "name";
    private static final String MSG_ATTR_LEVEL = "level";
        
	/**
	 * Starts with no features registered, so every requested feature is answered "unknown" until
	 * registerFeature is called.
	 */
	public R3upConfigObserver(LoggerIF logger, TracerIF tracer) {
        this(logger, tracer, null);
    }
    
    public R3upConfigObserver(
        LoggerIF logger, 
        TracerIF tracer, 
        String[] features) {
    	
        super(logger, tracer);
        
        // This observer serves only the name of feature type 4.
        setFeatureNames(new String[] {R3upFeatureMapper.getFeatureName(4)});
        
        if (features != null) {
            for (int i=0; i<features.length; i++) {
            	String feature = features[i];
                registerFeature(feature);
            }
        }
    }

    /**
     * Registers with level 1, so the feature is reported as enabled.
     */
    public void registerFeature(String name) {
        registerFeature(name, 1);
    }
    
    /**
     * <p>Registers a specific feature to determine the user's choice.
     * A feature can be disabled (level is zero) or enabled (level is bigger zero).</p>
     *
     * @param name Name of the feature.
     * @param level Level of the feature (0 = disabled, >0 = enabled)
     */
    public void registerFeature(String name, int level) {
        // Registering a name again replaces its level. Only level 0 counts as disabled, so any
        // other value is reported as enabled, negative ones included.
        map.put(name,new Integer(level));
        logger.info(getClass(),
            "Feature \""+name+"\" registered with level "+level+".");

    }
    
    /** 
     * List of feature names handled by this observer.
     */
    private String[] featureNames = null;
    public String[] getFeatureNames() { return featureNames; }
    protected void setFeatureNames(String[] featureNames) {
        this.featureNames = featureNames;
    }

    /** 
     * Maps the name of a feature to its level. If enabled the level is bigger zero.
     */
    private HashMap<String, Integer> map = new HashMap<String, Integer>();

    public boolean accept(Object msg) {
        XMLElementIF elem = (XMLElementIF)msg;
        String type = elem.getAttrStringNull("type");
        return R3upFeatureMapper.getFeatureType(type)==4;
    }
        
    /**
     * Only message type 4 is handled. Here the message data is itself the top element, and its
     * children are the feature tags.
     */
    public void receive(Msg msg) {
    	if (msg.getType() != 4)
    		return;

    	logger.info(getClass(), "Handling configuration request from tool.");
    	XMLElementIF msgElem = (XMLElementIF)((MsgData)msg).getData();
    	
    	XMLElementIF reply = XMLAdmin.createXMLElement();
    	reply.setName(msgElem.getName());
    	reply.setAttr("type", R3upFeatureMapper.getFeatureName(4));
    	
    	Iterator it = msgElem.getSubElements();
    	while (it.hasNext()) {
    		XMLElementIF sub = (XMLElementIF)it.next();

    		// A tag without a name attribute gets no entry in the reply, only a warning.
    		String featureName = sub.getAttrStringNull(MSG_ATTR_NAME);
    		if (featureName == null) {
                logger.warning(getClass(),
                    "Missing feature name in tag "+sub.toString()+"!");
                continue;
				    		}
    		
    		// The tool's own setting is only logged and never changes the server's answer.
    		String userStatus = sub.getContent();
    		if (userStatus == null) {
    			userStatus = FEATURE_TYPE_UNKNOWN;
    		}
    		
    		XMLElementIF featureReply = XMLAdmin.createXMLElement();
    		featureReply.setName(FEATURE_TAG);
    		featureReply.setAttr(MSG_ATTR_NAME, featureName);
    		
    		String status;
    		Integer level = map.get(featureName);
    		
    		// A known feature carries a level attribute in the reply. An unknown one is answered
    		// "unknown" with no level.
    		if (level == null) {
                logger.warning(getClass(),
                    "Tool asked for unknown feature \""+featureName+"\"!");
    			status = FEATURE_TYPE_UNKNOWN;
    		} else {
    			featureReply.setAttr(MSG_ATTR_LEVEL, level.toString());
        		if (level.intValue() == 0) {
        			status = FEATURE_TYPE_DISABLED;
    		} else {
    			status = FEATURE_TYPE_ENABLED;
    		}
    		}
    		
    		featureReply.setContent(status);
    		reply.add(featureReply);
    		
    		logger.info(getClass(),
    			"Feature \""+featureName+"\": Tool setting \"" +userStatus+"\", server setting \""+status+"\"" +
    			(level != null ? " level "+level : "") + ".");
    	}
       	
    	try {
			send(reply);
		} catch (ToolConnectorException e) {
			// A failed send is only printed to stderr.
			e.printStackTrace();
		}
    }

    /**
     * setConnector must be called before any reply is sent.
     */
    private ToolConnectorIF connector = null;
    public void setConnector(ToolConnectorIF connector) {
        this.connector = connector;
    }
    public void send(Object msg) throws ToolConnectorException {
        connector.send(msg);
    }

}
