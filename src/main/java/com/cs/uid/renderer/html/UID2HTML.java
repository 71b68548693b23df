/*
 * Converts a parsed UI definition into an HTML page. getHTMLFromUID maps the definition's root
 * onto a Panel container. createSubNodes, newElement and createElement then recurse through the
 * component tree, building an HtmlContainer for each container class and an HtmlElement for every
 * other component, and copying each component's properties onto it. The finished tree is rendered
 * through its root's toString2 and wrapped in HTML and BODY tags, and rectFromString turns a
 * "bounds" value into a positioning rectangle.
 */
package com.cs.uid.renderer.html;

import com.cs.uid.IUIComponent;
import com.cs.uid.IUIDefinition;
import com.cs.uid.IUIHandler;
import com.cs.uid.IUIHandlers;
import com.cs.uid.IUIProperties;
import com.cs.uid.IUIProperty;

import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class UID2HTML
{
	final public static Object[] defaultComboData = { 
			      "item 1", "item 2", "item 3", 
			      "item 4", "item 5", "item 6", 
			      "...", "item 100" 
			    };

	public static String getHTMLFromUID(IUIDefinition uid) throws Exception {
		
		HtmlUI ui = new HtmlUI();

		// The root is always made a Panel container with a null id, whatever class the
		// definition's root declares, so that it can hold the top-level components.
		IHtmlContainer rootContainer = (IHtmlContainer)newElement("Panel",null);
		ui.setRoot(rootContainer);
		
		
		IUIComponent root = uid.getInterface().getRoot();
		root.getID(); // the root panel object is already created.
		populateProperties((IHtmlElement)rootContainer,root);
		// Properties go on first; this call then builds the whole tree, since every container
		// child recurses through createElement.
		createSubNodes(root,rootContainer);
		String code = "<HTML><BODY>";
		String body = ui.getCode();
		if (body != null) code += body;
		code += "</BODY></HTML>";
		return code;
	}	

	static void mapHandlers(JComponent p, IUIComponent c)
	{
	IUIHandlers handlers = c.getHandlers();
	for (int i=0;i<handlers.getHandlerCount(); i++)
	{
			IUIHandler h = handlers.getHandler(i);
			
			h.getEventName();
	}
	}

	/**
	 * Children are added in definition order, which is also their order in the output; a child
	 * without a class stops the whole conversion with an exception naming its id.
	 */
	static void createSubNodes(IUIComponent root, IHtmlContainer container) throws Exception 
	{
	
	for (int i=0;i<root.getChildCount();i++)
	{
		IUIComponent c = root.getChild(i);
		String clazz = c.getClazz();
		if (clazz == null) throw new RuntimeException("no class attribute in component '"+c.getID() + "' !.");
		IHtmlElement e = newElement(c);
		container.add(e);
	}
	
	}
	static void addToParent(JComponent parent, JComponent sc, IUIComponent c)
	{
		parent.add(sc);
		if (sc instanceof JComboBox)
		{
			JComboBox cmb = (JComboBox)sc;
			cmb.setModel(new DefaultComboBoxModel(new Object[]{c.getID()}));
		}
	}
	static String getText(IUIComponent c)
	{
		return getProp(c,"text");
	}
	
	/**
	 * Returns null both when the property is absent and when it has no value, so callers need only
	 * one check.
	 */
	static String getProp(IUIComponent c, String prop)
	{
		if (((c.getProperties().getProperty(prop)) == null) ||
			((c.getProperties().getProperty(prop).getValue()) == null))
			return null;
		return c.getProperties().getProperty(prop).getValue();
	}
	/**
	 * Unknown names give an empty string rather than null; newElement tests only for the table and
	 * tabbed-pane results, so every other value goes on to createElement.
	 */
	static String mapClazz(String clazz)
	{
		if  (clazz.equals("Edit")) return "javax.swing.JTextField";
		if  (clazz.equals("Label"))  return "javax.swing.JLabel";
		if  (clazz.equals("Panel")) return "javax.swing.JPanel";
		if  (clazz.equals("Button")) return "javax.swing.JButton";
		if  (clazz.equals("Combo"))  return "javax.swing.JComboBox"; 
		if  (clazz.equals("CheckBox")) return "javax.swing.JCheckBox"; 
		if  (clazz.equals("Table")) return "javax.swing.JTable"; 
		if  (clazz.equals("TabPanel")) return "javax.swing.JTabbedPane"; 
		if  (clazz.equals("TabPage")) return "javax.swing.JPanel"; 
		return "";
	}
	
	static void populateProperties(IHtmlElement e, IUIComponent c)
	{
		IUIProperties props = c.getProperties();
		for (int i=0;i<props.getPropertyCount();i++)
		{
			IUIProperty p = props.getProperty(i);
			mapProperty(e,c,p);
		}
	}
	/**
	 * A failure on one property is printed and skipped, and populateProperties still copies the
	 * rest.
	 */
	static void mapProperty(IHtmlElement e, IUIComponent c, IUIProperty p)
	{
		try{
			IHtmlProperty hp = (IHtmlProperty)e.getProperties().newProperty();
			hp.setName(p.getName());
			hp.setValue(p.getValue());
			e.getProperties().add(hp);
			} catch (Exception ex) { System.out.println("exception when setting " +c.getID()+"."+p.getName()); ex.printStackTrace(); }
		
	}

	/**
	 * Only these four classes get an HtmlContainer and therefore children; child components of any
	 * other class are never visited.
	 */
	static boolean isContainer(String clazz)
	{
		if (clazz.equals("TabPage")   ||
				clazz.equals("TabPanel") ||
				clazz.equals("Panel") ||
				clazz.equals("Table")) return true; 
		return false;
	}

	static boolean isContainer(IUIComponent uic)
	{
		return isContainer(uic.getClazz());
	}

	
	
	static IHtmlContainer createTable(IUIComponent uic)
	{
		IHtmlContainer table = null;
		try{
			// The returned container stands for the table, and newElement attaches its columns as
			// ordinary child elements after this returns.
			table = new HtmlContainer(uic.getID(),uic.getClazz());
			if (table != null) return table;
		Vector colNames = new Vector();
		for (int i=0;i<uic.getChildCount();i++)
			{
			IUIComponent column = uic.getChild(i);
			if (isContainer(column)) 
				throw new IllegalArgumentException("a table column can not be a container!.");
			String header = getProp(column,"headerText");
			if (header == null) throw new IllegalArgumentException("a table column must have a 'headerText' attribute!.");
			colNames.add(header);
			}
		Vector data = new Vector();
			
		Vector data1 = new Vector();
		Vector data2 = new Vector();
		for (int i=0;i<colNames.size();i++)
		{
			data1.add("");
			data2.add("");
		}  
		data.add(data1);
		data.add(data2);
	
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return table;
	}

	/**
	 * Every page must have a "header" property. A violation is printed and the container is still
	 * returned, and its pages are attached by newElement.
	 */
	static IHtmlContainer createTabbedPane(IUIComponent uic)
	{
		IHtmlContainer tab = null;
		try{
			tab = new HtmlContainer(uic.getID(),uic.getClazz());
			for (int i=0;i<uic.getChildCount();i++)
			{
			IUIComponent page = uic.getChild(i);
			String text = getProp(page,"header");
			if (text == null) throw new IllegalArgumentException("a tabbed page must have a 'header' attribute!.");
			createElement(page);
			}
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return tab;
	}

	/**
	 * Builds the element for the component's own class name, copies its properties, and recurses
	 * into children only when a container was created.
	 */
	static IHtmlElement createElement(
			IUIComponent uic) throws Exception
	{
			IHtmlElement e = newElement(uic.getClazz(),uic.getID());
			populateProperties(e,uic);
			if (e instanceof IHtmlContainer) createSubNodes(uic,(IHtmlContainer) e);
			return e;
	}
	
	/**
	 * Tables and tabbed panes go through their own builders and get their properties and children
	 * at the end of this method, while every other class is delegated to createElement. Exceptions
	 * from createElement are printed and rethrown, so one bad component aborts the conversion.
	 */
	static IHtmlElement newElement(
			IUIComponent uic) throws Exception {


			IHtmlElement e = null;
			String clazz = uic.getClazz();
			uic.getID();
			clazz = mapClazz(clazz);
			if (clazz == null) throw new RuntimeException("unknown component class: "+clazz);

			try{
				
				if (clazz.equals("javax.swing.JTable"))
				e = createTable(uic);
				else
				if (clazz.equals("javax.swing.JTabbedPane"))
				e = createTabbedPane(uic);
				else
				// createElement attaches the properties and children itself
				return createElement(uic);
			}
			catch (Exception ex) {ex.printStackTrace(); throw ex;}
			
			populateProperties(e,uic);
			if (e instanceof IHtmlContainer) createSubNodes(uic,(IHtmlContainer) e);
			return e;
	}

	/**
	 * Chooses container or leaf from the unmapped class name; any exception, such as one from a
	 * null class, is printed and null is returned.
	 */
	static IHtmlElement newElement(String clazz, String name )
	{
		IHtmlElement e = null;
		try{
	  if (isContainer(clazz)) e = new HtmlContainer(name,clazz);
	  else e = new HtmlElement(name,clazz);
	  
		e.setID(name);
		} 
		catch (Exception ex) { ex.printStackTrace(); }
		return e;
	}
	
	/**
	 * Expects four comma-separated integers x,y,width,height, e.g. "10,20,300,25" gives a
	 * rectangle at (10,20) sized 300 by 25. Fewer tokens throw NoSuchElementException, and a token
	 * with spaces or letters throws NumberFormatException.
	 */
	static Rectangle rectFromString(String bounds) {
		StringTokenizer st = new StringTokenizer(bounds,",");
		int x =  Integer.valueOf(st.nextToken()).intValue();
		int y =  Integer.valueOf(st.nextToken()).intValue();
		int w = Integer.valueOf(st.nextToken()).intValue();
		int h = Integer.valueOf(st.nextToken()).intValue();
		
		return new Rectangle(x,y,w,h);
	}


	
}
