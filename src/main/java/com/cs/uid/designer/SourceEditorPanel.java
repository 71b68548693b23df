package com.cs.uid.designer;

import com.cs.uid.designer.ide.codeEditor.Editor;
import com.cs.uid.designer.interfaces.UIModel;
import com.cs.uid.designer.interfaces.UIModelNode;
import com.cs.uid.designer.interfaces.event.UIModelListener;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * SourceEditorPanel wraps the editor that presents and edits
 * the behavior script of a UIModel.
 */
public class SourceEditorPanel
    extends JPanel
    implements UIModelListener, DocumentListener {

  /**
   * Static, so every panel shares the same margin and font instances.
   */
  static Insets margin = new Insets(8, 40, 8, 8);
  static Font globalEditFont = new Font("Courier New", Font.PLAIN, 12);

  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  Editor editor = new Editor();
  UIModel model = null;
  UIModelContext ctx = null;
  String part;
  String event;
  boolean bUpdatingModel = false;

  /**
   * The constructor uses a UIModelContext without a model.
   * The setModel call will fix that later.
   */
  public SourceEditorPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    // source code tab size:
    editor.setTabSize(2);
    // The context must exist before setModel runs, since setModel calls ctx.setModel without
    // checking it.
    ctx = new UIModelContext(null);
    editor.setContext(ctx);
    editor.setMargin(margin);
  }

  /**
   * For an index x, return true if there is a 'function' keyword
   * leading back from x.  Ignore empty space.
   * @param source
   * @param x
   * @return true if 'function' precedes x, separated by whitespace
   */
  static boolean hasFunctionKeyword(String source, int x) {
    int i = x - 1;
    for (; i >= 0 && Character.isWhitespace(source.charAt(i)); i--)
      ;
    // i == x - 1 means no whitespace separates the name from what precedes it; i == 0 leaves a
    // single character, too short for the keyword.
    if (i == 0 || i == x - 1) {
      return false;
    }
    int pos = i;
    // moving on to 'function' ...
    i = "function".length();
    // The keyword needs eight characters ending at pos. For "function foo" with x at 9, pos is 7
    // and the substring 0..8 is checked.
    if (pos < i - 1) {
      return false;
    }
    String sub = source.substring(pos - i + 1, pos + 1);
    if (sub.equals("function")) {
      return true;
    }
    return false;
  }

  /**
   * For a given source code, return the caret position inside the body of the function
   * named functionName:
   *
   * THis means
   *    1. find "function <name>"
   *    2. then scan forward until the next "{" symbol
   *    3. then, if the next char is "\n", consume it.
   *
   * @param source
   * @param functionName
   * @return the caret position, or -1 if not found
   */
  static int findCaretPositionForHandlerFunction(String source, String functionName, int scriptStart) {
    int i = scriptStart;
    int functionIndex;
    for(;;) {
      // Every occurrence of the name is tried, so calls and other uses without the keyword before
      // them are skipped, and so are longer names it begins.
      functionIndex = find(source, i, functionName);
      if (functionIndex == -1) {
        return -1;
      }
      // Step past this hit so the next search cannot return it again.
      i = functionIndex + 1;
      int end = functionIndex + functionName.length();
      if (hasFunctionKeyword(source, functionIndex)
          && (end == source.length() || !Character.isJavaIdentifierPart(source.charAt(end)))) {
        break;
      }
    }
    // finds the '{' if it exists, otherwise -1
    i = find(source, functionIndex, "{");
    if (i == -1) {
      return -1;
    }
    i = i + 1;
    // Only a single '\n' is skipped; a "\r\n" line ending leaves the caret before the '\r'.
    if (i < source.length() && source.charAt(i) == '\n') {
      i++;
    }
    return i;
  }

  /**
   * Return the index of pattern in input with an initial position.  Unlike String.indexOf()
   * on a substring, the result here is the position in the whole string.
   * @param input
   * @param pattern
   * @param pos - the position in the string to start the finding from
   * @return -1 if failed, and the actual position in the string otherwise
   */
  static int find(String input, int pos, String pattern) {
    // Stops substring from throwing when pos lies past the end; a negative pos still throws.
    if(pos > input.length()) return -1;
    input = input.substring(pos);
    int index = input.indexOf(pattern);
    if (index == -1) {
      return -1;
    }
    // Turn the tail-relative index into a whole-string offset, e.g. pos 5 and index 3 give 8.
    return pos + index;

  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    editor.setFont(globalEditFont);
    this.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(editor, null);
  }

  void setModel(UIModel model) {
    // Detach from the old model so it no longer pushes script changes into this panel.
    if (this.model != null) {
      this.model.removeUIModelListener(this);
    }
    this.model = model;
    if (this.model != null) {
      this.model.addUIModelListener(this);
    }

    // point the context at the new model
    ctx.setModel(model);

    if (model != null) {
      // The cast means any UIModel that is not a UIModel_Impl fails here.
      editor.setUndoManager(((UIModel_Impl) model).undoManager);
      editor.setRealText(model.getBehaviorScript());
      editor.gotoOffset(0);
      editor.getDocument().addDocumentListener(this);
    }
  }

  public void nodeAdded(UIModelNode n) {
    // This function must be implented but need not do anything.
    // It is not our job to display either the module source nor part structure.
    // The model's script is for behaviour only
  }

  public void nodeRemoved(UIModelNode oldParent, UIModelNode n) {
    // This function must be implented but need not do anything.
    // It is not our job to display either the source or structure.
    // The model's script is for behaviour only.
  }

  public void nodeChanged(UIModelNode n) {
    // It is not our job to dispaly the module source or structure.
    // This function must be implented but need not do anything.
    // The model's script is for behaviour only.
  }

  public void modelPropertyChanged(String propertyName) {
    // Skip the echo of this panel's own write in updateModel, so the editor text is not reset
    // while typing.
    if (bUpdatingModel) return;
    if (propertyName.equals("behaviorScript")) {
      editor.setRealText(model.getBehaviorScript());
    }
  }

  /**
   * Move the caret into the handler function of this node's event.
   * @param node
   * @param eventName
   */
  public void editHandler(UIModelNode node, String eventName) {
    String handlerName = node.getComponent().getEvent(eventName).getHandlerName();
    // the handler is found as `function <handlerName>(...) {`
    editFunction(handlerName);
  }

  /**
   * Move caret into the body of the function with this name, or to the start
   * if it is not found, and focus the editor.
   * @param handlerName
   */
  public void editFunction(String handlerName) {
    int caretPos = findCaretPositionForHandlerFunction(editor.getText(), handlerName, 0);
    // When no handler function is found, the caret goes to the start of the script.
    if (caretPos == -1) caretPos = 0;
    editor.setCaretPosition(caretPos);
    editor.requestFocus();
  }

  /**
   * Move caret into the body of the function with this name, or to the start
   * if it is not found.
   * @param handlerName
   */
  public void selectFunction(String handlerName) {
    int caretPos = findCaretPositionForHandlerFunction(editor.getText(), handlerName, 0);
    if (caretPos == -1) caretPos = 0;
    editor.setCaretPosition(caretPos);
  }

  // Needed for updating active model.
  // Always update back to model whenever the document has been changed.
  public void insertUpdate(DocumentEvent e) {
    updateModel();
  }

  public void removeUpdate(DocumentEvent e) {
    updateModel();
  }

  /**
   * Attribute changes leave the text unchanged, so nothing is written back.
   */
  public void changedUpdate(DocumentEvent e) {
  }

  public void updateModel() {
    // The flag makes modelPropertyChanged ignore the change this write causes. If
    // setBehaviorScript throws, the flag stays true.
    bUpdatingModel = true;
    model.setBehaviorScript(editor.getText());
    bUpdatingModel = false;
  }



}
