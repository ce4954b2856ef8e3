/*
 * Base for services that hold a descriptor and a platform and build object names, wrapping them in
 * the platform's quote strings when quoting applies. Both setters decide the name escapes, so
 * order matters: a descriptor that does not use quotes clears them, and setPlatform sets them only
 * if no descriptor is set or the descriptor uses quotes. The two-argument constructor sets the
 * descriptor first, then the platform.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.obj.DBObjectIF;

public abstract class DBAbstractService {

	public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBAbstractService.java#1 $";
	
	protected DBAbstractService() {
	}

	protected DBAbstractService( DBDescriptorIF  desc, DBPlatformIF  plf ) {
		setDescriptor( desc );
		setPlatform ( plf );
	}

	//------------------------------------------------------------------
	private DBDescriptorIF  descriptor = null;
	//--
	protected DBDescriptorIF  getDescriptor() {
		return descriptor;
	}
	protected void  setDescriptor( DBDescriptorIF  descriptor ) {
		// A null descriptor is ignored and the previous one is kept.
		if ( descriptor == null )
			return;
		this.descriptor = descriptor;
		// When the descriptor uses quotes, any escapes already set stay in place.
		if (! descriptor.useQuotes())
			setNameEscapes( null );
	}

	private DBPlatformIF  platform = null;
	//--
	protected DBPlatformIF  getPlatform() {
		return platform;
	}
	protected void  setPlatform( DBPlatformIF  platform ) {
		// A null platform throws NullPointerException on the quote check below.
		this.platform = platform;
		// Escapes are set only when the platform has an open quote and the descriptor, if set, uses
		// quotes; the close quote is used as returned.
		if ((platform.getOpenQuote()) != null && (descriptor == null || descriptor.useQuotes())) {
			String s[] = new String[]{
				platform.getOpenQuote(),
				platform.getCloseQuote()
			};
			setNameEscapes( s );
		}
	}
	//--
	public String getSchemaName() {
		return getDescriptor().getSchemaName();
	}
	//--
	public String getPlatformID() {
		return getPlatform().getIdentifier();
	}
	//--
	private String[]  nameEscapes = null;
	//--
	private void setNameEscapes( String[] _nameEscapes ) {
		nameEscapes = _nameEscapes;
	}
	//--
	protected String getQualifiedName( DBObjectIF obj ) {
		return getQualifiedName( obj.getName() );
	}
	//--
	protected String getQualifiedName( String name) {
		// With escapes {"[", "]"}, the name ORDERS becomes [ORDERS]. Without escapes, the name is
		// returned unchanged.
		if (nameEscapes == null)
			return name;
		else
			return nameEscapes[0] + name + nameEscapes[1];
	}
}
