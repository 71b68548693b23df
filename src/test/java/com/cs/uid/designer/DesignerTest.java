package com.cs.uid.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cs.uid.designer.ide.ImportsDlg;
import com.cs.uid.designer.ide.TabOrderDlg;
import com.cs.uid.designer.ide.ViewSourceDlg;
import com.cs.uid.designer.ide.bean.BeanInfoDlg;
import com.cs.uid.designer.ide.palette.ComponentPaletteItem;
import com.cs.uid.designer.interfaces.UIModelNode;

import testutil.Gui;

/**
 * The designer as a user drives it: the main window, its menus, the design surface, the tree and
 * the properties panel.
 */
public class DesignerTest {
	static MF mf;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("user.home", new File("designer-home").getAbsolutePath());
		new File("designer-home/csuid/RegisteredBeans.mru.ini").delete();
		Gui.edt(() -> {
			new App().initInstance();
			mf = MF.getInstance();
		});
	}

	static void newDoc(String clazz) throws Exception {
		Gui.edt(() -> {
			App.newComponentClazz = clazz;
			App.getApp().onFileNew();
		});
		Gui.edt(() -> {
		});
	}

	static DesignerDoc doc() {
		return (DesignerDoc) mf.getActiveDocument();
	}

	static UIModel_Impl model() {
		return doc().model;
	}

	static DesignerGlassPane glass() {
		return ((CF) mf.getActiveFrame()).designPanel.designerGlassPane1;
	}

	/** Chooses the palette item of the type, as a press on it does. */
	static void pick(String type) throws Exception {
		ComponentPaletteItem item = item(mf.componentPalette1, type);
		Gui.edt(() -> item.mousePressed(null));
	}

	static ComponentPaletteItem item(Component c, String type) {
		if (c instanceof ComponentPaletteItem && type.equals(((ComponentPaletteItem) c).getComponentType()))
			return (ComponentPaletteItem) c;
		for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
			ComponentPaletteItem found = item(((Container) c).getComponent(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** A left-button press at one point and a release at another, on the design surface. */
	static void drag(int x1, int y1, int x2, int y2) throws Exception {
		drag(x1, y1, x2, y2, null);
	}

	/** A drag with a key typed between the press and the release. */
	static void drag(int x1, int y1, int x2, int y2, Character key) throws Exception {
		Gui.edt(() -> {
			DesignerGlassPane g = glass();
			g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x1, y1, 1, false, MouseEvent.BUTTON1));
			if (key != null)
				g.dispatchEvent(new KeyEvent(g, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
			g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
		});
	}

	static Rectangle bounds(UIModelNode n) {
		return (Rectangle) n.getComponent().getWrapper().getProperty("bounds");
	}

	static void select(UIModelNode... nodes) throws Exception {
		Gui.edt(() -> {
			model().getSelection().clear();
			for (UIModelNode n : nodes)
				model().getSelection().add(n);
		});
	}

	/** The root at 5,5: a drawn button, one placed by a click, then moved, resized and undone. */
	@Test
	public void drawMoveResizeAndUndo() throws Exception {
		newDoc("Dialog");
		assertEquals(36, item(mf.componentPalette1, "Button").getPreferredSize().width);
		pick("Button");
		drag(45, 45, 145, 75);
		UIModelNode root = model().getRoot();
		assertEquals(1, root.getChildCount());
		UIModelNode b1 = root.getChild(0);
		assertEquals(new Rectangle(40, 40, 100, 30), bounds(b1));
		assertNull(mf.componentPalette1.getSelectedItem());

		pick("Button");
		drag(205, 45, 205, 45);
		assertEquals(new Rectangle(200, 40, 100, 25), bounds(root.getChild(1)));

		// Esc while drawing ends the draw with nothing placed
		pick("Button");
		drag(45, 145, 145, 175, (char) KeyEvent.VK_ESCAPE);
		assertEquals(2, root.getChildCount());

		// a table column is refused outside a table
		pick("TableColumn");
		drag(300, 300, 300, 300);
		assertEquals(2, root.getChildCount());
		Gui.edt(() -> mf.componentPalette1.clearSelection());

		drag(95, 60, 115, 70);
		assertTrue(model().getSelection().isSelected(b1));
		assertEquals(new Rectangle(60, 50, 100, 30), bounds(b1));
		// the south-east handle sits just outside the corner at 165,85
		drag(167, 87, 187, 97);
		assertEquals(new Rectangle(60, 50, 120, 40), bounds(b1));
		Gui.edt(() -> mf.cmiUndo_actionPerformed(null));
		assertEquals(new Rectangle(60, 50, 100, 30), bounds(b1));
	}

	/** A handler, bean info and components survive Save As, Close and Open. */
	@Test
	public void saveCloseAndOpen() throws Exception {
		newDoc("Dialog");
		pick("Button");
		drag(45, 45, 145, 75);
		UIModelNode b1 = model().getRoot().getChild(0);
		JTable events = (JTable) Gui.find(((JTabbedPane) Gui.find(mf.propertiesPanel1, JTabbedPane.class, null)).getComponentAt(1), JTable.class, null);
		Gui.edt(() -> {
			events.editCellAt(0, 1);
			((JTextField) events.getEditorComponent()).postActionEvent();
			model().getBeanInfo().addNewProperty().setName("caption");
		});
		assertEquals("Button1_clicked", b1.getComponent().getEvent("clicked").getHandlerName());
		assertTrue(model().getBehaviorScript().contains("function Button1_clicked("));

		File f = new File("designer-saved.xml");
		f.delete();
		Gui.later(() -> mf.cmiSaveAs_actionPerformed(null));
		Gui.choose(new File[] { f.getAbsoluteFile() });
		Gui.edt(() -> mf.cmiClose_actionPerformed(null));
		assertTrue(f.exists());

		// a start reads the reopen list back; its first entry opens the file
		Gui.edt(() -> {
			mf.loadMRUDesignerList();
			((JMenuItem) mf.cmiReopen.getMenuComponent(0)).doClick();
		});
		assertFalse(doc().isModified());
		UIModelNode b = model().getRoot().getChild(0);
		assertEquals("Button1", b.getComponent().getName());
		assertEquals(new Rectangle(40, 40, 100, 30), bounds(b));
		assertEquals("Button1_clicked", b.getComponent().getEvent("clicked").getHandlerName());
		assertTrue(model().getBehaviorScript().contains("function Button1_clicked("));
		assertEquals("caption", model().getBeanInfo().getPropertyAt(0).getName());

		// closing a modified document asks to save
		drag(95, 60, 115, 70);
		Gui.later(() -> mf.cmiClose_actionPerformed(null));
		assertTrue(Gui.answer(Integer.valueOf(JOptionPane.NO_OPTION)).startsWith("Save changes to"));
	}

	/** A new MDI child frame gets its script and is not modified. */
	@Test
	public void newMDIChildIsUnmodified() throws Exception {
		newDoc("MDIChildFrame");
		assertTrue(model().getBehaviorScript().length() > 0);
		assertFalse(doc().isModified());
	}

	/** Copy in one document, paste into another; cut and paste back; delete and undo. */
	@Test
	public void copyPasteDeleteUndo() throws Exception {
		newDoc("Dialog");
		pick("Label");
		drag(45, 45, 145, 75);
		Gui.edt(() -> mf.cmiCopy_actionPerformed(null));
		newDoc("Bean");
		Gui.edt(() -> mf.cmiPaste_actionPerformed(null));
		UIModelNode root = model().getRoot();
		assertEquals(1, root.getChildCount());
		assertEquals("Label", root.getChild(0).getComponent().getType());

		select(root.getChild(0));
		Gui.edt(() -> mf.cmiCut_actionPerformed(null));
		assertEquals(0, root.getChildCount());
		Gui.edt(() -> mf.cmiPaste_actionPerformed(null));
		select(root.getChild(0));
		Gui.edt(() -> mf.cmiDelete_actionPerformed(null));
		assertEquals(0, root.getChildCount());
		Gui.edt(() -> mf.cmiUndo_actionPerformed(null));
		assertEquals(1, root.getChildCount());
	}

	/** Layout and menu commands of the context menu. */
	@Test
	public void arrangeAndInsertMenus() throws Exception {
		newDoc("Frame");
		pick("Button");
		drag(45, 45, 145, 75);
		pick("Button");
		drag(105, 125, 155, 145);
		pick("Button");
		drag(305, 205, 345, 225);
		UIModelNode root = model().getRoot();
		UIModelNode a = root.getChild(0), b = root.getChild(1), c = root.getChild(2);
		select(a, b);
		Gui.edt(() -> {
			model().cmiAlignLeftEdges_actionPerformed(null);
			model().cmiMakeSameWidth_actionPerformed(null);
		});
		assertEquals(new Rectangle(40, 120, 100, 20), bounds(b));
		// the gaps between 40+30, 120+20 and 200 become equal
		select(a, b, c);
		Gui.edt(() -> model().cmiDistributeControlsEvenlyAsVertical_actionPerformed(null));
		assertEquals(125, bounds(b).y);
		// the order the commands sort by keeps a node level with itself
		assertEquals(0, new NodeLocationComparator(javax.swing.SwingConstants.TOP).compare(b, b));
		select(a, c);
		Gui.edt(() -> model().cmiMakeSameSize_actionPerformed(null));
		assertEquals(new Rectangle(300, 200, 100, 30), bounds(c));
		select(c);
		Gui.edt(() -> model().cmiCenterHorizontally_actionPerformed(null));
		assertEquals((((Component) root.getComponent().getWrapper().getComponent()).getWidth() - 100) / 2, bounds(c).x);

		Gui.edt(() -> {
			model().getContextMenuForSelectedNodes(root);
			model().cmiInsertMainMenu_actionPerformed(null);
			model().getContextMenuForSelectedNodes(root.getChild(3));
			model().cmiInsertMenu_actionPerformed(null);
			model().getContextMenuForSelectedNodes(root.getChild(3).getChild(0));
			model().cmiInsertMenuItem_actionPerformed(null);
			model().cmiInsertSeperator_actionPerformed(null);
		});
		UIModelNode menu = root.getChild(3).getChild(0);
		assertEquals("MainMenu", root.getChild(3).getComponent().getType());
		assertEquals("Menu", menu.getComponent().getType());
		assertEquals("MenuItem", menu.getChild(0).getComponent().getType());
		assertEquals("MenuSeperator", menu.getChild(1).getComponent().getType());
	}

	/** Tab orders stay unique: a shared value is refused, the dialog reorders. */
	@Test
	public void tabOrder() throws Exception {
		newDoc("Dialog");
		pick("Edit");
		drag(45, 45, 145, 75);
		pick("Edit");
		drag(45, 105, 145, 135);
		UIModelNode e1 = model().getRoot().getChild(0), e2 = model().getRoot().getChild(1);
		JTable properties = (JTable) Gui.find(mf.propertiesPanel1, JTable.class, null);

		select(e1, e2);
		Gui.edt(() -> properties.getModel().setValueAt(Integer.valueOf(7), row(properties, "tabOrder"), 1));
		assertEquals(1, tabOrder(e1));
		assertEquals(2, tabOrder(e2));
		select(e2);
		Gui.edt(() -> properties.getModel().setValueAt(Integer.valueOf(1), row(properties, "tabOrder"), 1));
		assertEquals(2, tabOrder(e2));

		Gui.later(() -> mf.cmiTabOrder_actionPerformed(null));
		JDialog dlg = Gui.waitDialog(TabOrderDlg.class);
		Gui.edt(() -> {
			((JList) Gui.find(dlg, JList.class, null)).setSelectedIndex(0);
			Gui.button(dlg, "Down").doClick();
			Gui.button(dlg, "OK").doClick();
		});
		assertEquals(2, tabOrder(e1));
		assertEquals(1, tabOrder(e2));
	}

	static int row(JTable t, String name) {
		for (int i = 0; i < t.getModel().getRowCount(); i++)
			if (name.equals(t.getModel().getValueAt(i, 0)))
				return i;
		throw new AssertionError(name);
	}

	static int tabOrder(UIModelNode n) {
		return ((Integer) n.getComponent().getWrapper().getProperty("tabOrder")).intValue();
	}

	/** Placing on a tree row, then renaming in the tree: the same name is no change, a used one is refused. */
	@Test
	public void placeInTreeAndRename() throws Exception {
		newDoc("Dialog");
		pick("Button");
		drag(45, 45, 145, 75);
		pick("Button");
		UIModelNode root = model().getRoot();
		Gui.edt(() -> ((CF) mf.getActiveFrame()).designPanel.add((Component) root.getComponent().getWrapper().getComponent(), null));
		assertEquals(new Rectangle(10, 10, 100, 25), bounds(root.getChild(1)));
		UIModelNode b1 = root.getChild(0);
		ContentViewTreeNode tn = new ContentViewTreeNode(b1);
		Gui.edt(() -> tn.setUserObject("Button1"));
		Gui.later(() -> tn.setUserObject("Button2"));
		assertTrue(Gui.answer().contains("already exists"));
		Gui.edt(() -> tn.setUserObject("okButton"));
		assertEquals("okButton", b1.getComponent().getName());
	}

	/** Choosing a function in the list puts the caret into it, not into one whose name it begins. */
	@Test
	public void functionListGoesIntoTheFunction() throws Exception {
		newDoc("Dialog");
		String s = "function b_clickedLater(e)\n{\n}\nfunction b_clicked(e)\n{\n}\n";
		CF cf = (CF) mf.getActiveFrame();
		Gui.edt(() -> cf.sourceEditor.editor.setText(s));
		// the list follows the script after a pause
		for (int i = 0; i < 100 && cf.structurePanel.list.getModel().getSize() < 2; i++)
			Thread.sleep(50);
		Gui.edt(() -> cf.structurePanel.list.setSelectedValue("b_clicked", false));
		String t = cf.sourceEditor.editor.getText();
		assertEquals(t.indexOf("{", t.indexOf("b_clicked(")) + 2, cf.sourceEditor.editor.getCaretPosition());
	}

	/** A saved bean, registered, stands on the Custom page and is drawn like any component. */
	@Test
	public void registeredBeanIsPlaced() throws Exception {
		newDoc("Bean");
		pick("Button");
		drag(45, 45, 145, 75);
		File bean = new File("designerbean.xml").getAbsoluteFile();
		bean.delete();
		Gui.later(() -> mf.cmiSaveAs_actionPerformed(null));
		Gui.choose(new File[] { bean });
		Gui.later(() -> mf.cmiRegisterNewBean_actionPerformed(null));
		Gui.choose(new File[] { bean });
		assertTrue(Gui.answer().contains("added to Custom Component Palette Page"));
		String type = "bean:" + bean.toURI().toURL();
		assertTrue(item(mf.componentPalette1, type) != null);
		newDoc("Dialog");
		pick(type);
		drag(45, 45, 245, 145);
		assertEquals(type, model().getRoot().getChild(0).getComponent().getType());
	}

	/** An opened scroll pane keeps its own properties and its child. */
	@Test
	public void anOpenedScrollPaneKeepsItsProperties() throws Exception {
		File f = new File("designer-scroll.xml").getAbsoluteFile();
		java.nio.file.Files.write(f.toPath(), ("<ui><interface><structure><part id=\"this\" class=\"Dialog\"><part id=\"sp\" class=\"ScrollPane\">"
				+ "<part id=\"edt\" class=\"Edit\"/></part></part></structure><style><properties for=\"sp\"><property name=\"bounds\">10,20,200,100</property>"
				+ "<property name=\"enabled\">false</property></properties></style></interface></ui>").getBytes("UTF-8"));
		Gui.edt(() -> App.getApp().openDocumentFile(f.getPath()));
		UIModelNode sp = model().getRoot().getChild(0);
		assertEquals(Boolean.FALSE, sp.getComponent().getWrapper().getProperty("enabled"));
		assertEquals(new Rectangle(10, 20, 200, 100), bounds(sp));
		assertEquals("edt", sp.getChild(0).getComponent().getName());
	}

	/** Opens the dialog by its command, adds a row holding the value and confirms. */
	static void addRow(Gui.Task command, Class type, String value) throws Exception {
		Gui.later(command);
		JDialog dlg = Gui.waitDialog(type);
		Gui.edt(() -> {
			Gui.button(dlg, "Add").doClick();
			((JTable) Gui.find(dlg, JTable.class, null)).setValueAt(value, 0, 0);
			Gui.button(dlg, "OK").doClick();
		});
		// the command goes on once its dialog is closed
		Gui.edt(() -> {
		});
	}

	/** The imports and bean info dialogs keep what OK confirms; View Source shows it. */
	@Test
	public void importsAndBeanInfoKeepTheirChangesAndSourceShowsThem() throws Exception {
		newDoc("Bean");
		addRow(() -> mf.cmiImports_actionPerformed(null), ImportsDlg.class, "common.js");
		assertEquals("[common.js]", model().getImports().toString());
		addRow(() -> mf.cmiBeanInfo_actionPerformed(null), BeanInfoDlg.class, "caption");
		assertEquals("caption", model().getBeanInfo().getPropertyAt(0).getName());

		Gui.later(() -> mf.cmiViewSource_actionPerformed(null));
		JDialog source = Gui.waitDialog(ViewSourceDlg.class);
		String text = ((JTextArea) Gui.find(source, JTextArea.class, null)).getText();
		Gui.edt(() -> source.dispose());
		assertTrue(text.contains("<import>common.js</import>") && text.contains("name=\"caption\""));
	}
}
