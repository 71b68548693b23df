/*
 * Stores class bytes handed over by Rhino's ClassRepository callback as .class files under a fixed
 * folder, shared through one static instance.
 */
package com.cs.uid.renderer.java.runtime;

import java.io.File;
import java.io.FileOutputStream;

import org.mozilla.javascript.ClassRepository;

class DefaultRepository implements ClassRepository{
	
	static final String classPath="c:\\temp\\csuid_renderer_temp\\scriptClasses";
	static final DefaultRepository instance=new DefaultRepository();

	public boolean storeClass(String name, byte[] bytes,boolean tl) {
		FileOutputStream fos=null;
		try{
			// Dots become backslashes, so "a.b.C" is written to classPath\a\b\C.class after any
			// missing package folders are created.
			name=name.replace('.','\\');
			File f=new File(classPath+"\\"+name+".class");
			f.getParentFile().mkdirs();
			fos=new FileOutputStream(f);
			fos.write(bytes);
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (fos!=null){
				try{
					fos.close();
				}catch(Exception ex2){}
			}
		}
		return true;
	}

}
