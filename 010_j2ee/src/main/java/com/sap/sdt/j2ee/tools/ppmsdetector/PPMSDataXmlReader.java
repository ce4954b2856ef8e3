/*
 * Parses a PPMS XML file into product and instance objects and indexes them in sorted maps keyed
 * by the trimmed ppms-number. read() passes each child of the products element to readProduct,
 * which reads the product's attributes and hands each software-feature child to readInstance.
 * readInstance in turn collects components, alternatives, the included instance and the shared
 * flag. Cross-references are first stored as plain text in two maps and then resolved: included
 * instances at the end of each readProduct, against the instances read so far, and replaced
 * products once, after all products are read. The getters return the internal collections
 * themselves, so read() must run first, and a second read() adds to the same collections.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SoftwareFeature;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads PPMS Data from Input XML File
 * Reads PPMS Product and is corresponding instances into the memory.
 */
public class PPMSDataXmlReader implements MsgIdConstants{

	/**
	 * Only used to build the stream in read(); the reader keeps no other handle on the file.
	 */
	private File inputFile;
	/**
	 * Every instance that readInstance returns, in document order, including instances whose
	 * ppms-number repeats one already indexed in instanceMap.
	 */
	private List<PPMSInstanceExtention> ppmsInstances;
	private List<PPMSProductExtention> ppmsProducts;
	/**
	 * Keyed by the product's element type ID (the trimmed ppms-number); a later product with the
	 * same number replaces the earlier one here but both stay in ppmsProducts.
	 */
	private Map<String, PPMSProductExtention> productMap;
	private Map<String, PPMSInstanceExtention> instanceMap;
	/**
	 * Maps an instance ppms-number to its product's PPMS number; filled only for instances that
	 * report a non-null product number.
	 */
	private Map<String, String> productInstanceMap;
	
	
	/**
	 * Product element type ID to the trimmed text of its repleaced_product child; a second such
	 * child under the same product overwrites the first.
	 */
	Map <String,String> replacedProductsStrings = new HashMap<>();
	/**
	 * Instance ppms-number to the trimmed content of its included_instance child, accumulated
	 * across all products read so far.
	 */
	Map <String,String> IncludedInstancesStrings = new HashMap<>();
	

	public PPMSDataXmlReader(File _inputFile) {

		this.inputFile = _inputFile;
		ppmsInstances = new ArrayList<PPMSInstanceExtention>();
		ppmsProducts = new ArrayList<PPMSProductExtention>();
		// TreeMaps keep keys in sorted string order, so iteration over these maps does not follow
		// document order.
		instanceMap = new TreeMap<String, PPMSInstanceExtention>();
		productInstanceMap = new TreeMap<String, String>();
		productMap = new TreeMap<String, PPMSProductExtention>();

	}

	/**
	 * Get PPMS Data tree structure
	 * 
	 * @throws XMLConfigException
	 */
	public void read() throws XMLConfigException {
		FileInputStream fis;
		try {
			// FileNotFoundException from here becomes message 002, and any XMLException from
			// parsing becomes message 001; both carry the absolute path.
			fis = new FileInputStream(this.inputFile);
			XMLElementIF root = XMLAdmin.createXMLElement(fis);
			// An empty root element, or an empty products element, leaves all collections empty
			// and raises no error.
			if (root.hasSubElements()) {
				XMLElementIF products = root.getElement("products");
				if (products.hasSubElements()) {
					Iterator ir = products.getSubElements();
					while (ir.hasNext()) {
						XMLElementIF subElem = (XMLElementIF) ir.next();
						PPMSProductExtention product = readProduct(subElem);
						ppmsProducts.add(product);
					}
					
					// locate all the replaced products
					if(!replacedProductsStrings.isEmpty())
					{
						// Resolved only after every product is read, so a product may name one
						// that appears later in the file; a reference to an unknown number is
						// silently left unlinked.
						Iterator<Map.Entry<String, String>> mapEntryIt = replacedProductsStrings.entrySet().iterator();
						while (mapEntryIt.hasNext()) {
							    
							Map.Entry<String,String> entry = mapEntryIt.next();
							PPMSProductExtention originalProduct =productMap.get(entry.getKey());			
							// The cast holds because findReplacedProduct only returns values taken
							// from productMap.
							PPMSProductExtention replacedProduct =  (PPMSProductExtention) findReplacedProduct(entry.getValue());
						
							// link the original product with the replaced product
							if (originalProduct != null && replacedProduct !=null)
								originalProduct.setReplacedProduct(replacedProduct);
													
						}
					
						// A second pass that runs after the first loop has set every link, so each
						// product's setReplacedProducts() call sees the links of all other
						// products.
						Iterator<String> it = replacedProductsStrings.keySet().iterator();
						while(it.hasNext())
						{
							String productNumber = it.next();
							if(productMap.containsKey(productNumber))
							{
								productMap.get(productNumber).setReplacedProducts();
							}
						}
					}
				}
			}
		} catch (FileNotFoundException ex) {
			throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.002",
					new String[] { this.inputFile.getAbsolutePath() });
		} catch (XMLException e) {
			throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.001",
					new String[] { this.inputFile.getAbsolutePath() });
		}
	}

	/**
	 * Reads one product element, registers it in productMap under its trimmed ppms-number and
	 * returns it; any problem with its attributes or children becomes message 005.
	 */
	private PPMSProductExtention readProduct(XMLElementIF elem) throws XMLConfigException {
		PPMSProductExtention product = new PPMSProductExtention();
		List<ProductIF> replaced = new ArrayList<ProductIF>();
		String caption;
		String vendor;
		String version;
		String ppmsNumber;

		try
		{
			caption = elem.getAttrString("caption");

			vendor = elem.getAttrString("vendor");				
			version = elem.getAttrString("version");
			ppmsNumber = elem.getAttrString("ppms-number");
			product.setDescription(caption);


			try
			{
				product.setVendor(vendor);
				product.setVersion(version);
				product.setPpmsName(elem.getAttrString("name"));
				product.setName(elem.getAttrString("name"));
				// The trimmed ppms-number becomes the key for productMap and
				// replacedProductsStrings, so surrounding spaces in the attribute do not affect
				// lookups.
				product.setElementTypeID(ppmsNumber.trim());

				if (elem.hasSubElements()) {
					Iterator it = elem.getSubElements();
					while (it.hasNext()) {
						XMLElementIF child = (XMLElementIF) it.next();
						if (child.getName().equals("software-feature")) 
						{
							// Passes the product's name attribute, set just above, so each
							// instance records which product it belongs to.
							ppmsInstances.add(readInstance(child, product.getName()));

						}
						else if (child.getName()
								.equals("repleaced_product"))
						{
							// save all the replaced products string 
							String replacedProductString = child.getContentTrimmed();
							replacedProductsStrings.put(product.getElementTypeID(),replacedProductString);						
						}

					}
				}
				
				// locate all the included instances read so far
				if(!IncludedInstancesStrings.isEmpty())
				{
					// This block runs at the end of every readProduct and re-resolves all entries
					// stored so far, so an inclusion that names an instance from a later product
					// gets linked when that later product finishes.
					Iterator<Map.Entry<String, String>> mapEntryIt = IncludedInstancesStrings.entrySet().iterator();
					while (mapEntryIt.hasNext()) {
						    
						Map.Entry<String,String> entry = mapEntryIt.next();
						PPMSInstanceExtention originalIsntance =instanceMap.get(entry.getKey());			
						// The included instance is linked as a new SoftwareFeature built from the
						// found instance's data, not as the PPMSInstanceExtention object itself.
						SoftwareFeatureIF includedInstance =  findIncludedInstance(entry.getValue());
					
						// link the original instance with the included instance
						if (originalIsntance != null && includedInstance !=null)
							originalIsntance.setIncludeInstance((SoftwareFeature) includedInstance);
						
						
						}
				
					Iterator<String> it = IncludedInstancesStrings.keySet().iterator();
					while(it.hasNext())
					{
						String instanceNumber = it.next();
						if(instanceMap.containsKey(instanceNumber))
						{
							instanceMap.get(instanceNumber).setIncludedInstances();
						}
					}
				}
			} catch (NotValidAttributeException e) {
				// Attribute validation failures report the caption and version, whereas the outer
				// XMLException handler reports message 005 with no parameters.
				throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.005",
						new String[] { caption, version});			
			}           
		}catch (XMLException e) {
			throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.005",new String[0]);			
		}
		ProductIF[] replacedProducts = replaced.toArray(new ProductIF[replaced.size()]); 
		product.setReplacedProducts(replacedProducts);

		productMap.put(product.getElementTypeID(), product);

		return product;
	}

	/**
	 * Returns null for null content or a number not yet in productMap; the content must match the
	 * trimmed key exactly.
	 */
	private ProductIF findReplacedProduct(String content) 
	{
		ProductIF foundProduct = null;
		if(content != null && productMap.containsKey(content))
		{
			foundProduct = (ProductIF) productMap.get(content);
		}
		return foundProduct;
	}

	/**
	 * readProduct only passes software-feature children, so the name check at the start always
	 * holds on that path.
	 */
	private PPMSInstanceExtention readInstance(XMLElementIF elem, String productName) throws XMLConfigException {
		PPMSInstanceExtention instance = new PPMSInstanceExtention();
		List<String> alternatives = new ArrayList<String>();

		String caption;
		String version;
		String ppmsNumber;

		try {
			if (elem != null && elem.getName().equals("software-feature")) {
				caption = elem.getAttrString("caption");
				version = elem.getAttrString("version");
				ppmsNumber = elem.getAttrString("ppms-number");

				instance.setName(caption);
				// The trimmed number is the key under which this instance is stored in instanceMap
				// and IncludedInstancesStrings.
				instance.setPpmsNumber(ppmsNumber.trim());
				instance.setVendor(elem
						.getAttrString("vendor"));
				instance.setVersion(version);

				Iterator<XMLElementIF> it = (Iterator<XMLElementIF>)elem.getSubElements();
				while (it.hasNext()) {
					XMLElementIF child = it.next();
					// lead-component must be present; isLead returns true only for the exact value
					// "yes".
					if (child.getName().equals("software-component")) {
						String componentName = child.getAttrString("name");
						String componentVendor = child
								.getAttrString("vendor");
						boolean isLeadComp = isLead(child
								.getAttrString("lead-component"));

						addComponents(instance, child, componentName,
								componentVendor, isLeadComp);
					} else if (child.getName().equals("included_instance")) 
					{
						if(isLead(child.getAttrString("lead")))
							instance.setIncludedInstanceLead(true);
						String includedInstance = child.getContentTrimmed();
						// One inclusion per instance: a second included_instance child overwrites
						// the first entry.
						IncludedInstancesStrings.put(instance.getPpmsNumber(),includedInstance);

					} 
					else if (child.getName().equals("alternatives")) 
					{
						// The optional attribute may be missing; then the instance's
						// optional-alternatives setting is left unchanged, and Boolean.valueOf
						// treats any value other than a case-insensitive "true" as false.
						String optional = child.getAttrStringNull("optional");
						if (optional != null) {
							instance.setOptionalAlternatives(Boolean
									.valueOf(optional));
						}
						addAlternatives(child, instance);
					} else if (child.getName().equals("shared")) 
					{
						instance.setShared(isShared(child.getContentTrimmed()));
					}	 

				}
			}

		} catch (XMLException ex) {
			throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.003",
					new String[] {});
		}
		instance.setPpmsProductName(productName);
		instanceMap.put(instance.getPpmsNumber(), instance);
		if(instance.getProuctPPMSNumber()!=null)
		productInstanceMap.put(instance.getPpmsNumber(), instance.getProuctPPMSNumber());
		return instance;
	}


	/**
	 * Adds one ManagedType per version child with content, all sharing the component's name and
	 * vendor; a component with versions 1.0 and 2.0 yields two entries with the same lead flag.
	 */
	private void addComponents(PPMSInstanceExtention instance,
			XMLElementIF child, String componentName, String componentVendor,
			boolean isLeadComp) throws XMLConfigException {
		if (child.hasSubElements()) {
			Iterator it = child.getSubElements();
			while (it.hasNext()) {
				XMLElementIF version = (XMLElementIF) it.next();
				if (version.getName().equals("version")
						&& version.getContent() != null) {
					ManagedType comp = new ManagedType();
					try {
						comp.setName(componentName);
						comp.setVendor(componentVendor);
						comp.setVersion(version.getContent());
					} catch (NotValidAttributeException e) {
						// An invalid name, vendor or version aborts the whole read with message
						// 004 naming the component.
						throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.004",
								new String[] { componentName });
					}
					instance.addSoftwareComponent(comp, isLeadComp);
				}
			}
		}
	}

	private void addAlternatives(XMLElementIF altXmlElement,
			PPMSInstanceExtention instance) {
		Iterator<XMLElementIF> altIt = altXmlElement.getSubElements();
		while (altIt.hasNext()) {
			XMLElementIF alternative = altIt.next();
			// Unlike the other element names, "alternative" is matched without regard to case.
			if (alternative
					.getName()
					.equalsIgnoreCase(
							"alternative")
							&& alternative.getContent() != null) {
				instance.addAlternativeInstance(alternative.getContentTrimmed());
			}
		}
	}

	private boolean isAlternative(String content) {
		if (content != null) {
			return true;
		}
		return false;
	}

	/**
	 * Only the exact, case-sensitive string "yes" yields true; content must not be null.
	 */
	private boolean isShared(String content) {
		if (content.equals("yes"))
			return true;
		else
			return false;
	}

	private boolean isLead(String content) {
		if (content
				.equals("yes"))
			return true;
		else
			return false;
	}

	/**
	 * Builds a new SoftwareFeature from the stored instance's name, vendor, version and
	 * ppms-number, with the name also passed as the last argument; returns null if the number is
	 * unknown.
	 */
	private SoftwareFeatureIF findIncludedInstance(String content) throws XMLConfigException {
		SoftwareFeatureIF sf = null;
		if (content != null && instanceMap.containsKey(content)) {
			PPMSInstanceExtention instance = instanceMap
					.get(content);
			sf = new SoftwareFeature(instance.getName(), instance.getVendor(),
					instance.getVersion(), instance.getPpmsNumber(), instance.getName());
		}
		return sf;
	}

	public Map<String, PPMSProductExtention> getProductMap() {
		return productMap;
	}

	public Map<String, PPMSInstanceExtention> getInstanceMap() {
		return instanceMap;
	}

	public Map<String, String> getProductInstanceMap() {
		return productInstanceMap;
	}

	public List<PPMSInstanceExtention> getPpmsInstances() {
		return ppmsInstances;
	}

	public List<PPMSProductExtention> getPpmsProducts() {
		return ppmsProducts;
	}

}
