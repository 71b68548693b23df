package com.cs.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Dialog with OK and Cancel buttons at the bottom; subclasses fill the rest of the content pane.
 * OK asks onOK, Cancel, Escape and the close box ask onCancel; when the answer is true the dialog
 * closes and isOK tells which button closed it. Enter presses OK.
 */
public class BaseDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	protected JButton pbOK = new JButton("OK");
	protected JButton pbCancel = new JButton("Cancel");
	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	boolean bOK = false;
	Component focusComponent = null;

	public BaseDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		addButtons();
	}

	public BaseDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		addButtons();
	}

	private void addButtons() {
		buttonPanel.add(pbOK);
		buttonPanel.add(pbCancel);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pbOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWithOK();
			}
		});
		ActionListener cancel = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWithCancel();
			}
		};
		pbCancel.addActionListener(cancel);
		getRootPane().registerKeyboardAction(cancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().setDefaultButton(pbOK);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWithCancel();
			}
		});
	}

	private void closeWithOK() {
		if (onOK()) {
			bOK = true;
			dispose();
		}
	}

	private void closeWithCancel() {
		if (onCancel()) {
			bOK = false;
			dispose();
		}
	}

	public boolean onOK() {
		return true;
	}

	public boolean onCancel() {
		return true;
	}

	public boolean isOK() {
		return bOK;
	}

	/**
	 * The component that gets the focus each time the dialog shows.
	 */
	public void setFocusComponent(Component c) {
		focusComponent = c;
	}

	/**
	 * Shows through Dialog.show itself: subclasses override show() to call setVisible(true), so
	 * going through Component.setVisible would come back to them.
	 */
	public void setVisible(boolean b) {
		if (!b) {
			super.setVisible(false);
			return;
		}
		bOK = false;
		if (focusComponent != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					focusComponent.requestFocusInWindow();
				}
			});
		}
		super.show();
	}
}
