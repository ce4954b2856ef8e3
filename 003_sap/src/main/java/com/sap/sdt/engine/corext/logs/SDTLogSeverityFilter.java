package com.sap.sdt.engine.corext.logs;

/**
 * A Filter wich accepts this Kind of severities. 
 */

public class SDTLogSeverityFilter implements SDTLogItemsFilterIF {

    /** 
     * Default contructor. 
     */
    public SDTLogSeverityFilter() {
        // empty block
    }
    
    /** 
     * Contructor attributin severity. 
     */
    public SDTLogSeverityFilter (String severity) {
        this.severity = severity;
    }
    
    /**
     * Accepts all logItems, which agree with its filter string.
     * @param logItem to be filtered.
     * @param filterIn flag of the filter. 
     * @return true, when the severity of the filter 
     * and the message are the same
     */
    public boolean accept(LogItemIF logItem, boolean filterIn) {
        // Exact, case-sensitive match; with no severity set, no non-null severity matches.
        boolean accept = logItem.getSeverity() == null ? severity == null : logItem.getSeverity().equals(severity);
        // With filterIn false the result is inverted: items of any other severity pass.
        if (filterIn ) {
            return filterIn && accept;
        } else {
            return !accept;
        }
    }

    /**
     * Getter of the filter severity property. 
     * @return severity of this filter.
     */
    public String getSeverity() {
        return severity;
    }
    
    /**
     * Setter for the filter severity property.
     * @param string severity for this filter.
     */    
    public void setSeverity( String string ) {
        severity = string;
    }

    
    private String severity; 

}
