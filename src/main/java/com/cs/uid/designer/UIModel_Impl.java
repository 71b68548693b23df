/*
 * Holds one designed UI, meaning its root node, selection, listeners, undo manager, script,
 * imports and bean info, and carries out the edits on it. Nodes are made, named and hooked here;
 * commands insert, paste, remove and lay them out, each recording an undo action in undoManager.
 * The context menu is built per right click, storing its node in contextNode for the insert
 * commands. Tab orders are handed out upward from lastTabOrder, which only grows. Listeners are
 * notified from a copy of their list.
 */
package com.cs.uid.designer;

import com.cs.uid.IUIComponent;
import com.cs.uid.UIDefinition;
import com.cs.uid.designer.ide.bean.BeanInfo;
import com.cs.uid.designer.ide.undo.DeleteComponentAction;
import com.cs.uid.designer.ide.undo.NewComponentAction;
import com.cs.uid.designer.ide.undo.PropertyChangeInfo;
import com.cs.uid.designer.ide.undo.PropertySetAction;
import com.cs.uid.designer.ide.undo.nodePack;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.UIModelSelection;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.components.TableWrapper;
import com.cs.undo.IUndoableRedoableAction;
import com.cs.undo.UndoRedoManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * The model of one designed UI: the node tree and its listeners, the node factory and naming, tab
 * order, the script with its handlers, imports, bean info, undo, and the commands of the context
 * menu (clipboard, delete, layout, menus).
 */
public class UIModel_Impl implements UIModel {
	DesignerDoc doc;
	UIModelNode root = null;
	UIModelSelection_Impl selection;
	/**
	 * Package-visible because DesignerGlassPane records its own resize steps here.
	 */
	UndoRedoManager undoManager = new UndoRedoManager();
	BeanInfo beanInfo = new BeanInfo();
	Comp_Indexes compIndexes = new Comp_Indexes();
	ArrayList listeners = new ArrayList();
	ArrayList imports = null;
	String behaviorScript = null;
	boolean bListenersRegistered = false;
	/**
	 * Components whose wrapper listeners are already hooked, so a second register of a subtree
	 * hooks nothing twice.
	 */
	HashSet registered = new HashSet();
	/**
	 * The highest tab order handed out or reported through setLastTabOrder; it only grows.
	 */
	int lastTabOrder = 0;
	/**
	 * The node the context menu was opened on.
	 */
	UIModelNode contextNode = null;
	/**
	 * A fresh wrapper of each class, for the default values of its properties.
	 */
	static HashMap defaultWrappers = new HashMap();

	public UIModel_Impl(DesignerDoc doc) {
		this.doc = doc;
		selection = new UIModelSelection_Impl(this);
	}

	// ----------------------------------------------------------------- tree and events

	public void setRoot(UIModelNode n) {
		root = n;
		((UIModelNode_Impl) n).setModel(this);
		// After a new root, the selection is exactly the root.
		selection.clear();
		selection.add(root);
	}

	public UIModelNode getRoot() {
		return root;
	}

	public UIModelSelection getSelection() {
		return selection;
	}

	public synchronized void addUIModelListener(UIModelListener l) {
		// Adding a listener that is already registered is a no-op.
		if (!listeners.contains(l))
			listeners.add(l);
	}

	public synchronized void removeUIModelListener(UIModelListener l) {
		listeners.remove(l);
	}

	synchronized Object[] listeners() {
		// A snapshot taken under the lock; the fire methods call listeners outside it, so a
		// listener may add or remove listeners without disturbing the loop in progress.
		return listeners.toArray();
	}

	void fireNodeAdded(UIModelNode n) {
		Object[] l = listeners();
		for (int i = 0; i < l.length; i++)
			((UIModelListener) l[i]).nodeAdded(n);
	}

	void fireNodeRemoved(UIModelNode oldParent, UIModelNode n) {
		Object[] l = listeners();
		for (int i = 0; i < l.length; i++)
			((UIModelListener) l[i]).nodeRemoved(oldParent, n);
	}

	void fireNodeChanged(UIModelNode n) {
		Object[] l = listeners();
		for (int i = 0; i < l.length; i++)
			((UIModelListener) l[i]).nodeChanged(n);
	}

	void fireModelPropertyChanged(String name) {
		Object[] l = listeners();
		for (int i = 0; i < l.length; i++)
			((UIModelListener) l[i]).modelPropertyChanged(name);
	}

	// ----------------------------------------------------------------- nodes and names

	/**
	 * The wrapper class of a type: roots are edited through their design-time wrappers.
	 */
	static String designClass(String clazz) {
		// Example: "Dialog" gives "DesignTimeDialog", while "Button" stays "Button".
		if (clazz.equals("Bean") || clazz.equals("Dialog") || clazz.equals("Frame") || clazz.equals("MDIChildFrame")
				|| clazz.equals("MDIMainFrame"))
			return "DesignTime" + clazz;
		return clazz;
	}

	/**
	 * The name new components of a type are numbered from; a bean's is its file's name.
	 */
	static String baseName(String clazz) {
		if (!clazz.startsWith("bean:"))
			return clazz;
		// Example: "bean:lib/my-panel.uid" keeps "my-panel.uid", cuts it at the first dot to
		// "my-panel", and drops non-identifier characters to get "mypanel". Without a slash,
		// "bean:Foo.x" gives "beanFoo".
		String name = clazz.substring(clazz.lastIndexOf('/') + 1);
		if (name.indexOf('.') != -1)
			name = name.substring(0, name.indexOf('.'));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++)
			if (Character.isJavaIdentifierPart(name.charAt(i)))
				sb.append(name.charAt(i));
		// A result that is empty or starts with a digit gets the prefix: "2way" becomes
		// "bean2way", and nothing at all becomes "bean".
		return sb.length() == 0 || !Character.isJavaIdentifierStart(sb.charAt(0)) ? "bean" + sb : sb.toString();
	}

	String newName(String clazz) {
		String id;
		do {
			// Each pass asks compIndexes for another name, until the tree has no component with
			// that id.
			id = compIndexes.generateCompName(baseName(clazz));
		} while (root != null && root.getChild(id) != null);
		return id;
	}

	public UIModelNode newNode(String id, String clazz, Rectangle r) throws Exception {
		if (id == null)
			id = newName(clazz);
		UIModelNode_Impl node = new UIModelNode_Impl(id, clazz);
		ComponentWrapper cw = ComponentWrapper.create(designClass(clazz));
		// A Table's wrapper gets a JTable over a UIDTableModel whose columns are not recreated
		// from the model.
		if (clazz.equals("Table")) {
			// the designer shows a table of its columns, two empty rows
			JTable t = new JTable(new UIDTableModel());
			t.setAutoCreateColumnsFromModel(false);
			((TableWrapper) cw).attachTable(t);
		}
		cw.setName(id);
		((UIComponent_Impl) node.getComponent()).setWrapper(cw);
		if (r != null) {
			// bounds wins. A wrapper with only size gets r's width and height, plus its location
			// when it has that property.
			if (cw.hasProperty("bounds"))
				cw.setProperty("bounds", new Rectangle(r));
			else if (cw.hasProperty("size")) {
				cw.setProperty("size", r.getSize());
				if (cw.hasProperty("location"))
					cw.setProperty("location", r.getLocation());
			}
		}
		// Nodes made before registerWrapperListeners, for example while loading, are hooked later
		// in one pass.
		if (bListenersRegistered)
			register(node);
		return node;
	}

	void register(UIModelNode n) {
		// registered.add is false for a component already hooked, so paste can call this on nodes
		// newNode already registered.
		if (registered.add(n.getComponent()))
			((UIComponent_Impl) n.getComponent()).registerWrapperListeners();
		for (int i = 0; i < n.getChildCount(); i++)
			register(n.getChild(i));
	}

	/**
	 * Property changes of the components are heard from now on, also for nodes made later.
	 */
	void registerWrapperListeners() {
		// Needs root to be set. Nodes made after this call are hooked by newNode.
		register(root);
		bListenersRegistered = true;
	}

	/**
	 * Refuses a name another component of the tree has, or that is not a name a script can use.
	 */
	void checkDuplicateID(UIModelNode root, String id) throws Exception {
		// Example: "" and "2nd" fail on the first character, and "btn-ok" fails on the '-'.
		if (id.length() == 0 || !Character.isJavaIdentifierStart(id.charAt(0)))
			throw new Exception("'" + id + "' is not a valid component name!");
		for (int i = 1; i < id.length(); i++)
			if (!Character.isJavaIdentifierPart(id.charAt(i)))
				throw new Exception("'" + id + "' is not a valid component name!");
		// Only then is the tree checked for the same id.
		if (root.getChild(id) != null)
			throw new Exception("Component '" + id + "' already exists!");
	}

	/**
	 * Whether the value is the one a new component of the class has; on any doubt false, so that
	 * the property is written.
	 */
	static boolean isDefault(String clazz, String prop, Object value) {
		try {
			// A wrapper that cannot be created is not cached, so creation is tried again on the
			// next call and the exception gives false.
			ComponentWrapper cw = (ComponentWrapper) defaultWrappers.get(clazz);
			if (cw == null) {
				cw = ComponentWrapper.create(designClass(clazz));
				defaultWrappers.put(clazz, cw);
			}
			Object def = cw.getProperty(prop);
			// A null default matches only a null value.
			return def == null ? value == null : def.equals(value);
		} catch (Throwable ex) {
			return false;
		}
	}

	// ----------------------------------------------------------------- tab order

	static int tabOrder(UIModelNode n) {
		return tabOrder(n.getComponent().getWrapper());
	}

	static int tabOrder(ComponentWrapper cw) {
		if (!cw.hasProperty("tabOrder"))
			return 0;
		Object o = cw.getProperty("tabOrder");
		// A missing tabOrder property, or a value that is not an Integer, counts as 0, meaning no
		// tab order.
		return o instanceof Integer ? ((Integer) o).intValue() : 0;
	}

	public void setLastTabOrder(ComponentWrapper cw) {
		// Only raises lastTabOrder, never lowers it.
		lastTabOrder = Math.max(lastTabOrder, tabOrder(cw));
	}

	static int maxTabOrder(UIModelNode n) {
		int max = tabOrder(n);
		for (int i = 0; i < n.getChildCount(); i++)
			max = Math.max(max, maxTabOrder(n.getChild(i)));
		return max;
	}

	int nextTabOrder() {
		// Example: lastTabOrder 3 and a highest tree value of 7 give 8. If that node is deleted,
		// the next call still gives 9, because lastTabOrder is then 8.
		lastTabOrder = Math.max(lastTabOrder, maxTabOrder(root)) + 1;
		return lastTabOrder;
	}

	public boolean isTabOrderUnique(UIModelNode n, int t) {
		// Returns false as soon as any node of the subtree already uses t, so t 0 is never unique
		// while a node without a tab order exists.
		if (tabOrder(n) == t)
			return false;
		for (int i = 0; i < n.getChildCount(); i++)
			if (!isTabOrderUnique(n.getChild(i), t))
				return false;
		return true;
	}

	// ----------------------------------------------------------------- script, imports, bean info

	public String getBehaviorScript() {
		return behaviorScript;
	}

	/**
	 * The script editor records its own undo steps, so none is made here.
	 */
	public void setBehaviorScript(String script) {
		behaviorScript = script;
		// Listeners hear this as the model property "behaviorScript".
		fireModelPropertyChanged("behaviorScript");
	}

	public boolean addEventHandler(String name) {
		String script = behaviorScript == null ? "" : behaviorScript;
		// A position of -1 means the script has no such function; an existing one is left alone
		// and false is returned.
		if (SourceEditorPanel.findCaretPositionForHandlerFunction(script, name, 0) != -1)
			return false;
		// Example: "btnOk_clicked" appends "\nfunction btnOk_clicked(e)\n{\n}\n". A null script
		// counts as empty.
		setBehaviorScript(script + "\nfunction " + name + "(e)\n{\n}\n");
		return true;
	}

	/**
	 * Cuts the function, with the line breaks around it that addEventHandler put there.
	 */
	public boolean removeEventHandlerIfEmpty(String name) {
		if (name == null || behaviorScript == null)
			return false;
		String script = behaviorScript;
		int inside = SourceEditorPanel.findCaretPositionForHandlerFunction(script, name, 0);
		if (inside == -1)
			return false;
		// open is the last '{' before the position inside the function, and close is the first '}'
		// after it. Any non-blank text between them keeps the function.
		int open = script.lastIndexOf('{', inside);
		int close = script.indexOf('}', open);
		if (close == -1 || script.substring(open + 1, close).trim().length() > 0)
			return false;
		// Widens the cut by one newline on each side. The script "\nfunction f(e)\n{\n}\n" becomes
		// "", exactly what addEventHandler had added.
		int start = script.lastIndexOf("function", open);
		if (start > 0 && script.charAt(start - 1) == '\n')
			start--;
		int end = close + 1;
		if (end < script.length() && script.charAt(end) == '\n')
			end++;
		setBehaviorScript(script.substring(0, start) + script.substring(end));
		return true;
	}

	public ArrayList getImports() {
		return imports;
	}

	public void setImports(ArrayList imports) {
		this.imports = imports;
	}

	public BeanInfo getBeanInfo() {
		return beanInfo;
	}

	public void addUndoableAction(IUndoableRedoableAction action) {
		undoManager.addAction(action);
	}

	// ----------------------------------------------------------------- selection and clipboard

	/**
	 * The selected nodes but the root and those inside another selected one.
	 */
	ArrayList topSelectedNodes() {
		ArrayList nodes = new ArrayList();
		for (int i = 0; i < selection.getSelectedItemCount(); i++) {
			UIModelNode n = selection.getSelectedNode(i);
			boolean inside = false;
			// A node counts as inside when any ancestor is selected. With a panel and its button
			// both selected, only the panel is kept, so the button goes along with it.
			for (UIModelNode p = n.getParent(); p != null; p = p.getParent())
				inside |= selection.isSelected(p);
			if (n != root && !inside)
				nodes.add(n);
		}
		return nodes;
	}

	public void removeSelectedNodes() {
		removeSelectedNodes("Delete");
	}

	void removeSelectedNodes(String description) {
		ArrayList packs = new ArrayList();
		ArrayList nodes = topSelectedNodes();
		for (int i = 0; i < nodes.size(); i++) {
			UIModelNode n = (UIModelNode) nodes.get(i);
			// The parent and index are taken before anything is removed, so undo can put each node
			// back in its old place.
			packs.add(new nodePack(n.getParent(), n, n.getParent().getChildIndex(n)));
		}
		if (packs.isEmpty())
			return;
		// put back in ascending order, so each index is right again
		Collections.sort(packs, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((nodePack) o1).index - ((nodePack) o2).index;
			}
		});
		// Selection events stay muted while nodes leave the tree; the following clear and add
		// report the change, leaving the root selected.
		selection.setFireSelectionChanged(false);
		for (int i = packs.size() - 1; i >= 0; i--)
			((nodePack) packs.get(i)).parent.remove(((nodePack) packs.get(i)).node);
		selection.setFireSelectionChanged(true);
		selection.clear();
		selection.add(root);
		// description lets Cut and Delete label their undo steps differently.
		undoManager.addAction(new DeleteComponentAction(packs, description));
	}

	boolean isenableCopy() {
		// false for an empty selection and whenever the root is in it, even alongside other nodes.
		return selection.getSelectedItemCount() > 0 && !selection.isSelected(root);
	}

	boolean isenableDelete() {
		return isenableCopy();
	}

	/**
	 * Why a component of the type cannot go into the node, or null when it can. Checks run in
	 * order and the first match decides. A ScrollPane that already has one child takes nothing
	 * more, a Table takes only TableColumn, a TableColumn goes only into a Table, a TabPanel takes
	 * only Panel, a RadioGroup takes only RadioButton, and a Table goes only into a ScrollPane.
	 */
	static String refusal(UIModelNode parent, String type) {
		// Example: a TableColumn into a Panel fails the Table check, because false differs from
		// true. A Table into a Panel passes that check and is refused by the ScrollPane one.
		String ptype = parent.getComponent().getType();
		if (!ComponentWrapper.isContainer(ptype))
			return " You cannot add component here!";
		if (ptype.equals("ScrollPane") && parent.getChildCount() == 1)
			return " Scroll Pane component can have only one component!.";
		if (ptype.equals("Table") != type.equals("TableColumn"))
			return " You can only add a TableColumn to a Table!";
		if (ptype.equals("TabPanel") && !type.equals("Panel"))
			return " You can only add a Panel to a TabPanel!";
		if (ptype.equals("RadioGroup") && !type.equals("RadioButton"))
			return " You can only add a RadioButton to a RadioGroup!";
		if (!ptype.equals("ScrollPane") && type.equals("Table"))
			return " You can add a Table only to a ScrollPane!";
		return null;
	}

	/**
	 * Where pasted components go: the selected container, else the selected node's parent, else
	 * the root.
	 */
	UIModelNode pasteTarget() {
		// With no node, or several nodes, selected, pastes go to the root.
		if (selection.getSelectedItemCount() != 1)
			return root;
		UIModelNode n = selection.getSelectedNode(0);
		if (ComponentWrapper.isContainer(n.getComponent().getType()))
			return n;
		return n.getParent() != null ? n.getParent() : root;
	}

	boolean isenablePaste() {
		Object data = MF.getInstance().getClipboardData();
		if (!(data instanceof UIModelClipboardData))
			return false;
		// typeNames lets the check run without reading the copied components.
		ArrayList types = ((UIModelClipboardData) data).typeNames;
		UIModelNode target = pasteTarget();
		for (int i = 0; i < types.size(); i++)
			if (refusal(target, (String) types.get(i)) != null)
				return false;
		// An empty clipboard list never enables Paste.
		return !types.isEmpty();
	}

	void cmiCopy_actionPerformed(ActionEvent e) {
		ArrayList nodes = topSelectedNodes();
		if (nodes.isEmpty())
			return;
		UIModelClipboardData cd = new UIModelClipboardData();
		ArrayList data = new ArrayList();
		try {
			for (int i = 0; i < nodes.size(); i++) {
				UIModelNode n = (UIModelNode) nodes.get(i);
				// Each top node is written as a component of a fresh definition's interface.
				// typeNames runs parallel to data.
				data.add(DesignerDoc.writeComponent(UIDefinition.newUID().getInterface(), n));
				cd.typeNames.add(n.getComponent().getType());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure leaves the clipboard as it was.
			return;
		}
		cd.data = data;
		MF.getInstance().setClipboardData(cd);
	}

	void cmiCut_actionPerformed(ActionEvent e) {
		cmiCopy_actionPerformed(e);
		// The copy runs first, then the removal, recorded under "Cut".
		removeSelectedNodes("Cut");
	}

	void cmiDelete_actionPerformed(ActionEvent e) {
		removeSelectedNodes();
	}

	/**
	 * Gives every component of the pasted tree a name no component of this model has.
	 */
	void rename(IUIComponent c, HashSet taken) {
		// An id is replaced when the model already has it or when an earlier component of this
		// paste took it. taken collects every id used, so pasted components do not clash with each
		// other either.
		if (root.getChild(c.getID()) != null || !taken.add(c.getID())) {
			String id;
			do {
				id = newName(c.getClazz());
			} while (!taken.add(id));
			c.setID(id);
		}
		for (int i = 0; i < c.getChildCount(); i++)
			rename(c.getChild(i), taken);
	}

	void renumberTabOrder(UIModelNode n) {
		// Only nodes with a positive tab order get a fresh one, in pre-order, so copies never
		// repeat the originals' numbers.
		if (tabOrder(n) > 0)
			n.getComponent().getWrapper().setProperty("tabOrder", Integer.valueOf(nextTabOrder()));
		for (int i = 0; i < n.getChildCount(); i++)
			renumberTabOrder(n.getChild(i));
	}

	void cmiPaste_actionPerformed(ActionEvent e) {
		if (!isenablePaste())
			return;
		ArrayList data = (ArrayList) ((UIModelClipboardData) MF.getInstance().getClipboardData()).data;
		UIModelNode target = pasteTarget();
		ArrayList packs = new ArrayList();
		HashSet taken = new HashSet();
		try {
			for (int i = 0; i < data.size(); i++) {
				IUIComponent c = (IUIComponent) data.get(i);
				rename(c, taken);
				UIModelNode node = DesignerDoc.readComponent(c, this);
				Object bounds = node.getComponent().getWrapper().hasProperty("bounds") ? node.getComponent().getWrapper().getProperty("bounds") : null;
				if (bounds instanceof Rectangle) {
					Rectangle r = new Rectangle((Rectangle) bounds);
					// Pasted components are offset by 10 pixels both ways, so they do not cover
					// what they were copied from.
					r.translate(10, 10);
					node.getComponent().getWrapper().setProperty("bounds", r);
				}
				renumberTabOrder(node);
				target.add(node);
				register(node);
				// The index is taken after add, which is where the undo step will find the node.
				packs.add(new nodePack(target, node, target.getChildIndex(node)));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// After an exception, the nodes pasted so far stay, and they are selected and undoable as
		// one step.
		if (packs.isEmpty())
			return;
		// Events are muted while the selection is rebuilt, then fired once for the whole paste.
		selection.setFireSelectionChanged(false);
		selection.clear();
		for (int i = 0; i < packs.size(); i++)
			selection.add(((nodePack) packs.get(i)).node);
		selection.setFireSelectionChanged(true);
		selection.fireSelectionChanged();
		undoManager.addAction(new NewComponentAction(packs, "Paste"));
	}

	// ----------------------------------------------------------------- context menu

	JMenuItem item(JComponent menu, String text, ActionListener l, boolean enabled) {
		JMenuItem mi = new JMenuItem(text);
		mi.addActionListener(l);
		mi.setEnabled(enabled);
		menu.add(mi);
		return mi;
	}

	/**
	 * The menu for the node: clipboard, layout (Align, Center, Distribute and Size need enough
	 * selected components with bounds) and the menus to insert.
	 */
	public JPopupMenu getContextMenuForSelectedNodes(UIModelNode n) {
		// The Menu, Menu Item and Separator commands insert under this node.
		contextNode = n;
		JPopupMenu menu = new JPopupMenu();
		item(menu, "Cut", new UIModel_Impl_cmiCut_actionAdapter(this), isenableCopy());
		item(menu, "Copy", new UIModel_Impl_cmiCopy_actionAdapter(this), isenableCopy());
		item(menu, "Paste", new UIModel_Impl_cmiPaste_actionAdapter(this), isenablePaste());
		item(menu, "Delete", new UIModel_Impl_cmiDelete_actionAdapter(this), isenableDelete());
		menu.addSeparator();
		// Align and Size need 2 bounded nodes because the first is the reference, Distribute needs
		// 3 because both ends stay, and Center needs 1.
		int bounded = boundedSelection().size();
		JMenu align = new JMenu("Align");
		item(align, "Left Edges", new UIModel_Impl_cmiAlignLeftEdges_actionAdapter(this), bounded >= 2);
		item(align, "Right Edges", new UIModel_Impl_cmiAlignRightEdges_actionAdapter(this), bounded >= 2);
		item(align, "Top Edges", new UIModel_Impl_cmiAlignTopEdges_actionAdapter(this), bounded >= 2);
		item(align, "Bottom Edges", new UIModel_Impl_cmiAlignBottomEdges_actionAdapter(this), bounded >= 2);
		item(align, "Horizontal Centers", new UIModel_Impl_cmiAlignHorizontalCenters_actionAdapter(this), bounded >= 2);
		item(align, "Vertical Centers", new UIModel_Impl_cmiAlignVerticalCenters_actionAdapter(this), bounded >= 2);
		menu.add(align);
		JMenu center = new JMenu("Center");
		item(center, "Horizontally", new UIModel_Impl_cmiCenterHorizontally_actionAdapter(this), bounded >= 1);
		item(center, "Vertically", new UIModel_Impl_cmiCenterVertically_actionAdapter(this), bounded >= 1);
		item(center, "Both", new UIModel_Impl_cmiCenterBoth_actionAdapter(this), bounded >= 1);
		menu.add(center);
		JMenu distribute = new JMenu("Distribute");
		item(distribute, "Horizontally", new UIModel_Impl_cmiDistributeControlsEvenlyAsHorizontally_actionAdapter(this), bounded >= 3);
		item(distribute, "Vertically", new UIModel_Impl_cmiDistributeControlsEvenlyAsVertical_actionAdapter(this), bounded >= 3);
		menu.add(distribute);
		JMenu size = new JMenu("Size");
		item(size, "Same Width", new UIModel_Impl_cmiMakeSameWidth_actionAdapter(this), bounded >= 2);
		item(size, "Same Height", new UIModel_Impl_cmiMakeSameHeight_actionAdapter(this), bounded >= 2);
		item(size, "Same Size", new UIModel_Impl_cmiMakeSameSize_actionAdapter(this), bounded >= 2);
		menu.add(size);
		menu.addSeparator();
		String type = n.getComponent().getType();
		String rootType = root.getComponent().getType();
		boolean hasMainMenu = false;
		// Only direct children of the root are checked for a MainMenu.
		for (int i = 0; i < root.getChildCount(); i++)
			hasMainMenu |= root.getChild(i).getComponent().getType().equals("MainMenu");
		JMenu insert = new JMenu("Insert");
		item(insert, "Main Menu", new UIModel_Impl_cmiInsertMainMenu_actionAdapter(this),
				(rootType.equals("Frame") || rootType.equals("MDIMainFrame")) && !hasMainMenu);
		item(insert, "Menu", new UIModel_Impl_cmiInsertMenu_actionAdapter(this), type.equals("MainMenu") || type.equals("Menu"));
		item(insert, "Menu Item", new UIModel_Impl_cmiInsertMenuItem_actionAdapter(this), type.equals("Menu"));
		item(insert, "Separator", new UIModel_Impl_cmiInsertSeperator_actionAdapter(this), type.equals("Menu"));
		menu.add(insert);
		return menu;
	}

	// ----------------------------------------------------------------- layout commands

	/**
	 * The selected nodes that have bounds, the first selected first.
	 */
	ArrayList boundedSelection() {
		ArrayList nodes = new ArrayList();
		for (int i = 0; i < selection.getSelectedItemCount(); i++) {
			UIModelNode n = selection.getSelectedNode(i);
			// Selection order is kept, so entry 0 is the reference for alignTo. The bounds must be
			// a Rectangle, and the root is left out.
			if (n != root && n.getComponent().getWrapper().hasProperty("bounds")
					&& n.getComponent().getWrapper().getProperty("bounds") instanceof Rectangle)
				nodes.add(n);
		}
		return nodes;
	}

	static Rectangle bounds(UIModelNode n) {
		// A copy, so callers can change it without touching the wrapper's property.
		return new Rectangle((Rectangle) n.getComponent().getWrapper().getProperty("bounds"));
	}

	/**
	 * Gives each node its new bounds, as one undo step.
	 */
	void setBounds(ArrayList nodes, Rectangle[] newBounds) {
		ArrayList changes = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			UIModelNode n = (UIModelNode) nodes.get(i);
			Rectangle old = bounds(n);
			// newBounds[i] belongs to nodes entry i. Unchanged nodes are skipped, the old
			// rectangle is kept for undo, and nothing is recorded when no node changes.
			if (!old.equals(newBounds[i])) {
				n.getComponent().getWrapper().setProperty("bounds", newBounds[i]);
				changes.add(new PropertyChangeInfo(n.getComponent(), "bounds", old, newBounds[i]));
			}
		}
		if (!changes.isEmpty())
			undoManager.addAction(new PropertySetAction(changes));
	}

	/**
	 * what: 0 left, 1 right, 2 top, 3 bottom, 4 horizontal centres, 5 vertical centres, 6 width,
	 * 7 height, 8 size; the first selected component is the reference.
	 */
	void alignTo(int what) {
		ArrayList nodes = boundedSelection();
		if (nodes.size() < 2)
			return;
		Rectangle ref = bounds((UIModelNode) nodes.get(0));
		Rectangle[] rs = new Rectangle[nodes.size()];
		for (int i = 0; i < rs.length; i++) {
			Rectangle r = bounds((UIModelNode) nodes.get(i));
			switch (what) {
			case 0: r.x = ref.x; break;
			// Example with ref (10,10,100,40) and r 60 wide: right edges give x 10+100-60=50.
			case 1: r.x = ref.x + ref.width - r.width; break;
			case 2: r.y = ref.y; break;
			case 3: r.y = ref.y + ref.height - r.height; break;
			// Horizontal centres give x 10+50-30=30; integer halves round down.
			case 4: r.x = ref.x + ref.width / 2 - r.width / 2; break;
			case 5: r.y = ref.y + ref.height / 2 - r.height / 2; break;
			case 6: r.width = ref.width; break;
			case 7: r.height = ref.height; break;
			default: r.setSize(ref.getSize());
			}
			rs[i] = r;
		}
		setBounds(nodes, rs);
	}

	/**
	 * Moves the selection, as a whole, to the middle of its parent.
	 */
	void center(boolean horizontally, boolean vertically) {
		ArrayList nodes = boundedSelection();
		if (nodes.isEmpty())
			return;
		Rectangle box = bounds((UIModelNode) nodes.get(0));
		for (int i = 1; i < nodes.size(); i++)
			box = box.union(bounds((UIModelNode) nodes.get(i)));
		// The parent's size comes from the first node's parent only, and the offsets assume bounds
		// relative to it.
		Dimension parent = ((Component) ((UIModelNode) nodes.get(0)).getParent().getComponent().getWrapper().getComponent()).getSize();
		// Example: a parent 400 wide and a box at x 20, 100 wide, give dx (400-100)/2-20=130, so
		// the box starts at 150.
		int dx = horizontally ? (parent.width - box.width) / 2 - box.x : 0;
		int dy = vertically ? (parent.height - box.height) / 2 - box.y : 0;
		Rectangle[] rs = new Rectangle[nodes.size()];
		for (int i = 0; i < rs.length; i++) {
			rs[i] = bounds((UIModelNode) nodes.get(i));
			rs[i].translate(dx, dy);
		}
		setBounds(nodes, rs);
	}

	/**
	 * The first and the last stay; the gaps between all become equal.
	 */
	void distribute(boolean horizontally) {
		ArrayList nodes = boundedSelection();
		if (nodes.size() < 3)
			return;
		// Sorted by left or top edge, so the first and last are the outermost.
		Collections.sort(nodes, new NodeLocationComparator(horizontally ? SwingConstants.LEFT : SwingConstants.TOP));
		Rectangle first = bounds((UIModelNode) nodes.get(0));
		Rectangle last = bounds((UIModelNode) nodes.get(nodes.size() - 1));
		int total = horizontally ? last.x + last.width - first.x : last.y + last.height - first.y;
		Rectangle[] rs = new Rectangle[nodes.size()];
		for (int i = 0; i < rs.length; i++) {
			rs[i] = bounds((UIModelNode) nodes.get(i));
			total -= horizontally ? rs[i].width : rs[i].height;
		}
		// Example: x 0 w 10, x 20 w 10, x 100 w 20 give 120-40=80 of space and a gap of 40, so the
		// middle moves to 50. Any remainder of the division falls into the last gap.
		int gap = total / (rs.length - 1);
		for (int i = 1; i < rs.length - 1; i++) {
			if (horizontally)
				rs[i].x = rs[i - 1].x + rs[i - 1].width + gap;
			else
				rs[i].y = rs[i - 1].y + rs[i - 1].height + gap;
		}
		setBounds(nodes, rs);
	}

	void cmiAlignLeftEdges_actionPerformed(ActionEvent e) {
		alignTo(0);
	}

	void cmiAlignRightEdges_actionPerformed(ActionEvent e) {
		alignTo(1);
	}

	void cmiAlignTopEdges_actionPerformed(ActionEvent e) {
		alignTo(2);
	}

	void cmiAlignBottomEdges_actionPerformed(ActionEvent e) {
		alignTo(3);
	}

	void cmiAlignHorizontalCenters_actionPerformed(ActionEvent e) {
		alignTo(4);
	}

	void cmiAlignVerticalCenters_actionPerformed(ActionEvent e) {
		alignTo(5);
	}

	void cmiMakeSameWidth_actionPerformed(ActionEvent e) {
		alignTo(6);
	}

	void cmiMakeSameHeight_actionPerformed(ActionEvent e) {
		alignTo(7);
	}

	void cmiMakeSameSize_actionPerformed(ActionEvent e) {
		alignTo(8);
	}

	void cmiCenterHorizontally_actionPerformed(ActionEvent e) {
		center(true, false);
	}

	void cmiCenterVertically_actionPerformed(ActionEvent e) {
		center(false, true);
	}

	void cmiCenterBoth_actionPerformed(ActionEvent e) {
		center(true, true);
	}

	void cmiDistributeControlsEvenlyAsHorizontally_actionPerformed(ActionEvent e) {
		distribute(true);
	}

	void cmiDistributeControlsEvenlyAsVertical_actionPerformed(ActionEvent e) {
		distribute(false);
	}

	// ----------------------------------------------------------------- menus

	/**
	 * Adds a new node of the type under parent, named and with the next free tab order, as one
	 * undo step. Errors are printed, not thrown.
	 */
	void insert(UIModelNode parent, String type, Rectangle r, String description) {
		try {
			UIModelNode node = newNode(null, type, r);
			// Position the new node takes: the child count before adding.
			int index = parent.getChildCount();
			parent.add(node);
			// The new component's text starts as its generated name.
			node.getComponent().getWrapper().setDefaultText(node.getComponent().getName());
			// components with a tab order get the next free one
			if (node.getComponent().getWrapper().hasProperty("tabOrder"))
				node.getComponent().getWrapper().setProperty("tabOrder", Integer.valueOf(nextTabOrder()));
			ArrayList packs = new ArrayList();
			packs.add(new nodePack(parent, node, index));
			undoManager.addAction(new NewComponentAction(packs, description));
		} catch (Exception ex) {
			// On failure the exception is only printed, and no undo step is recorded.
			ex.printStackTrace();
		}
	}

	void cmiInsertMainMenu_actionPerformed(ActionEvent e) {
		// Main menus always go under the root, whatever node the menu was opened on.
		insert(root, "MainMenu", null, "Insert MainMenu");
	}

	void cmiInsertMenu_actionPerformed(ActionEvent e) {
		insert(contextNode, "Menu", null, "Insert Menu");
	}

	void cmiInsertMenuItem_actionPerformed(ActionEvent e) {
		insert(contextNode, "MenuItem", null, "Insert MenuItem");
	}

	void cmiInsertSeperator_actionPerformed(ActionEvent e) {
		insert(contextNode, "MenuSeperator", null, "Insert MenuSeperator");
	}
}
