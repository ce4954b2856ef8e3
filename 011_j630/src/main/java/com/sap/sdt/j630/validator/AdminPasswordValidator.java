/*
 * Checks an admin password by opening a JNDI InitialContext on host:port with the admin user and
 * the given password as credentials. If the context opens, the password counts as valid. A
 * permission denial returns false, and any other naming failure throws ValidationFailureException
 * with message 001. For the connection attempt, the thread's context class loader is swapped to
 * this class's loader; the finally block closes any opened context and restores the loader on
 * every exit path.
 */
package com.sap.sdt.j630.validator;

import com.sap.engine.services.jndi.persistent.exceptions.NoPermissionException;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class AdminPasswordValidator extends AbstractValidator {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/validator/AdminPasswordValidator.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * True only between storeOriginalContextClassLoader and restoreOriginalContextClassLoader, so
     * a second store cannot overwrite the saved loader with the replacement.
     */
    private boolean isOriginalContextClassLoaderReplaced = false;

    private ClassLoader originalContextClassLoader;

    private static final String WRONG_PASSWORD = "User entered wrong Admin password or egine is not running.";
    private static final String TRC_EXCEPTION_CLOSING_CONTEXT = "Exception during Initial context closing.";

    /**
     * These connection settings are set only by the five-argument constructor; the one-argument
     * constructor leaves them empty.
     */
    private String serverHost = "";
    private String adminUser = "";
    private String p4Port = "";

    private LoggerIF log;

    public AdminPasswordValidator(String name) {
        super(name);
    }

    public AdminPasswordValidator(String name, String host, String port, String user, LoggerIF log) {
        super(name);
        this.p4Port = port;
        this.serverHost = host;
        this.adminUser = user;
        this.log = log;
    }

    /**
     * The value is cast to String and used as the password. With host "srv" and port "50004", the
     * provider URL is "srv:50004". The trace line masks the password.
     */
    public boolean validate(Object value) throws ValidationFailureException {
        String adminPassword = (String)value;
        String providerUrl = serverHost + ":" + p4Port;
        Properties props = new Properties();
        props.put("java.naming.factory.initial", "com.sap.engine.services.jndi.InitialContextFactoryImpl");
        props.put("java.naming.provider.url", providerUrl);
        props.put("java.naming.security.principal", adminUser);
        props.put("java.naming.security.credentials", adminPassword);
        trc.info(this.getClass(), "InitialContext prameter url=" + providerUrl + ", adminUser=" + adminUser +
                                  ", pasword=*****.");

        Context ctx = null;
        try {
            // The swap happens before the context is created, because JNDI loads the factory class
            // named in props through the thread context class loader.
            storeOriginalContextClassLoader();
            ctx = new InitialContext(props);
            // Returning here still runs the finally block, which closes the new context and
            // restores the loader.
            return true;
        } catch (NoPermissionException e) {
            // A permission denial is only traced as a warning; control falls through to return
            // false.
            trc.warning(this.getClass(), WRONG_PASSWORD);
        } catch (NamingException e) {
            trc.error(this.getClass(), "msg.j630.validator.001");
            throw new ValidationFailureException("msg.j630.validator.001", e);
        } finally {
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (NamingException e) {
                    trc.warning(this.getClass(), TRC_EXCEPTION_CLOSING_CONTEXT);
                }
            }
            // Restoration also runs when the ValidationFailureException is thrown, so the thread
            // never keeps this class's loader.
            restoreOriginalContextClassLoader();
        }
        return false;
    }

    private void storeOriginalContextClassLoader() {
        if (!isOriginalContextClassLoaderReplaced) {
            originalContextClassLoader = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
            isOriginalContextClassLoaderReplaced = true;
        }
    }

    private void restoreOriginalContextClassLoader() {
        if (isOriginalContextClassLoaderReplaced) {
            Thread.currentThread().setContextClassLoader(originalContextClassLoader);
            isOriginalContextClassLoaderReplaced = false;
        }
    }
}
