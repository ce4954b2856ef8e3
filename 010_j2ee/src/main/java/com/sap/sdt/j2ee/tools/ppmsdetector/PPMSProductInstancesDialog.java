package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.tools.value.ObjectTableValue;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog to get confirmation of detected product instances
 *
 */
public class PPMSProductInstancesDialog extends AbstractPPMSDialog {

	/**
	 * Dialog name as specified in the XML cofiguration
	 */
	private static final String DIALOG_NAME = "PPMSProductInstancesDialog";

    /**
     * Variable name for the array of tables containing one table with alternative
     * instances per determined product instance
     */
    private static final String TABLES_ARRAY_VAR_NAME = "instanceTablesArray";

	/**
	 * Column name showing the product instance key
	 */
	private static final String KEY_COLUMN_NAME = "Key";

	/**
	 * Columns showing the instance caption
	 */
	private static final String CAPTION_COLUMN_NAME = "Caption";

	/**
	 * Column indicating if the instance has been selected by user
	 */
	private static final String SELECT_COLUMN_NAME = "Select";

	/**
	 * Column showing product name / label
	 */
	private static final String PRODUCT_COLUMN_NAME = "Product";

	/**
	 * Column showing instance desctription
	 */
	private static final String DESCRIPTION_COLUMN_NAME = "Description";

	/**
	 * Column showing instance version
	 */
	private static final String VERSION_COLUMN_NAME = "Version";

	/**
	 * Name of the file where results are written to
	 */
	private static final String RESULT_FILE_NAME = "PPMSDetectedProducts.xml"; 

	/**
	 * Detected PPMS data and alternatives
	 */
	private PPMSDataDetails ppmsDetails = null;

	/**
	 * Columns with instances which have been determined uniquely
	 */
	static public final String[] fixedTableColumnNames = {KEY_COLUMN_NAME, PRODUCT_COLUMN_NAME,
		CAPTION_COLUMN_NAME, DESCRIPTION_COLUMN_NAME, VERSION_COLUMN_NAME};

	/**
	 * Columns showing instance alternatives and selection property
	 */
	static public final String[] selectTableColumnNames = {KEY_COLUMN_NAME, SELECT_COLUMN_NAME, 
		PRODUCT_COLUMN_NAME, CAPTION_COLUMN_NAME, DESCRIPTION_COLUMN_NAME, VERSION_COLUMN_NAME};

	/**
	 * Colum classes uniquely determined product instances
	 */
	static public final Class[] fixedTableColumnClasses = {
		String.class, String.class, String.class,
		String.class, String.class};

	/**
	 * Colum classes uniquely alternative product instances
	 */
	static public final Class[] selectTableColumnClasses = {
		String.class, Boolean.class, String.class,
		String.class, String.class, String.class};

	/**
	 * Constructor
	 * @param dialogFactory the dialog factory
	 */
	public PPMSProductInstancesDialog(DialogFactoryIF dialogFactory) {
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
		// Detection runs only when no details are cached yet. The result is stored back in
		// dialogData, so later dialogs reuse the same details object.
		ppmsDetails = dialogData.getPpmsDetails();
		logger = dialogData.getLog();
		if (ppmsDetails == null) {
			PPMSDataDetector detector = dialogData.getPpmsDetector();
			ppmsDetails = detector.detect();
			dialogData.setPpmsDetails(ppmsDetails);
		}
		return PPMSDialogAction.EXECUTE_THIS_DIALOG;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#execute()
	 */
	@Override
	public String execute() throws PPMSDialogException, DialogCancelledException {

		// get current local variable handler to access dialog variables
		LocalVariableHandlerIF variableHandler = VariableAdmin.getInstance().getLocalVariableHandler();

		// get all detected product instances as available
		List<PPMSProductInstances> productInstancesList = ppmsDetails.getPPMSProductInstances();

		// populate variables for user dialog, all tables are accumulated in "instanceTablesArray"
		StringArrayVariable instanceTablesArrayVariable = null;
		// Table names are collected in display order: every alternative table first, by product
		// and then by alternative, and the fixed table last if there is one.
		StringArray instanceTablesArray = new StringArray();

		// cycle over all product instances
		for (int i=0; i<productInstancesList.size(); i++) {

			PPMSProductInstances productInstances = productInstancesList.get(i);
			PPMSProductExtention product = productInstances.getProduct();
			trc.debug(getClass(), "Processing instances of product {0}.",
					product.getName());

			// get already determined alternatives
			List<PPMSInstanceAlternative> alternatives = productInstances.getAlternativeInstances();

			// table for multiple alternatives of required instance for product
			String tablename = null;
			// Each alternative gets its own two-row table. markSelectedInstances rebuilds the same
			// names from the same indices, so the product list and alternative lists must keep
			// their order between execute and marking.
			ObjectTable table = null;
			ObjectTableVariable tableVariable = null;

			// cycle over all alternatives of current product instance
			for (int j=0; j<alternatives.size(); j++) {

				// create object table with alternative instances of each product and set as variable
				tablename = generateAltName(i,j);
				// add tablename to tables array
				instanceTablesArray.add(tablename);

				PPMSInstanceAlternative alternative = alternatives.get(j);
				table = createAltObjectTable(product, alternative);
				tableVariable = new ObjectTableVariable(tablename, table);
				// Variables are keyed by name, and product_i_alt_j is unique per index pair, so
				// tables never overwrite each other.
				variableHandler.setVariable(tableVariable);
			}
		}

		// get instances which have been determined unambiguousley
		List<PPMSInstanceExtention> allDeterminedInstances = new ArrayList<PPMSInstanceExtention>();

		// cycle over all product instances
		for (int i=0; i<productInstancesList.size(); i++) {
			PPMSProductInstances productInstances = productInstancesList.get(i);
			PPMSProductExtention product = productInstances.getProduct();
			trc.debug(getClass(), "Processing instances of product {0}.",
					product.getName());
			// get unambiguously determined instances
			List<PPMSInstanceExtention> determinedInstances = productInstances.getDeterminedInstances();
			// Determined instances from all products are merged into one table, so they are not
			// shown per product.
			allDeterminedInstances.addAll(determinedInstances);
		}

		// if there are fixed products, create table and add to tables array
		if (allDeterminedInstances.size() > 0) {
			// create object table with fixed instances and set as variable
			String tablename = generateFixedName();
			// The fixed table is only added when there is at least one determined instance. With
			// no alternatives either, the dialog gets an empty tables array.
			instanceTablesArray.add(tablename);
			ObjectTable table = createFixedObjectTable(allDeterminedInstances);
			ObjectTableVariable tableVariable = new ObjectTableVariable(tablename, table);
			variableHandler.setVariable(tableVariable);
		}

		// hand over tables array to dialog
		instanceTablesArrayVariable = new StringArrayVariable(TABLES_ARRAY_VAR_NAME, instanceTablesArray);
		variableHandler.setVariable(instanceTablesArrayVariable);

		// invoke dialog
		DialogExecutor de = new DialogExecutor(DIALOG_NAME, dialogFactory, logger, variableHandler);
		try {
			de.execute();
		} catch (DialogExecutionException e1) {
			// Dialog execution failures are rethrown with the dialog name attached.
			throw new PPMSDialogException(DIALOG_NAME, e1);
		}

		// determine result of dialog and process to detection data
		VariableIF action =
			variableHandler.getVariable("ACTION");
		// This assumes the dialog has set the ACTION variable to a String value.
		String actionString = (String)action.getValue();
		// User selections are written back only on confirmation. The action string is returned in
		// every case, so the caller decides what happens next.
		if (isConfirmed(actionString)) {
			try {
				markSelectedInstances(ppmsDetails, variableHandler);
			} catch (VarException e) {
				trc.error(getClass(), e);
				throw new PPMSDialogException(DIALOG_NAME, e);
			}
		}
		return actionString;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#doOnConfirmation(com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogData)
	 */
	@Override
	public PPMSDialogAction doOnConfirmation(PPMSDialogData dialogData)
			throws PPMSDialogException {
		try {
			MainInfoIF utl = dialogData.getUtlLibrary();
			// The database is updated before the result file is written. If storing fails, no file
			// is written.
			ppmsDetails.storeInDatabase(utl);
			logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M017");
		    
            // write everything to the file
            File resultFile = 
	            new File(dialogData.getFileSystem().getLogDir(), RESULT_FILE_NAME); 
		    // The result goes into the log directory under a fixed file name.
		    ppmsDetails.writeToFile(resultFile);
            logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M018", resultFile.getAbsolutePath());

		    return PPMSDialogAction.EXECUTE_NEXT_DIALOG;
		} catch (UsageTypesLibraryException e) {
			trc.error(getClass(), e);
			throw new PPMSDialogException(DIALOG_NAME, e);
		} catch (XMLException e) {
			trc.error(getClass(), e);
            throw new PPMSDialogException(DIALOG_NAME, e); 
		}
	}

	/**
	 * Check selected alternatives and store them in PPMS product instances
	 * @param ppmsDetails detected PPMS details where users select / confirm the product instances
	 * @param variableHandler dialog variable handler
	 * @throws VarException
	 */
	private void markSelectedInstances(PPMSDataDetails ppmsDetails, LocalVariableHandlerIF variableHandler) throws VarException {
		// get list of product instances with alernatives
		trc.entering(getClass(), "markSelectedInstances");

		List<PPMSProductInstances> productInstancesList = ppmsDetails.getPPMSProductInstances();
		ObjectTable table;

		// cycle over all tables with product instance alternatives
		for (int i=0; i<productInstancesList.size(); i++) {

			PPMSProductInstances productInstances = productInstancesList.get(i);
			List<PPMSInstanceAlternative> alternatives = productInstances.getAlternativeInstances();
			String tablename = null;

			// cycle over alternatives for current product instance
			for (int j=0; j<alternatives.size(); j++) {

				PPMSInstanceAlternative alternative = alternatives.get(j);

				// get object table corresponding to the required product instance
				tablename = generateAltName(i,j);
				trc.debug(getClass(), "Processing object table name {0}.", tablename);
				// The table is read back from the variable handler, so it reflects the user's
				// checkbox edits rather than the table built in execute.
				table = new ObjectTableValue(variableHandler, tablename).getObjectTable();
				ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();

				// cycle over all alternatives of current dialog table and check which ones have been selected by user
				while(tableIterator.hasNext()) {

					ObjectTableRowIF row = tableIterator.next(); // get row from table
					String altKey = row.getString(KEY_COLUMN_NAME);	 	// get key of selected instance
					String altName = row.getString(CAPTION_COLUMN_NAME);	// get name of selected instance
					// Row 0 is the detected instance and row 1 is the alternative. Every checked
					// row calls setSelected with its own key, so with both rows checked it is
					// called twice, detected instance first.
					if(row.getBoolean(SELECT_COLUMN_NAME)) { 	// check checkbox value
						alternative.setSelected(altKey);		// select instance alternative
						logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M002", altName);
					}
				}
			}
		}
	}

	/**
	 * Create entries in object table with fixed product instances
	 * @param allDeterminedInstances list of unambiguous instance alternatives for PPMS product
	 * @return table with one line for each alternative
	 */
	private ObjectTable createFixedObjectTable(List<PPMSInstanceExtention> allDeterminedInstances) {
		
		// create new object table
		ObjectTable table = new ObjectTable(fixedTableColumnNames, fixedTableColumnClasses, 1);
		// Rows follow fixedTableColumnNames order: Key takes the PPMS number, Product the PPMS
		// product name and Caption the instance name.
		for (PPMSInstanceExtention instance : allDeterminedInstances) {
			table.add(new Object[] {
					instance.getPpmsNumber(),
					instance.getPpmsProductName(),
					instance.getName(),
					instance.getDescription(),
					instance.getVersion()
			});
		}
		return table;
	}

	/**
	 * Create entries for table with ambiguous instance alternatives
	 * @param product PPMS product the instances belong to
	 * @param alternativeInstances ambiguous alternatives to be selected by user
	 * @return table with each pair of alternative instances
	 */
	private ObjectTable createAltObjectTable(PPMSProductExtention product , PPMSInstanceAlternative alternativeInstances) {
		
		// create new object table
		ObjectTable table = new ObjectTable(selectTableColumnNames, selectTableColumnClasses, 1);
		PPMSInstanceExtention instance = alternativeInstances.getInstance();
		// The detected instance always starts unchecked, while the alternative row shows its
		// current selected state. The table therefore always has exactly two rows.
		table.add(new Object[] {
					instance.getPpmsNumber(),
					Boolean.FALSE,
					product.getName(),
					instance.getName(),
					instance.getDescription(),
					instance.getVersion()
		});
		table.add(new Object[] {
				alternativeInstances.getAlternativeKey(),
				new Boolean(alternativeInstances.isSelected()),
				product.getName(),
				alternativeInstances.getAlternativeName(),
				alternativeInstances.getAlternativeDesc(),
				alternativeInstances.getAlternativeVersion()
		});
		return table;
	}

	/**
	 * Generate table name fro product alternative
	 * @param productIndex index of PPMS product
	 * @param altindex index of product instance alternative
	 * @return name of table constructed out of indices
	 */
	private String generateAltName(int productIndex, int altindex) {
		// For example, productIndex 2 and altindex 0 give "product_2_alt_0".
		return "product_" + productIndex + "_alt_" + altindex;
	}
	
	/**
	 * Generate table name for unique PPMS product
	 * @return name of unique table
	 */
	private String generateFixedName() {
		// This name cannot clash with alternative table names, which always start with "product_".
		return "detected_instances";
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#getName()
	 */
	@Override
	public String getName() {
		return DIALOG_NAME;
	}

}
