/*
 * Shows a UTF-8 text file read-only in a modal dialog closed by its button; if reading fails, the
 * path and exception show instead.
 */
package az.com.cybernet.avis.ebyn.bdp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in for the news window of another product (the tax declaration program): a text file
 * shown read-only, with a button that closes it.
 */
public class BTPVersionChanges extends JDialog {
	private static final long serialVersionUID = 1L;

	public BTPVersionChanges(String title, String filePath) {
		setTitle(title);
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JTextArea text = new JTextArea();
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		try {
			text.setText(new String(Files.readAllBytes(Paths.get(filePath)), "UTF-8"));
		} catch (Exception ex) {
			text.setText(filePath + ": " + ex);
		}
		text.setCaretPosition(0);
		JButton close = new JButton("Bağla");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(500, 400);
		setLocationRelativeTo(null);
	}
}
