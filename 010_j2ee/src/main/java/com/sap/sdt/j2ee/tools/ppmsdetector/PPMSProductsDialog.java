package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.tools.value.ObjectTableValue;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog to get confirmation of optional PPMS products
 *
 */
public class PPMSProductsDialog extends AbstractPPMSDialog {

	/**
	 * Dialog name
	 */
	private static final String DIALOG_NAME = "PPMSProductsDialog";

	/**
	 * Column name showing the product key
	 */
	private static final String KEY_COLUMN_NAME = "Key";

	/**
	 * Column name showing the product name
	 */
	private static final String PRODUCT_COLUMN_NAME = "Product";

	/**
	 * Column name showing instance desctription
	 */
	private static final String DESCRIPTION_COLUMN_NAME = "Description";

	/**
	 * Column name showing product version
	 */
	private static final String VERSION_COLUMN_NAME = "Version";

	/**
	 * Column indicating if the component is available and can be selected 
	 */
	private static final String AVAILABLE_COLUMN_NAME = "Available"; 

	/**
	 * Name of dialog variable for optional products table
	 */
	private static final String OPTIONAL_PRODUCTS_VARIABLE = "OPTIONAL_PRODUCTS";

	/**
	 * Name of dialog variable indicating if there are optional products
	 */
	private static final String HAS_OPTIONAL_PRODUCTS_VARIABLE = "HAS_OPTIONAL_PRODUCTS";

	/**
	 * Name of dialog variable indicating if there are available products
	 */
	private static final String HAS_AVAILABLE_PRODUCTS_VARIABLE = "HAS_AVAILABLE_PRODUCTS";

	/**
	 * Name of dialog variable for available products table
	 */
	private static final String AVAILABLE_PRODUCTS_VARIABLE = "AVAILABLE_PRODUCTS";

	/**
	 * Columns with products which have been determined
	 */
	static public final String[] availableProductsTableColumnNames = {KEY_COLUMN_NAME, PRODUCT_COLUMN_NAME, DESCRIPTION_COLUMN_NAME, VERSION_COLUMN_NAME};

	/**
	 * Columns with optional products which show avialability and selection property
	 */
	static public final String[] optionalProductsTableColumnNames = {KEY_COLUMN_NAME, PRODUCT_COLUMN_NAME, DESCRIPTION_COLUMN_NAME, VERSION_COLUMN_NAME, AVAILABLE_COLUMN_NAME};

	/**
	 * Colum classes for PPMS products in the dialog table for available products
	 */
	static public final Class[] availableProductsTableColumnClasses = {String.class, String.class, String.class, String.class};

	/**
	 * Colum classes for PPMS products in dialog table with selection
	 */
	static public final Class[] optionalProductsTableColumnClasses = {String.class, String.class, String.class, String.class, Boolean.class};

	/**
	 * List of optional products determined by the detector
	 */
	private List<PPMSProductExtention> optionalProducts = null;

	/**
	 * List of products determined uniquely
	 */
	private List<PPMSProductExtention> detectedProducts = null;

	/**
	 * Constructor
	 * @param dialogFactory the dialog factory
	 */
	public PPMSProductsDialog(DialogFactoryIF dialogFactory) {
		this.dialogFactory = dialogFactory;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#prepareDialog(com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogData)
	 */
	@Override
	public PPMSDialogAction prepareDialog(PPMSDialogData dialogData)
			throws PPMSDialogException {
		// The logger is set before the detector check so that the missing-detector error can be
		// logged.
		logger = dialogData.getLog();
        if ( !dialogData.hasPpmsDetector() ) {
            logger.error(getClass(), "msg.j2ee.tools.ppmsdetector.M011", DIALOG_NAME);
            return PPMSDialogAction.EXECUTE_NO_DIALOG;
        }

		// Detection runs only when no details are cached. The result is shared through dialogData
		// with the other dialogs.
		PPMSDataDetails ppmsDetails = dialogData.getPpmsDetails();
		logger = dialogData.getLog();
		if (ppmsDetails == null) {
			PPMSDataDetector detector = dialogData.getPpmsDetector();
			ppmsDetails = detector.detect();
			dialogData.setPpmsDetails(ppmsDetails);
		}
		List<PPMSProductExtention> ppmsProducts = ppmsDetails.getPpmsProducts();
		// Having no products at all is treated as an error rather than as a reason to skip the
		// dialog.
		if (ppmsProducts == null || ppmsProducts.size() == 0) {
            throw new PPMSDialogException("msg.j2ee.tools.ppmsdetector.013", new String[0]); 
		}

		// Both lists are rebuilt on every prepareDialog call, so repeated preparation does not
		// accumulate products.
		optionalProducts = new ArrayList<PPMSProductExtention>();
		detectedProducts = new ArrayList<PPMSProductExtention>();
		for (PPMSProductExtention currentProduct : ppmsProducts) {
			logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M012", currentProduct.getName());
			if (currentProduct.isOption()) {
				logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M013", DIALOG_NAME, currentProduct.getName());
				optionalProducts.add(currentProduct);
			} else {
				detectedProducts.add(currentProduct);
			}
		}
		// The dialog is shown only when there is at least one optional product. execute relies on
		// these lists being filled here.
		if (optionalProducts.isEmpty()) {
			logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M014", DIALOG_NAME);
			return PPMSDialogAction.EXECUTE_NO_DIALOG;
		}
		else return PPMSDialogAction.EXECUTE_THIS_DIALOG;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#execute()
	 */
	@Override
	public String execute() throws PPMSDialogException, DialogCancelledException {

		// get current local variable handler to access dialog variables
		LocalVariableHandlerIF variableHandler = VariableAdmin.getInstance().getLocalVariableHandler();

		// populate variables for user dialog
		// table with all optional products prepared for display
		ObjectTable optionalProductsTable = createOptionalProductsObjectTable();
		// table with all other uniquely detected products shown for information
		ObjectTable availableProductsTable = createAvailableProductsObjectTable();
		variableHandler.setVariable(new ObjectTableVariable(OPTIONAL_PRODUCTS_VARIABLE, optionalProductsTable));
		// The flags let the dialog configuration hide empty sections. HAS_OPTIONAL_PRODUCTS is
		// always true here, since prepareDialog skips the dialog otherwise.
		variableHandler.setVariable(new BooleanVariable(HAS_OPTIONAL_PRODUCTS_VARIABLE, !optionalProducts.isEmpty()));
		variableHandler.setVariable(new BooleanVariable(HAS_AVAILABLE_PRODUCTS_VARIABLE, !detectedProducts.isEmpty()));
		variableHandler.setVariable(new ObjectTableVariable(AVAILABLE_PRODUCTS_VARIABLE, availableProductsTable));

		// invoke dialog
		DialogExecutor de = new DialogExecutor(DIALOG_NAME, dialogFactory, logger, variableHandler);
		try {
			de.execute();
		} catch (DialogExecutionException e1) {
			throw new PPMSDialogException(DIALOG_NAME, e1);
		}

		// determine result of dialog and process to detection data
		VariableIF action =
			variableHandler.getVariable("ACTION");
		String actionString = (String)action.getValue();
		// Selections are written back only on confirmation. The action string is returned in every
		// case.
		if (isConfirmed(actionString)) {
			try {
				markSelectedProducts(variableHandler);
			} catch (VarException e) {
				trc.error(getClass(), e);
				throw new PPMSDialogException(DIALOG_NAME, e);
			}
		}
		return actionString;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#getName()
	 */
	@Override
	public String getName() {
		return DIALOG_NAME;
	}

	/**
	 * Populate object table with detected non-optional products
	 */
	private ObjectTable createAvailableProductsObjectTable() {
		// create new object table
		ObjectTable table = new ObjectTable(availableProductsTableColumnNames, availableProductsTableColumnClasses, 1);
		for (PPMSProductExtention product : detectedProducts) {
			table.add(new Object[] {
					product.getPPMSNumber(),
					product.getName(),
					product.getDescription(),
					product.getVersion()
			});
		}
		return table;
	}

	/**
	 * Populate object table with detected optional products
	 */
	private ObjectTable createOptionalProductsObjectTable() {
		// create new object table
		ObjectTable table = new ObjectTable(optionalProductsTableColumnNames, optionalProductsTableColumnClasses, 1);
		// The Available column is filled from the product's current selection and is read back as
		// the user's choice in markSelectedProducts.
		for (PPMSProductExtention product : optionalProducts) {
			table.add(new Object[] {
					product.getPPMSNumber(),
					product.getName(),
					product.getDescription(),
					product.getVersion(),
					new Boolean(product.isSelected())
					});
		}
		return table;
	}

	/**
	 * Identify selected products and mark them as such
	 * @param variableHandler dialog variable handler to access dialog input 
	 * @throws VarException
	 */
	private void markSelectedProducts(LocalVariableHandlerIF variableHandler) throws VarException {
		trc.entering(getClass(), "markSelectedProducts");

		ObjectTable table = new ObjectTableValue(variableHandler, OPTIONAL_PRODUCTS_VARIABLE).getObjectTable();
		ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();
		ObjectTableRowIF row = null;
		String productKey;
		String message;
		boolean selected;
		while(tableIterator.hasNext()) {
			row = tableIterator.next(); // get row from table
			productKey = row.getString(KEY_COLUMN_NAME); // get product key
			// The default is deselected, so an unchecked row explicitly clears a product that was
			// selected before.
			selected = false;
			message = "msg.j2ee.tools.ppmsdetector.M015";
			if (row.getBoolean(AVAILABLE_COLUMN_NAME)) { // fetch boolean value telling if product is selected
				selected = true;
				message = "msg.j2ee.tools.ppmsdetector.M016";
			}

			// cycle over all optional products to find which one is selected by user
			for (PPMSProductExtention optionalProduct : optionalProducts) {
				// Rows are matched to products by PPMS number. Every optional product with that
				// number is updated, and a key that matches none changes nothing.
				if (optionalProduct.getPPMSNumber().equals(productKey)) {
					optionalProduct.setSelected(selected);
					logger.info(getClass(), message, optionalProduct.getName(), DIALOG_NAME);
				}
			}
		}
	}
}
