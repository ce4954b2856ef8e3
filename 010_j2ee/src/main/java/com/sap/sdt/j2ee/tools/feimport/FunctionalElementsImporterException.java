package com.sap.sdt.j2ee.tools.feimport;

import com.sap.sdt.util.diag.DiagException;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>An instance of <code>FunctionalElementsImporterException</code> is thrown when an exceptional
 * situation is detected while executing the methods from implementations of {@link FunctionalElementsImporterIF}
 * 
 * 
 */
public class FunctionalElementsImporterException extends DiagException {


	/**
	 * The fixed value must stay as it is so that instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -1L;

	/**
     * Constructor.
     */
    public FunctionalElementsImporterException() {
        super();
    }

    /**
     * Constructor with msgID.
     */
    public FunctionalElementsImporterException(final String msgID, final String[] msgParams) {
        // The message ids come from MsgIdConstants and are built from MSG_FU_IMPORTER_PREFIX plus
        // a three-digit number.
        super(msgID, msgParams);
    }

    /**
     * Constructor with nested exception.
     *
     * @param thr the nested exception.
     */
    public FunctionalElementsImporterException(final String msgID, final Throwable thr) {
        super(msgID, thr);
    }

    /**
     * Constructor with nested exception .
     *
     * @param thr the nested exception.
     */
    public FunctionalElementsImporterException(final String msgID, final String[] msgParams, final Throwable thr) {
        super(msgID, msgParams, thr);
    }

}
