package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIComponent;
import com.cs.uid.IUIDefinition;
import com.cs.uid.IUIProperty;
import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.util.SortedArrayList;
import com.cs.util.Utils;
import com.cs.util.javaCompiler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import jstp.TPEngine;

/**
	<p>
	This is a utility class that looks at the UI form definition and
	generates and compiles the Java Bean class.
	</p>
	<p>
	The parsed properties, fired events handled events, scriptcode, tabOrdered components
	are fed into the makeBeanSource.jsp.properties.
	This class can also be independently used to generate Java classes 
	for the corresponding UI XML files.
 */	
public class BeanGenerator {
	/**
	 * Default paths under the platform's temporary folder. The static initializer replaces both
	 * when the workDir system property is set.
	 */
	static String TEMP_SRC_PATH = System.getProperty("java.io.tmpdir") + File.separator + "csuid_renderer_temp" + File.separator + "src";
	static String TEMP_CLASSES_PATH = System.getProperty("java.io.tmpdir") + File.separator + "csuid_renderer_temp" + File.separator + "classes";
	String packageName;
	String className;	
	IUIDefinition uid;
	String ui_url;
	
	SortedArrayList tabOrderSortedComponents=
		new SortedArrayList(new TabOrderComparator());
	
	private String baseName;
	private String URI;
	
	// static initializer. 
	// To set the java source / classes directories based on the value of 
	// "com.cs.uid.renderer.java.runtime.BeanGenerator.workDir" system property
	static {
		try {
			// When the property is absent, setWorkDir keeps the defaults.
			String workDir = System.getProperty("com.cs.uid.renderer.java.runtime.BeanGenerator.workDir");
			setWorkDir(workDir);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Constructor
	 * @param packageName java package name of the bean to be generated
	 * @param className name of the bean class 
	 * @param uid the UI definition interface object to be used for generating the java class
	 * @param ui_url url from where the UI definition was loaded
	 */	
	public BeanGenerator(String packageName,String className,IUIDefinition uid,String ui_url) {
		this.packageName=packageName;
		this.className=className;
		this.uid=uid;
		this.ui_url=ui_url;
		// The tab-order list is built here, so uid must already expose an interface with a root
		// component.
		makeSortedTabOrderArray();
	}
	
	/**
	 * Prints usage help 
	 */
	 static void printUsage() {
		 System.out.println("usage: BeanGenerator <ui xml file name> <outputDir>");
		 System.out.println("BeanGenerator compiles Java Classes from UI XML files.");
	 }
	
	/**
	* Sets the source and classes dir to be used for
	* generating and compiling Java files
	* @param workDir the work dir to be used for source and classes dir.
	*/	
	static void setWorkDir(String workDir) {
		// A null workDir keeps the current paths. An exception while creating the directory ends
		// the process with status 1.
		if (workDir!=null) {
			try {
				File f=new File(workDir);
				f.mkdirs();
			} catch(Exception ex) {
				System.out.println("exception when making workDir");
				ex.printStackTrace();
				System.exit(1);
			}
			System.out.println("using work dir : "+workDir);
			// Sources go to workDir/src and classes to workDir/classes.
			TEMP_SRC_PATH = workDir+File.separator+"src";
			TEMP_CLASSES_PATH = workDir+File.separator+"classes";
		}
	}
	
	/**
	* Create the java package dir structure under the specified package 
	* @param packageName name of the java package 
	* @return the absolute path of the package source dir
	*/
	static String makeSrcPackagePath(String packageName) throws Exception {
		// Dots become separators: package "a.b" yields TEMP_SRC_PATH/a/b.
		packageName=packageName.replace('.',File.separatorChar);	
		File f=new File(TEMP_SRC_PATH,packageName);		
		f.mkdirs();
		return f.getAbsolutePath();
	}
	
	/**
	 * creates the java classes dir
	 */
	static void makeClassesPath() throws Exception {
		File f=new File(TEMP_CLASSES_PATH);
		f.mkdirs();
	}

	/**
	* Utility function that extracts a class name from an ui url
	* @param ui_url url from where ui form is loaded.
	* @return	derived class name	  	
	*/
	static String getClassNameFromURL(String ui_url) throws Exception {
		StringBuffer sb=new StringBuffer();
		URL url=new URL(ui_url);
		String name=url.getFile();
		// Lower-casing with the English locale keeps the result independent of the default locale.
		// For file:/c:/forms/Login.xml the result is login.
		name=name.toLowerCase(Locale.ENGLISH);
		int lastIndex=Utils.lastIndexOf(name,'.');
		if (lastIndex!=-1) name=name.substring(0,lastIndex);
		// Walks back from the end, collecting characters up to the first '/' or '\', which gives
		// the last path segment.
		for (int i=name.length()-1;i>=0;i--) {
			if (name.charAt(i)=='/' || name.charAt(i)=='\\') break;
			sb.insert(0,name.charAt(i));
		}
		return sb.toString();
	}
	
	/**
	* generates java class for the UI definition located at ui_url		  
	* @param packageName name of the java package to which the generated class should belong
	* @param ui_url url from where UI form is loaded.
	* @param ci the <code>UIDChangeInfo1</code> instance returned from UIDCache.load
	* @return the name of the class generated.
	*/
	public static String generateClass(String packageName,String ui_url,UIDChangeInfo1 ci) throws Exception {
	    IUIDefinition uid=null;
		TPEngine engine=new TPEngine();
		Hashtable h=new Hashtable();
		
		// Without change info, the definition is loaded from UIDCache.
		if (ci==null) ci=UIDCache.load(ui_url);
		uid=ci.uid;

		String name=getClassNameFromURL(ui_url);
		String filePath=makeSrcPackagePath(packageName);
		
		BeanGenerator bg=
			new BeanGenerator(packageName,name,uid,ui_url);
		bg.setURI(ui_url);
		// The base name is the class of the root component.
		bg.setBaseName(uid.getInterface().getRoot().getClazz());
		
		// The template sees this generator as "bi" and the root component as "root".
		h.put("bi",bg);
		h.put("root",uid.getInterface().getRoot());

		String fileName=filePath+File.separator+name+".java";
		OutputStream os=null; 
		InputStream is=null;
		try {			
			// find the makeBeanSource.jsp.properties template
			is=BeanGenerator.class.getResourceAsStream("makeBeanSource.jsp.properties");
			
			// Any existing source file of the same name is overwritten.
			os=new BufferedOutputStream(new FileOutputStream(fileName),16384);
			engine.initObjects(h);
			engine.transform(is,os);			
		} catch(Exception e) {
			e.printStackTrace();
			// Generation errors are printed and rethrown, so no compile is attempted.
			throw e;
		} finally {
			// Both streams are closed in finally; errors while closing are printed, not thrown.
			if (is!=null) {
				try {
					is.close();
				} catch(Exception ex) {ex.printStackTrace();}
			}
			if (os!=null) {
				try {
					os.close();
				} catch(Exception ex){ex.printStackTrace();}
			}
		}
		// construct full-qualified class name from package and name.
		String generatedClassName=name;
		// An empty package gives the bare class name.
		if (!packageName.equals("")) {
			generatedClassName=packageName+"."+generatedClassName;
		}
		
		makeClassesPath();
		// The source is compiled against the running JVM's class path into TEMP_CLASSES_PATH.
		String classpath=System.getProperty("java.class.path");
		// compile
		if (javaCompiler.compileClass(classpath,fileName,TEMP_CLASSES_PATH)==true) return generatedClassName;
		// A failed compile raises a generic exception instead of returning a name.
		throw new Exception("error when UI compiling Bean class");
	}
	
	/**
	 * @return name of the java class to be generated.
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * @return name of the java package in which the class to be generated will be.
	 */
	public String getPackageName() {
		return packageName;
	}
	
	/**
	* @return number of properties defined for the form.
	*/
	public int getPropertyCount() {
		return uid.getBeanInfo().getPropertyCount();
	}

	/**
	 * 
	 * @param i Index of the property
	 * @return whether the property has a <code>MAP-TO</code>
	 * 	 mapping configured in the UI definition
	 */
	public boolean hasMapping(int i) {
		if (uid.getBeanInfo().getProperty(i).getMapsTo()!=null) return true;
		return false;
	}
	
	/**
	* 
	* @param i Index of the property
	* @return name of the property with index specified by i.
	*/
	public String getName(int i) {	 
	  return uid.getBeanInfo().getProperty(i).getName();
	}
	
	/**
	 * 
	 * @param i Index of the property
	 * @return name of the property with the first letter in Upper case, 
	 * for example, if the original name of the property is 'width', getUpperName 
	 * will return 'Width'.
	 */
	public String getUpperName(int i) {
		String r="";
		String n=getName(i);
		// The property name must not be empty, or charAt(0) throws.
		r+=Character.toUpperCase(n.charAt(0));
		r+=n.substring(1);
		return r;
	}

	/**
	* 
	* @param i Index of the property
	* @return Java type of the property specified by index 'i'
	*/
	public String getType(int i) {
		String t=uid.getBeanInfo().getProperty(i).getType();
		// A property without a type is an Object.
		if (t==null) return "Object";
		return BeanWrapper.mapPropertyType(t);
	}
	
	/**
	* 
	* @param i Index of the property
	* @return control name of the corresponding property to which property specified by i is mapped to.
	*/
	public String getMappedControlName(int i) {
		// Call only when hasMapping(i) is true. The value is split at the first dot: "name.text"
		// gives control "name" and property "text", and a value without a dot is returned whole by
		// both methods.
		String mapsTo=uid.getBeanInfo().getProperty(i).getMapsTo();
		if (mapsTo.indexOf('.')!=-1) return mapsTo.substring(0,mapsTo.indexOf('.'));
		return mapsTo;
	}
	
	/**
	* 
	* @param i Index of the property
	* @return property id of the corresponding property to which property specified by i is mapped to.
	*/
	public String getMappedPropertyName(int i) {
		String mapsTo=uid.getBeanInfo().getProperty(i).getMapsTo();
		if (mapsTo.indexOf('.')!=-1) return mapsTo.substring(mapsTo.indexOf('.')+1);
		return mapsTo;
	}

	/**
	 * @param newUi_url URL from where the UID form is loaded.
	 */
	public void setUi_url(String newUi_url) {
		ui_url = newUi_url;
	}
	
	/**
	 * @return URL from where the UID form is loaded.
	 */
	public String getUi_url() {
		return ui_url;
	}

	/** 
	 * Sets baseName
	 * @param newBaseName The baseName to set
	 */
	public void setBaseName(String newBaseName) {
		baseName = newBaseName;
	}

	/** 
	 * @return Returns the baseName.
	 */
	public String getBaseName() {
		return baseName;
	}

	/** 
	 * @param newURI The URI to set
	 */
	public void setURI(String newURI) {
		URI = newURI;
	}

	/** 
	 * @return Returns the URI.
	 */
	public String getURI() {
		return URI;
	}

	/**  
	 * @return if true, the form has scriptcode to be exeucted
	 */
	public boolean hasScript() {
		// This builds the full script, including fetching every import, just to test for it.
		if (getScriptCode()!=null) return true;
		return false;
	}

	/**
	* This function returns the script code.
	* @return scriptcode of the form 
	*/
	public String getScriptCode() {
		// get the BEHAVIOR-SCRIPT code
		String scriptCode=uid.getInterface().getBehaviorScript();
			
		// The imported scripts come first, then the form's own behavior script.
		String completeScriptCode=includeScriptImports(scriptCode);

		// return the script code
		return ScriptRunTime.encodeScript(completeScriptCode);
	}


	/**
	* includes the IMPORT files scriptCode and 
	* the script code present in the uid definition  
	* @param scriptCode script code present in the UI definition
	* @return 	the formatted script code that includes the <code>IMPORT</code> script
	* and the behavior script of the UI definition
	*/
	String includeScriptImports(String scriptCode) {
	 
		// get the imported script url
		ArrayList imports=uid.getInterface().getImports();	
		// With no imports, the behavior script is returned unchanged.
		if ( imports == null || imports.size() == 0 ) return scriptCode;

		StringBuffer completeScriptCode = new StringBuffer();
		try {
			// append all imported script codes
			URL uiUrl=new URL(ui_url);
			for ( int i = 0; i < imports.size(); i++ ) {
				// Import paths are resolved against ui_url, so relative imports are relative to
				// the form's location.
				URL scriptUrl=new URL(uiUrl,(String)imports.get(i));
				String code=Utils.getSourceFromURL(scriptUrl.toString());	
				completeScriptCode.append(code);
			}
		
			// then append the scriptCode obtained from uid, if the form has one
			if (scriptCode!=null) completeScriptCode.append(scriptCode);
		} catch(Exception ex) {
			// An import that cannot be read stops the generation, so no form runs without it.
			ex.printStackTrace();
			throw new RuntimeException("cannot import script: " + ex.getMessage(), ex);
		}
		
		// return the script code
		return completeScriptCode.toString();
	}	
	
	/**
	* Returns the number of fired ui events configured for the component
	* @return number of fired events for the ui definition
	*/
	
	public int getFiredEventCount() {
		return uid.getBeanInfo().getFiredEventCount();
	}

	/**
	* Returns the fired event at the index.
	* @param i index of the fired event
	* @return 	fired event name of the event at index
	*/
	public String getFiredEvent(int i) {
		return uid.getBeanInfo().getFiredEvent(i).getName();
	}

	/**
	* Returns the number of handled ui events configured for the component
	* @return number of handled events for the ui definition
	*/
	
	public int getHandledEventCount() {
		return uid.getBeanInfo().getHandledEventCount();
	}

	/**
	* Returns the handled event name at the index.
	* @param i index of the handled event
	* @return 	handled event name of the event at index
	*/
	public String getHandledEventName(int i) {
		return uid.getBeanInfo().getHandledEvent(i).getEventName();
	}

	/**
	 * Returns the handled event handler name at the index.
	 * @param i index of the handled event
	 * @return	handler name of the handled event with at the given index
	 */
	public String getHandledEventHandlerName(int i) {
		return uid.getBeanInfo().getHandledEvent(i).getHandlerName();
	}

	void makeSortedTabOrderArray() {
		doTabOrder(uid.getInterface().getRoot());
	}
	
	void doTabOrder(IUIComponent c) {
		// The tree is walked depth-first, parent before children, and TabOrderComparator decides
		// the final order.
		if (isTabOrderPropertyValid(c)==true) tabOrderSortedComponents.add(c);
		for (int i=0;i<c.getChildCount();i++) {
			doTabOrder(c.getChild(i));
		}
	}
	
	boolean isTabOrderPropertyValid(IUIComponent c) {
		IUIProperty p=c.getProperties().getProperty("tabOrder");
		if (p==null) return false;
		
		int tabOrder=0;
		String val=p.getValue();
		if (val==null) return false;
		try {
			// Only a positive integer counts. "3" is included, while "0", "-1" and "abc" are
			// excluded because the value stays at or below 0.
			tabOrder=Integer.valueOf(val).intValue();
		} catch (NumberFormatException ex) {}
		if (tabOrder>0) return true;
		return false;
	}
	
	public int getTabOrderedComponentCount() {
		return tabOrderSortedComponents.size();
	}
	
	public String getTabOrderedComponentName(int i) {
		return ((IUIComponent)tabOrderSortedComponents.get(i)).getID();
	}


	/**
	* Utility function to generate Java Bean from UI definition file
	* @param args a string array that contains input UI definition file path and
	* 	destination java path
	*/
	public static final void main(String args[]) throws Exception {
		// Exactly two arguments are required: the UI file and the output directory.
		if ( args.length != 2 ) {
			printUsage();
			return;
		}
		String url=args[0];

		try {
			File f = new File(url);
			if ( !f.exists() ) {
				System.out.println(f.getAbsolutePath()+" does not exist.");
				return;
			}
			// The file path becomes a file: URL, so class naming and import resolution can treat
			// it as a URL.
			url = f.toURI().toURL().toString();
		} catch ( Exception ex ) {
			System.out.println("invalid xml url.");
			ex.printStackTrace();
			return;
		}

		String outDir=args[1];
		// outDir becomes the work dir, so output lands in outDir/src and outDir/classes.
		setWorkDir(outDir);
		
		try {
			System.out.println("compiling "+url+" ...");
			// Failures are printed and main still returns normally.
			String className=generateClass(UIBeanClassCache.beanPackage,url,null);
			System.out.println(url+" compiled successfully to "+className);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
