package com.sap.sdt.server.core.config;

import com.sap.sdt.util.misc.URLLoader;

import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.List;
import java.util.Vector;

/**
 * Service loader.
 */
class ServiceLoader extends URLLoader {

	/**
	 * Creates a new instance of class {@link ServiceLoader}.
	 */
	ServiceLoader() {
		// No extra permissions are granted until addPermission is called.
		permissions = new Vector<Permission>();
	}
	
	@Override
	protected PermissionCollection getPermissions(CodeSource codesource) {
	    // The added permissions are granted to every code source of this loader, on top of the
	    // ones the superclass grants.
	    PermissionCollection perms = super.getPermissions(codesource);

	    for(int i = 0; i < permissions.size(); i++) {
	      perms.add(permissions.get(i));
	    }
	    
	    return perms;
	  }

	/**
	 * Adds a permission.
	 * @param perm Permission.
	 */
	void addPermission(Permission perm) {
		// A permission takes effect only for code sources whose permissions are requested after
		// this call.
		permissions.add(perm);
	}
	
	/**
	 * List of permissions.
	 */
	private List<Permission> permissions = null;	
}
