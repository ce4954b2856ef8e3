package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.validate.ExtendedValidatorIF;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;

import java.util.ArrayList;
import java.util.List;

/**
 * This composite validator can be used to execute a defined vector of single 
 * validators. If only one of the validator is not successful this 
 * CompositeValidator is not successful. 
 *
 */
public class CompositeValidator extends AbstractValidator implements ExtendedValidatorIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/CompositeValidator.java#1 $";

  /**
   * Sub-validators in the order they were added; validate runs them in this order.
   */
  List<ValidatorIF> container = new ArrayList<ValidatorIF>();

  public static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Constructs the validator (is constructor of super class)
   * @param name The name of the validator.
   */
  public CompositeValidator(String name) {
    super(name);
  }

  /**
   * Executes all sub validators. If one of the validators is not successful 
   * this method returns false
   * 
   * @param str The string object may be null.
   * @return Returns true if the validator is successful and false otherwise.
   * @throws ValidationFailureException An exception was thrown.
   */
  public boolean validate(Object str) throws ValidationFailureException {
    //for all sub-validator items
    for (ValidatorIF validator : container) {
      //execute validator
      trc.info(getClass(), "Execute " + validator.getClass() + " validator");
      //if validator failed return false and print an error message
      if (!validator.validate(str)){
        // Only the first failing child's message is kept, because the loop returns here and the
        // children after it never run.
        setErrorMessage(validator.getErrorMessage());
        return false;
      }
    }
    // With no children nothing can fail, so an empty composite accepts every value.
    return true;
  }

  /**
   * Add a sub validator
   * @param validator the new sub-validator
   */
  public void add(ValidatorIF validator) {
    container.add(validator);
  }

  /**
   * Does this validator have child validators
   * @return true if this validator has sub validators
   */
  public boolean hasChilds() {
    return ((container != null) && (container.size() > 0));
  }

  /**
   * @return returns all sub validator items which are registered
   */
  public ValidatorIF[] getChilds() {
    // With no children registered this returns null, not an empty array.
    if (container.size() == 0) {
      return null;
    }
    // The returned array is separate from the list, so changing it does not change the registered
    // children.
    return container.toArray(new ValidatorIF[container.size()]);
  }
}
