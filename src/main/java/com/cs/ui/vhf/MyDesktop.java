package com.cs.ui.vhf;

/**
 * The desktop of the e-invoice window: the MDI desktop, its logo looked up beside this class.
 */
public class MyDesktop extends com.cs.ui.mdi.MyDesktop {
	private static final long serialVersionUID = 1L;
}
