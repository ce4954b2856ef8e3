package com.sap.sdt.ucp.cd;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.io.File;
import java.util.ArrayList;

/** Validator for a <code>ArrayList</code> of mount points representig directories.
  * This must hold: All directories must exist.
  */
public class CDMountPointsValidator extends AbstractValidator
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDMountPointsValidator.java#1 $";

   /** Gets validator name.
    * @param S_name Validator name
    */
    public CDMountPointsValidator(String S_name)
    {
        super(S_name);
    }

    /** Validates the values.
     * @param O_mountPoints list of mount points (directory paths)
     * @return true if all directories exist.
     */
    public boolean validate(Object O_mountPoints) throws ValidationFailureException
    {
        int           i_count                       = 0;

        // A null input fails before the cast is attempted.
        if (O_mountPoints == null)
        {
            return false;
        }

        ArrayList AL_mountPoints = (ArrayList) O_mountPoints;
        Object [] aO_mountPoints = AL_mountPoints.toArray();

        for (int i=0; i<aO_mountPoints.length; i++, i_count++)
        {
            String S_mountPoint = (String) aO_mountPoints[i];

            // Null and blank entries are skipped and are never checked against the file system.
            if (S_mountPoint != null)
            {
                S_mountPoint = S_mountPoint.trim();

                if (S_mountPoint.length() == 0)
                {
                    continue;
                }

                // A single non-blank entry that is not an existing directory fails the whole list.
                if ( new File(S_mountPoint).isDirectory() == false )
                {
                    return false;
                }
            }
        }

        // i_count advances with every element, including skipped ones. Only an empty list fails
        // here, so a list of blank entries alone passes.
        if ( i_count < 1 )
        {
            return false;
        }

        return true;
    }
}
