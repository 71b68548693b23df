/*
 * Compiles a UI definition into a JVM class file on disk using Rhino's ClassFileWriter, with no
 * Java source step. The static generateClass loads the definition, takes the class name from the
 * URL's file name, builds a generator and sets the base name from the root component's class. The
 * instance generateClass then emits the fields, getBeanEvents, main, the constructor and the
 * static initializer, and writes the result under TEMP_CLASSES_PATH. The generated class extends
 * the matching "...Wrapper" component class. It holds one public ComponentWrapper field per
 * component below the root. It also gets static script and event fields when the definition has a
 * script or fired events.
 */
package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIComponent;
import com.cs.uid.IUIDefinition;
import com.cs.uid.renderer.java.components.BeanWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import org.mozilla.classfile.ByteCode;
import org.mozilla.classfile.ClassFileWriter;

public class BeanGenerator2 {
	
	String packageName;
	String className;
	IUIDefinition uid;
	String ui_url;
	/**
	 * Both folders sit under the JVM temp directory; only the classes folder receives generated
	 * output from generateClass, the source folder is only created by makeSrcPackagePath.
	 */
	static final String TEMP_SRC_PATH=System.getProperty("java.io.tmpdir")+File.separator+"csuid_renderer_temp"+File.separator+"src";
	static final String TEMP_CLASSES_PATH=System.getProperty("java.io.tmpdir")+File.separator+"csuid_renderer_temp"+File.separator+"classes";
	
	public BeanGenerator2(String packageName,String className,IUIDefinition uid,String ui_url){
		this.packageName=packageName;
		this.className=className;
		this.uid=uid;
		this.ui_url=ui_url;
	}
	
	/**
	 * Dots become separators, so "a.b" maps to TEMP_SRC_PATH/a/b, and the directories are
	 * created.
	 */
	static String makeSrcPackagePath(String packageName) throws Exception{
		packageName=packageName.replace('.',File.separatorChar);
		java.io.File f=new java.io.File(TEMP_SRC_PATH,packageName);
		f.mkdirs();
		return f.getAbsolutePath();
	}
	
	/**
	 * Creates only the classes root; package folders below it are created when each class file is
	 * written.
	 */
	static void makeClassesPath() throws Exception{
		java.io.File f=new java.io.File(TEMP_CLASSES_PATH);
		f.mkdirs();
	}
	
	
	
	/**
	 * Keeps the last path segment up to its first dot, e.g. "file:/ui/forms/Login.form.xml" gives
	 * path "/ui/forms/Login.form.xml", segment "Login.form.xml", name "Login". A URL string that
	 * cannot be parsed makes the URL constructor throw.
	 */
	static String getClassNameFromURL(String ui_url) throws Exception {
		URL url=new URL(ui_url);
		String name=url.getPath();
		StringBuffer sb=new StringBuffer();
		// Scans backwards until either kind of slash, inserting at the front so the characters
		// keep their order.
		for(int i=name.length()-1;i>=0;i--){
			if (name.charAt(i)=='/' || name.charAt(i)=='\\'){
				break;
			}
			sb.insert(0,name.charAt(i));
		}
		// the extension is cut from the file name, not from the folders before it
		name=sb.toString();
		if (name.indexOf('.')!=-1){
			name=name.substring(0,name.indexOf('.'));
		}
		return name;
	}
	
	@SuppressWarnings("rawtypes")
	public static String generateClass(String packageName,String ui_url,UIDChangeInfo1 ci) throws Exception {
		IUIDefinition uid=null;
		if (ci==null){
			ci=UIDCache.load(ui_url);
		}
		uid=ci.uid;
		String name=getClassNameFromURL(ui_url);
		BeanGenerator2 bg=new BeanGenerator2(packageName,name,uid,ui_url);
		bg.setURI(ui_url);
		// The base name must be set before the instance generateClass runs, because both the
		// superclass name and the constructor's super call are built from it.
		bg.setBaseName(uid.getInterface().getRoot().getClazz());
		String generatedClassName=packageName+"."+name;
		makeClassesPath();
		if (bg.generateClass(generatedClassName,TEMP_CLASSES_PATH)){
			return generatedClassName;
		}else{
			throw new Exception("error when UI compiling Bean class");
		}
	}
	
	/**
	 * Walks the tree depth first and turns each component ID into a public field. IDs
	 * must be unique across the tree, since the class cannot hold two fields with the same name
	 * and type.
	 */
	void addFields(ClassFileWriter cfw,IUIComponent root){
		cfw.addField(root.getID(),"Lcom/cs/uid/renderer/java/components/ComponentWrapper;",ClassFileWriter.ACC_PUBLIC);
		for(int i=0;i<root.getChildCount();i++){
			addFields(cfw,root.getChild(i));
		}
	}
	
	/**
	 * Writes a JVM type descriptor: one '[' per array dimension, then a letter for primitives or
	 * "Lpkg/Name;" for objects, e.g. int[][] gives "[[I" and String gives "Ljava/lang/String;".
	 * Boolean and long need their own letters because the initial rule would give 'B' (byte's
	 * code) and 'L' (the object prefix).
	 */
	private static StringBuffer appendTypeString(StringBuffer sb, Class type) 
    {
        while (type.isArray()) {
            sb.append('[');
            type = type.getComponentType();
        }
        if (type.isPrimitive()) {
            char sig;
            if (type == Boolean.TYPE) {
                sig = 'Z';
            } else if (type == Long.TYPE) {
                sig = 'J';
            } else {
                String name = type.getName();
                sig = Character.toUpperCase(name.charAt(0));
            }
            sb.append(sig);
        } else {
            sb.append('L');
            sb.append(type.getName().replace('.', '/'));
            sb.append(';');
        }
        return sb;
    }
	
	/**
	 * Same encoding as appendTypeString, returned as a new String; used here for the void return
	 * code "V".
	 */
	private static String getTypeString(Class type){
		StringBuffer sb=new StringBuffer();
		while (type.isArray()) {
            sb.append('[');
            type = type.getComponentType();
        }
		if (type.isPrimitive()) {
            char sig;
            if (type == Boolean.TYPE) {
                sig = 'Z';
            } else if (type == Long.TYPE) {
                sig = 'J';
            } else {
                String name = type.getName();
                sig = Character.toUpperCase(name.charAt(0));
            }
            sb.append(sig);
        } else {
            sb.append('L');
            sb.append(type.getName().replace('.', '/'));
            sb.append(';');
        }
		return sb.toString();
	}
	
	/**
	 * Builds the method descriptor, for example (String[]) returning void gives
	 * "([Ljava/lang/String;)V".
	 */
	void startMethod(ClassFileWriter cfw,String methodName,Class[] parms,Class returnType,short access){
		StringBuffer sb=new StringBuffer();
		sb.append('(');
		short arrayLocal=1;
		for(int i=0;i<parms.length;i++){
			Class type=parms[i];
			appendTypeString(sb,type);
			if (type.equals(Long.TYPE) || type.equals(Double.TYPE)){
				arrayLocal+=2;
			}else{
				arrayLocal++;
			}
		}
		sb.append(')');
		appendTypeString(sb,returnType);
		String methodSignature=sb.toString();
		cfw.startMethod(methodName,methodSignature,access);
	}
	
	/**
	 * The max-locals count must cover this plus every parameter slot the method uses.
	 */
	static void stopMethod(ClassFileWriter cfw,int maxLocals){
		cfw.stopMethod((short)maxLocals,null);
	}
	
	/**
	 * Expects a script result object on the stack and converts it to the return type through
	 * Rhino's Context helpers. Boolean uses toBoolean. Char takes the first character of toString,
	 * so an empty string fails in charAt. Other primitives go through toNumber as a double and are
	 * then narrowed, e.g. 3.9 returned as int becomes 3 by D2I truncation. Reference types pass
	 * through JavaAdapter.convertResult and a CHECKCAST.
	 */
	private static void generateReturnResult(ClassFileWriter cfw, Class retType)
    {
        if (retType == Boolean.TYPE) {
            cfw.add(ByteCode.INVOKESTATIC, 
                    "org/mozilla/javascript/Context", "toBoolean", 
                    "(Ljava/lang/Object;)", "Z");
            cfw.add(ByteCode.IRETURN);
        }
        else if (retType == Character.TYPE) {
            cfw.add(ByteCode.INVOKESTATIC, 
                    "org/mozilla/javascript/Context", "toString", 
                    "(Ljava/lang/Object;)", "Ljava/lang/String;");
            cfw.add(ByteCode.ICONST_0); // first char of result
            cfw.add(ByteCode.INVOKEVIRTUAL, 
                    "java/lang/String", "charAt", 
                    "(I)", "C");
            cfw.add(ByteCode.IRETURN);
        }
        else if (retType.isPrimitive()) {
            cfw.add(ByteCode.INVOKESTATIC, 
                    "org/mozilla/javascript/Context", "toNumber", 
                    "(Ljava/lang/Object;)", "D");
            String retTypeStr = retType.getName();
            // Keys on the primitive's name initial; char and boolean are handled above, so here
            // void reaches the default branch and throws.
            switch (retTypeStr.charAt(0)) {
              case 'd':
                cfw.add(ByteCode.DRETURN);
                break;
              case 'f':
                cfw.add(ByteCode.D2F);
                cfw.add(ByteCode.FRETURN);
                break;
              case 'l':
                cfw.add(ByteCode.D2L);
                cfw.add(ByteCode.LRETURN);
                break;
              case 'i':
              case 's':
              case 'b':
                cfw.add(ByteCode.D2I);
                cfw.add(ByteCode.IRETURN);
                break;
              default:
                throw new RuntimeException(
                    "Unexpected return type "+retType.toString());
            }
        }
        else {
            String retTypeStr = retType.getName();
            cfw.addLoadConstant(retTypeStr);
            cfw.add(ByteCode.INVOKESTATIC, 
                    "org/mozilla/javascript/JavaAdapter",
                    "convertResult",
                    "(Ljava/lang/Object;Ljava/lang/String;)",
                    "Ljava/lang/Object;");
            cfw.add(ByteCode.CHECKCAST, retTypeStr.replace('.', '/'));
            cfw.add(ByteCode.ARETURN);
        }
    }
	
	/**
	 * Shared empty parameter list for no-argument methods.
	 */
	static Class[] zeroParams=new Class[0];
	/**
	 * Returns the static firedBeanEvents array; it is only emitted when that field exists, under
	 * the same event-count check. One local slot is needed for this.
	 */
	void addGetBeanEventsMethod(ClassFileWriter cfw){
		Class[]parms=zeroParams;
		startMethod(cfw,"getBeanEvents",parms,String[].class,ClassFileWriter.ACC_PUBLIC);
		cfw.add(ByteCode.GETSTATIC,
				getGeneratedClassName(),"firedBeanEvents","[Ljava/lang/String;");
		cfw.add(ByteCode.ARETURN);
		stopMethod(cfw,1);
		
	}
	
	/**
	 * Emits static main(String[]) that hands the generated class name and the arguments to
	 * UIRunTime.runAsStandAlone; one local slot holds args.
	 */
	void addMainMethod(ClassFileWriter cfw){
		Class[]parms=new Class[1];
		parms[0]=String[].class;
		startMethod(cfw,"main",parms,void.class,(short)(ClassFileWriter.ACC_PUBLIC|ClassFileWriter.ACC_STATIC));
		cfw.addLoadConstant(getGeneratedClassName());
		cfw.add(ByteCode.ALOAD_0);
		cfw.add(ByteCode.INVOKESTATIC,
				"com.cs.uid.renderer.java.runtime.UIRunTime","runAsStandAlone",
				"(Ljava/lang/String;[Ljava/lang/String;)",getTypeString(void.class));
		cfw.add(ByteCode.RETURN);
		stopMethod(cfw,1);
	}
	
	/**
	 * Emits a public no-argument constructor that only calls the superclass's no-argument
	 * constructor; the superclass named here must match the one given to ClassFileWriter in
	 * generateClass.
	 */
	void addConstructor(ClassFileWriter cfw){
		cfw.startMethod("<init>","()V",ClassFileWriter.ACC_PUBLIC);
		cfw.add(ByteCode.ALOAD_0);
		cfw.add(ByteCode.INVOKESPECIAL,
				"com.cs.uid.renderer.java.components."+getBaseName()+"Wrapper",
				"<init>",
				"()","V");
		cfw.add(ByteCode.RETURN);
		cfw.stopMethod((short)1,null);
	}
	
	
		
	/**
	 * The static initializer sets staticUIScript to null and scriptCode to the script text. It
	 * fills firedBeanEvents only under the same checks that declared those fields in
	 * generateClass, so every PUTSTATIC names an existing field. Zero max locals suffice because a
	 * static initializer has no this.
	 */
	void addStaticConstructor(ClassFileWriter cfw){
		cfw.startMethod("<clinit>","()V",ClassFileWriter.ACC_STATIC);
		if (hasScript()){
			cfw.add(ByteCode.ACONST_NULL);
			cfw.add(ByteCode.PUTSTATIC,getGeneratedClassName(),"staticUIScript","Lorg/mozilla/javascript/Script;");
			cfw.addLoadConstant(getScriptCode());
			cfw.add(ByteCode.PUTSTATIC,getGeneratedClassName(),"scriptCode","Ljava/lang/String;");
		}
		if (getFiredEventCount()>0){
			// firedBeanEvents = new String[]{ every fired event }
			cfw.addLoadConstant(getFiredEventCount());
			cfw.add(ByteCode.ANEWARRAY,"java/lang/String");
			for(int i=0;i<getFiredEventCount();i++){
				cfw.add(ByteCode.DUP);
				cfw.addLoadConstant(i);
				cfw.addLoadConstant(getFiredEvent(i));
				cfw.add(ByteCode.AASTORE);
			}
			cfw.add(ByteCode.PUTSTATIC,getGeneratedClassName(),"firedBeanEvents","[Ljava/lang/String;");
		}
		cfw.add(ByteCode.RETURN);
		cfw.stopMethod((short)0,null);
	}
	
	
	/**
	 * The generated class name is recorded first because getBeanEvents, main and the static
	 * initializer use it as the owner of their static field and constant references. Any exception
	 * is printed and turns into false, and the stream is closed in every case.
	 */
	boolean generateClass(String className,String outputPath){
		setGeneratedClassName(className);
		FileOutputStream fos=null;
		try{
			ClassFileWriter cfw=new ClassFileWriter(className,"com.cs.uid.renderer.java.components."+getBaseName()+"Wrapper",null);
			if (hasScript()){
				cfw.addField("staticUIScript","Lorg/mozilla/javascript/Script;",ClassFileWriter.ACC_STATIC);
				cfw.addField("scriptCode","Ljava/lang/String;",(short)(ClassFileWriter.ACC_PUBLIC|ClassFileWriter.ACC_STATIC));
			}
			if (getFiredEventCount()>0){
				cfw.addField("firedBeanEvents","[Ljava/lang/String;", ClassFileWriter.ACC_STATIC);
				addGetBeanEventsMethod(cfw);
			}
			// The root itself gets no field; addFields recurses only through its descendants.
			IUIComponent root=this.uid.getInterface().getRoot();
			for(int i=0;i<root.getChildCount();i++){
				addFields(cfw,root.getChild(i));
			}
			addMainMethod(cfw);
			addConstructor(cfw);
			addStaticConstructor(cfw);
			ByteArrayOutputStream out=new ByteArrayOutputStream(512);
			try{
				cfw.write(out);
			}catch(IOException ioe){
				throw new RuntimeException("unexpected IOException");
			}
			byte[]bytes=out.toByteArray();
			String fileName=className.replace('.',File.separatorChar);
			// "a.b.C" is written to outputPath/a/b/C.class; the package folders are made.
			File file=new File(outputPath + File.separator + fileName + ".class");
			file.getParentFile().mkdirs();
			fos=new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}finally{
			if (fos!=null){
				try{
					fos.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}

	public String getClassName() {
		return className;
	}

	public String getPackageName() {
		return packageName;
	}
	
	/**
	 * Bean property accessors read from the definition's bean info by index, with no range check
	 * here.
	 */
	public int getPropertyCount(){
		return this.uid.getBeanInfo().getPropertyCount();
	}
	
	public boolean hasMapping(int i){
		if (this.uid.getBeanInfo().getProperty(i).getMapsTo()!=null){
			return true;
		}
		return false;
	}
	
	public String getName(int i){
		return this.uid.getBeanInfo().getProperty(i).getName();
	}
	
	/**
	 * "title" gives "Title"; an empty name throws in charAt.
	 */
	public String getUpperName(int i){
		String n=getName(i);
		String r="";
		r+=Character.toUpperCase(n.charAt(0));
		r+=n.substring(1);
		return r;
	}
	
	public String getType(int i){
		String t=this.uid.getBeanInfo().getProperty(i).getType();
		return BeanWrapper.mapPropertyType(t);
	}
	
	/**
	 * mapsTo "nameField.text" gives control "nameField" here and property "text" below; without a
	 * dot both return the whole string. Both call indexOf on mapsTo, so a property for which
	 * hasMapping is false throws NullPointerException.
	 */
	public String getMappedControlName(int i){
		String mapsTo=this.uid.getBeanInfo().getProperty(i).getMapsTo();
		if (mapsTo.indexOf('.')!=-1){
			return mapsTo.substring(0,mapsTo.indexOf('.'));
		}else{
			return mapsTo;
		}
	}
	
	public String getMappedPropertyName(int i){
		String mapsTo=this.uid.getBeanInfo().getProperty(i).getMapsTo();
		if (mapsTo.indexOf('.')!=-1){
			return mapsTo.substring(mapsTo.indexOf('.')+1);
		}else{
			return mapsTo;
		}
	}
	
	/**
	 * args[0]: the UI definition file, as for BeanGenerator.main.
	 */
	public static void main(String[]args) throws Exception{
		if (args.length!=1){
			System.out.println("usage: BeanGenerator2 <ui xml file name>");
			return;
		}
		// The file argument is turned into a file: URL and compiled into the fixed package
		// com.cs.ui.compiledBeans.
		String className=generateClass("com.cs.ui.compiledBeans",new File(args[0]).toURI().toURL().toString(),null);
		System.out.println(args[0]+" written to "+TEMP_CLASSES_PATH+" as "+className);
	}

	public void setUi_url(String newUi_url) {
		ui_url = newUi_url;
	}

	public String getUi_url() {
		return ui_url;
	}
	
	private String baseName;

	public void setBaseName(String newBaseName) {
		baseName = newBaseName;
	}

	public String getBaseName() {
		return baseName;
	}
	
	private String URI;

	public void setURI(String newURI) {
		URI = newURI;
	}

	public String getURI() {
		return URI;
	}
	
	public boolean hasScript(){
		if (getScriptCode()!=null){
			return true;
		}
		return false;
	}
	
	/**
	 * The script as it is: it goes into the class as a constant, where nothing decodes it.
	 */
	public String getScriptCode(){
		return uid.getInterface().getBehaviorScript();
	}
	
	public int getFiredEventCount(){
		return uid.getBeanInfo().getFiredEventCount();
	}
	
	public String getFiredEvent(int i){
		return uid.getBeanInfo().getFiredEvent(i).getName();
	}
	
	/**
	 * Dotted fully qualified name of the class being emitted, set at the start of the instance
	 * generateClass.
	 */
	private String generatedClassName;

	public void setGeneratedClassName(String newGeneratedClassName) {
		generatedClassName = newGeneratedClassName;
	}

	public String getGeneratedClassName() {
		return generatedClassName;
	}

	
}
