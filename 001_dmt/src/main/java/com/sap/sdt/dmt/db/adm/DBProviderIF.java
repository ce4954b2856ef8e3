/*
 * Supplies per-platform helpers: platform constants, the provider returned by getONFCodeProvider,
 * and statement template providers. Each getter may throw DBNotPortedException, so callers must
 * handle a platform without that support.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.diag.DBNotPortedException;

public interface DBProviderIF{

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBProviderIF.java#1 $";



    public abstract PlatformConstantsIF getPlatformConstants() throws DBNotPortedException;

    public abstract ObjectNotFoundProviderIF getONFCodeProvider() throws DBNotPortedException;

    public abstract StatementTemplateProviderIF getTemplateProvider() throws DBNotPortedException;
}
