/*
 * Links one dialog field to one key of the shared input catalog, so a dialog can be skipped when
 * its answer is already known. canBeOmitted reports whether the key exists, takeSharedInput copies
 * the stored value into the field, and shareInput records the field's value under the key. Every
 * catalog failure surfaces as a ShareInputException carrying the dialog name.
 */
package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

public class SimpleDialogEliminator 
    extends AbstractDialogEliminator
    implements MsgIdConstants
{
    private String  dialogFieldName;
    protected String  catalogPropertyKey;
    private boolean trim;
    
    public SimpleDialogEliminator(LoggerIF log,
                                  String name,
                                  String dialogFieldName,
                                  String catalogPropertyKey,
                                  boolean trim)
    {
        super(log, name);

        this.dialogFieldName = dialogFieldName;
        this.catalogPropertyKey = catalogPropertyKey;
        this.trim = trim;
    }

    public boolean canBeOmitted()
        throws ShareInputException
    {
        try 
            { return getSharedInputCatalog().hasProperty(catalogPropertyKey); }
        catch(DiagException e)
            { throw new ShareInputException(getDialogName(), e); }
    }

    public void takeSharedInput()
        throws ShareInputException
    {
        try
        {
            String value = getSharedInputCatalog().getProperty(catalogPropertyKey);

            // Trimming happens only when enabled and a value exists, so a null value is passed to
            // the field unchanged.
            if ( trim && value != null )
            {
                value = value.trim();
            }

            setDialogFieldValue(dialogFieldName, value);
        }
        catch(DiagException e)
            { throw new ShareInputException(getDialogName(), e); }

    }

    public void shareInput()
        throws ShareInputException
    {
        try
        {
            String value = getDialogFieldValue();

            // An existing entry is never overwritten, so the first value shared under this key is
            // kept. Password fields are stored encrypted and logged by key only, while other
            // values also appear in the log.
            if ( ! getSharedInputCatalog().hasProperty(catalogPropertyKey) )
            {
                if ( isPasswordDialogField(dialogFieldName) )
                {
                    log.info(getClass(), "msg.ucp.dialog.elim.L007", catalogPropertyKey);
                    getSharedInputCatalog().setEncryptedProperty(catalogPropertyKey, value);
                }
                else
                {
                    log.info(getClass(), "msg.ucp.dialog.elim.L006", catalogPropertyKey, value);
                    getSharedInputCatalog().setProperty(catalogPropertyKey, value);
                }
            }
        }
        catch(DiagException e)
            { throw new ShareInputException(getDialogName(), e); }
    }

    /**
     * Turns whatever the field holds into text: null stays null, strings pass through and any
     * other object uses its toString.
     */
    protected String getDialogFieldValue()
        throws DialogFieldValueGetException
    {
        Object value = super.getDialogFieldValue(dialogFieldName);
        
        if ( value == null )
        {
            return null;
        }
        else if ( value instanceof String )
        {
            return (String) value;
        }
        else
        {
            return value.toString();
        }
    }
}
