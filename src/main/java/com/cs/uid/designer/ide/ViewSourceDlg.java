/*
 * Shows a given source string read-only in a scrolling text area inside a modal dialog whose only
 * visible button reads Close. The Courier font is created on the first construction and kept in
 * the static globalSourceFont for every later dialog.
 */
package com.cs.uid.designer.ide;

import com.cs.ui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ViewSourceDlg extends BaseDialog
{

	static Font globalSourceFont = null;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea taSource = new JTextArea();

	public ViewSourceDlg(Frame frame, String title, String source)
	{
		super(frame, "View Source : "+title, true);
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		if (globalSourceFont == null)
		{
			globalSourceFont = new Font("Courier", Font.PLAIN, 11);
		}
		init(source);

		setSize(600, 400);
		this.setLocationRelativeTo(frame);

		// pbOK and pbCancel come from BaseDialog; hiding OK and relabelling Cancel leaves a single
		// Close button, which also gets the focus.
		pbOK.setVisible(false);
		pbCancel.setText("Close");
		setFocusComponent(pbCancel);
	}

	void jbInit() throws Exception
	{
		panel1.setLayout(borderLayout1);
		getContentPane().add(panel1, BorderLayout.CENTER);
		panel1.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(taSource, null);
	}

	void init(String source)
	{
		taSource.setEditable(false);
		taSource.setFont(globalSourceFont);
		taSource.setText(source);
		// Moving the caret to 0 makes the view open at the start of the text.
		taSource.setCaretPosition(0);
	}
}
