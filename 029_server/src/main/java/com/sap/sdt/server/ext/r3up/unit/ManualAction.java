package com.sap.sdt.server.ext.r3up.unit;

/**
 * Holds a manual action the tool reported: its type, its id and the text describing it.
 */
public class ManualAction {
    private String type;
    private String id;
    private String text;
    
    public ManualAction(String argType, String argId, String argText) {
        type = argType;
        id = argId;
        text = argText;
    }
    
    public String getType() {
        return type;
    }
    
    public String getId() {
        return id;
    }
    
    public String getText() {
        return text;
    }
}
