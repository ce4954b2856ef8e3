package com.sap.sdt.jmt.model.adapter;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.adapter.XmlElementHandlerAdapter;
import com.sap.sdt.tools.var.StringPairVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.EncryptedValueIF;
import com.sap.sdt.util.value.StringPair;

import java.util.HashMap;
import java.util.Properties;

/**
 * Xml adapter which resolves encrypted property values from the
 * properties of the secure store.
 */
public class JMTSecureAdapter extends XmlElementHandlerAdapter
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/model/adapter/JMTSecureAdapter.java#1 $";

    /** Property( encrypted) value starts with this prefix*/
    public static final String ENCRIPTED_PROPERTY_VALUE_PREFIX = "##";
    /** Properties of the secure store */
    private Properties encryptedProperties = null;
    /** Where encrypted properties is loaded from */
    private HashMap<String,String> encryptedPropertiesPaths = new HashMap<String, String>();

    /**
     * Constructor. 
     * @param sdtFile sdtFile
     * @param secProperties properties of the secure store
     */
    public JMTSecureAdapter(SdtFile sdtFile, Properties secProperties)
    {
        super(sdtFile);
        this.encryptedProperties = secProperties;
    }

    /**
     * Return the content of particular variable loaded from persistence storage.
     * Return null if there is no such variable.
     * @param name parameter name
     *
     * @return variable content
     */
    protected StringPair loadProperty( String name ) 
        throws DataModelException
    {
        VariableIF var = getVariable( name ); 
        if( var == null )
        {
            return null;
        }
        SDT.check( var instanceof StringPairVariable, 
               "var instanceof StringPairVariable" );
        StringPair pair= ((StringPair)var.getValue());
        String value= pair.getRight();
        // A value starting with "##" is a reference into the secure store properties, not the
        // value itself.
        if(null!= value && value.startsWith(ENCRIPTED_PROPERTY_VALUE_PREFIX) )
        {
            //this is to keep track where to save encrypted properties
            this.encryptedPropertiesPaths.put( name, pair.getRight() );
            if(null== this.encryptedProperties )
            {
                // Without secure store properties the reference is returned unresolved.
                return pair;
            }
            // Drops the first three characters and the last one. For example, a 9-character value
            // yields the 5 characters at indexes 3 to 7.
            String secPropertyName= pair.getRight().substring( 3, pair.getRight().length() - 1 );
            value= 
                this.encryptedProperties.getProperty( secPropertyName );
            if(null== value )
            {
                // A reference whose key is absent from the secure store is an error, not a null
                // value.
                throw
                    new DataModelException
                            ("msg.tools.model.adapter.E004", name );
            }
            pair= new StringPair(  pair.getLeft(), value );
        }
        return pair;
    }
    
    
    /**
     * Overridden method which allows us to save encrypted properties.
     */
    @Override
    protected void updateVariable( String varName, String className,
                                   Object value )
        throws DataModelException
    {
        try
        {
            // A plain value of an encrypted type is never written as is. If it was loaded from a
            // "##" reference, that reference is written back. Otherwise the update is skipped.
            if(value instanceof EncryptedValueIF )
            {
                String key= value.toString();
                if( !key.startsWith(ENCRIPTED_PROPERTY_VALUE_PREFIX) )
                {//not encrypted
                    if(!this.encryptedPropertiesPaths.containsKey( varName ) )
                    {
                        return;
                    }
                    value= this.encryptedPropertiesPaths.get( varName );
                }
            }
            // Values that are not EncryptedValueIF are always stored as their string form.
            super.updateVariable( varName, className, value.toString() );
        }
        catch(DiagException e)
        {
            throw
                new DataModelException
                    ("msg.tools.model.adapter.E003", varName, value.toString(), e );
        }
    }


}
