package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;

/**
 * <p>This class validates the JDBC driver location taken from the
 * Shared Input Catalog. If the value in the Shared Input Catalog is valid
 * then we can omit the dialog with the property. It also transfers the value
 * between the dialog data model and the Shared Input Catalog</p>
 * @see com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator
 *
 */
public class NewJdbcDriverLocationEliminator extends AbstractDialogEliminator {

    private String nodeName;
    private String catalogKey;

    /** Version information */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/dialog/elim/NewJdbcDriverLocationEliminator.java#1 $";

    /**
     * Creates new NewJdbcDriverLocationEliminator
     * @param log logger facilities
     * @param name name of the eliminator
     * @param nodeName name of the property with driver location in dialog
     * @param catalogKey name of the property with driver location in Shared Input Catalog
     */
    public NewJdbcDriverLocationEliminator(LoggerIF log, String name, String nodeName, String catalogKey) {
        super(log, name);
        this.nodeName = nodeName;
        this.catalogKey = catalogKey;
    }

    /**
     * Shows whether we can omit show the dialog. To omit it Shared Input Catalog must have valid 
     * Jdbc driver location path
     * @return <code>true</code> if the dialog can be omitted, <code>false</code> otherwise
     * @throws ShareInputException if any problem with Shared Input Catalog accessibility occurred 
     */    
    public boolean canBeOmitted() throws ShareInputException {
        try {
            boolean value = false;
            // Without the catalog key the dialog is never omitted, and no validation is attempted.
            if(getSharedInputCatalog().hasProperty(catalogKey)) {
                // The catalog value alone decides the result; the dialog's data model is not
                // consulted here.
                value = J2eeFactoryManager
                    .getNewJDBCDriverLocationValidatorFactory("0")
                    .getValidator()
                    .validate(getSharedInputCatalog().getProperty(catalogKey));
            }
            return value;
        } catch (SharedInputCatalogHasException e) {
            // Every catalog or diagnostic failure is rethrown as ShareInputException with the
            // dialog name, so callers handle a single type.
            throw new ShareInputException(getDialogName(),e);
        } catch (SharedInputCatalogGetException es) {
            throw new ShareInputException(getDialogName(),es);
        } catch (DiagException de) {
        	throw new ShareInputException(getDialogName(), de);
        }            
    }

    /**
     * Takes the shared input from Shared Input Catalog and stores it in the data model
     * @throws ShareInputException if any problem occurred
     */    
    public void takeSharedInput() throws ShareInputException {
        try {
        	// A missing key leaves the data model untouched rather than clearing the node.
        	if (getSharedInputCatalog().hasProperty(catalogKey)){
        		getDataModel().setDescendantValue(nodeName, 
        			    						  getSharedInputCatalog().getProperty(catalogKey));
        	}
        } catch (DiagException e) {
            throw new ShareInputException(getDialogName(),e);
        }
    }

    /**
     * Stores the shared input in Shared Input Catalog
     * @throws ShareInputException if any problem occurred
     */       
    public void shareInput() throws ShareInputException {
        try {
        	// A value is only written when the node exists. It is stored in the catalog in its
        	// string form.
        	if (getDataModel().hasDescendant(nodeName)){
        		getSharedInputCatalog().setProperty(catalogKey, 
        										    getDataModel().getDescendantValue(nodeName).toString());
        	}
        } catch (DiagException e) {
            throw new ShareInputException(getDialogName(),e);
        }

    }

}
