package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.DocTemplate;
import com.cs.ui.mdi.Document;
import com.cs.ui.mdi.MDIChildWnd;
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;
import com.cs.uid.renderer.java.components.MDIMainFrameWrapper;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;

/**
 * Document template for script based MDI applications.
 */
public class UIMDIDocTemplate extends DocTemplate {
	String mdiChildURI=null;
	MDIMainFrameWrapper mfw=null;
	/**
	 * @param mfw main frame wrapper supplying the untitled name, document type
	 * 			  description, extension and filter description
	 * @param mdiChildURI URI of the UI definition used for child frames
	 */
	public UIMDIDocTemplate(MDIMainFrameWrapper mfw,String mdiChildURI) throws ClassNotFoundException {
		// Passing MDIDocument and CF makes this template create those document and frame types.
		super(
				new UIMDIDocRes(
					mfw.getUntitledName(),mfw.getDocTypeDescription(), 
					mfw.getExtension(),
					mfw.getFilterDescription()
				),
			MDIDocument.class,CF.class
		);
		
		this.mdiChildURI=mdiChildURI;
		this.mfw=mfw;
	}
    
	public MDIChildWnd createNewFrame(Document doc) {
		CF frame=null;
		MDIChildFrameWrapper cfw=null;
		// Push the Mainframe Wrapper as SE while the child frame is created
		ScriptRunTime.pushSE(mfw);
		// The push happens before try and the pop in finally, so the SE stack stays balanced on
		// failure and on the early return.
		try{
			// The child bean class comes from UIBeanClassCache keyed by mdiChildURI. It needs a
			// public no-arg constructor, and init must run before getComponent.
			Class c = UIBeanClassCache.getClass(mdiChildURI);
			cfw = (MDIChildFrameWrapper)c.newInstance();
			cfw.init();
			// The child bean's component must be a CF.
			frame = (CF)cfw.getComponent();
			frame.setDocument(doc);
		} catch(Exception e) {
			e.printStackTrace();
			// Any failure is printed and yields null, which callers must handle.
			return null;
		} finally {
			ScriptRunTime.popSE();
		}	
		return frame;
	}

}
