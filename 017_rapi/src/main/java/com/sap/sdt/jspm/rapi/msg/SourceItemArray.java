package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class SourceItemArray contains the source items and archive items, grouped by their type,
 * together with the source configuration.
 * 
 * Warning: Not thread safe.
 * 
 * Serialization Format :
 * ---------------------
 * <sources>
 *      <sourceCfg ...>
 *      <source type="">
 *	    	...
 *	    </source>
 *      <archive ...>
 *      ...
 * </sources>
 * 
 *  
 */
public class SourceItemArray implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/SourceItemArray.java#1 $";
    public static final String SOURCES_TAG = "sources";
    
    private SourceCfg sourceCfg; 
    /**
     * Keys are a SourceItemType name or the literal "archive", and each value is a list of items
     * in insertion order. A key only appears once an item of that kind is added, so no list held
     * here is ever empty. No type name equals "archive", so archive items and source items never
     * share a list.
     */
    private Map mapSources = new HashMap();    
    
    /**
     * Create new SourceItemArray : Constructor, set the SourceCfG parameter
     * 
     * @param sourceCfg, the Configuration parameters of this source object
     */
    public SourceItemArray( SourceCfg sourceCfg ) {
        // The public constructor requires a non-null sourceCfg. The protected one leaves it null
        // until setSourceCfg is called.
        this();
        setSourceCfg( sourceCfg );
    }
    
    /**
	 * Protected Constructor
	 */
    protected SourceItemArray() {
    }
	
    /**
     * Set the Source Configuration parameters
     * 
     * @param sourceCfg, the Configuration parameters of this source object
     */
    protected void setSourceCfg( SourceCfg sourceCfg ) {
        SDT.check( sourceCfg!= null, "sourceCfg!= null" );
        this.sourceCfg = sourceCfg;
    }

    /**
     * Get the Source Configuration parameters
     * 
     * @return the Configuration parameters of this source object
     */
    public SourceCfg getSourceCfg() {
        return this.sourceCfg;
    }
    
    /**
     * Get List of source items
     */
    private List getSources() {
        // Groups come out in HashMap iteration order, which is not fixed. Within each group the
        // insertion order is kept.
        List sources = new ArrayList();
        
        Collection mapSourcesValues = mapSources.values();
        for ( Iterator it = mapSourcesValues.iterator(); it.hasNext(); ) {
            sources.addAll( (List)it.next() );
        }
        
        return sources;
    }
    
    /**
     * Get jspm archive items
     */  
    public JSPMArchiveItem[] getJSPMArchiveItems() {        
        // This key must match the literal used in addSource. It is not a SourceItemType, so
        // containSources cannot report archives.
        List archiveItems = (List)mapSources.get("archive");
        if (archiveItems != null) {
            // The cast cannot fail, because addSource files only JSPMArchiveItem objects under
            // "archive".
            return (JSPMArchiveItem[])archiveItems.toArray(new JSPMArchiveItem[]{}); 
        }
        
        return new JSPMArchiveItem[]{};
    }
    
    /**
     * Get all inboxes path
     */
    public String[] getInboxes() {        
        List dirs = (List)mapSources.get(SourceItemType.TYPE_DIR.toString());
        return this.sourceItemsToStringArray(dirs);
    }
    
    /**
     * Are inboxes defined.
     */  
    public boolean isDefinedInboxes() {
        return containSources( SourceItemType.TYPE_DIR );
    }
    
    /**
     * Get all stacks path
     */
    public String[] getStacks() {        
        List stacks = (List)mapSources.get(SourceItemType.TYPE_FILE.toString());
        return this.sourceItemsToStringArray(stacks);   
    }
    
    /**
     * Are stacks defined.
     */  
    public boolean isDefinedStacks() {
        return containSources( SourceItemType.TYPE_FILE );
    }
    
    /**
     * Get J2ee DVDs path
     */
    public String[] getJ2eeDVDs() {        
        List j2eeDVDs = (List)mapSources.get(SourceItemType.TYPE_DVD_J2EE.toString());
        return this.sourceItemsToStringArray(j2eeDVDs);
    }
    
    /**
     * Are J2ee DVDs defined.
     */ 
    public boolean isDefinedJ2eeDVDs() {
        return containSources( SourceItemType.TYPE_DVD_J2EE );
    }
    
    /**
     * Get BCO DVDs path
     */
    public String[] getBcoDVDs() {    
        List bcoDVDs = (List)mapSources.get(SourceItemType.TYPE_DVD_BCO.toString());
        return this.sourceItemsToStringArray(bcoDVDs);                
    }
    
    /**
     * Are BCO DVDs defined.
     */ 
    public boolean isDefinedBcoDVDs() {
        return containSources( SourceItemType.TYPE_DVD_BCO );
    }
    
    /**
     * Get location path
     */  
    public String getLocationPath() {        
        List lst = (List)mapSources.get(SourceItemType.TYPE_LOCATION_PATH.toString());
        // Only the first item's path is returned and any further items of this type are ignored.
        // The result is null when none was added.
        return this.sourceItemToString(lst);
    }
    
    /**
     * Is location path defined.
     */ 
    public boolean isDefinedLocationPath() {
        return containSources( SourceItemType.TYPE_LOCATION_PATH );
    }
    
    /**
     * Get core path
     */ 
    public String getCore() {        
        List lst = (List)mapSources.get(SourceItemType.TYPE_CORE.toString());
        return this.sourceItemToString(lst);
    }
    
    /**
     * Is core path defined.
     */ 
    public boolean isDefinedCore() {
        return containSources( SourceItemType.TYPE_CORE );
    }
    
    /**
     * Get Software Component
     */ 
    public String getSoftwareComponents() {       
        List lst = (List)mapSources.get(SourceItemType.TYPE_PACKAGES.toString());
        return this.sourceItemToString(lst);
    }
    
    /**
     * Is Software Components defined.
     */ 
    public boolean isDefinedSoftwareComponents() {
        return containSources( SourceItemType.TYPE_PACKAGES );
    }
    
    /**
     * Get Excluded Components
     */ 
    public String getExcludedComponents() {      
        List lst = (List)mapSources.get(SourceItemType.TYPE_EXCLUDE.toString());
        return this.sourceItemToString(lst);
    }
    
    /**
     * Is Excluded Components defined.
     */ 
    public boolean isDefinedExcludedComponents() {
        return containSources( SourceItemType.TYPE_EXCLUDE );
    }
    
    /**
     * Get Software Notation
     */ 
    public String getNotation() {        
        List lst = (List)mapSources.get(SourceItemType.TYPE_NOTATION.toString());
        return this.sourceItemToString(lst);
    }
    
    /**
     * Is Software Notation defined.
     */ 
    public boolean isDefinedNotation() {
        return containSources( SourceItemType.TYPE_NOTATION );
    }

    /**
     * Return true if sources of the given type exist in the Array otherwise false
     * 
     * @return boolean 
     */
    public boolean containSources(SourceItemType typeSources) {
    	// This is true only after at least one item of the type was added, since keys are created
    	// only in addSource.
    	return mapSources.containsKey(typeSources.toString());
    }
    
    /** 
     * Add a source item or archive item; other objects are ignored
     * 
     * @param obj 
     */    
    public void addSource( Object obj ) {
        // Objects that are neither SourceItem nor JSPMArchiveItem are dropped without any error.
        SDT.check( obj != null, "obj!= null" );
        
        String key = null;
        
        if (obj instanceof SourceItem) {
            SourceItem item = (SourceItem)obj;       
            // Items are grouped by the type's toString value. Duplicates are kept, so the same
            // path can appear twice.
            key = item.getSourceItemType().toString();      
        }
        else if (obj instanceof JSPMArchiveItem) {
            key = "archive";
        }
        
        if (key != null) {
            List list = (List)mapSources.get(key);
            if (list == null) {
                list = new ArrayList();
                mapSources.put(key, list);
            }
            list.add(obj);
        }
    }
    
    /**
     * Add a list of sources
     * 
     * @param list
     */
    public void addSources( List list ) {
        // Each element goes through addSource, so null elements hit its check and unknown types
        // are skipped.
        SDT.check( list != null, "list!= null" );
    
        for ( int i = 0; i < list.size(); i++ ) {
            this.addSource( list.get( i ) );
        }
    }
    
    /**
     * Set a list of sources
     * Clear first the previous list and then set the new list.  
     * 
     * @param list
     */
    public void setSources( List list ) {
        // The previous items are dropped even when the new list is empty. The sourceCfg is kept.
        mapSources.clear();
        addSources( list );
    }
    
    
    /**
     * Serialize SourceItemArray 
     * 
     * @param sourceItemArray
     * @return xml element of the sources
     * @throws JSPMMsgSerializeException
     */
    public static XMLElementIF serialize( SourceItemArray sourceItemArray ) throws JSPMMsgSerializeException {
        SDT.check( sourceItemArray!= null, "sourceItemArray!= null" );
        
        try {
            XMLElementIF xmlSources = XMLAdmin.createXMLElement();
            xmlSources.setName( SourceItemArray.SOURCES_TAG );
                        
            // The configuration element is written before any item, as in the documented format.
            xmlSources.add( SourceCfg.serialize( sourceItemArray.getSourceCfg() ) );
            
            // Type groups may come out in any order. deserialize regroups by type, so only the
            // order within each type survives a round trip.
            List sources = sourceItemArray.getSources();            
            for ( int i = 0; i < sources.size(); i++ ) {
                Object obj = sources.get(i);
                
                if (obj instanceof JSPMArchiveItem) {
                    xmlSources.add( JSPMArchiveHelper.compose((JSPMArchiveItem)obj) );
                }
                else if (obj instanceof SourceItem) {                 
                    xmlSources.add( SourceItem.serialize( (SourceItem)obj ) );
                }
            }
            return xmlSources;
        } catch ( JSPMMsgCreateException exChild ) {
            throw new JSPMMsgSerializeException( SourceItemArray.class, exChild );
        }
    }
    
    /**
     * Deserialize SourceItemArray 
     * 
     * @param xmlSourceItemArray
     * @return source item array object
     * @throws JSPMMsgDeserializeException 
     */
    public static SourceItemArray deserialize( XMLElementIF xmlSourceItemArray ) throws JSPMMsgDeserializeException {
        SDT.check( xmlSourceItemArray != null, "xmlSourceItemArray!= null" );
        
        // The tag name is compared case-insensitively, and a wrong root is rejected before any
        // child is read.
        if ( !xmlSourceItemArray.getName().equalsIgnoreCase( SourceItemArray.SOURCES_TAG ) ) {
            throw new JSPMMsgDeserializeException( SourceItemArray.class, xmlSourceItemArray );
        }
        
        try {
            // sourceCfg stays null if no sourceCfg child exists, and a later sourceCfg child
            // replaces an earlier one. Children with other names are skipped.
            SourceItemArray sourceItemArray = new SourceItemArray();
            
            for ( Iterator itXml = xmlSourceItemArray.getSubElements(); itXml.hasNext(); ) {
                XMLElementIF tempXml = (XMLElementIF)itXml.next();
                
                if ( tempXml.getName().equalsIgnoreCase( "sourceCfg" ) ) {
                    sourceItemArray.setSourceCfg( SourceCfg.deserialize( tempXml ) );
                }
                else if ( tempXml.getName().equalsIgnoreCase( "source" ) ) {
                    sourceItemArray.addSource( SourceItem.deserialize( tempXml ) );
                }
                else if ( tempXml.getName().equalsIgnoreCase( "archive" ) ) {
                    JSPMArchiveItem archiveItem = JSPMArchiveHelper.decompose(tempXml);
                    sourceItemArray.addSource( archiveItem );
                }
            }
            
            return sourceItemArray;
        } catch ( JSPMMsgCreateException exChild ) {
            // Both kinds of failure from a child are rewrapped with this class as context.
            throw new JSPMMsgDeserializeException( SourceItemArray.class, exChild );
        } catch ( JSPMMsgDeserializeException exChild ) {
            throw new JSPMMsgDeserializeException( SourceItemArray.class, exChild );
        }
    }

    /**
     * Helper Method: Convert List of SourceItems to String Array
     * 
     * @param sourceItems
     */
    private String[] sourceItemsToStringArray( List sourceItems ) {
        StringArray strings = new StringArray();
        
        //If sourceItems is null parameter return 0 for length  
        int len = sourceItems == null ? 0 : sourceItems.size();
        for ( int i = 0; i < len; i++ ) {
            // The cast holds because only SourceItem objects are stored under type-name keys.
            strings.add( ((SourceItem)sourceItems.get( i )).getSourcePath() );
        }
        // The result is an empty array, never null, when no item of the type exists.
        return strings.toArray();
    }  
    
    /**
     * Helper Method: Return the path of the first SourceItem of the list, or null
     * 
     * @param lst
     */
    private String sourceItemToString( List lst ) {
        String result = null;
        if ( lst!= null && lst.size() > 0 ) {
            result = ((SourceItem)lst.get(0)).getSourcePath();
        }
        return result;
    }
}
