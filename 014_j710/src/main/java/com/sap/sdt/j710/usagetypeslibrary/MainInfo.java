/*
 * Converts the usage-type data of a UTL main-info object into the tool's product, usage and
 * component model, and writes PPMS products and instances back through a database factory. Every
 * query reaches UTL through the private UtlAccessor. It loads the main info once, from a single
 * db-content archive, from several archives or from the database, in that order of preference, and
 * keeps it until refresh is called. The query methods walk the product list and turn each part
 * into a Usage, reusing one object per full usage name within a call. Components come from
 * createComponent and required usages from addUsageDependency. getUsageMapping and
 * getTargetABAPProductUsageCoverage match target parts to the source parts they cover, and
 * recordCurrentPPMSData writes products before instances.
 */
package com.sap.sdt.j710.usagetypeslibrary;

import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstance;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.ProductUsageRelation;
import com.sap.sdt.j2ee.model.ProductUsageRelationIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageComponentRelation;
import com.sap.sdt.j2ee.model.UsageComponentRelationIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.Usages;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.string.SString;
import com.sap.sl.ut.infoprovider.exceptions.MethodNotSupportedException;
import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.ComponentIF;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceData;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceDataIF;
import com.sap.sl.ut.infoprovider.info.PPMSProductData;
import com.sap.sl.ut.infoprovider.info.PPMSProductDataIF;
import com.sap.sl.ut.infoprovider.info.PartIF;
import com.sap.sl.ut.infoprovider.info.SLDInstanceDataIF;
import com.sap.sl.ut.infoprovider.info.SystemIF;
import com.sap.sl.ut.manager.DBContentUtlMain;
import com.sap.sl.ut.manager.UtlMain;
import com.sap.sl.ut.manager.UtlMainInfoIF;
import com.sap.sl.ut.manager.persistence.db.AbstractDataBaseInfoFactory;
import com.sap.sl.ut.manager.persistence.db.DataBaseInfoFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * The implementation of the usage types library information. The instances of this class provide
 * functionality to get the information for the products, components that are included into
 * product workspace and for the usages and their components.
 *
 */
public class MainInfo extends AbstractMainInfo implements MsgIdConstants {

    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/usagetypeslibrary/MainInfo.java#1 $";


    /**
     * Path of the entry that loadUsagesFromArchive extracts from the configured db-content
     * archive; the multi-archive loader also passes it as the entry name in its error messages.
     */
    private static final String DB_CONTENT_SDA = "DEPLOYARCHIVES/sap.com~sl.ut.dbcontent.sda";
    /**
     * Every public query goes through this holder. The first getMainInfo call picks the data
     * source and loads it, later calls reuse the cached object, and refresh forces a reload.
     */
    private UtlAccessor utl = new UtlAccessor();

    /**
     * <b>Description:</b><br>
     * Constructor.<br>
     * <br>
     * <b>Parameters:</b><br>
     * <ul>
     * <li><b>properties</b> - UTL properties encapsulated in an instance of the
     * com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties class</li>
     * </ul>
     * <br>
     * <b>Throws:</b><br>
     * <ul>
     * <li><b>UsageTypesLibraryException</b> - If an error occurs during MainInfo initialization.</li>
     * </ul>
     *
     */
    public MainInfo( final MainInfoProperties properties ) throws UsageTypesLibraryException {
        // Only delegates to the superclass. No UTL data is loaded here, because UtlAccessor loads
        // lazily on the first query.
        super( properties );
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#checkIfComponentInUsage(java.lang
     * .String, java.lang.String)
     */
    public boolean checkIfComponentInUsage( final String name, final String vendor )
            throws UsageTypesLibraryException {
        try {
            // Delegates the lookup to the loaded main info. A UTInfoException, including one
            // raised while loading, is rewrapped with vendor and name, in that order, as message
            // arguments.
            return utl.getMainInfo().checkIfComponentInUsage( name, vendor );
        } catch( final UTInfoException t ) {
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.002", new String[] { vendor, name },
                    new JavaException( t ) );
        }
    }

    /**
     * Gets information for the Product list included in the product workspace.
     * <p>
     *
     * @return the array of com.sap.sdt.j2ee.model.Product objects included in product workspace.
     */
    public ProductIF[] getProducts() throws UsageTypesLibraryException {
        try {
            // A HashSet collapses products that compare equal and does not keep the UTL list
            // order, so the returned array order is unspecified.
            final Set productsSet = new HashSet();

            com.sap.sl.ut.infoprovider.info.ProductIF products[] =
                    utl.getMainInfo().getSystemInfo().getProductList();

            for( int i = 0; i < products.length; i++ ) {

                // The vendor is the same fixed literal for every product, whatever the UTL product
                // carries; only name, code and the optional version come from UTL.
                final ProductIF product =
                        new Product( products[i].getName(), "sap.com" );
                product.setCode( products[i].getCode() );
                // The version is copied only when UTL provides one, so a missing version leaves
                // the Product's own default in place.
                if( products[i].getVersionNumber() != null ) {
                    product.setProductVersionNumber( products[i].getVersionNumber() );
                }

                final PartIF parts[] = products[i].getParts();
                // A product is kept only when addProductUsages returns true, that is when its
                // parts array is non-null and has at least one entry. A product with zero parts is
                // therefore left out.
                if( addProductUsages( product, parts ) ) {
                    trc.info( this.getClass(), "Detecte product {0}.", product );
                    productsSet.add( product );
                }
            }
            // Callers get null rather than an empty array when nothing was detected;
            // getProductsForUpgrade turns that null into an empty array.
            if( productsSet.isEmpty() ) {
                trc.info( this.getClass(), "There are not detected products." );

                return null;
            }

            return (ProductIF[])productsSet.toArray( new ProductIF[productsSet.size()] );
        } catch( final UTInfoException t ) {
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.003", null, new JavaException( t ) );
        }
    }

    /**
     *
     * Gets the product's usages.
     *
     * @param product - the product for which the usages should be calculated.
     *
     * @return The product usages per product.
     *
     */
    public UsageIF[] getProductUsages( final ProductIF product )
            throws UsageTypesLibraryException {
        try {
            // A null product returns null before UTL is touched, which also keeps the catch block
            // below from dereferencing a null product.
            if( product == null ) {
                return null;
            }

            com.sap.sl.ut.infoprovider.info.ProductIF search_prod = null;

            Usages usages = new Usages();

            // The lookup uses the product name only, so the product's vendor plays no part in
            // finding it.
            search_prod = utl.getMainInfo().getSystemInfo().getProductByName( product.getName() );
            if( search_prod == null ) {
                trc.info( this.getClass(), "The product with name {0} is not found.",
                        product.getFullComponentName() );

                return null;
            }
            // Each part becomes one usage. Parts that share a full usage name are merged into a
            // single Usage object, and the later part's id, components and dependencies are
            // applied to it.
            final PartIF parts[] = search_prod.getParts();
            for( int i = 0; i < parts.length; i++ ) {

                UsageIF usage = new Usage( parts[i].getName(), parts[i].getVendor() );
                boolean is_new_usage = true;

                try {
                    // The usages collection also holds usages created by addUsageDependency. If
                    // part A requires B and B appears later in the list, B is first built while A
                    // is processed and then found and updated here.
                    UsageIF cur_usage = usages.getUsage( usage.getFullUsageName() );
                    if( cur_usage != null ) {
                        usage = cur_usage;
                        is_new_usage = false;
                    }
                } catch( final DataModelException e ) {
                    trc.debug( getClass(),
                            "Usage $(0) is not part of the current usages collection. Creating new!",
                            new Object[] { usage.getFullUsageName() } );
                }

                // The usage type id is overwritten only when the part has a PPMS feature id, so a
                // reused usage keeps an earlier id if this part has none.
                if( parts[i].getPPMSFeatureID() != null ) {
                    usage.setUsageTypeId( parts[i].getPPMSFeatureID().toString() );
                }

                usage.setEquivalentPPMSFeatureIDs( parts[i].getEquivalentPPMSFeatureIDs() );

                // Detect the components for the usage.
                addUsageComponents( usage, parts[i].getComponents() );

                // Detect the required usages for the usage.
                addUsageDependency( usage, parts[i].getRequiredParts(), usages );

                // Only newly created usages are added; a reused one is already in the collection,
                // and adding it again could duplicate it.
                if( is_new_usage ) {
                    usages.addToAllUsages( usage );
                }
            }
            // An empty result is reported as null, the same convention getProducts uses.
            if( usages.getAllUsages().length == 0 ) {
                return null;
            }

            return usages.getAllUsages();
        } catch( final UTInfoException t ) {
            // The product is non-null here because a null product already returned above.
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.004", new String[] {
                    product.getVendor(), product.getName() }, new JavaException( t ) );
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#getAllUsages()
     */
    public UsagesIF getAllUsages() throws UsageTypesLibraryException {
        try {
            // Unlike getProducts, this method fills four lists: all usages and all products, plus
            // current usages and products for parts UTL marks active. One Usages instance is
            // shared across every product in the call.
            final com.sap.sl.ut.infoprovider.info.ProductIF products[] =
                    utl.getMainInfo().getSystemInfo().getProductList();
            final Usages usages = new Usages();

            for( int i = 0; i < products.length; i++ ) {

                final PartIF parts[] = products[i].getParts();

                // The Product is built from the UTL data on every call, with the same fixed vendor
                // as getProducts, but it also takes the description.
                ProductIF product =
                        new Product( products[i].getName(), "sap.com" );
                product.setCode( products[i].getCode() );
                product.setDescription( products[i].getDescription() );
                if( products[i].getVersionNumber() != null ) {
                    product.setProductVersionNumber( products[i].getVersionNumber() );
                }
                trc.info( this.getClass(), "Product {0}", product );
                // Set when at least one part of this product is active, and it decides whether the
                // product goes into current products.
                boolean is_active_product = false;
                for( int j = 0; j < parts.length; j++ ) {
                    UsageIF usage =
                            new Usage( parts[j].getName(), parts[j].getVendor() );
                    // Set the extended usage id value
                    if( parts[j].getPPMSFeatureID() != null ) {
                        usage.setUsageTypeId( parts[j].getPPMSFeatureID().toString() );
                    }
                    usage.setEquivalentPPMSFeatureIDs( parts[j].getEquivalentPPMSFeatureIDs() );

                    boolean is_new_usage = true;

                    try {
                        // The collection spans all products, so a part name shared by two products
                        // yields one Usage. The later product's description, ids, components and
                        // dependencies are applied on top of the earlier ones.
                        UsageIF cur_usage = usages.getUsage( usage.getFullUsageName() );
                        if( cur_usage != null ) {
                            usage = cur_usage;
                            is_new_usage = false;
                        }
                    } catch( final DataModelException e ) {
                        trc.debug( getClass(),
                                "Usage $(0) is not part of the current usages collection. Creating new!",
                                new Object[] { usage.getFullUsageName() } );
                    }

                    // These fields are set again after the lookup so that a reused usage takes the
                    // values of the part being processed now, not only those from when it was
                    // first created.
                    usage.setDescription( parts[j].getDescription() );
                    if( parts[j].getPPMSFeatureID() != null ) {
                        usage.setUsageTypeId( parts[j].getPPMSFeatureID().toString() );
                    }
                    usage.setEquivalentPPMSFeatureIDs( parts[j].getEquivalentPPMSFeatureIDs() );

                    // Detect the components for the usage.
                    addUsageComponents( usage, parts[j].getComponents() );

                    // Detect the required usages for the usage.
                    addUsageDependency( usage, parts[j].getRequiredParts(), usages );

                    trc.info( this.getClass(), "Usage {0} with components {1}",
                            usage.getFullUsageName(), asList( usage.getComponents() ) );

                    // Only usages created in this iteration are added; a reused one was added when
                    // it was first seen.
                    if( is_new_usage ) {
                        usages.addToAllUsages( usage );
                    }

                    // Activity counts only when the data came from the database. When it was
                    // loaded from one or more archives, no usage or product becomes current even
                    // if UTL marks parts active.
                    if( ( !utl.isArchiveSource() ) && ( parts[j].isActive() ) ) {
                        // check if usage is already in current usages collection. This method
                        // checks only for usage name.
                        if( !usages.isUsageActive( usage.getFullUsageName() ) ) {
                            usages.addToCurrentUsages( usage );
                        }
                        is_active_product = true;
                        trc.info( this.getClass(), "Usage {0} is active", usage.getFullUsageName() );
                    } else {
                        trc.info( this.getClass(), "Usage {0} is not active",
                                usage.getFullUsageName() );
                    }
                    // Every part is attached to its product, active or not. A reused usage is
                    // attached to each product that lists it.
                    product.addUsage( usage, 0 );
                }

                // Add the product to all products
                usages.addToAllProducts( product );

                // Add the product to current products only if there are active usages.
                if( is_active_product ) {
                    // A product with no active part still appears in all products but not in
                    // current products.
                    usages.addToCurrentProducts( product );
                }
                trc.info( this.getClass(), "Product {0} is {1}", product,
                        ( is_active_product ) ? "active" : "not active" );
            }

            // The collection is newly built on every call, so later calls do not see changes made
            // to it.
            return usages;
        } catch( final UTInfoException t ) {
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.005", null, new JavaException( t ) );
        }
    }

    private List asList( final Object[] array ) {
        // Keeps null as null so the trace call above can print a usage with no components without
        // failing.
        return array == null ? null : Arrays.asList( array );
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#getUsageComponents(com.sap.sdt.j2ee.model.
     * Usage)
     */
    public ManagedComponentIF[] getUsageComponents( final UsageIF usage )
            throws UsageTypesLibraryException {
        try {
            // A null usage returns null without loading UTL, so the catch block below never sees a
            // null usage.
            if( usage == null ) {
                return null;
            }

            // Searches every product's parts for the first active part whose name and vendor equal
            // the usage's. Inactive parts are skipped, so a usage present only as an inactive part
            // yields null.
            final com.sap.sl.ut.infoprovider.info.ProductIF products[] =
                    utl.getMainInfo().getSystemInfo().getProductList();
            PartIF search_usage = null;

            for( int i = 0; i < products.length; i++ ) {
                final PartIF parts[] = products[i].getParts();
                for( int j = 0; j < parts.length; j++ ) {
                    // compareTo equal to zero is plain string equality here. Vendor must match
                    // exactly, with no fallback to a default vendor.
                    if( parts[j].isActive()
                            && ( ( usage.getName().compareTo( parts[j].getName() ) ) == 0 )
                            && ( ( usage.getVendor().compareTo( parts[j].getVendor() ) ) == 0 ) ) {
                        search_usage = parts[j];
                        break;
                    }
                }
                // The inner break leaves only the parts loop, so this second check is what stops
                // the search across products once a match is found.
                if( search_usage != null ) {
                    break;
                }
            }
            if( search_usage == null ) {
                trc.info( this.getClass(), "The usage with name {0} is not found.",
                        usage.getFullUsageName() );

                return null;
            }

            // The components come from the first matching part only, even if other products hold
            // an active part with the same name.
            final ComponentIF components[] = search_usage.getComponents();
            final Set componentsSet = new HashSet();

            for( int i = 0; i < components.length; i++ ) {
                // Components of types other than the two createComponent handles come back as null
                // and are dropped, so the result can be smaller than the UTL list.
                final ManagedComponentIF component = createComponent( components[i] );
                if( component != null ) {
                    componentsSet.add( component );
                }
            }
            // null, not an empty array, when no component of a known type was found.
            if( componentsSet.isEmpty() ) {
                trc.info( this.getClass(), "There are not detected components for {0} usage.",
                        usage.getFullUsageName() );

                return null;
            }

            return (ManagedComponentIF[])componentsSet.toArray( new ManagedComponentIF[componentsSet
                    .size()] );
        } catch( final UTInfoException t ) {
            // The usage is non-null here because a null usage already returned above.
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.006", new String[] { usage.getVendor(),
                    usage.getName() }, new JavaException( t ) );
        }
    }

    /**
     * Turns each part into a usage wrapped in a ProductUsageRelation that points back to the
     * product, and stores the relations on the product. It returns false, leaving the product
     * unchanged, when either argument is null or parts is empty.
     */
    private boolean addProductUsages( final ProductIF product, final PartIF[] parts ) {
        if( ( product == null ) || ( parts == null ) ) {
            return false;
        }

        final Set usages = new HashSet();

        // A scratch collection for this product only. It merges parts with the same full name and
        // lets addUsageDependency reuse required usages, and it is discarded when the method
        // returns.
        final Usages tmpUsages = new Usages();

        for( int i = 0; i < parts.length; i++ ) {

            UsageIF usage = new Usage( parts[i].getName(), parts[i].getVendor() );
            boolean is_new_usage = true;

            try {
                UsageIF cur_usage = tmpUsages.getUsage( usage.getFullUsageName() );
                if( cur_usage != null ) {
                    usage = cur_usage;
                    is_new_usage = false;
                }
            } catch( final DataModelException e ) {
                trc.debug( getClass(),
                        "Usage $(0) is not part of the current usages collection. Creating new!",
                        new Object[] { usage.getFullUsageName() } );
            }

            if( parts[i].getPPMSFeatureID() != null ) {
                usage.setUsageTypeId( parts[i].getPPMSFeatureID().toString() );
            }

            usage.setEquivalentPPMSFeatureIDs( parts[i].getEquivalentPPMSFeatureIDs() );

            // Detect the components for the usage.
            addUsageComponents( usage, parts[i].getComponents() );

            // Detect the required usages for the usage.
            addUsageDependency( usage, parts[i].getRequiredParts(), tmpUsages );

            // The relation is created with 0 and tied back to the product, so each usage can reach
            // its product through getUsageRelation, as activateUsage does.
            final ProductUsageRelationIF usageRelations = new ProductUsageRelation(0, usage );
            usageRelations.setProduct( product );
            trc.info( this.getClass(), "Detecte {0} of {1} product.", usage.getFullUsageName(),
                    product.getFullComponentName() );

            if( is_new_usage ) {
                tmpUsages.addToAllUsages( usage );
            }
            // A relation is added for every part, including one whose Usage was reused. How
            // duplicates collapse depends on the equality of ProductUsageRelation.
            usages.add( usageRelations );
        }
        // With parts non-null, this is reached only when the parts array has no entries.
        if( usages.isEmpty() ) {
            trc.info( this.getClass(), "There are not detected usages for {0} product.",
                    product.getFullComponentName() );

            return false;
        }
        // Replaces any relations the product already had with the ones built here.
        product.setUsageRelations( (ProductUsageRelationIF[])usages.toArray( new ProductUsageRelationIF[usages
                .size()] ) );

        return true;
    }

    /**
     * Links each required part to the usage as a dependency. An existing usage with the same full
     * name in allUsages is reused. Otherwise a new one is built with id, equivalent ids and
     * components, then registered in allUsages so later parts and requirements with that name find
     * it.
     */
    private void addUsageDependency( final UsageIF usage, final PartIF[] requiredParts,
            final Usages allUsages ) {
        // A null usage or null requirement array adds nothing; an empty array likewise adds
        // nothing.
        if( ( usage == null ) || ( requiredParts == null ) ) {
            return;
        }

        for( int i = 0; i < requiredParts.length; i++ ) {
            final UsageIF requiredUsage = new Usage( requiredParts[i].getName(),
                    requiredParts[i].getVendor() );

            try {
                UsageIF search_usage = null;
                // Assigns search_usage inside the condition. The dependency points to the shared
                // object, so later updates to that usage are seen through the dependency.
                if( ( allUsages != null )
                        && ( ( search_usage = allUsages.getUsage( requiredUsage.getFullUsageName() ) ) != null ) ) {
                    usage.addDependency( search_usage );
                    // Skips building a new usage, so a usage found in allUsages is never
                    // overwritten with the required part's data.
                    continue;
                }
            } catch( final DataModelException e ) {
                trc.debug( getClass(),
                        "Usage $(0) is not part of the current usages collection. Creating new!",
                        new Object[] { usage.getFullUsageName() } );
            }

            // The required usage gets the same id and component data a normal part would, but its
            // own requirements are not followed, so dependencies are resolved one level deep.
            if( requiredParts[i].getPPMSFeatureID() != null ) {
                requiredUsage
                        .setUsageTypeId( requiredParts[i].getPPMSFeatureID().toString() );
            }

            requiredUsage.setEquivalentPPMSFeatureIDs( requiredParts[i].getEquivalentPPMSFeatureIDs() );

            // Detect the components for the usage.
            addUsageComponents( requiredUsage, requiredParts[i].getComponents() );
            usage.addDependency( requiredUsage );
            // Registering the new usage here is what lets the main loops in getProductUsages,
            // getAllUsages and addProductUsages find and reuse it when the same part comes up
            // later.
            allUsages.addToAllUsages( requiredUsage );
        }
    }

    /**
     * Replaces the usage's component relations with one relation, created with 1, per component of
     * a known type. When no component qualifies, the existing relations are left as they are, so a
     * reused usage keeps the components it got earlier.
     */
    private void addUsageComponents( final UsageIF usage, final ComponentIF[] components ) {
        if( ( usage == null ) || ( components == null ) ) {
            return;
        }

        // A HashSet of relations, so order is lost and duplicates collapse only as far as
        // UsageComponentRelation equality allows.
        final Set componentsSet = new HashSet();

        for( int i = 0; i < components.length; i++ ) {
            final ManagedComponentIF component = createComponent( components[i] );
            if( component != null ) {
                componentsSet.add( new UsageComponentRelation( 1, component ) );
            }
        }
        if( componentsSet.isEmpty() ) {
            trc.info( this.getClass(), "There are not detected components for {0} usage.",
                    usage.getName() );

            return;
        }

        // Runs only when at least one component was converted; see the early return above.
        usage.setComponentRelations( (UsageComponentRelationIF[])componentsSet
                .toArray( new UsageComponentRelationIF[componentsSet.size()] ) );
    }

    /**
     * Maps the UTL type by exact, case-sensitive string match: "SCA" becomes a SoftwareComponent
     * and "SDA" a DevelopmentComponent. Any other type, including null, is warned about and
     * returns null. comp itself must not be null.
     */
    private ManagedComponentIF createComponent( final ComponentIF comp ) {
        ManagedComponentIF component;

        if( "SCA".equals( comp.getType() ) ) {
            component = new SoftwareComponent( comp.getName(), comp
                    .getVendor() );
        } else if( "SDA".equals( comp.getType() ) ) {
            component = new DevelopmentComponent( comp.getName(),
                    comp.getVendor() );
        } else {
            trc.warning( this.getClass(),
                    "Got component {0} with unknown type {1}. Will be ignored.", comp.getName(),
                    comp.getType() );

            return null;
        }

        // The description is read from the component's data under the "DESCRIPTION" key and may be
        // null if that key is absent.
        component.setDescription( comp.getDataByKey( "DESCRIPTION" ) );

        return component;
    }

    /**
     * Caches the loaded UTL main info for the outer instance and records which source it came
     * from. It reads the outer instance's properties and calls the outer loaders for the
     * single-archive and database cases.
     */
    private class UtlAccessor {
        /**
         * null means not loaded yet, and refresh resets it to null.
         */
        private UtlMainInfoIF utlMain = null;
        /**
         * Set only while loading, so both flags keep their values from the last load until the
         * next one.
         */
        private boolean archiveSource;
        private boolean multiArchiveSource;

        public UtlMainInfoIF getMainInfo() throws UsageTypesLibraryException {
            // Source preference is single archive, then multiple archives, then database. If both
            // archive properties are set, only the single archive is used, though isArchiveSource
            // still reports true.
            if( utlMain == null ) {
                // Because the flags are set here, isArchiveSource returns false before the first
                // getMainInfo call; getAllUsages loads first and only then asks.
                archiveSource = properties.getDbContentArchive() != null;
                multiArchiveSource = properties.getMultiDbContentArchives() != null;
                if( archiveSource ) {
                    // When a loader throws, utlMain stays null, so the next call tries to load
                    // again instead of returning a cached failure.
                    utlMain = loadUsagesFromArchive();
                } else if( multiArchiveSource ) {
                    utlMain = loadUsagesFromMultiArchives();
                } else {
                    utlMain = loadUsagesFromDb();
                }
            } else {
                trc.info( getClass(), "Returning previously loaded UTL data." );
            }

            return utlMain;
        }

        /**
         * The map keys name the SDA files and the values the SCA archive holding each one. A key
         * equal to its value, ignoring case, is a standalone SDA and is copied; any other key is
         * extracted from the SCA. Every result ends up in the temp directory, and the list of
         * paths goes to DBContentUtlMain.
         */
        private UtlMainInfoIF loadUsagesFromMultiArchives() throws UsageTypesLibraryException {
            Map<String, String> sdaToSCAMap = properties.getMultiDbContentArchives();
            trc.info( getClass(), "Loading UTL data from {0}...", sdaToSCAMap );
            // Paths are collected in the key iteration order of the given map, which may not be
            // stable for a hash map.
            List<String> multyDBContentFiles = new ArrayList<String>();
            Iterator<String> sdaIterator = sdaToSCAMap.keySet().iterator();

            // Declared outside the try so the catch blocks can name the SCA that was being
            // processed.
            String oneUTLSCA = null;
            while( sdaIterator.hasNext() ) {

                try {
                    File extractDir = properties.getFileSystem().getTempDir();
                    String SDAName = sdaIterator.next();
                    oneUTLSCA = sdaToSCAMap.get( SDAName );

                    // Example: key "x.sda" with value "X.SDA" is treated as a plain SDA and
                    // copied, while key "x.sda" with value "y.sca" is extracted from y.sca.
                    if( oneUTLSCA.equalsIgnoreCase( SDAName ) ) {//the SCA is a plain SDA
                        trc.debug( getClass(), "Copying sda {0} to {1}...", new Object[] {
                                SDAName, extractDir.getAbsolutePath() } );
                        SdtFile copyFile = new SdtFile( SDAName );
                        copyFile.copyToDir( extractDir.getAbsolutePath(), true, null );
                        // SDAName is replaced with the name the copied SdtFile reports, so the
                        // File built below is resolved inside extractDir rather than from the
                        // source path in the key.
                        SDAName = copyFile.getName();
                    } else {
                        trc.debug( getClass(), "Extracting {0} from {1} to {2}...", new Object[] {
                                SDAName, oneUTLSCA, extractDir.getAbsolutePath() } );
                        final JarFileExtractor sca = new JarFileExtractor( new File( oneUTLSCA ) );
                        // The entry is extracted under its own name, so dbContentFile below
                        // resolves to extractDir joined with the entry path.
                        sca.extract( SDAName, extractDir );
                    }
                    File dbContentFile = new File( extractDir, SDAName );
                    log.info( getClass(), "msg.usagetypeslibrary.710.009", oneUTLSCA,
                            dbContentFile.getAbsolutePath() );
                    multyDBContentFiles.add( dbContentFile.getAbsolutePath() );
                } catch( DiagException e ) {
                    // The first failing entry aborts the whole load; entries already extracted
                    // stay in the temp directory and nothing is cached.
                    throw new UsageTypesLibraryException(
                            "msg.usagetypeslibrary.710.007", new String[] {
                                    DB_CONTENT_SDA, oneUTLSCA }, e );
                } catch( IOException e ) {
                    // IOException is wrapped in FileIOException so both failure paths carry a
                    // DiagException cause.
                    throw new UsageTypesLibraryException(
                            "msg.usagetypeslibrary.710.007", new String[] {
                                    DB_CONTENT_SDA, oneUTLSCA }, new FileIOException( e ) );
                }
            }

            UtlMainInfoIF utlMain;
            try {
                trc.debug( getClass(), "Creating {0} with dbContentPath={1}",
                        DBContentUtlMain.class.getName(), multyDBContentFiles.toString() );

                // In strong-check mode only the file list is passed. Otherwise the database logon
                // data from the properties is passed as well.
                if( properties.isCheckUTDefsStrongly() ) {
                    utlMain = new DBContentUtlMain( multyDBContentFiles );
                } else {
                    utlMain = new DBContentUtlMain( multyDBContentFiles, properties
                            .getSid(), properties.getDataSourceName(), properties
                            .getSecStoreProps(), properties.getSecStoreKey(), properties
                            .getSecStoreKeyPhrase() );
                }

                // Each loader builds the system info before returning, so callers of getMainInfo
                // receive an object whose getSystemInfo is already filled.
                utlMain.constuctSystemInfo();
            } catch( UTInfoException e ) {
                throw new UsageTypesLibraryException(
                        "msg.usagetypeslibrary.710.008", new String[] { multyDBContentFiles
                                .toString() }, new JavaException( e ) );
            }

            log.info( getClass(), "msg.usagetypeslibrary.710.011", multyDBContentFiles.toString() );

            return utlMain;
        }

        public boolean isArchiveSource() {
            // True when either archive property was set at the last load. getAllUsages relies on
            // this to ignore UTL activity flags.
            return archiveSource || multiArchiveSource;
        }

        public void refresh() throws UsageTypesLibraryException {
            // Clearing the cache and calling getMainInfo at once reloads eagerly: source flags are
            // recomputed and any load error is thrown from refresh itself.
            utlMain = null;
            trc.info( getClass(), "Refreshing UTL data..." );
            getMainInfo();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#refresh()
     */
    public void refresh() throws UsageTypesLibraryException {
        // Replaces the cached UTL data. Objects returned by earlier queries are not updated.
        utl.refresh();
    }

    /**
     * Builds a UtlMain from the SID, data source name and secure-store settings in the properties
     * and constructs its system info. A UTInfoException is traced with the same settings and
     * rethrown naming the data source.
     */
    private UtlMainInfoIF loadUsagesFromDb() throws UsageTypesLibraryException {
        UtlMainInfoIF utlMain;
        trc.info( this.getClass(), "Loading UTL data from database...", properties
                .getDbContentArchive() );

        try {
            // The key phrase is shown as asterisks when set and as null when absent, so the trace
            // never contains the phrase itself.
            trc
                    .info(
                            this.getClass(),
                            "Creating {0} with SID={1} DSN={2} SecStoreProps={3} SecStoreKey={4} SecStoreKeyPhrase={5}",
                            new Object[] {
                                    UtlMain.class.getName(),
                                    properties.getSid(),
                                    properties.getDataSourceName(),
                                    properties.getSecStoreProps(),
                                    properties.getSecStoreKey(),
                                    properties.getSecStoreKeyPhrase() == null ? null
                                            : "******" } );

            utlMain = new UtlMain( properties.getSid(), properties.getDataSourceName(),
                    properties.getSecStoreProps(), properties.getSecStoreKey(), properties
                            .getSecStoreKeyPhrase() );
            utlMain.constuctSystemInfo();
        } catch( final UTInfoException t ) {
            // The error trace repeats the logon settings with the same masking and adds the
            // exception as the last argument.
            trc
                    .error(
                            this.getClass(),
                            "Error creating {0} with SID={1} DSN={2} SecStoreProps={3} SecStoreKey={4} SecStoreKeyPhrase={5}: {6}",
                            new Object[] {
                                    UtlMain.class.getName(),
                                    properties.getSid(),
                                    properties.getDataSourceName(),
                                    properties.getSecStoreProps(),
                                    properties.getSecStoreKey(),
                                    properties.getSecStoreKeyPhrase() == null ? null
                                            : "******", t } );

            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.001",
                    new String[] { properties.getDataSourceName() }, new JavaException( t ) );
        }

        log.info( this.getClass(), "msg.usagetypeslibrary.710.010", properties.getDataSourceName() );

        return utlMain;
    }

    /**
     * Extracts DB_CONTENT_SDA from the configured archive into the temp directory and builds a
     * DBContentUtlMain from the extracted file. Extraction and construction failures use separate
     * message keys.
     */
    private UtlMainInfoIF loadUsagesFromArchive() throws UsageTypesLibraryException {
        trc.info( this.getClass(), "Loading UTL data from {0}...", properties.getDbContentArchive() );

        // Declared before the try because the second try block needs the path that the first one
        // computes.
        File dbContentFile;
        try {
            File extractDir = properties.getFileSystem().getTempDir();
            trc.debug( this.getClass(), "Extracting {0} from {1} to {2}...", new Object[] {
                    DB_CONTENT_SDA, properties.getDbContentArchive(), extractDir.getAbsolutePath() } );
            final JarFileExtractor sca = new JarFileExtractor( properties.getDbContentArchive() );
            sca.extract( DB_CONTENT_SDA, extractDir );
            // The entry path contains a directory, so the file lands in a subdirectory of
            // extractDir that the extraction is expected to create.
            dbContentFile = new File( extractDir, DB_CONTENT_SDA );
            log.info( this.getClass(), "msg.usagetypeslibrary.710.009", properties.getDbContentArchive(),
                    dbContentFile.getAbsolutePath() );
        } catch( DiagException e ) {
            // Both extraction failures name the entry and the archive's absolute path; IOException
            // is first wrapped in FileIOException.
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.007", new String[] { DB_CONTENT_SDA,
                    properties.getDbContentArchive().getAbsolutePath() }, e );
        } catch( IOException e ) {
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.007", new String[] { DB_CONTENT_SDA,
                    properties.getDbContentArchive().getAbsolutePath() }, new FileIOException( e ) );
        }

        UtlMainInfoIF utlMain;
        try {
            trc.debug( this.getClass(), "Creating {0} with dbContentPath={1}",
                    DBContentUtlMain.class.getName(), dbContentFile.getAbsolutePath() );

            // The single-path constructor takes no logon data, unlike the multi-archive loader in
            // non-strict mode.
            utlMain = new DBContentUtlMain( dbContentFile.getAbsolutePath() );
            utlMain.constuctSystemInfo();
        } catch( UTInfoException e ) {
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.008",
                    new String[] { dbContentFile.getAbsolutePath() }, new JavaException( e ) );
        }

        log.info( this.getClass(), "msg.usagetypeslibrary.710.011", dbContentFile.getAbsolutePath() );

        return utlMain;
    }

    /**
     * Calculates the usage mapping bettwen of the source system and the newly installed product,
     * using techical usages fellowship.
     *
     * @param abapFullPrdList - the product list of the source system.
     *
     * @return the map, where the key is full usage name ("Name"~("Vendor"~"DC String"))for the
     *         source system and the value is the list of usages from the target system.
     */
    public Map<String, List<String>> getUsageMapping( final Map<String, ProductIF> abapFullPrdList,
            final Map<String, String> prodMap, final Map<String, List<String>> fellow )
            throws DiagException {

        // Maps each source usage full name to the full names of target parts that cover it for the
        // source product's version. Target products are keyed by their full product name, prodMap
        // links source to target product names, and fellow lists extra source product names
        // treated under the same version.
        Map<String, List<String>> usageMappingResult = new HashMap<String, List<String>>();

        try {
            // A load failure and a UTInfoException from the system info are both wrapped in the
            // same DiagException key.
            UtlMainInfoIF info = utl.getMainInfo();
            SystemIF systemInfo = info.getSystemInfo();

            com.sap.sl.ut.infoprovider.info.ProductIF[] products = systemInfo.getProductList();
            Map<String, com.sap.sl.ut.infoprovider.info.ProductIF> trgPrdList = new HashMap<String, com.sap.sl.ut.infoprovider.info.ProductIF>();
            for( int i = 0; i < products.length; i++ ) {
                // Any target product without a parts array aborts the whole mapping, naming the
                // product code.
                if( products[i].getParts() == null ) {
                    throw new DiagException( "msg.usagetypeslibrary.710.018",
                            new String[] { products[i].getCode() } );
                }
                // Target products are keyed by code combined with the fixed vendor, not by display
                // name, so prodMap values must use that form.
                String trgPrdName = products[i].getCode();
                String trgPrdVendor = "sap.com";

                if( trgPrdVendor == null || trgPrdVendor.length() == 0 ) {
                    trgPrdVendor = "sap.com";
                }

                String trgPrdFullName = ManagedComponent.getFullComponentName( trgPrdName,
                        trgPrdVendor );
                // When two products share a code, the later one replaces the earlier in the map.
                trgPrdList.put( trgPrdFullName, products[i] );
                log.info( this.getClass(), "msg.usagetypeslibrary.710.017", products[i].getName(),
                        Integer.valueOf( products[i].getParts().length ) );
            }

            // For each source product, its own name and then each fellow name are mapped with the
            // source product's version, so fellow products are checked against the version of the
            // product they belong to.
            Iterator srcPrdIt = abapFullPrdList.entrySet().iterator();
            while( srcPrdIt.hasNext() ) {
                Map.Entry entry = (Map.Entry)srcPrdIt.next();
                ProductIF srcPrd = (ProductIF)entry.getValue();

                handleProductUsages( prodMap, usageMappingResult, trgPrdList, srcPrd
                        .getFullComponentName(), srcPrd.getVersion() );

                // Fellow entries are keyed by the source product's full name and hold full product
                // names that are looked up in prodMap.
                List fellowProducts = fellow.get( srcPrd.getFullComponentName() );
                if( fellowProducts != null ) {
                    for( int x = 0; x < fellowProducts.size(); x++ ) {
                        String fellowPrd = (String)( fellowProducts.get( x ) );
                        handleProductUsages( prodMap, usageMappingResult, trgPrdList, fellowPrd,
                                srcPrd.getVersion() );
                    }
                }
            }
        } catch( UTInfoException exc ) {
            throw new DiagException( "msg.usagetypeslibrary.710.015", exc );
        } catch( UsageTypesLibraryException exc ) {
            throw new DiagException( "msg.usagetypeslibrary.710.015", exc );
        }

        return usageMappingResult;
    }

    /**
     * Looks up the target product mapped to the given source product and adds, for each covering
     * target part, its full name to the list of every covered source usage. Example: target part X
     * covers source parts P and Q for the version, and Y covers P, so the result holds P to [X, Y]
     * and Q to [X]. A name can appear twice if the same pair is reached twice.
     */
    private void handleProductUsages( final Map<String, String> prodMap,
            final Map<String, List<String>> result,
            final Map<String, com.sap.sl.ut.infoprovider.info.ProductIF> trgPrdList,
            final String fullSrcPrdName, final String srcPrdVersion ) {
        //get the target product mapped to the source product
        String trgPrdName = ( prodMap.get( fullSrcPrdName ) );
        // The target product must exist in trgPrdList; a prodMap name without a matching target
        // product is not handled.
        com.sap.sl.ut.infoprovider.info.ProductIF trgPrd = ( trgPrdList
                .get( trgPrdName ) );
        log.info( this.getClass(),
                "msg.usagetypeslibrary.710.017", new Object[] { trgPrd.getCode(),
                        trgPrd.getParts().length + "" } );
        PartIF[] partList = trgPrd.getParts();
        for( int partIdx = 0; partIdx < partList.length; partIdx++ ) {
            PartIF part = ( partList[partIdx] );

            // The unversioned covered list acts as a gate; the version-specific list is what gets
            // iterated.
            if( getCoveredParts( part ) != null ) {
                PartIF covered[] = getCoveredParts( part, srcPrdVersion );
                for( int coveredIdx = 0; coveredIdx < covered.length; coveredIdx++ ) {
                    PartIF coveredPart = ( covered[coveredIdx] );

                    // Only logs the substitution; getFullName with a fallback vendor applies it
                    // below.
                    if( coveredPart.getVendor() == null ) {
                        trc.debug( this.getClass(), "Because src usage vendor is null will be"
                                + " changed to {0} from target usage", part.getVendor() );
                    }

                    // A covered part with no vendor takes the covering target part's vendor, so
                    // both names compare under the same vendor.
                    String srcUsageName = getFullName( coveredPart, part.getVendor() );
                    // A list is created the first time a source usage name appears, and later
                    // target parts are appended to it.
                    List<String> trgUsageNameList = result.get( srcUsageName );
                    if( trgUsageNameList == null ) {
                        trgUsageNameList = new ArrayList<String>();
                        result.put( srcUsageName, trgUsageNameList );
                    }
                    trgUsageNameList.add( getFullName( part ) );
                    log.info( this.getClass(),
                            "msg.usagetypeslibrary.710.016",
                            new Object[] { getFullName( part ),
                                    getFullName( coveredPart, part.getVendor() ), srcPrdVersion } );
                }
            } else {
                trc.debug( this.getClass(), "Usage {0} does not cover anithing for release {1}",
                        getFullName( part ), srcPrdVersion );
            }
        }
    }

    private PartIF[] getCoveredParts( final PartIF part, final String version ) {
        // Returns only the parts covered for the given version.
        return part.getCoveredParts( version );
    }

    private Object getCoveredParts( final PartIF part ) {
        // Returned as Object; getTargetABAPProductUsageCoverage casts it to PartIF[] and
        // handleProductUsages only tests it for null.
        return part.getCoveredParts();
    }

    protected String getFullName( final PartIF part ) {
        // Name and vendor are combined by ManagedComponent, the same format used for product keys
        // in the mapping methods.
        return ManagedComponent.getFullComponentName( part.getName(), part
                .getVendor() );
    }

    protected String getFullName( final PartIF part, final String trgUsageVendor ) {
        // Falls back to the given vendor only when the part has none; an empty vendor string is
        // kept as is.
        String vendor = part.getVendor();
        if( vendor == null ) {
            vendor = trgUsageVendor;
        }
        return ManagedComponent.getFullComponentName( part.getName(), vendor );
    }

    /**
     * Returns the active products of the source system for upgrade
     *
     * @return the array of com.sap.sdt.j2ee.model.Product objects included in
     *         product workspace.
     * @throws UsageTypesLibraryException
     *             if no active products on the sourse system
     */
    public ProductIF[] getActiveProductsForUpgrade() throws UsageTypesLibraryException {
        // Returns one product per UTL product that has at least one active part. Name and code are
        // both the product code, and the vendor is taken from the first active part. An empty
        // result is an error here, unlike getProducts.
        try {
            final Set activeProducts = new HashSet();

            com.sap.sl.ut.infoprovider.info.ProductIF products[] = utl.getMainInfo().getSystemInfo()
                    .getProductList();

            for( int i = 0; i < products.length; i++ ) {
                final PartIF parts[] = products[i].getParts();
                for( int j = 0; j < parts.length; j++ ) {
                    // The break after the first active part keeps the vendor from that part and
                    // adds each product once.
                    if( parts[j].isActive() ) {

                        final ProductIF product = new Product( products[i].getCode(), parts[j]
                                .getVendor() );
                        product.setCode( products[i].getCode() );
                        activeProducts.add( product );
                        break;
                    }
                }
            }

            if( activeProducts.isEmpty() ) {
                trc.info( this.getClass(), "There are no detected products on the sourse system." );
                // Thrown inside the try but not caught by it, because only UTInfoException is
                // caught below.
                throw new UsageTypesLibraryException(
                        "There are no detected products on the sourse system.", null );
            }
            return (ProductIF[])activeProducts.toArray( new ProductIF[activeProducts.size()] );
        } catch( final UTInfoException t ) {
            throw new UsageTypesLibraryException( "Can't get the sourse product information.",
                    null, new JavaException( t ) );
        }
    }

    /**
     * Uses getProducts, then renames each product to its code, so name and code match as in
     * getActiveProductsForUpgrade. Returns an empty array instead of null.
     */
    public ProductIF[] getProductsForUpgrade() throws UsageTypesLibraryException {
        ProductIF[] toRet = getProducts();
        if( toRet == null ) {
            return new ProductIF[0];
        }
        for( int i = 0; i < toRet.length; i++ ) {
            // Changes the Product objects just built by getProducts; each call builds new ones, so
            // earlier results stay unchanged.
            toRet[i].setName( toRet[i].getCode() );
        }
        return toRet;
    }

    /**
     * Gets information about the currently installed PPMS data.
     *
     * @return ProductIF - the array with informations about the installed PPMS products.
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#getInstalledPPMSProducts()
     */
    public ProductIF[] getInstalledPPMSProducts() throws UsageTypesLibraryException {
        // Starts empty so that a MethodNotSupportedException yields an empty array with a warning
        // instead of an error.
        List instPrdcts = Collections.EMPTY_LIST;
        try {
            instPrdcts = utl.getMainInfo().getSystemInfo().getInstalledProducts();
        } catch( MethodNotSupportedException mnsEx ) {
            trc.catching( this.getClass(), mnsEx );
            log.warning( this.getClass(), "msg.usagetypeslibrary.710.023", mnsEx.getMessage() );
        } catch( UTInfoException utEx ) {
            // Any other UTInfoException, including a load failure, becomes an error with no
            // message arguments.
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.020", new String[0],
                    new JavaException( utEx ) );
        }

        int size = instPrdcts.size();
        List toRet = new ArrayList();
        for( int i = 0; i < size; i++ ) {
            // Each list entry must be a PPMSProductData; any other type fails the cast.
            PPMSProductData prd = (PPMSProductData)instPrdcts.get( i );
            // Builds the model product from id, name, version, vendor and description, then copies
            // the technical usages.
            ProductIF dmPrd = new Product( prd.getID(), prd.getName(),
                    prd.getVersion(), prd.getVendor(), prd.getDescription() );
            dmPrd.setTechnicalUsages( prd.getTechnicalUsages() );
            trc.debug( this.getClass(), "PPMS product {0} with technical usages {1}", dmPrd,
                    SString.toCommaString( prd.getTechnicalUsages() ) );
            toRet.add( dmPrd );
        }

        return (ProductIF[])toRet.toArray( new ProductIF[toRet.size()] );
    }

    /**
     * Gets information about the currently installed PPMS data.
     *
     * @return PPMSInstanceIF - the array with informations about the installed PPMS instances.
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#getInstalledPPMSInstances()
     */
    public PPMSInstanceIF[] getInstalledPPMSInstances() throws UsageTypesLibraryException {
        // Starts empty for the same reason as in getInstalledPPMSProducts: an unsupported call
        // gives an empty result and a warning.
        List currInstances = Collections.EMPTY_LIST;
        try {
            currInstances = utl.getMainInfo().getSystemInfo().getInstalledInstances();
        } catch( MethodNotSupportedException mnsEx ) {
            trc.catching( this.getClass(), mnsEx );
            log.warning( this.getClass(), "msg.usagetypeslibrary.710.023", mnsEx.getMessage() );
        } catch( UTInfoException utEx ) {
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.020", new String[0],
                    new JavaException( utEx ) );
        }

        int size = currInstances.size();
        trc.debug( this.getClass(), "Found {0} PPMS instances", Integer.valueOf( size ) );
        List toRet = new ArrayList();

        for( int i = 0; i < size; i++ ) {
            // Each entry must implement SLDInstanceDataIF; any other type fails the cast.
            SLDInstanceDataIF inst = (SLDInstanceDataIF)currInstances.get( i );
            PPMSInstanceIF dmInst = new PPMSInstance();

            // Name and PPMS product name are both taken from the instance's product name.
            dmInst.setName( inst.getProductName() );
            dmInst.setVendor( inst.getVendor() );
            dmInst.setVersion( inst.getVersion() );
            // The PPMS number and instance name are joined with no separator, so the stored number
            // holds both values one after the other.
            dmInst.setPpmsNumber( inst.getPPMSNumber() + inst.getName() );
            dmInst.setPpmsProductName( inst.getProductName() );
            dmInst.setDescription( inst.getDescription() );

            toRet.add( dmInst );
            trc.debug( this.getClass(), "PPMS instance {0}", dmInst );
        }

        return (PPMSInstanceIF[])toRet.toArray( new PPMSInstanceIF[toRet.size()] );
    }

    /**
     * Records informations about PPMS products to the DB.
     *
     * @return void
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo.recordCurrentPPMSProducts(com.sap.sdt.j2ee.model.ProductIF[])
     */
    public void recordCurrentPPMSProducts( ProductIF[] products ) throws UsageTypesLibraryException {
        // Registers the factory before fetching it, so this works even when no factory was
        // registered earlier.
        DataBaseInfoFactory.registerToAbstractFactory();
        AbstractDataBaseInfoFactory dbInfFact = AbstractDataBaseInfoFactory.getInstance();
        try {
            // Traces the logon data with the key phrase masked as asterisks when present.
            trc.debug( this.getClass(), "UTL logon data : SID=" + properties.getSid()
                    + " DataSourceName=" + properties.getDataSourceName() + " SecStoreProps="
                    + properties.getSecStoreProps() + " SecStoreKey=" + properties.getSecStoreKey()
                    + "SecStoreKeyPhrase=" + ( properties.getSecStoreKeyPhrase() == null ? null : "******" ) );

            // A null product array is logged as an error without throwing, and nothing is written.
            if( products != null ) {
                // Products are converted to PPMS data and written with the logon settings from the
                // properties. The written products are logged only after the update returns.
                dbInfFact.updatePPMSProductsInfo( getProductData( products ), properties.getSid(),
                        properties.getDataSourceName(), properties.getSecStoreProps(), properties
                                .getSecStoreKey(), properties.getSecStoreKeyPhrase() );

                logRecordedProducts( products );
            } else {
                log.error( this.getClass(), "msg.usagetypeslibrary.710.024" );
            }
        } catch( MethodNotSupportedException mnsEx ) {
            trc.catching( this.getClass(), mnsEx );
            log.warning( this.getClass(), "msg.usagetypeslibrary.710.023", mnsEx.getMessage() );
        } catch( UTInfoException utEx ) {
            UsageTypesLibraryException exc = new UsageTypesLibraryException( "msg.usagetypeslibrary.710.021",
                    new String[0], new JavaException( utEx ) );

            throw exc;
        }
    }

    /**
     * Converts an array of ProductIF to an array of PPMSProductDataIF.
     *
     * @param ProductIF[]
     *            - the array of ProductIF to be converted
     * @return The converted array.
     */
    private PPMSProductDataIF[] getProductData( final ProductIF[] products ) {
        // The output has the same length and order as the input, and every element must be
        // non-null.
        PPMSProductDataIF productData[] = new PPMSProductDataIF[products.length];

        for( int i = 0; i < products.length; i++ ) {
            productData[i] =
                    new PPMSProductData( products[i].getElementTypeID(), products[i].getName(), products[i].getVendor(),
                            products[i].getVersion(), products[i].getDescription() );
            final String[] technicalUsages = products[i].getTechnicalUsages();
            // Null technical usages are stored as an empty array, while the trace still prints the
            // original value.
            productData[i].setTechnicalUsages( technicalUsages == null ? new String[0]
                    : technicalUsages );
            trc.debug( this.getClass(), "Product {0} has technical usages {1}", products[i]
                    .getName(), SString.toCommaString( technicalUsages ) );

            // Each replaced product is converted the same way. Products with none get an empty
            // array rather than null.
            ProductIF replProducts[] = products[i].getReplacedProducts();
            List replacedProducts = new ArrayList();
            if( replProducts != null ) {
                for( int j = 0; j < replProducts.length; j++ ) {
                    replacedProducts.add( new PPMSProductData(
                            replProducts[j].getElementTypeID(), replProducts[j].getName(),
                            replProducts[j].getVendor(), replProducts[j].getVersion(),
                            replProducts[j].getDescription() ) );

                    //***** Debug output begin ********
                    trc
                            .debug(
                                    this.getClass(),
                                    "Replaced Product: "
                                            + replProducts[j].getName()
                                            + " / "
                                            + replProducts[j].getElementTypeID()
                                            + " will be set for PPMSProduct: "
                                            + productData[i].getName() + " / "
                                            + productData[i].getID() );
                    //******* Debug output end *********
                }
            }
            final PPMSProductDataIF[] toRet = (PPMSProductDataIF[])replacedProducts
                    .toArray( new PPMSProductDataIF[replacedProducts.size()] );
            productData[i].setReplacedPPMSProducts( toRet );
        }

        return productData;
    }

    /**
     * Records informations about instances to the DB.
     *
     * @return void
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo.recordCurrentPPMSInstances(PPMSInstanceIF[],
     *      ProductIF[])
     */
    public void recordCurrentPPMSInstances( PPMSInstanceIF[] instances, ProductIF[] products )
            throws UsageTypesLibraryException {
        // Same factory setup as recordCurrentPPMSProducts.
        DataBaseInfoFactory.registerToAbstractFactory();
        AbstractDataBaseInfoFactory dbInfFact = AbstractDataBaseInfoFactory.getInstance();
        try {
            /**** Debug output begin ****/
            trc.debug( this.getClass(), "UTL logon data : SID=" + properties.getSid()
                    + " DataSourceName=" + properties.getDataSourceName() + " SecStoreProps="
                    + properties.getSecStoreProps() + " SecStoreKey=" + properties.getSecStoreKey()
                    + "SecStoreKeyPhrase=" + ( properties.getSecStoreKeyPhrase() == null ? null : "******" ) );
            /**** Debug output end *****/

            if( instances != null ) {
                // Only the instances are converted and written; the products argument is not
                // passed to the factory.
                dbInfFact.addInstalledInstancesInfo( getPPMSInstanceData( instances ), properties
                        .getSid(), properties.getDataSourceName(), properties.getSecStoreProps(),
                        properties.getSecStoreKey(), properties.getSecStoreKeyPhrase() );

                logRecordedInstances( instances );
            } else {
                // A null instance array is logged as an error without throwing, and nothing is
                // written.
                log.error( this.getClass(), "msg.usagetypeslibrary.710.025" );
            }
        } catch( MethodNotSupportedException mnsEx ) {
            trc.catching( this.getClass(), mnsEx );
            log.warning( this.getClass(), "msg.usagetypeslibrary.710.023", mnsEx.getMessage() );
        } catch( UTInfoException utEx ) {
            UsageTypesLibraryException exc = new UsageTypesLibraryException( "msg.usagetypeslibrary.710.022",
                    new String[0], new JavaException( utEx ) );

            throw exc;
        }
    }

    /**
     * Converts an array of PPMSInstanceIF to an array of PPMSInstanceDataIF.
     *
     * @param PPMSInstanceIF[]
     *            - the array of PPMSInstanceIF to be converted
     * @return The converted array.
     */
    private PPMSInstanceDataIF[] getPPMSInstanceData( final PPMSInstanceIF[] instances ) {
        // Each instance is converted with its PPMS number as id and an empty second argument.
        // Included and replaced features are converted into nested data the same way.
        PPMSInstanceDataIF toRet[] = new PPMSInstanceDataIF[instances.length];
        for( int i = 0; i < instances.length; i++ ) {
            toRet[i] =
                    new PPMSInstanceData( instances[i].getPpmsNumber(), "", instances[i]
                            .getName(), instances[i].getVendor(), instances[i].getVersion(), instances[i].getDescription() );

            // Included features are converted to PPMSInstanceData using the feature's element type
            // id as id.
            SoftwareFeatureIF inclFeatures[] = instances[i].getIncludedFeatures();
            List inclFeaturesList = new ArrayList();
            if( inclFeatures != null ) {
                for( int j = 0; j < inclFeatures.length; j++ ) {
                    inclFeaturesList.add( new PPMSInstanceData( inclFeatures[j].getElementTypeID(),
                            "", inclFeatures[j].getName(), inclFeatures[j].getVendor(),
                            inclFeatures[j].getVersion(), inclFeatures[j].getDescription() ) );
                    //***** Debug output begin ********
                    trc
                            .debug(
                                    this.getClass(),
                                    "Included Instance: "
                                            + inclFeatures[j].getName()
                                            + " / "
                                            + inclFeatures[j].getElementTypeID()
                                            + " will be set for PPMSInstace: "
                                            + toRet[i].getName() + " / " + toRet[i].getID() );
                    //******* Debug output end *********
                }
            }

            // Replaced features are handled like included features.
            SoftwareFeatureIF replFeatures[] = instances[i].getReplacedFeatures();
            List replFeaturesList = new ArrayList();
            if( replFeatures != null ) {
                for( int k = 0; k < replFeatures.length; k++ ) {
                    replFeaturesList.add( new PPMSInstanceData( replFeatures[k].getElementTypeID(),
                            "", replFeatures[k].getName(), replFeatures[k].getVendor(),
                            replFeatures[k].getVersion(), replFeatures[k].getDescription() ) );
                    //***** Debug output begin ********
                    trc
                            .debug(
                                    this.getClass(),
                                    "Replaced Instance: "
                                            + replFeatures[k].getName()
                                            + " / "
                                            + replFeatures[k].getElementTypeID()
                                            + " will be set for PPMSInstace: "
                                            + toRet[i].getName() + " / " + toRet[i].getID() );
                    //******* Debug output end *********
                }
            }
            PPMSInstanceDataIF[] arrayOfInclFeaturesList = (PPMSInstanceDataIF[])inclFeaturesList
                    .toArray( new PPMSInstanceDataIF[inclFeaturesList.size()] );
            PPMSInstanceDataIF[] arrayOfReplFeaturesList = (PPMSInstanceDataIF[])replFeaturesList
                    .toArray( new PPMSInstanceDataIF[replFeaturesList.size()] );
            // Both lists are set even when empty, so readers get empty arrays, not null.
            toRet[i].setIncludedPPMSInstances( arrayOfInclFeaturesList );
            toRet[i].setReplacedPPMSInstances( arrayOfReplFeaturesList );
        }

        return toRet;
    }

    /**
     * Activates usage on the given system.
     *
     * @param UsageIF
     *            - the sage to be activated
     * @return void
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo.activateUsage(UsageIF)
     */
    public void activateUsage( final UsageIF usage ) throws UsageTypesLibraryException {
        // The usage is dereferenced before the try, so a null usage fails here and is not wrapped
        // in a UsageTypesLibraryException.
        trc.info( this.getClass(), "Activating usage {0} ...", usage.getFullUsageName() );
        try {
            // The product code is reached through the usage's relation to its product. Any failure
            // along the way, such as a missing relation, is caught by the broad catch and reported
            // as an activation error.
            String productCode = usage.getUsageRelation().getProduct().getCode();
            String name = usage.getName();
            String vendor = usage.getVendor();

            trc.debug( this.getClass(),
                    "Calling com.sap.sl.ut.manager.UtlMainInfoIF.activateUsageType({0}, {1}, {2})...",
                    new Object[] { productCode, name, vendor } );
            // The UTL call takes product code, usage name and vendor, in that order.
            utl.getMainInfo().activateUsageType( productCode, name, vendor );
        } catch( Exception e ) {
            trc.catching( this.getClass(), e );
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.012",
                    new String[] { usage.getFullUsageName() }, new JavaException( e ) );
        }

        // Success is logged only when the UTL call returns normally.
        log.info( this.getClass(), "msg.usagetypeslibrary.710.013", usage.getFullUsageName() );
    }

    /**
     * Deactivates usage on the given system.
     *
     * @param UsageIF
     *            - the sage to be deactivated
     * @return void
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo.deactivateUsage(UsageIF)
     */
    public void deactivateUsage( final UsageIF usage ) throws UsageTypesLibraryException {
        // Same null handling as activateUsage: a null usage fails before the try.
        trc.info( this.getClass(), "Deactivating usage {0} ...", usage.getFullUsageName() );
        try {
            // Reaches the product code through the usage relation, as activateUsage does; any
            // exception becomes a deactivation error.
            String productCode = usage.getUsageRelation().getProduct().getCode();
            String name = usage.getName();
            String vendor = usage.getVendor();

            trc.debug( this.getClass(),
                    "Calling com.sap.sl.ut.manager.UtlMainInfoIF.deactivateUsageType({0}, {1}, {2})...",
                    new Object[] { productCode, name, vendor } );
            // Success is logged after this call only when it returns normally.
            utl.getMainInfo().deActivateUsageType( productCode, name, vendor );
        } catch( Exception e ) {
            trc.catching( this.getClass(), e );
            throw new UsageTypesLibraryException( "msg.usagetypeslibrary.710.027",
                    new String[] { usage.getFullUsageName() }, new JavaException( e ) );
        }

        log.info( this.getClass(), "msg.usagetypeslibrary.710.028", usage.getFullUsageName() );
    }

    /**
     * Cleans already uploaded definitions on the server.
     *
     * @param boolean toClear - flag passed to the UTL content cleanup.
     * @return void
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo.clearDefinitions(boolean)
     */
    public void clearDefinitions( final boolean toClear ) throws UsageTypesLibraryException {
        try {
            // The flag is passed unchanged to UTL content cleanup. Success is logged only after it
            // returns.
            utl.getMainInfo().cleanContent( toClear );
            log.info( this.getClass(), "msg.usagetypeslibrary.710.019" );
        } catch( UTInfoException ex ) {
            // The exception is created with no message key and no cause, so the UTInfoException
            // details are not passed on.
            throw new UsageTypesLibraryException();
        }
    }

    /**
     * For each target product whose full name is a key in the given map, finds the parts that
     * cover the mapped source usage, for any version. Example: P1 part X and P2 part Y both cover
     * source usage U, so the result maps U to one Product with the code and fixed vendor of P1 and
     * usages X and Y.
     */
    public Map<String, ProductIF> getTargetABAPProductUsageCoverage(
            final Map<String, String> srcABAPProductUsage ) throws DiagException {
        final Map<String, ProductIF> abapProductUsage = new HashMap<String, ProductIF>();
        SystemIF systemInfo = null;

        // Only getting the main info is in the try; later calls run outside it.
        try {
            UtlMainInfoIF info = utl.getMainInfo();
            systemInfo = info.getSystemInfo();
        } catch( UTInfoException exc ) {
            throw new DiagException( "msg.usagetypeslibrary.710.015",
                    exc );
        }

        com.sap.sl.ut.infoprovider.info.ProductIF[] products = systemInfo.getProductList();

        for( int i = 0; i < products.length; i++ ) {
            // A target product without parts aborts with the same key as in getUsageMapping.
            if( products[i].getParts() == null ) {
                throw new DiagException( "msg.usagetypeslibrary.710.018", new String[] { products[i]
                        .getCode() } );
            }

            String trgPrdName = products[i].getCode();
            String trgPrdVendor = "sap.com";

            if( trgPrdVendor == null || trgPrdVendor.length() == 0 ) {
                trgPrdVendor = "sap.com";
            }

            String trgPrdFullName = ManagedComponent.getFullComponentName( trgPrdName,
                    trgPrdVendor );

            // Only target products named in the source map are examined, each against its single
            // mapped source usage name.
            if( srcABAPProductUsage.containsKey( trgPrdFullName ) ) {
                String abapSourseUsageFullName = srcABAPProductUsage.get( trgPrdFullName );

                PartIF[] partList = products[i].getParts();
                for( int partIdx = 0; partIdx < partList.length; partIdx++ ) {
                    PartIF part = partList[partIdx];

                    // The no-argument covered list ignores the version, and a null list simply
                    // skips the part.
                    PartIF[] covered = (PartIF[])getCoveredParts( part );
                    for( int coveredIdx = 0; covered != null && coveredIdx < covered.length; coveredIdx++ ) {
                        PartIF coveredPart = covered[coveredIdx];

                        if( coveredPart.getVendor() == null ) {
                            trc.debug( this.getClass(), "Because src usage vendor is null will be"
                                    + " changed to {0} from target usage", part.getVendor() );
                        }

                        // Same vendor fallback as in handleProductUsages, so a covered part with
                        // no vendor matches under the target part's vendor.
                        String srcCoveredUsageName = getFullName( coveredPart, part.getVendor() );
                        if( srcCoveredUsageName.equals( abapSourseUsageFullName ) ) {
                            // The first target product covering a source usage creates the entry.
                            // Parts of later products covering the same usage are added to that
                            // same Product, which keeps the first product's name.
                            if( abapProductUsage.containsKey( abapSourseUsageFullName ) ) {
                                ProductIF covarageProductAndUsage = abapProductUsage
                                        .get( abapSourseUsageFullName );
                                // The full-name check stops the same target part from being added
                                // twice to one entry.
                                if( !covarageProductAndUsage
                                        .containsUsage( ManagedComponent
                                                .getFullComponentName( part.getName(), part
                                                        .getVendor() ) ) ) {
                                    covarageProductAndUsage.addUsage( new Usage( part.getName(),
                                            part.getVendor() ), 0 );
                                }
                            } else {
                                // The Product is named by the target code and fixed vendor, like
                                // the keys of the target product list.
                                ProductIF covarageProductAndUsage = new Product( trgPrdName,
                                        trgPrdVendor );

                                covarageProductAndUsage.addUsage( new Usage( part.getName(), part
                                        .getVendor() ), 0 );
                                abapProductUsage.put( abapSourseUsageFullName,
                                        covarageProductAndUsage );
                            }
                        }
                    }
                }
            }
        }

        return abapProductUsage;
    }

    /**
     * Kept for backward compatibility; does nothing.
     *
     * @return void
     */
    @Deprecated
    public void recordCurrentPPMSProducts( ProductIF[] currPrd, ProductIF[] oldPrd )
            throws UsageTypesLibraryException {
    }

    /**
     * Deletes all the existing PPMS entries (creates a new empty PPMS section in the database).
     * New PPMS relations will be added after subsequent calls of "recordCurrentPPMSProducts" and
     * "recordCurrentPPMSInstances" methods.
     *
     * @throws UsageTypesLibraryException
     */
    public void cleanPPMSContent() throws UsageTypesLibraryException {
        // Needs the loaded main info, so calling it may trigger the first load. Both load and
        // cleanup failures become the same error.
        UtlMainInfoIF utlMainInfo = null;
        try {
            utlMainInfo = utl.getMainInfo();
            utlMainInfo.cleanPPMSContent();
        } catch( UTInfoException utEx ) {
            UsageTypesLibraryException exc = new UsageTypesLibraryException( "msg.usagetypeslibrary.710.026",
                    new String[0], new JavaException( utEx ) );

            throw exc;
        }
    }

    /**
     * Records all information about PPMS products and instances to the DB.
     * Here currProducts are all products that must be recorded to UTL in
     * the current procedure run independent
     * if they have been written previously or not.
     *
     * @param PPMSInstanceIF[] - array of the current Installed PPMSInstances
     * @param ProductIF[] - array of all current (i.e. new) products that must be processed in UTL
     * @return void
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo.recordCurrentPPMSData(com.sap.sdt.j2ee.model.PPMSInstanceIF[], com.sap.sdt.j2ee.model.ProductIF[])
     */
    public void recordCurrentPPMSData( PPMSInstanceIF instances[], ProductIF[] products )
            throws UsageTypesLibraryException {

        // The arrays are concatenated directly, so the trace shows their references rather than
        // their contents.
        trc.debug( this.getClass(), "Input params: Products = " + products + " Instances = "
                + instances );
        // Products are written before instances. A failure here throws and leaves instances
        // unwritten, while an unsupported operation only warns and the instances are still
        // written.
        recordCurrentPPMSProducts( products );

        recordCurrentPPMSInstances( instances, products );
    }
}
