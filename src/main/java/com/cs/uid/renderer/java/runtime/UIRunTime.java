package com.cs.uid.renderer.java.runtime;

import com.cs.ui.mdi.MDIApp;
import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.DialogWrapper;
import com.cs.uid.renderer.java.components.FrameWrapper;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * The run-time settings of the forms, and the start of a generated form as a program.
 */
public class UIRunTime {
	static boolean bDesignTime = false;

	public static boolean isDesignTime() {
		return bDesignTime;
	}

	public static void setDesignTime(boolean designTime) {
		bDesignTime = designTime;
	}

	/**
	 * Makes the generated form and shows it: a dialog, a frame, a bean in a frame of its own; an
	 * MDI main frame starts its application.
	 */
	public static void runAsStandAlone(String className, String[] args) {
		try {
			ComponentWrapper cw = (ComponentWrapper) Class.forName(className).newInstance();
			cw.init();
			if (cw instanceof DialogWrapper) {
				((DialogWrapper) cw)._show(null);
			} else if (cw instanceof FrameWrapper) {
				((FrameWrapper) cw).fireBeforeShow();
				((FrameWrapper) cw).setVisible(true);
			} else if (cw instanceof BeanWrapper) {
				JFrame f = new JFrame(className);
				f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				f.getContentPane().add((Component) cw.getComponent());
				f.pack();
				f.setVisible(true);
			} else {
				runApplication(cw);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ScriptRunTime.msgBox(ex.toString());
			System.exit(1);
		}
	}

	static void runApplication(ComponentWrapper cw) {
		MDIApp app = MDIApp.getApp();
		if (app == null)
			throw new IllegalArgumentException(cw.getClass().getName() + " is not a form that runs on its own");
		app.run();
		System.exit(0);
	}
}
