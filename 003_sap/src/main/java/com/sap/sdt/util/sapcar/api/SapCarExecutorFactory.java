package com.sap.sdt.util.sapcar.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Factory for the <code>SapCarExecutorIF</code> implementation class
 */
public abstract class SapCarExecutorFactory
{
    /**
     * The implementation is loaded by name at runtime, so this package has no compile-time
     * dependency on it; renaming that class requires changing this string.
     */
    private static final String IMPL_CLASS = "com.sap.sdt.util.sapcar.impl.SapCarExecutorFactoryImpl";

    /**
     * Creates a new factory instance.
     * @param sapCarToolDirectory The directory where the executables of SAPCAR are located.
     * @param logger The logger where the output of each <code>SapCarExecutorIF</code> provided by this
     * factory should be redirected.
     * @return The created factory instance.
     * @throws IncompatibleClassChangeError if the factory instance cannot be created.
     */
    public static SapCarExecutorFactory createInstance( File sapCarToolDirectory, LoggerIF logger )
    {
        Throwable cause = null;
        SapCarExecutorFactory factory = null;
        try
        {
            // getConstructor finds only a public (File, LoggerIF) constructor, so the
            // implementation class must declare exactly that.
            factory = ( SapCarExecutorFactory )Class.forName( IMPL_CLASS ).getConstructor( File.class, LoggerIF.class ).newInstance( sapCarToolDirectory, logger );
        }
        catch ( Exception e )
        {
            cause = e;
        }
        catch ( LinkageError le )
        {
            cause = le;
        }
        if ( cause != null )
        {
            // Every failure, whether reflective or class loading, surfaces as this one unchecked
            // Error with the original cause attached.
            Error error = new IncompatibleClassChangeError( "Cannot create initial factory instance" );
            try
            {
                // initCause throws if a cause is already set; ignoring that ensures the intended
                // error is still thrown.
                error.initCause( cause );
            }
            catch ( Exception e )
            {
            }
            throw error;
        }
        return factory;
    }
    
    /**
     * Internal constructor used by the factory instance to be returned.
     */
    protected SapCarExecutorFactory()
    {
    }

    /**
     * Returns a new SapCar executor object used to execute the archive command.
     * The internal state of the returned object is cleared. By default, 
     * no options are set.
     * 
     * @return A new SapCar executor object.
     * 
     * @deprecated Use <code>getSapCarCreateArchiveExecutor()</code> which returns 
     * a <code>SapCarCreateArchiveExecutorIF</code> instead.
     * @see #getSapCarCreateArchiveExecutor()
     */
    @Deprecated
    public abstract SapCarExecutorIF getSapCarExecutor();

    /**
     * Returns a new SapCar create archive executor object used to execute the create archive command.
     * The internal state of the returned object is cleared. By default, 
     * no options are set.
     * 
     * @return A new SapCar create archive executor object.
     */
    public abstract SapCarCreateArchiveExecutorIF getSapCarCreateArchiveExecutor();

    /**
     * Returns a new SapCar extract archive executor object used to execute the extract archive command.
     * The internal state of the returned object is cleared. By default, 
     * no options are set.
     * 
     * @return A new SapCar extract archive executor object.
     */
    public abstract SapCarExtractArchiveExecutorIF getSapCarExtractArchiveExecutor();
}
