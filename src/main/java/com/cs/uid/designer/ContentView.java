package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIBrowser;
import com.cs.uid.designer.interfaces.UIComponentPaletteItem;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.UIModelSelection;
import com.cs.uid.designer.interfaces.event.UIComponentPaletteListener;
import com.cs.uid.designer.interfaces.event.UIModelListener;
import com.cs.uid.designer.interfaces.event.UIModelSelectionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *This class is  UID Model tree view
 */
public class ContentView extends JPanel implements UIModelListener, UIModelSelectionListener, TreeSelectionListener,
    UIComponentPaletteListener {

    /**
     * Shared by all instances; when true, changed() scrolls the anchor of the new selection into
     * view.
     */
    static boolean bScrollToView = true;
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel title = new JLabel();
    UIModel model = null;
    JScrollPane jScrollPane1 = new JScrollPane();
    JTree tree = new JTree();
    /**
     * True while no palette item is chosen (see selectionChanged); false means a left click places
     * a component.
     */
    boolean bSelectionMode = true;
    /**
     * Set by tree_mouseMoved for the row under the pointer, then read by tree_mouseReleased before
     * adding.
     */
    boolean bReadyToAdd = true;
    DefaultTreeModel treeModel = null;
    DesignerPanel dp = null;
    UIBrowser browser = null;
    /**
     * Re-entrancy guard between tree selection and model selection, so a change made in one is not
     * fed back from the other.
     */
    boolean bChanging = false;

    /** Constructor*/
    public ContentView() {
        // jbInit must run before the selection listener is attached below.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //Initialise the tree
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.getSelectionModel().addTreeSelectionListener(this);
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.setShowsRootHandles(true);
        tree.setEditable(true);
    }

    /**
     * Sets whether selected nodes are scrolled into view.
     * @param bValue a boolean value
     */
    static void setScrollToView(boolean bValue) {
        bScrollToView = bValue;
    }

    /**
     * Sets the DesignerPanel value.
     * @param dp a DesignerPanel object value
     */
    void setDp(DesignerPanel dp) {
        this.dp = dp;
    }
    Border border1;

    /**
     * GUI initializer.
     * @throws Exception exception
     */
    void jbInit() throws Exception {
        border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140)),
            BorderFactory.createEmptyBorder(0, 2, 0, 0));

        this.setLayout(borderLayout1);
        title.setBorder(border1);
        title.setText("Content View");
        tree.setBorder(null);
        tree.setShowsRootHandles(true);
        tree.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    tree_keyPressed(e);
                }
            });
        tree.addMouseListener(new ContentView_tree_mouseAdapter(this));
        tree.addMouseMotionListener(new ContentView_tree_mouseMotionAdapter(this));
        this.add(title, BorderLayout.NORTH);
        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(tree, null);
    }

    /**
     * Traverses a child node
     * @param modelNode a UIModelNode object
     * @param treeNode a DefaultMutableTreeNode object
     */
    void traverseNode2(UIModelNode modelNode, DefaultMutableTreeNode treeNode) {
        // Builds the tree subtree depth-first, keeping the model's child order; each tree node
        // holds its UIModelNode as user object.
        int count = modelNode.getChildCount();
        for (int i = 0; i < count; i++) {
            UIModelNode child = modelNode.getChild(i);
            DefaultMutableTreeNode childTreeNode = new ContentViewTreeNode(child);
            treeNode.add(childTreeNode);
            traverseNode2(child, childTreeNode);
        }
    }

    /**
     * Sets the model value.
     * @param model a UIModel object
     */
    public void setModel(UIModel model) {
        // Detaches from the previous model and palette first, so the old model no longer drives
        // this view.
        if (this.model != null) {
            this.model.removeUIModelListener(this);
            this.model.getSelection().removeUIModelSelectionListener(this);
            browser = UIBrowserHelper.getBrowser();
            if (browser != null)
                browser.getComponentPalette().removeUIComponentPaletteListener(this);
        }

        // Set the model to this one
        this.model = model;
        // The top tree node is a "UI" container with a String user object, above the model root;
        // with no model or no root it is the only node.
        DefaultMutableTreeNode uiNode = new ContentViewContainerNode(this, "UI");
        if (model != null && model.getRoot() != null) {
            model.addUIModelListener(this);
            model.getSelection().addUIModelSelectionListener(this);
            browser = UIBrowserHelper.getBrowser();
            if (browser != null) {
                browser.getComponentPalette().addUIComponentPaletteListener(this);
            }
            DefaultMutableTreeNode tn = new ContentViewTreeNode(model.getRoot());
            traverseNode2(model.getRoot(), tn);
            uiNode.add(tn);
        }
        treeModel = new DefaultTreeModel(uiNode);
        // Replacing the tree model clears the tree selection; the guard stops valueChanged from
        // clearing the model selection as a result.
        bChanging = true;
        tree.setModel(treeModel);
        tree.validate();
        bChanging = false;
        // Copies the model's current selection into the new tree.
        changed();
    }

    /**
     * Adds a new node
     * @param n  a UIModelNode object value
     */
    public void nodeAdded(UIModelNode n) {
        addNodeToTree(n);
    }

    /**
     * Add a node to tree object
     * @param n a UIModelNode object
     */
    private void addNodeToTree(UIModelNode n) {
        DefaultMutableTreeNode tnAdded = new ContentViewTreeNode(n);
        UIModelNode nParent = n.getParent();
        // Finds the parent's tree node; if the parent is not in the tree, the node is not shown.
        TreeNode[] sns = getPathForNode((DefaultMutableTreeNode)tree.getModel().getRoot(), nParent);
        if (sns == null) {
            return;
        }
        // The last path element is the parent tree node itself.
        TreePath tp = new TreePath(sns[sns.length - 1]);
        DefaultMutableTreeNode tnParent = (DefaultMutableTreeNode)tp.getLastPathComponent();
        treeModel.insertNodeInto(tnAdded, tnParent, UIModelNodeHelper.getChildNodeIndex(n));
        // Children are added after their parent is inserted, so each recursive lookup finds the
        // parent.
        int count = n.getChildCount();
        for (int i = 0; i < count; i++) {
            addNodeToTree(n.getChild(i));
        }
    }

    /**
     * Removes the existing node
     * @param oldParent a UIModelNode object
     * @param n a UIModelNode object
     */
    public void nodeRemoved(UIModelNode oldParent, UIModelNode n) {
        // Removing a tree node also drops its whole subtree; a node not in the tree is ignored.
        TreeNode[] sns = getPathForNode((DefaultMutableTreeNode)tree.getModel().getRoot(), n);
        if (sns == null) {
            return;
        }
        TreePath tp = new TreePath(sns[sns.length - 1]);
        DefaultMutableTreeNode tnRemoved = (DefaultMutableTreeNode)tp.getLastPathComponent();
        treeModel.removeNodeFromParent(tnRemoved);
    }

    /**
     * Called when a node has changed; nothing to do here.
     * @param n a UIModelNode object
     */
    public void nodeChanged(UIModelNode n) {
    }

    /**
     * a model property is changed
     * @param propertyName a string
     */
    public void modelPropertyChanged(String propertyName) {
    }

    /**
     * Catch key pressed events for tree control.
     * @param e a KeyEvent object
     */
    void tree_keyPressed(KeyEvent e) {
        // Delete removes the model's selected nodes; the tree itself is not edited here.
        if (e.getKeyCode() == KeyEvent.VK_DELETE && model != null) {
            model.removeSelectedNodes();
            return;
        }
    }

    /**
     * Is the tree node changed then this method updates the ContentView.
     */
    public void changed() {
        if (bChanging) {
            return;
        }
        // Guarded so clearing and setting the tree selection below do not write back into the
        // model via valueChanged.
        bChanging = true;
        tree.clearSelection();
        // Null when there is no model or nothing is selected, and the tree selection then stays
        // empty.
        TreePath[] tp = getSelectionPaths();
        if (tp != null) {
            tree.setSelectionPaths(tp);
            if (bScrollToView) {
                tree.scrollPathToVisible(tree.getAnchorSelectionPath());
            }
        }
        bChanging = false;
    }

    /**
     * Returns selected path in a tree
     * @return TreePath[]
     */
    TreePath[] getSelectionPaths() {
        if (model == null) {
            return null;
        }
        UIModelSelection s = model.getSelection();
        if (s.getSelectedItemCount() == 0) {
            return null;
        }
        // One slot per selected model node; a slot stays null when that node has no tree node.
        TreePath[] tps = new TreePath[s.getSelectedItemCount()];
        for (int i = 0; i < tps.length; i++) {
            UIModelNode n = s.getSelectedNode(i);
            TreeNode[] sns = getPathForNode((DefaultMutableTreeNode)tree.getModel().getRoot(), n);
            if (sns == null) {
                continue;
            }
            tps[i] = new TreePath(sns);
        }
        return tps;
    }

    /**
    * This method will traverse the tree from the root
    * to find the path to the UIModelNode.
    * DefaultMutableTreeNode Base is root of tree
    * UIModelNode is a node that we need to find
    */
    TreeNode[] getPathForNode(DefaultMutableTreeNode tn, UIModelNode n) {
        // Matches by identity, depth-first, returning the first hit as the full path from the tree
        // root, or null if absent.
        if (tn.getUserObject() == n) {
            return tn.getPath();
        }
        int count = tn.getChildCount();
        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode tn1 = (DefaultMutableTreeNode)tn.getChildAt(i);
            TreeNode[] tns = getPathForNode(tn1, n);
            if (tns != null) {
                return tns;
            }
        }
        return null;
    }

    /**
    * Selection changed in the model tree
    * e is selection event from the tree object
    */
    public void valueChanged(TreeSelectionEvent e) {
        // With no model the tree holds only the "UI" row, and there is no selection to change.
        if (bChanging || model == null) {
            return;
        }
        bChanging = true;
        // The event lists both added and removed paths; the first pass drops every listed node
        // from the model selection, the second re-adds only the added ones.
        TreePath[] paths = e.getPaths();
        for (int i = 0; i < paths.length; i++) {
            TreePath tp = paths[i];
            if (tp == null) {
                continue;
            }
            Object o = tp.getLastPathComponent();
            DefaultMutableTreeNode tn = (DefaultMutableTreeNode)o;
            if (!(tn.getUserObject() instanceof UIModelNode)) {
                // Selecting the "UI" container clears the whole model selection and ends
                // processing.
                if (e.isAddedPath(tp)) { // If this component is UI (ROOT, not UIModelNode) and it is selected, clear selection and exit (Can't select root node).
                    model.getSelection().clear();
                    bChanging = false;
                    return;
                }
                continue;
            }
            UIModelNode n = (UIModelNode)tn.getUserObject();
            if (model.getSelection().isSelected(n)) {
                model.getSelection().remove(n);
            }
        }
        for (int i = 0; i < paths.length; i++) {
            TreePath tp = paths[i];
            if (tp == null) {
                continue;
            }
            Object o = tp.getLastPathComponent();
            DefaultMutableTreeNode tn = (DefaultMutableTreeNode)o;
            if (!(tn.getUserObject() instanceof UIModelNode)) {
                if (e.isAddedPath(tp)) { // If this component is UI (ROOT, not UIModelNode) and it is selected, clear selection and exit (Can't select root node).
                    model.getSelection().clear();
                    bChanging = false;
                    return;
                }
                continue;
            }
            UIModelNode n = (UIModelNode)tn.getUserObject();
            if (e.isAddedPath(tp)) {
                model.getSelection().add(n);
            }
        }
        // Keeps the model root selected when the event lists only the root path.
        if (paths != null && paths.length == 1 && isRoot(paths[0])) { // If the only path is the root UIModel node, keep that node selected.
            model.getSelection().add(model.getRoot());
        }
        bChanging = false;
    }

    /**
    * Returns 'true' if the node associated with the path is root of tree.
    */
    boolean isRoot(TreePath tp) {
        // True only for the model's root; the "UI" container node gives false.
        Object o = tp.getLastPathComponent();
        DefaultMutableTreeNode tn = (DefaultMutableTreeNode)o;
        if (!(tn.getUserObject() instanceof UIModelNode)) {
            return false;
        }
        UIModelNode n = (UIModelNode)tn.getUserObject();
        if (n == model.getRoot()) {
            return true;
        }
        return false;
    }

    /**
     * Catch mouse release events for tree control.
     * @param e a MouseEvent object
     */
    void tree_mouseReleased(MouseEvent e) {
        // right click context menu handling
        // if it is a popup trigger, or a right click but not left+right and only one click.
        if (e.isPopupTrigger() ||
            SwingUtilities.isRightMouseButton(e) && !SwingUtilities.isLeftMouseButton(e) && (e.getClickCount() == 1)) {

            // getClosestPathForLocation returns the nearest row even below the last row, so the
            // bounds check below makes sure the pointer is on the node.
            TreePath tp = tree.getClosestPathForLocation(e.getPoint().x, e.getPoint().y);
            if (tp == null) {
                return;
            }
            Rectangle r = tree.getPathBounds(tp);
            if (!r.contains(e.getPoint())) {
                return;
            }
            Object o = tp.getLastPathComponent();
            DefaultMutableTreeNode tn = (DefaultMutableTreeNode)o;
            if (!(tn.getUserObject() instanceof UIModelNode)) {
                return;
            }
            UIModelNode n = (UIModelNode)tn.getUserObject();
            // The menu is chosen by the model for the clicked node; null means no menu.
            JPopupMenu menu = model.getContextMenuForSelectedNodes(n);
            if (menu != null) {
                // The menu is shown on this panel, so the tree coordinates are converted to it.
                Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
                menu.show(this, p.x, p.y);
            }
        }

        // left click processing.
        // if it is a left click but not left+right and only one click.
        if (SwingUtilities.isLeftMouseButton(e) && !SwingUtilities.isRightMouseButton(e) && (e.getClickCount() == 1)) {
            TreePath tp = tree.getClosestPathForLocation(e.getPoint().x, e.getPoint().y);
            boolean bShift = e.isShiftDown();
            if (tp == null) {
                return;
            }
            Rectangle r = tree.getPathBounds(tp);
            if (!r.contains(e.getPoint())) {
                return;
            }

            // Relies on tree_mouseMoved having cleared bReadyToAdd over rows it rejects, including
            // the "UI" container whose user object is a String.
            if ((!bSelectionMode) && bReadyToAdd) {
                DefaultMutableTreeNode tmn = (DefaultMutableTreeNode)tp.getLastPathComponent();
                UIModelNode parentNode = (UIModelNode)tmn.getUserObject();
                dp.add((java.awt.Component)parentNode.getComponent().getWrapper().getComponent(), null);
                // Holding Shift keeps the palette item chosen, so several components can be placed
                // in a row.
                if (!bShift) {
                    browser.getComponentPalette().clearSelection();
                }
            }
            return;
        }
        // end left click processing.
    }

    /**
     * Selects a new path in a tree.
     * @param e a MouseEvent object
     */
    void tree_mousePressed(MouseEvent e) {
        // A right press selects the row under the pointer, so the context menu shown on release
        // applies to it; an already selected row keeps the multi-selection and only becomes the
        // lead.
        if (SwingUtilities.isRightMouseButton(e) && !SwingUtilities.isLeftMouseButton(e) && (e.getClickCount() == 1)) {
            TreePath tp = tree.getClosestPathForLocation(e.getPoint().x, e.getPoint().y);
            if (tp == null) {
                return;
            }
            Rectangle r = tree.getPathBounds(tp);
            if (!r.contains(e.getPoint())) {
                return;
            }
            if (tree.getSelectionModel().isPathSelected(tp)) {
                tree.setLeadSelectionPath(tp);
            }
            else {
                tree.getSelectionModel().clearSelection();
                tree.getSelectionModel().addSelectionPath(tp);
            }
        }


    }

    /**
     * Changes the selection mode based on item value.
     * @param item a UIComponentPaletteItem object
     */
    public void selectionChanged(UIComponentPaletteItem item) {
        // A null item means no component is being placed.
        bSelectionMode = (item == null);
    }

    /**
     * Updates the cursor and status message while a palette item is being placed.
     * @param e a MouseEvent object
     */
    void tree_mouseMoved(MouseEvent e) {
        boolean bOK = false;
        if (!bSelectionMode) {
            // Outside any row this returns early, leaving the cursor and bReadyToAdd as they were.
            TreePath tp = tree.getClosestPathForLocation(e.getPoint().x, e.getPoint().y);
            if (tp == null) {
                return;
            }
            Rectangle r = tree.getPathBounds(tp);
            if (!r.contains(e.getPoint())) {
                return;
            }
            DefaultMutableTreeNode tmn = (DefaultMutableTreeNode)tp.getLastPathComponent();
            if (!(tmn.getUserObject() instanceof UIModelNode)) {
                bOK = false;
            }
            else {
                UIModelNode parentNode = (UIModelNode)tmn.getUserObject();
                // Not in selection mode means a palette item was chosen, so getSelectedItem is
                // expected to be non-null here.
                String cuidclass = browser.getComponentPalette().getSelectedItem().getComponentType();
                // The first rule a pair breaks is shown; see UIModel_Impl.refusal.
                String msg = UIModel_Impl.refusal(parentNode, cuidclass);
                bOK = msg == null;
                if (bOK) {
                    msg = "Add to " + parentNode.getDisplayName();
                }
                browser.getStatusBar().setMessage(msg);
            }

            if (bOK) {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                bReadyToAdd = true;
            }
            else {
                try {
                    // The custom cursor may not be available on every platform; if it fails the
                    // current cursor is kept.
                    this.setCursor(Cursor.getSystemCustomCursor("Invalid.32x32"));
                } catch (Exception ex) {
                }
                bReadyToAdd = false;
            }
            return;
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * This is a customized tree node for Content view.
     */
    static class ContentViewContainerNode extends DefaultMutableTreeNode {
        /**
         * Ignores setUserObject so in-place editing cannot rename the "UI" node or replace its
         * String label.
         */
        final ContentView view;

        /** Initializes the tree with specific content view. */
        public ContentViewContainerNode(ContentView view, String name) {
            super(name);
            this.view = view;
        }

        /**
         * Ignores user object changes, so the container node cannot be renamed.
         * @param userObject an object
         */
        public void setUserObject(Object userObject) {

        }
    }
}
