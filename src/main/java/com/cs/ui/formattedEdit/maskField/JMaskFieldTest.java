/*
 * Demo panel that shows a FormattedEdit using a money format beside a plain text field and a
 * button. Pressing the button prints the edit's text, parses it as a BigDecimal, then copies the
 * text field's value into the edit. main builds a frame around the panel after setting a global
 * font. It then blocks on the panel's monitor until the window-closed handler calls notifyAll on
 * that same panel.
 */
package com.cs.ui.formattedEdit.maskField;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.MaskEditFormat;
import com.cs.ui.formattedEdit.editFormat.MoneyEditFormat;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Test frame for formatted fields.
 * 
 */
public class JMaskFieldTest extends JPanel
{
	private static final long serialVersionUID = 1L;
	JMaskField field;

	public JMaskFieldTest()
	{
		// Both grids use the same row count, so each label lines up with the field in its row.
		int count = 9;
		setLayout(new BorderLayout());
		setBorder(new CompoundBorder(new TitledBorder("Masked Fields"), new EmptyBorder(5,5,5,5)));

		JPanel prompt = new JPanel();
		prompt.setLayout(new GridLayout(count, 1, 5, 5));
		JPanel fields = new JPanel();
		fields.setLayout(new GridLayout(count, 1, 5, 5));

		add("West", prompt);
		add("Center", fields);

		
		MaskMacros macros = new MaskMacros();
		
		macros.addMacro('#', "[0-9]", '#');
		macros.addMacro('@', "[a-zA-Z]", '_');
		
		
		FormattedEdit fe = new FormattedEdit();
		
		MaskEditFormat mef = new MaskEditFormat();
		
		mef.setMask("999-999-9999");
		MoneyEditFormat mf = new MoneyEditFormat();
		
		mf.setPrecision(5);
		mf.setScale(2);
		
		fe.setFormat(mf);
		
		
		int labelAlignment = SwingConstants.RIGHT;
		prompt.add(new JLabel("Phone: ", labelAlignment));
		fields.add(fe);

		JTextField f;
		prompt.add(new JLabel("new value: ", labelAlignment));
		fields.add(f = new JTextField());

		
		JButton b = new JButton("get text");
		
		// If the edit's text is not a plain decimal number, the BigDecimal constructor throws
		// NumberFormatException and the setText step is never reached.
		b.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				System.out.println("value=" + fe.getText());	
				System.out.println("value=" + new BigDecimal(fe.getText()));	
				fe.setText(f.getText());
			}
			
		});
		
		fields.add(b);
	}
    
    /**
     * Reached through the window adapter when the frame closes. notifyAll runs on this panel, the
     * object main waits on, which releases main so it can call System.exit.
     */
    void this_windowClosed(WindowEvent e) {
    	MaskDocument doc = (MaskDocument)field.getDocument();
    	System.out.println("'" + doc.getData() + "'");
    	synchronized(this) {
    		this.notifyAll();
    	}
    }
    
    /* Sets the given font for every font entry of the UI defaults. */
    static void setGlobalFont(Font font) {
   
        // Only String keys ending in .font, .titleFont or .acceleratorFont are replaced; keys of
        // any other type are skipped.
        UIDefaults uidefaults = UIManager.getDefaults();
        
        for (Enumeration enumeration = uidefaults.keys(); enumeration.hasMoreElements(); ) {
        	Object obj = enumeration.nextElement();
            if (obj instanceof String) {
            	String s = (String)obj;
                if (s.endsWith(".font") || 
                    s.endsWith(".titleFont") ||
                    s.endsWith(".acceleratorFont"))
                {
                    UIManager.put(s, font);
                }
            }
        }     
    }
    
    public static void main(String[] args) 
    {
    	String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    	// The bound of 1 means only the first font family is used, so at least one family must be
    	// installed.
    	for(int i = 0; i < 1; i++) {
    		System.out.println(i + " " + fonts[i]);
	        Font f = new Font(fonts[i], Font.PLAIN, 12);
	        setGlobalFont(f);
	        JFrame frame = new JFrame("JMaskFieldTest " + fonts[i]);
			final JMaskFieldTest field = new JMaskFieldTest();
			frame.getContentPane().add(field);
			frame.setLocation(100, 100);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.addWindowListener(new JMaskFieldTest_this_windowAdapter(field));
			frame.pack();
			frame.setVisible(true);
			
			// wait must hold the panel's monitor, because this_windowClosed notifies on that same
			// object.
			synchronized(field){
				try {field.wait();} catch (Exception ex) {ex.printStackTrace();}
			}
    	}
    	System.exit(0);
    }
}
