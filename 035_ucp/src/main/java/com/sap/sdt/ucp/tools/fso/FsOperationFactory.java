package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.util.diag.NotImplementedException;

/**
 * FileSystemOperation factory
 */
public class FsOperationFactory implements FsOperationConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationFactory.java#1 $"; //$NON-NLS-1$
    
    /**
     * Creates operation list according to requested type
     * 
     * @param type operation list type
     * @param status execution status
     * 
     * @return operation list
     * 
     * @throws NotImplementedException
     */
    
    public static FsOperationListIF createOperationList(String type, ExecutionStatusIF status) throws NotImplementedException{
        // Only the exact, case-sensitive text "Default list type" is accepted; any other value,
        // including null, ends in NotImplementedException.
        if("Default list type".equals(type)){
            return new FsOperationList(status);
        }
        throw new NotImplementedException("FsOperationList type: "+type+" was not found!");
    }
    
    /**
     * Creates operation according to requested type
     * 
     * @param type operation type
     * 
     * @return operation
     * 
     * @throws NotImplementedException
     */
    
    public static FsOperationIF createOperation(String type) throws NotImplementedException{
        // Type names are matched exactly and case-sensitively; a null type matches none of them
        // and reaches the exception below.
        if("copy".equals(type)){
            return new FsOperationCopy();
        }
        if("move".equals(type)){
            return new FsOperationMove();
        }
        if("delete".equals(type)){
            return new FsOperationDelete();
        }
        if("createDirectory".equals(type)){
            return new FsOperationCreateDir();
        }
        if("chmod".equals(type)){
            return new FsOperationChmod();
        }
        if("fileAttributes".equals(type)){
            return new FsOperationChangeAttributes();
        }
        
        throw new NotImplementedException("FsOperation type: "+type+" was not found!");
    }

}
