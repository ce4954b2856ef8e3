package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.diag.DBNotPortedException;

/**
 * Builds connection-independent platform descriptions (platform objects) for
 * different db platforms.
 */
public class DBPlatformBuilder implements DBPlatformConstantsIF, DBAdmTraceIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatformBuilder.java#1 $";
    
    // **** STATIC BUILD *****
    
    /**
     * Create a platform and initialize all data from static platform providers.
     *
     * @param platformStr String identifying the platform that data are to be taken from
     * @return Platform object describing the platform requested.
     * @throws DBNotPortedException 
     */
    public DBPlatformIF getStaticPlatform( String platformStr ) throws DBUnknownPlatformException, DBNotPortedException {
        
        int id = DBIdC.m.getID(platformStr);
        // Only ids from DB_FIRST to DB_LAST - 1 are built. Anything else, including DB_UNKNOWN, is
        // traced and rejected.
        if ( id >= DB_FIRST && id < DB_LAST ) {
            return getStaticPlatform(id);
        }
        
        trc.info(getClass(), "Throwing exception {0}: {1}", "DBUnknownPlatformException", "platform string="+platformStr);
        
        throw new DBUnknownPlatformException(platformStr);
    }
    
    /**
     * Create a platform and initialize all data from static platform providers.
     *
     * @param platformId Id of the platform that data are to be taken from
     * @return Platform object describing the platform requested
     * @throws DBNotPortedException 
     */
    public DBPlatformIF getStaticPlatform( int platformId ) throws DBUnknownPlatformException, DBNotPortedException {
        // Quotes, vendor name, templates and codes all come from DBFactory.getProvider(), the
        // factory loaded for one platform, so any other platformId is not ported.
        trc.info(getClass(), "Initializing platform class from static providers. Id=\"{0}\".", ""+platformId);
        
        // Create platform object.
        DBPlatform plf = new DBPlatform(platformId);
        
        // Initialize platform object with platform properties, ONF-codes and templates.
        PlatformConstantsIF plfConst = null;
        ObjectNotFoundProviderIF onfProv = null;
        StatementTemplateProviderIF tmplProv = null;
        
        DBProviderIF provider = DBFactory.getProvider();
        if (((DBFactory) provider).getPlatformID() != platformId)
            throw new DBNotPortedException(DBIdC.m.getString(platformId));
        plfConst = provider.getPlatformConstants();
        onfProv = provider.getONFCodeProvider();
        tmplProv = provider.getTemplateProvider();
        
        // Only the quotes and the vendor name are copied, so the driver class name stays null on
        // platforms built here.
        plf.setOpenQuote(plfConst.getOpenQuoteString());
        plf.setCloseQuote(plfConst.getCloseQuoteString());
        plf.setVendorName(plfConst.getDbVendorName());

        // ** TEMPLATES AND OBJECT-NOT-FOUND-CODES **
        plf.addStatementTemplateList(tmplProv.getTemplateList());
        plf.addObjectNotFoundCodeList(onfProv.getCodeList());
        
        // Every call returns a new DBPlatform.
        return plf;
    }
    
    // **** EDITING *****
    
    private DBPlatform platform = null;
    
    /**
     * Create internal platform object. 
     */
    public void newPlatform() {
        
        // Replaces any platform already under construction; values set on it earlier are dropped.
        platform = new DBPlatform();
    }
    
    
    /**
     * Provide the platform that was built.
     */ 
    public DBPlatformIF getPlatform() {
        
        // Null until newPlatform or one of the setters has run.
        return platform; 
    }
    
    
    public void setIdentifier(String identifier) 
    throws DBUnknownPlatformException {
        
        // Each setter creates the platform on first use, so setters may be called in any order
        // without calling newPlatform first.
        if (platform == null) 
            newPlatform();
        
        // The name is resolved to its numeric id through DBIdC, ignoring case.
        platform.setIdentifier(identifier);
    }
    
    /**
     * Sets the name of the database vendor.
     */
    public void setVendorName(String vendorName) {
        
        if (platform == null)
            newPlatform();
        
        platform.setVendorName(vendorName);
    }
    
    
    /**
     * Sets the name of the JDBC driver class.
     */
    public void setDriverClassName(String driverClassName) {
        
        if (platform == null)
            newPlatform();
        
        platform.setDriverClassName(driverClassName);
    }
    
    
    /**
     * Sets the quotes used for opening quoted identifiers.
     */
    public void setOpenQuote(String openQuote) {
        
        if (platform == null)
            newPlatform();
        
        platform.setOpenQuote(openQuote);
    }
    
    
    /**
     * Sets the quotes used for closing quoted identifiers.
     */
    public void setCloseQuote(String closeQuote) {
        
        if (platform == null)
            newPlatform();
        
        platform.setCloseQuote(closeQuote);
    }
    
    
    // OBJECT-NOT-FOUND CODES
    // 
    
    /**
     * Adds a "object not found" code to the set.
     * 
     * @param objtype Database object type for that code
     * @param value Database error code
     * @param text Database error text
     */ 
    public void addObjectNotFoundCode( String objtype, int value, String text ) {
        
        if (platform == null)
            newPlatform();
        
        platform.addObjectNotFoundCode( objtype, value, text );
    }
    
    // STATEMENT TEMPLATES
    // 
    
    /**
     * Adds statement template to the set.
     * 
     * @param template A template of a database statement
     */ 
    public void addStatementTemplate( DBStatementTemplateIF template ) {
        
        if (platform == null)
            newPlatform();
        
        platform.addStatementTemplate( template );
    }
    
}
