/*
 * Swing applet, also runnable as a desktop window through main, that loads a UI definition from a
 * URL and shows the generated HTML beside the raw source. The load button reaches
 * pbGetUI_actionPerformed through the adapter, and that calls init2, which clears the tabs and
 * then runs showURL. showURL reads the source, parses the definition, converts it with UID2HTML,
 * shows each step's elapsed milliseconds in the top panel, and adds one tab for the HTML and one
 * for the source. isStandalone, set only by main, makes parameters come from system properties.
 */
package com.cs.uid.renderer.html;

import com.cs.uid.IUIDefinition;
import com.cs.uid.UIDefinition;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UIRendererApplet extends JApplet {
  boolean isStandalone = false;
  //Get a parameter value
  public String getParameter(String key, String def) {
    // In standalone mode the value comes from a system property such as one set with -DappURL on
    // the command line; in a browser the applet parameter is used, with def when it is absent.
    return isStandalone ? System.getProperty(key, def) :
         (getParameter(key) != null ? getParameter(key) : def);
  }
  
  String appURL;
  
  //Construct the applet
  public UIRendererApplet() {
  }
  //Initialize the applet
  public void init() {
    try {
      appURL = getParameter("appURL", "");
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // An empty appURL leaves a built-in local file URL in the field as a starting value.
    if (appURL.length() > 0)
    	this.ebURL.setText(appURL);
    else
    	this.ebURL.setText("file:///c:/temp/muh1.xml");
  }
  
  void init2() {
	  // Each load adds two tabs, so the old ones are removed first to keep only the latest result.
	  jTabbedPane1.removeAll();
	  showURL(ebURL.getText()); 
  }
  
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel statusBar1 = new JLabel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel lblSrc = new JLabel();
  JLabel lblParse = new JLabel();
  JButton pbGetUI = new JButton();
  JLabel jLabel4 = new JLabel();
  JLabel lblHTML = new JLabel();
  JTextField ebURL = new JTextField();
  //Component initialization
  private void jbInit() throws Exception {
    this.setSize(new Dimension(800, 600));
    this.getContentPane().setLayout(borderLayout1);
    jTabbedPane1.setTabPlacement(javax.swing.SwingConstants.BOTTOM);
    // With no layout manager every control on this panel is placed by the fixed bounds below; the
    // preferred height of 50 fits the two rows near y 6 and y 26.
    jPanel1.setLayout(null);
    jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel1.setMinimumSize(new Dimension(100, 50));
    jPanel1.setPreferredSize(new Dimension(100, 50));
    jLabel1.setText(" UI Renderer Applet.     Enter UI URL:");
    jLabel1.setBounds(new Rectangle(11, 7, 221, 19));
    jLabel2.setText(" Parsing time:");
    jLabel2.setBounds(new Rectangle(8, 26, 93, 20));
    jLabel3.setBounds(new Rectangle(199, 26, 117, 20));
    jLabel3.setText(" Source Read Time:");
    lblSrc.setBounds(new Rectangle(317, 26, 125, 20));
    lblParse.setBounds(new Rectangle(102, 26, 85, 20));
    pbGetUI.setToolTipText("");
    pbGetUI.setText("load UI");
    pbGetUI.setBounds(new Rectangle(681, 6, 106, 21));
    // Clicks are routed through a separate adapter class to pbGetUI_actionPerformed.
    pbGetUI.addActionListener(new UIRendererApplet_pbGetUI_actionAdapter(this));
    jLabel4.setText(" HTML Code Creation Time:");
    jLabel4.setBounds(new Rectangle(448, 26, 157, 20));
    lblHTML.setBounds(new Rectangle(615, 28, 131, 20));
    ebURL.setBounds(new Rectangle(239, 5, 437, 24));
    this.getContentPane().add(statusBar1, BorderLayout.SOUTH);
    this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel3, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(jLabel4, null);
    jPanel1.add(lblParse, null);
    jPanel1.add(lblSrc, null);
    jPanel1.add(jLabel1, null);
    jPanel1.add(ebURL, null);
    jPanel1.add(pbGetUI, null);
    jPanel1.add(lblHTML, null);
  }
  //Start the applet
  public void start() {
  }
  //Stop the applet
  public void stop() {
  }
  //Destroy the applet
  public void destroy() {
  }
  //Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }
  //Get parameter info
  public String[][] getParameterInfo() {
    String[][] pinfo =
    {
      {"appURL", "String", ""},
    };
    return pinfo;
  }
  //Main method
  public static void main(String[] args) {
    UIRendererApplet applet = new UIRendererApplet();
    applet.isStandalone = true;
    JFrame frame = new JFrame();
    //EXIT_ON_CLOSE == 3
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setTitle("Applet Frame");
    frame.getContentPane().add(applet, BorderLayout.CENTER);
    applet.init();
    applet.start();
    frame.setSize(800,650);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the frame: on a 1920 by 1080 screen the 800 by 650 frame lands at (560, 215).
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);
  }
  
  void showMessage(String msg) {
	  statusBar1.setText(msg);
  }
  
  void showURL(String ui_url) {
	  try {
		  showMessage("getting UI: " + ui_url + " ...");
		  IUIDefinition uid = null;
		  
		  // A string without a colon is taken as relative and resolved against the applet's code
		  // base, so forms/a.xml is looked up in a forms folder beside the applet code; anything
		  // with a colon, drive-letter paths included, is used unchanged.
		  if (ui_url.indexOf(':') == -1) {
		  URL url = this.getCodeBase();
		  URL urlNew = new URL(url, ui_url);
		  ui_url = urlNew.toString();
		  }
		  String source = null;
		  long lStart = System.currentTimeMillis();
		  // The source is read here only for display and timing; the definition that gets
		  // converted is parsed separately from the same URL string.
		  source = getSourceFromURL(ui_url);
		  long lEnd = System.currentTimeMillis();
		  // Each label shows a difference of System.currentTimeMillis readings, i.e. wall-clock
		  // milliseconds, e.g. readings of 1250 and 1312 show 62.
		  lblSrc.setText(String.valueOf(lEnd-lStart));
		  lStart = System.currentTimeMillis();		  
		  uid = UIDefinition.fromURL(ui_url);
		  lEnd = System.currentTimeMillis();
		  lblParse.setText(String.valueOf(lEnd-lStart));
		  
		  String html = null;
		  lStart = System.currentTimeMillis();
		  html = this.getHTMLFromUID(uid);
		  lEnd = System.currentTimeMillis();
		  lblHTML.setText(String.valueOf(lEnd-lStart));
		  
		  
		  	  JScrollPane p1 = new JScrollPane();
			  JTextArea ta1 = new JTextArea();
			  ta1.setTabSize(2);
			  if (html != null)
				  ta1.setText(html);

		  p1.getViewport().add(ta1);
		  
		  		  JScrollPane p2 = new JScrollPane();
					  JTextArea ta2 = new JTextArea();
					  ta2.setTabSize(2);
					  if (source != null)
						  ta2.setText(source);
					  
		  p2.getViewport().add(ta2);
		  
		  jTabbedPane1.add(p1,"UI");
		  jTabbedPane1.add(p2,"UI Source Code");
		  showMessage("Done. UI: " + ui_url);
	  }
	  catch (MalformedURLException e) {
		  showMessage("Invalid URL: " + ui_url);
	  }
	  catch (Exception ex) {
		  ex.printStackTrace();
		  JOptionPane.showMessageDialog(this.getContentPane(),ex.toString()
				  ,"Exception when getting UI", JOptionPane.ERROR_MESSAGE);
	  }	  
  }
  
  String getHTMLFromUID(IUIDefinition uid) throws Exception {
	  String html = UID2HTML.getHTMLFromUID(uid);
	  return html;
  }
  
  /**
   * Reads the whole resource line by line and ends every line, the last included, with CR LF
   * whatever its original ending, decoding with the platform default charset. Any failure is
   * printed and null is returned, which showURL shows as an empty source tab.
   */
  String getSourceFromURL(String url) {
	  try {
		  String text = "";
		  InputStream is = new URL(url).openStream();
		  try {
			  new DataInputStream(new BufferedInputStream(is,4096));
			  BufferedReader br = new BufferedReader(new InputStreamReader(is));
			  String t = null;
			  while ( (t = br.readLine())  != null) {
				  text += t + "\r\n";
			  }
			  return text;
		  } finally {
			  // Closing the underlying stream in finally releases it whether reading succeeds or
			  // throws.
			  is.close();
		  }
	  }
	  catch (Exception ex) {
		  ex.printStackTrace();
		  return null;
	  }
}  
  
  
  void pbGetUI_actionPerformed(ActionEvent e) {
	this.init2();
  }
}
