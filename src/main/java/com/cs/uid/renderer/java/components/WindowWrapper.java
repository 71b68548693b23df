/*
 * Wraps a top-level window, such as a JDialog or JFrame, and gives it its own script scope so
 * scripts can run against it through the ScriptEnvironment methods. init builds that scope from
 * the wrapper. The first time any window is initialised, init also publishes a ScriptHost for that
 * window as the global host. Bounds are exchanged without the window's insets. The message,
 * confirm, information and warning helpers show JOptionPane dialogs over the window, titled from
 * it when no title is given.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.runtime.BeanScope;
import com.cs.uid.renderer.java.runtime.FocusControlPolicy;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptHost;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.util.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class WindowWrapper extends ComponentWrapper
  implements ScriptEnvironment
{
  /**
   * Null until init runs; every bind and execute call below uses it and fails with
   * NullPointerException before then.
   */
  protected Scriptable scope = null;

  /**
   * Only set by setInited; nothing here clears it.
   */
  protected boolean bInited = false;
  protected URL url = null;
  protected FocusControlPolicy fcp = new FocusControlPolicy();

  public void init() throws Exception
  {
    super.init();
    this.scope = BeanScope.fromCW(this);
    // The host entry is added only when missing, so the first window initialised is the host for
    // all later windows; setReadOnly(true) is then called on the global scope.
    if (ScriptRunTime.getGlobal().get("host", ScriptRunTime.getGlobal()) == Scriptable.NOT_FOUND)
    {
      ScriptRunTime.getGlobal().put("host", ScriptRunTime.getGlobal(), new ScriptHost(this));
      ScriptRunTime.getGlobal().setReadOnly(true);
    }
  }

  public void setVisible(boolean newVisible) {
    if (c == null) return;
    ((Component)c).setVisible(newVisible);
  }

  public boolean isVisible() {
    // With no component the window counts as visible.
    if (c == null) return true;
    return ((Component)c).isVisible();
  }

  public Rectangle getBounds() {
    if (c == null) return null;
    // Returns the content size: a 400x300 window with a top inset of 30 and other insets of 4
    // gives width 400-8=392 and height 300-34=266, while x and y stay the window's own.
    Rectangle bounds = ((Component)c).getBounds();
    Container comp = (Container)c;
    Insets insets = comp.getInsets();
    bounds.width -= insets.left + insets.right;
    bounds.height -= insets.top + insets.bottom;
    return bounds;
  }

  public void setBounds(Rectangle bounds) {
    if (c == null) return;
    Container comp = (Container)c;
    Insets insets = comp.getInsets();
    // Inverse of getBounds, so 392x266 becomes 400x300 again; the caller's Rectangle is changed in
    // place.
    bounds.width += insets.left + insets.right;
    bounds.height += insets.top + insets.bottom;
    ((Component)c).setBounds(bounds);
  }

  public Scriptable getScope()
  {
    return scope;
  }

  public void bindNamedObject(String name, Object o)
    throws Exception
  {
    scope.put(name, scope, o);
  }

  public Object executeScriptFunction(String functionName, Object[] params)
    throws Exception
  {
    // The window's scope serves as both the scope and the this object for the call.
    return ScriptRunTime.executeScriptFunction(this, scope, scope, functionName, params);
  }

  public Object executeScriptFunction(Function function, Object[] params)
    throws Exception
  {
    return ScriptRunTime.executeScriptFunction(this, scope, scope, function, params);
  }

  public Object executeScript(String script) throws Exception
  {
    return ScriptRunTime.executeString(scope, script);
  }

  public Object executeScript(String code, Object param)
    throws Exception
  {
    return ScriptRunTime.executeString(scope, code);
  }

  public Function findScriptFunction(String functionName) throws Exception
  {
    return ScriptRunTime.findScriptFunction(scope, functionName);
  }

  public boolean isInited() {
    return bInited;
  }

  public void setInited() {
    bInited = true;
  }

  public void setURL(URL url)
  {
    this.url = url;
  }

  public URL getURL()
  {
    return url;
  }

  public FocusControlPolicy getFocusControlPolicy() {
    return fcp;
  }

  public void msgBox(String msg) {
    // The title comes from a JDialog or JFrame; for any other component it stays null, and the
    // dialog shows no title.
    String title = null;
    if ((getComponent() instanceof JDialog))
      title = ((JDialog)getComponent()).getTitle();
    else if ((getComponent() instanceof JFrame))
      title = ((JFrame)getComponent()).getTitle();
    msgBox(title, msg);
  }

  public void msgBox(String title, String msg) {
    msgBox(this, title, msg);
  }

  /**
   * Static form so callers can pass any window wrapper; its component must be a Window, or the
   * cast throws ClassCastException.
   */
  public static void msgBox(WindowWrapper parent, String title, String msg) {
    // The message goes through Utils.b2html before display.
    JOptionPane.showMessageDialog((Window)parent.getComponent(), Utils.b2html(msg), title, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Writes to standard error and flushes so the line appears at once.
   */
  public void log(String msg) {
    System.err.println(msg);
    System.err.flush();
  }

  public boolean confirm(String msg) {
    String title = null;
    if ((getComponent() instanceof JDialog))
      title = ((JDialog)getComponent()).getTitle();
    else if ((getComponent() instanceof JFrame))
      title = ((JFrame)getComponent()).getTitle();
    return confirm(this, title, msg);
  }

  public boolean confirm(String title, String msg) {
    return confirm(this, title, msg);
  }
  public static boolean confirm(WindowWrapper parent, String title, String msg) {
    // Only Yes returns true, so No or closing the dialog gives false.
    if (JOptionPane.showConfirmDialog((Window)parent.getComponent(), Utils.b2html(msg), title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
    {
      return true;
    }
    return false;
  }

  public void information(String msg) {
    String title = null;
    if ((getComponent() instanceof JDialog))
      title = ((JDialog)getComponent()).getTitle();
    else if ((getComponent() instanceof JFrame))
      title = ((JFrame)getComponent()).getTitle();
    information(this, title, msg);
  }

  public void information(String title, String msg) {
    information(this, title, msg);
  }

  public static void information(WindowWrapper parent, String title, String msg) {
    JOptionPane.showMessageDialog((Window)parent.getComponent(), Utils.b2html(msg), title, JOptionPane.INFORMATION_MESSAGE);
  }

  public void warning(String msg) {
    String title = null;
    if ((getComponent() instanceof JDialog))
      title = ((JDialog)getComponent()).getTitle();
    else if ((getComponent() instanceof JFrame))
      title = ((JFrame)getComponent()).getTitle();
    warning(this, title, msg);
  }

  public void warning(String title, String msg) {
    warning(this, title, msg);
  }

  /**
   * Differs from msgBox and information only in the message type, which picks the dialog's icon.
   */
  public static void warning(WindowWrapper parent, String title, String msg) {
    JOptionPane.showMessageDialog((Window)parent.getComponent(), Utils.b2html(msg), title, JOptionPane.WARNING_MESSAGE);
  }
}
