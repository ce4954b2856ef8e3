package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.var.NameSpace;
import com.sap.sdt.tools.var.NameSpaceGroup;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.dialog.DialogVariableAdapter;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

/**
 * Iterates over recorded dialogs and imports
 * them into the current dialog.
 */

public class InputRecordPlayer implements DialogTraceIF
{
	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/InputRecordPlayer.java#1 $";
	/**
	 * This is a singleton. The properties of the first getInstance call fix the namespace, and
	 * later calls ignore their argument.
	 */
	private static InputRecordPlayer instance = null;
	private VariableAdminIF variableFactory;
	private NameSpace namespace;
	private StringTable.StringRowIterator rowIterator;
	/**
	 * private constructor - only singleton creation allowed
	 */
	private InputRecordPlayer(DialogFactoryProperties prop)
	{
		String id = prop.getProperty(DialogFactoryProperties.RECORD_NAMESPACE);
		variableFactory = VariableAdmin.getInstance();
		namespace = variableFactory.getNameSpace(id);
	}

	/**
	 * get instance of factory singleton
	 * @param prop factory properties
	 * @return factory
	 * @throws InputRecordException
	 */
	public static InputRecordPlayer getInstance(DialogFactoryProperties prop) throws InputRecordException
	{
		if (instance == null)
		{
			// rewind positions the new player at the first recorded row.
			InputRecordPlayer player = new InputRecordPlayer(prop);
			player.rewind();
			instance = player;
		}
		return instance;
	}

	/**
	 * rewind player
	 * @throws InputRecordException
	 */
	public void rewind() throws InputRecordException
	{
		VariableHandlerIF handler;
		try
		{
			handler = variableFactory.getVariableHandler(namespace);
			// The recording is the string table "InputRecorderTable" in the record namespace,
			// which defaults to "recorder". A variable of any other type fails the cast.
			String name = "InputRecorderTable";
			StringTableVariable variable = (StringTableVariable) handler.getVariableE(name);
			StringTable dialogTable = variable.getStringTableValue();
			rowIterator = dialogTable.stringRowIterator();
		} catch (VarException varEx)
		{
			throw new InputRecordException(namespace, varEx);
		}
	}

	/**
	 * get next dialog from player into current dialog
	 * @param dialog dialog to receive the values from the recording
	 * @throws InputRecordException
	 */
	public void next(UtilDialogIF dialog) throws InputRecordException
	{
		// Once every row is consumed, playback fails with END_OF_RECORD until rewind is called.
		if (!rowIterator.hasNext()) throw new InputRecordException(InputRecordException.END_OF_RECORD);

		// get next dialog 
		StringTableRowIF row = rowIterator.next();
		// Row layout: column 0 is the dialog id, 1 the dialog name, 2 the dialog type.
		String dialogName = row.getString(1);
		String dialogType = row.getString(2);

		// compare with current dialog
		if ((!dialog.getName().equals(dialogName)) || (!dialog.getType().equals(dialogType)))
		{
			// The row has already been consumed, so a mismatch also moves the player forward.
			throw new InputRecordException(dialog, dialogName, dialogType);
		}
		String currentDialogId = row.getString(0);
		// get name for dialog in namespace
		NameSpaceGroup group = new NameSpaceGroup(namespace, currentDialogId);
		VariableHandlerIF recordedVariables = variableFactory.getVariableHandler(group);
		String varName[] = recordedVariables.getVariableNames();
		// set variables from recording to current dialog
		for (int i = 0; i < varName.length; i++)
		{
			// Recorded variables that the current dialog lacks are skipped.
			if (dialog.hasVariable(varName[i]))
			{
				DialogVariableIF dialogVar = new DialogVariableAdapter(recordedVariables.getVariable(varName[i]));
				try
				{
					// A variable the dialog refuses is left unset, and playback continues.
					dialog.getHandler().setVariable(dialogVar);
				} catch (DialogVariableSetException e)
				{
					// variable cannot be set here 
				}

				try
				{
					String args[] = new String[4];
					args[0] = dialog.getName();
					args[1] = dialog.getType();
					args[2] = varName[i];
					args[3] = recordedVariables.getVariable(varName[i]).getValue().toString();
					// This is logged even when setting the variable failed.
					trc.info(getClass(), LOG_MSG_004, args);
				} catch (Throwable ex)
				{
					// logging failures must not stop the playback
				}
			}
		}
	}
}
