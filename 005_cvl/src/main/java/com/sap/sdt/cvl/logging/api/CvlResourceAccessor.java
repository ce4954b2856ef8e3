package com.sap.sdt.cvl.logging.api;

import com.sap.localization.ResourceAccessor;

import java.util.Locale;

/**
 *
 * CvlResourceAccessor manages access to resource bundles
 * 
 */
public class CvlResourceAccessor extends ResourceAccessor {

    private static final long serialVersionUID = -1L;
    
    private static String BUNDLE_NAME = "CvlResourceBundle";
    /**
     * Created on first use by getResourceAccessor and reused for every lookup after that, always
     * against the same bundle name.
     */
    private static CvlResourceAccessor instance = null;
    /**
     * Create a <code>CvlResourceAccessor</code>
     *
     */
    private CvlResourceAccessor() {
        super(BUNDLE_NAME);
    }
    
    /**
     * Get the <code>CvlResourceAccessor</code> singleton
     *
     * @return   returns the <code>CvlResourceAccessor</code> singleton
     */
    public static CvlResourceAccessor getResourceAccessor() {
        if (instance == null) {
            instance = new CvlResourceAccessor();
        }
        return instance;
    }
    
    /**
     * Get a logging message for the specified resource ID
     *
     * @param resID the ID of a logging resource
     * @return the logging message for the specified resource ID
     */
    public static String getMessage(String resID) {
        // The default locale is read on every call, so changing it affects only messages fetched
        // afterwards.
        return getResourceAccessor().getMessageText(Locale.getDefault(), resID);
    }

}
