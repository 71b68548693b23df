/*
 * Provides a Rhino scope that resolves unknown names as classes from a list of imported packages,
 * java.lang and java.util after initObjects. Once read-only is set, named writes succeed only for
 * registered global variables and a few Rhino names. Indexed writes and deletes are then ignored
 * without error.
 */
package com.cs.uid.renderer.java.runtime;

import java.util.ArrayList;

import org.mozilla.javascript.NativeJavaClass;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class ReadOnlyScope extends ScriptableObject {
	
	Scriptable scriptable;
	
	public ReadOnlyScope(){
		
	}
	
	public void initObjects(){
		importPackage("java.lang");
		importPackage("java.util");
	}
	
	/**
	 * An empty package name means the name is tried as a full class name. A class that is found is
	 * wrapped, cached in this scope through super.put so the put filter does not apply, and
	 * returned; otherwise NOT_FOUND is returned.
	 */
	Object findClass(String packageName,String name){
		String newPackage=packageName.length()==0?name:packageName+'.'+name;
		Object newValue;
		try {
			Class newClass = ScriptRuntime.loadClassName(newPackage);
			Scriptable s = NativeJavaClass.wrap(getTopLevelScope(this),newClass);
            s.setParentScope(this);
            s.setPrototype(prototype);
            newValue = s;
		}catch (ClassNotFoundException ex){
			newValue = NOT_FOUND;
		}
	    if (newValue != NOT_FOUND){
		    super.put(name, this, newValue);
	    }
	    return newValue;		
	}
	
	/**
	 * Own properties win; otherwise packages are tried in import order and the first class found
	 * is returned, e.g. "ArrayList" after failing in java.lang resolves to java.util.ArrayList.
	 */
	public Object get(String name, Scriptable start){
		Object result=super.get(name,start);
		if (result!=NOT_FOUND){
			return result;
		}
		if (importedPackages==null){
			return NOT_FOUND;
		}
		int size=importedPackages.size();
		for(int i=0;i<size;i++){
			String packageName=importedPackages.get(i).toString();
			result=findClass(packageName,name);
			if (result!=NOT_FOUND){
				return result;
			}
		}
		return NOT_FOUND;
	}
    
    ArrayList importedPackages;

	public void importPackage(String packageName){
		if (importedPackages==null){
			importedPackages=new ArrayList();
		}
		importedPackages.add(packageName);
	}
	
	ArrayList globalVars;

	/**
	 * Registers a name that stays writable in read-only mode and defines it at once as null
	 * through super.put, so this works even while the scope is read-only.
	 */
	public void createGlobalVar(String name){
		if (globalVars==null){
			globalVars=new ArrayList();
		}
		globalVars.add(name);
		super.put(name,this,null);
	}

	
	public void put(String name,Scriptable start,Object value){
		// These Rhino names are always writable, whatever the read-only setting.
		if (name.equals("JavaAdapter") || name.equals("Packages") || name.equals("java")){
            super.put(name,start,value);
			return;
		}
		if (this.readOnly){
			if (globalVars!=null && globalVars.contains(name)){
				super.put(name,start,value);
			}
		}else{
			super.put(name,start,value);
		}
	}
	
	public void put(int index,Scriptable start,Object value){
		if (this.readOnly==false){
			super.put(index,start,value);
		}
	}
	
	private boolean readOnly;

	public void setReadOnly(boolean newReadOnly) {
		readOnly = newReadOnly;
	}

	public boolean isReadOnly() {
		return readOnly;
	}
	
	public void delete(String name){
		if (this.readOnly==false){
			super.delete(name);
		}
	}
	
	public void delete(int index){
		if (this.readOnly==false){
			super.delete(index);
		}
	}

	public String getClassName() {
		return "ReadOnlyScope";
	}


}
