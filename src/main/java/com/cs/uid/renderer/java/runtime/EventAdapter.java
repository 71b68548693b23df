/*
 * Routes each UI event to a named script function. Events that arrive before the script
 * environment is initialised are ignored. The function is looked up on the first usable event and
 * then cached. Any failure, including a missing function, is printed and shown in a message box.
 */
package com.cs.uid.renderer.java.runtime;

import org.mozilla.javascript.Function;

public class EventAdapter implements IUIEventListener {

	public EventAdapter(ScriptEnvironment se,String functionName){
		this.se=se;
		this.functionName=functionName;
	}
	
	ScriptEnvironment se;
	String functionName;
	Function function;
	static final Object[] params=new Object[1];
	public void onEvent(UIRunTimeEvent e) {
		try{			
			if (this.se.isInited()==false){
				return;
			}	
			if (function==null){
				function=se.findScriptFunction(functionName);
				if (function==null){
					throw new Exception("Script function "+functionName+" not found!.");
				}
			}
			// The event is passed as the function's only argument.
			params[0]=e;
			se.executeScriptFunction(function,params);			
		}catch(Exception ex){
			ex.printStackTrace();
			ScriptRunTime.msgBox(ex.toString());
		}
	}
}
