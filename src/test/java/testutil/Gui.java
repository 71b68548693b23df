package testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives Swing from tests: runs code on the event thread, finds components and answers the
 * message boxes that the code under test opens.
 */
public class Gui {

	public interface Task {
		void run() throws Exception;
	}

	/** Runs the task on the event thread and waits for it. */
	public static void edt(final Task task) throws Exception {
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Exception ex) {
					failure[0] = ex;
				}
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/** Runs the task on the event thread without waiting: it may open a modal dialog. */
	public static void later(final Task task) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
		});
	}

	/** Waits for a showing dialog of the given type (JDialog for any). */
	public static JDialog waitDialog(Class type) throws Exception {
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++)
				if (windows[j].isShowing() && type.isInstance(windows[j]))
					return (JDialog) windows[j];
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getName() + " showed");
	}

	/** Waits for a message box, answers it with the option and gives its message. */
	public static String answer(final Object option) throws Exception {
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (!windows[j].isShowing())
					continue;
				final JOptionPane pane = (JOptionPane) find(windows[j], JOptionPane.class, null);
				if (pane != null) {
					String message = String.valueOf(pane.getMessage());
					edt(new Task() {
						public void run() {
							pane.setValue(option);
						}
					});
					return message;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no message box showed");
	}

	/** Waits for a message box, closes it with OK and gives its message. */
	public static String answer() throws Exception {
		return answer(Integer.valueOf(JOptionPane.OK_OPTION));
	}

	/** The first component of the type (and the button text, when given) under c. */
	public static Component find(Component c, Class type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return c;
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++) {
				Component found = find(children[i], type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static AbstractButton button(Component c, String text) {
		AbstractButton b = (AbstractButton) find(c, AbstractButton.class, text);
		if (b == null)
			throw new AssertionError("no button " + text);
		return b;
	}

	/** Waits for a file chooser, chooses the files in it and approves. */
	public static void choose(final java.io.File[] files) throws Exception {
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				final JFileChooser fc = windows[j].isShowing() ? (JFileChooser) find(windows[j], JFileChooser.class, null) : null;
				if (fc != null) {
					edt(new Task() {
						public void run() {
							if (fc.isMultiSelectionEnabled())
								fc.setSelectedFiles(files);
							else
								fc.setSelectedFile(files[0]);
							fc.approveSelection();
						}
					});
					return;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no file chooser showed");
	}
}
