/*
 * Holds the details behind an event: the exception that caused it, or the pattern together with
 * the matcher positioned on the match. It also stores named string values such as "priority", "id"
 * and "message".
 */
package com.sap.sdt.tools.troubleticket;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TroubleTicketEventData {
    private Exception e = null;
    private Pattern matchPattern = null;
    private Matcher matcher = null;
    private Properties properties = new Properties();

    public TroubleTicketEventData() {
    }

    public TroubleTicketEventData(Exception e) {
        this.e = e;
    }

    public TroubleTicketEventData(Pattern p, Matcher matcher) {
        matchPattern = p;
        this.matcher = matcher;
    }

    public Exception getException() {
        return e;
    }

    public Matcher getMatcher() {
        return matcher;
    }

    public Pattern getMatchPattern() {
        return matchPattern;
    }
    
    /**
     * Properties is a Hashtable, so a null name or value throws NullPointerException.
     */
    public void addAdditionalData(String name, String data) {
        properties.setProperty(name, data);
    }
    
    /**
     * Returns null when no value was stored under that name.
     */
    public String getAdditionalData(String name) {
        return properties.getProperty(name);
    }
}
