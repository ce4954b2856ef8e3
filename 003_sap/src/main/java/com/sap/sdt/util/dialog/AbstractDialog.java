package com.sap.sdt.util.dialog;

import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.validate.ValidateableIF;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.UnknownTypeException;
import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueSerializeException;
import com.sap.sdt.util.value.ValueTypeMismatchException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Collections;
import java.util.List;

/**
 * Base class for dialogs. A dialog is built either from a name alone or from an XML element whose
 * tag must equal getType() and whose "name" attribute must equal the given name.
 */
abstract public class AbstractDialog
	implements UtilDialogIF, DialogConstants, DialogTraceIF, ValidateableIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/AbstractDialog.java#2 $";

	/**
	 * Shared by every dialog in the JVM. When on, variables that the handler lacks are added
	 * during lookup instead of failing.
	 */
	private static boolean autoCreateVariables = true;

	protected String name;
	protected String title;
	protected String description;
	protected boolean expertMode;
	protected transient DialogAdapterIF handler;
	protected transient LoggerIF log;

        public AbstractDialog(String name) {
                setName(name);
                setLogger();
        }

	public AbstractDialog(String name, XMLElementIF elem,ValidatorContainer vContainer)
		throws UtilDialogCreateException {
		try {
			setLogger();
			// getType() runs here, before any subclass field initializer, so subclasses must
			// return a constant that does not depend on instance state.
			String type = elem.getName();
			if (!getType().equals(type))
				throw new WrongSyntaxException(type, getType());
			setName(name);
			setValidatorContainer(vContainer);
			String foundName = elem.getAttrString("name");
			if (!getName().equals(foundName))
				throw new WrongSyntaxException(foundName, getName());
			try {
				// A missing "expert" attribute means false. Boolean.valueOf also gives false for
				// any value other than "true", in any letter case.
				String expert = elem.getAttrString("expert");
				setExpertMode(Boolean.valueOf(expert).booleanValue());
			}
			catch (XMLException xmlEx) {
				setExpertMode(false);
			}
			try {
				// A missing title or description becomes "" rather than null. Dialogs built by
				// name alone leave both null.
				title = elem.getAttrString("title");
			}
			catch (XMLException xmlEx) {
				title = "";
			}
			try {
				description = elem.getAttrString("description");
			}
			catch (XMLException xmlEx) {
				description = "";
			}
		}
		catch (DiagException diagEx) {
			// Any DiagException from the checks above is wrapped with the dialog name, logged and
			// rethrown.
			UtilDialogCreateException e =	new UtilDialogCreateException(name, diagEx);
			log.error(getClass(), e);
			throw e;
		}
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	/**
	 * This method returns the dialog title text,
	 * which can be an I18n message code.
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * Sets the dialog title text, which can be an I18n message code.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * This method returns the dialog description,
	 * which can be an I18n message code.
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * Sets the dialog description, which can be an I18n message code.
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This method returns this class' type identifier string.
	 */
	abstract public String getType();

	public final void setExpertMode(boolean expertMode) {
		this.expertMode = expertMode;
	}

	public boolean getExpertMode() {
		return expertMode;
	}

	/**
	 * Initializes the <i>transient log</i> attribute to work in
	 * dialogs and subdialogs of this class.
	 * 
	 * <b>Side effects:</b><p>
	 * 
	 *  1.) Creates a new instance of <code>MessageLogger</code> for the
	 *      log attribute of this class.
	 */
	public void setLogger() {
		log = new MessageLogger(LoggerAdmin.getDialogLogger());
	}

	/**
	 * Writes the same attribute names the XML constructor reads, so serialized output can be read
	 * back. The subclass then appends its body.
	 */
	public final XMLElementIF serialize(XMLElementFactoryIF xmlFactory)
		throws UtilDialogSerializeException {
		XMLElementIF rootElem = xmlFactory.createXMLElement();
		rootElem.setName(getType());
		rootElem.setAttr("name", getName());
		rootElem.setAttr("title", getTitle());
		rootElem.setAttr("description", getDescription());
		// Written as "true" or "false", which Boolean.valueOf in the constructor reads back
		// unchanged.
		rootElem.setAttr("expert", new Boolean(getExpertMode()).toString());
		serializeBody(xmlFactory, rootElem);
		return rootElem;
	}

	abstract protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem)
		throws UtilDialogSerializeException;

	abstract protected void deserializeBody(XMLElementIF elem)
		throws UtilDialogCreateException;

	/**
	 * Appends a VALUE child carrying a "type" attribute and returns rootElem, not the new child.
	 */
	protected final XMLElementIF serializeVariableValue(Object value, XMLElementIF rootElem)
		throws UnknownTypeException, ValueSerializeException {
		// create result
		XMLElementIF valueElem = XMLAdmin.createXMLElement();
		valueElem.setName("VALUE");

		// store the value type
		valueElem.setAttr("type", ValueFactory.getValueType(value));

		// store the value
		valueElem = ValueFactory.serializeValue(value, valueElem);

		// append value element
		rootElem.add(valueElem);

		return rootElem;
	}

	/**
	 * The "type" attribute written by serializeVariableValue selects the deserializer. Without
	 * that attribute, getAttrString throws XMLException.
	 */
	protected final Object deserializeVariableValue(XMLElementIF valueElem)
		throws XMLException, UnknownTypeException, ValueDeserializeException,
				   DialogVariableNotFoundException {
		Object value = null;

		// get value type attribute
		String type = valueElem.getAttrString("type");

		// get value from XML String
		value = ValueFactory.deserializeValue(type, valueElem);

		return value;
	}

	/**
	 * Returns the input description entries named by the element's
	 * <code>description</code> attribute, or <code>null</code> if the
	 * attribute is missing.
	 */
	protected final InputDescription.Entry[] getInputDescriptionEntry
	(XMLElementIF subElem, DialogAdapterIF handler)
		throws DialogVariableNotFoundException, ValueTypeMismatchException {
		try {
			// The attribute names a handler variable. With auto-create on, a missing variable is
			// added before InputDescription reads it.
			String description = subElem.getAttrString("description");
			if (autoCreateVariables && !handler.handlesVariable(description))
				InputDescription.addVariable(description, handler);
			InputDescription id = new InputDescription(handler, description);
			return id.getAll();
		}
		catch (XMLException xmlEx) {
			return null;
		}
	}

	public void setHandler(DialogAdapterIF handler) {
		this.handler = handler;
	}

	public final DialogAdapterIF getHandler() {
		return handler;
	}

	public final static void setAutoCreateVariables(boolean b) {
		autoCreateVariables = b;
	}

	public final static boolean isAutoCreateVariablesOn() {
		return autoCreateVariables;
	}

	/**
	 * A leaf dialog has no children. getChilds returns null rather than an empty list, so callers
	 * should test hasChilds first.
	 */
	public boolean hasChilds() {
	        return false;
        }

        public List getChilds() {
	        return null;
        }

        public boolean isConfirmed() {
	        return true;
        }

        /**
         * Assume, that by default every dialog requests input.
         */
        public boolean requestsInput() {
                return true;
        }

        /**
         * This method validates the input in this dialog, using the
         * given {@link ValidationProcessor}. The {@link ValidatorContainer}
         * does not need to contain a validator for this dialog.
         */
        public void validateInput(ValidationProcessor processor) throws ValidationException, ValidationFailureException {
                // it makes no sense to perform validation with null processor
                if (processor == null) {
                        // only warning
                        trc.warning(getClass(), "Supplied null value instead of valid ValidationProcessor. No validation will be performed!", getName());
                        return;
                }

                // get the container
                if (getValidatorContainer() == null) {
                        // only warning
                        trc.warning(getClass(), "No validatorContainer assigned to the dialog: {0}!", getName());
                        return;
                }

                // get the validators
                List validators = getValidatorContainer().getValidatorsForName(getValidateableName());

                // check, whether there are any validators for the field
                if (validators == null) {
                        // only warning
                        trc.warning(getClass(), "There are no validators assigned to the field with name: {0}!", getValidateableName());
                        return;
                }

                // process the validators
                processor.validate(this, validators);
        }

        /**
         * Validates the input as validateInput(processor) does and, if a validator is given,
         * additionally checks the input of this dialog with that validator. Dialogs that
         * request no input are not checked by the additional validator.
         */
        public void validateInput(ValidationProcessor processor, ValidatorIF validator) throws ValidationException, ValidationFailureException {
                validateInput(processor);
                if (processor != null && validator != null && requestsInput() && validator.getAppliesTo().contains(getName())) {
                        processor.validate(Collections.singletonList(this), validator);
                }
        }


	public void createElements ()
		throws UtilDialogCreateException {}

	abstract public void updateElements(UtilDialogIF fromDialog);

	abstract public void updateVariables()
		throws VariableUpdateException;

	abstract public void updateHandler()
		throws UpdateHandlerException;

	protected void finalize () {}


/**
	Implement method from ValidateableIF.

	Get the validatorContainer.

	@return
		the validatorContainer
*/
	public ValidatorContainer getValidatorContainer() {
		return validatorContainer;
	}


/**
	Set the validatorContainer.

	@param container
		the new validatorContainer
*/
	public void setValidatorContainer(ValidatorContainer container) {
		validatorContainer = container;
	}


/**
	Default implementation for getting the validateable name.

	@return
		the validateable name
*/
	public String getValidateableName() {
		return getName();
	}

	private ValidatorContainer validatorContainer = null;

	abstract public Object getValidateableValue();
}
