package com.cs.uid.designer;

import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class is a customized tree node for Content view.
 */

public class ContentViewTreeNode extends DefaultMutableTreeNode {

    /** Initializes the tree node to  specific node. */
    public ContentViewTreeNode(UIModelNode node) {
        super(node);
    }

    /**
     * Sets user object
     * @param userObject an object
     */
    public void setUserObject(Object userObject) {
        // The user object is never replaced; an edit renames the model node instead, so this tree
        // node keeps pointing at its UIModelNode.
        if (!(this.getUserObject() instanceof UIModelNode)) {
            return;
        }
        if (!(userObject instanceof String)) {
            return;
        }
       
        UIModelNode n = (UIModelNode)this.getUserObject();
        // The model root cannot be renamed.
        if (n.getRoot() == n) {
            return;
        }
        // Keeping its own name is no rename.
        if (userObject.toString().equals(n.getComponent().getName())) {
            return;
        }
        
         // A name already used in the model throws; its message is shown and the rename is
         // dropped.
         try {
            ((UIModel_Impl)n.getModel()).checkDuplicateID(((UIModel_Impl)n.getModel()).getRoot(), userObject.toString());
        }
         catch(Exception e) {       
              JOptionPane.showMessageDialog( null,  e.getMessage(),  "Error",  JOptionPane.ERROR_MESSAGE);
              return;
         }

        // Component name and display name are kept identical.
        n.getComponent().setName(userObject.toString());
        n.setDisplayName(userObject.toString());
        UIModel model = n.getModel();
        if (model != null) {
            ((UIModel_Impl)model).fireNodeChanged(n);
        }
    }
}
