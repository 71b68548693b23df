/*
 * Child window that edits one designer document: a split pane holds a component tree over a
 * resizable structure panel on the left, and tabs for a visual design panel and a script source
 * editor on the right. initialUpdate wraps the document in a UIFile_Impl and pushes its model to
 * all four views through setModel. Frame events routed through the adapter keep the shared
 * inspector pointed at the active file's model, and closing clears the model and drops the views.
 * Edit requests switch to the source tab before delegating to the source editor.
 */
package com.cs.uid.designer;

import com.cs.ui.ResizablePanel;
import com.cs.ui.mdi.Document;
import com.cs.ui.mdi.MDIChildWnd;
import com.cs.uid.designer.interfaces.UIBrowser;
import com.cs.uid.designer.interfaces.UIFile;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.undo.UndoRedoManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.InternalFrameEvent;

public class CF extends MDIChildWnd {
	/**
	 * Set in initialUpdate and cleared in closed, so it is null before the first update and after
	 * close, which the activation handler checks.
	 */
	UIFile_Impl file;

    BorderLayout borderLayout1 = new BorderLayout();
    JSplitPane splitMain = new JSplitPane();
    JScrollPane spDesignPanel = new JScrollPane();
    ContentView contentTree = new ContentView();
    DesignerPanel designPanel = new DesignerPanel();
    SourceEditorPanel sourceEditor = new SourceEditorPanel();

    JTabbedPane tabDesignSource = new JTabbedPane();

    StructurePanel structurePanel = new StructurePanel();
    JPanel panelContentStructure = new JPanel();
    ResizablePanel resizableStructurePanel = new ResizablePanel(SwingConstants.NORTH);
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    Border border1;

    public CF(){
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
	    contentTree.setDp(designPanel);
	    structurePanel.setCF(this);
    }
    private void jbInit() throws Exception{
		border1 = BorderFactory.createEmptyBorder(6,0,0,0);
        this.setPreferredSize(new Dimension(500, 500));
		this.setMinimumSize(new Dimension(400, 400));
		this.getContentPane().setBackground(Color.lightGray);
		this.addInternalFrameListener(new com.cs.uid.designer.CF_this_internalFrameAdapter(this));
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout1);
		splitMain.setDividerSize(6);
		splitMain.setOneTouchExpandable(true);
		tabDesignSource.setTabPlacement(JTabbedPane.BOTTOM);
		structurePanel.setPreferredSize(new Dimension(263, 120));
		contentTree.setMinimumSize(new Dimension(70, 120));
		contentTree.setPreferredSize(new Dimension(104, 400));
		borderLayout2.setHgap(20);
		borderLayout2.setVgap(20);
		resizableStructurePanel.setLayout(borderLayout2);
		panelContentStructure.setLayout(borderLayout3);
		resizableStructurePanel.setBorder(border1);
		splitMain.add(panelContentStructure, JSplitPane.LEFT);
		tabDesignSource.addTab("Design",spDesignPanel);
		tabDesignSource.addTab("Script Source",sourceEditor);
		spDesignPanel.getViewport().add(designPanel);
		panelContentStructure.add(contentTree, BorderLayout.CENTER);
		panelContentStructure.add(resizableStructurePanel, BorderLayout.SOUTH);
		resizableStructurePanel.add(structurePanel,BorderLayout.CENTER);
		getContentPane().add(splitMain, BorderLayout.CENTER);
		splitMain.add(tabDesignSource, JSplitPane.RIGHT);
		splitMain.setDividerLocation(200);
		resizableStructurePanel.setPreferredSize(new Dimension(200, 180));
		resizableStructurePanel.setMinimumSize(new Dimension(200, 180));
    }

    public UIFile getFile() {
        return file;
    }

	void closed(){
		// setModel runs first because it dereferences all four views; nulling them before it would
		// throw a NullPointerException.
		setModel(null);
		file       = null;
		contentTree = null;
		designPanel = null;
		sourceEditor  = null;
		structurePanel = null;
	}

	public void initialUpdate(Document doc){
	    DesignerDoc ddoc = (DesignerDoc)doc;

		file = new UIFile_Impl(ddoc);
		super.initialUpdate(ddoc);
		// Runs after super.initialUpdate, so the views receive the document's model once the base
		// class has handled the document.
		setModel(ddoc.model);

		 try{
			this.setMaximum(true); //maximizes by default
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	void setModel(UIModel_Impl model) {
			designPanel.setModel(model);
			contentTree.setModel(model);
			sourceEditor.setModel(model);
			structurePanel.setModel(model);
	}

	void thisF_internalFrameActivated(InternalFrameEvent e) {
		UIBrowser b = UIBrowserHelper.getBrowser();
		if(file!=null){
			b.getInspector().setModel(file.getModel());
		}
	}

	void thisF_internalFrameClosed(InternalFrameEvent e) {
		closed();
		UIBrowser b = UIBrowserHelper.getBrowser();
		// closed() has already run, so the inspector gets the browser's current active file's
		// model, or null when no file is active.
		if(b.getActiveFile()!=null){
			b.getInspector().setModel(b.getActiveFile().getModel());
		}else{
			b.getInspector().setModel(null);
		}
	}

    public void editHandler(UIModelNode part, String event) {
		// Switches to the source tab first so the editor is showing before it takes focus and
		// opens the handler.
		tabDesignSource.setSelectedComponent(sourceEditor);
		sourceEditor.requestFocus();
		sourceEditor.editHandler(part, event);
    }


    public void editFunction(String name) {
		tabDesignSource.setSelectedComponent(sourceEditor);
		sourceEditor.requestFocus();
		sourceEditor.editFunction(name);
    }
    public void selectFunction (String name) {
		// Unlike editFunction, this does not request focus for the editor.
		tabDesignSource.setSelectedComponent(sourceEditor);
		sourceEditor.selectFunction(name);
    }

	void handleUndo () {
		((DesignerDoc) doc).model.undoManager.undo();
	}

	void handleRedo () {
		((DesignerDoc) doc).model.undoManager.redo();
	}

	/**
	 * Refreshes the main frame's Undo and Redo items from this document's undo manager; for
	 * example, an undoable step described as "Move" shows "Undo Move", while a null description
	 * shows just "Undo".
	 */
	public void doUpdateUI(){
		DesignerDoc doc = (DesignerDoc)this.doc;
		MF mf = MF.getInstance();
		UndoRedoManager undoManager = doc.model.undoManager;
		//setup undo/redo menu items:
		mf.cmiUndo.setEnabled(undoManager.isUndoable());
		mf.cmiRedo.setEnabled(undoManager.isRedoable());

		if(undoManager.isUndoable() && undoManager.getShortUndoDescription()!=null){
			mf.cmiUndo.setText("Undo " + undoManager.getShortUndoDescription());
		}else{
			mf.cmiUndo.setText("Undo");
		}

		if(undoManager.isRedoable() && undoManager.getShortRedoDescription()!=null){
			mf.cmiRedo.setText("Redo " + undoManager.getShortRedoDescription());
		}else{
			mf.cmiRedo.setText("Redo");
		}
	}
}
