package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.spam.util.SpamConstantsIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * This class represents the element <support-package>.
 */
public class SupportPackage implements SpamConstantsIF
{
    /** Name of this SupportPackage. */
    private String name;
    /** Level of this SupportPackage. */
    private String spLevel;
    /** The archive of this support package. */
    private Archive archive;
    /** The source XML representation of this SupportPackage. */
    private XMLElementIF elem;

    /**
     * Constructor of an instance with a given XMLElementIF for deserialization.
     *
     * @param elem The XMLElementIF which represents the <support-package> which should be deserialized.
     *
     * @throws DeserializationException If there is any error during deserialization.
     */
    public SupportPackage(XMLElementIF elem) throws DeserializationException
    {
        // deserialize is final, so a subclass cannot override a method invoked from this
        // constructor.
        deserialize(elem);
    }
    
    /**
     * Retrieves the information from the given XMLElementIF and sets it into this object. 
     *
     * @param rootElem The XMLElementIF which represents the <support-package> which should be deserialized.
     *
     * @throws DeserializationException If the passed element is not a <support-package> or cannot be read.
     */
    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException
    {
        XMLElementIF subElem;
        try
        {
            // Putting the constant first also tolerates a null element name. Any name other than
            // support-package is rejected before any field is set.
            if(!"support-package".equals(rootElem.getName()))
            {
                throw new WrongSyntaxException(rootElem.getName(), "support-package");
            }
            // Stored only after the name check passes; serialize returns this same instance.
            elem = rootElem;
            Iterator it = rootElem.getSubElements();
            // Unknown sub-elements are ignored. For a repeated sub-element the last value wins,
            // and a missing one leaves its field null.
            while(it.hasNext())
            {
                subElem = (XMLElementIF)it.next();
                if("name".equals(subElem.getName()))
                {
                    name = subElem.getContent();
                }
                else if("sp-level".equals(subElem.getName()))
                {
                    // The level is kept as a string; no numeric check is made here.
                    spLevel = subElem.getContent();
                }
                else if("archive-name".equals(subElem.getName()))
                {
                    archive = new Archive(subElem);
                }
            }
        } 
        catch (DiagException e)
        {
            throw new DeserializationException(this.getClass(), e);
        }
    }
    /**
     * Returns the XMLElementIF from which this SupportPackage was deserialized.
     *
     * @return The XMLElementIF which represents this SupportPackage.
     */
    public XMLElementIF serialize()
    {
        // Returns the source element as stored, not one rebuilt from the fields.
        return elem;
    }
    
    /**
     * Returns the name.
     *
     * @return the name
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Returns the spLevel.
     *
     * @return the spLevel
     */
    public String getSPLevel()
    {
        return spLevel;
    }
    
    /**
     * Returns the archive.
     *
     * @return the archive
     */
    public Archive getArchive()
    {
        return archive;
    }
}
