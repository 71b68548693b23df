/*
 * Shows a fixed-size registration window, centred on the screen, that takes a VÖEN, a licence code
 * and a key file, then checks them against a server. Picking a key file deserializes it and writes
 * its string form to a "publickey" file in the user's home directory. The "Növbəti >" button
 * checks that all three fields are filled, then sends a GET request to the "url" entry of
 * response.properties with parameters p, l and v. A reply starting with "1#" stores the VÖEN and
 * the rest of the reply in the home directory, then starts ehp.exe and closes the window. The
 * constructor loads props before any handler can read it, and main sets the static mainWnd that
 * serves as the parent of every message dialog.
 */
package pkg.plugin.install;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InstallFrame extends JFrame
{

    /**
     * Set only in main, after the constructor returns, so a frame built any other way leaves this
     * null and its dialogs get no parent window.
     */
    static InstallFrame mainWnd = null;
    /**
     * Loaded once in the constructor. The Next handler reads its "url" entry.
     */
    Properties props;


    JTextField tfUserVoen;
    JTextField tfLisenceCode;
    JTextField tfPublicKey;

    JPanel panRegistration;


    public InstallFrame()
    {
        // Loaded first so that props is ready before any button handler can fire.
        props = getProperties( InstallFrame.class , "response.properties" );


        tfUserVoen = null;
        tfLisenceCode = null;
        tfPublicKey = null;
        panRegistration = null;

        setTitle("Qeydiyyat səhifəsi");
        setSize(400,310);
        setResizable(false);
        // Screen centre minus half the frame size. With a 1920x1080 screen and this 400x310 frame,
        // x = 960 - 200 = 760 and y = 540 - 155 = 385.
        BigDecimal x = new BigDecimal((Toolkit.getDefaultToolkit().getScreenSize().getWidth()/2) - (getWidth()/2));
        BigDecimal y = new BigDecimal((Toolkit.getDefaultToolkit().getScreenSize().getHeight()/2) - (getHeight()/2));
        setLocation(x.intValue(),y.intValue());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JPanel panMain;
        JLabel lblUserVoen;
        JLabel lblLisenceCode;
        JLabel lblPublicKey;

        JButton btnAddKeyFile;



        panRegistration = new JPanel();
        panRegistration.setLayout(new BorderLayout());

            //Main Panel
            panMain = new JPanel();
            // No layout manager, so every child below must get explicit bounds with setBounds or
            // it will not show.
            panMain.setLayout(null);

                lblUserVoen = new JLabel("VÖEN ");
                lblUserVoen.setBounds(20 , 40 , 150 , 20);
                tfUserVoen = new JTextField();
                tfUserVoen.setBounds(150 , 40 , 220 , 20);

                lblLisenceCode = new JLabel("Lisenziya Kodu ");
                lblLisenceCode.setBounds(20 , 70 , 150 , 20);
                tfLisenceCode = new JTextField();
                tfLisenceCode.setBounds(150 , 70 , 220 , 20);

                lblPublicKey = new JLabel("Açar Faylı");
                lblPublicKey.setBounds(20 , 140 , 150 , 20);
                tfPublicKey = new JTextField();
                // Read-only, so its text can only come from the file chooser. The Next handler
                // treats an empty value as a missing key file.
                tfPublicKey.setEditable(false);
                tfPublicKey.setBounds(20 , 160 , 315 , 20);

                btnAddKeyFile = new JButton("...");
                btnAddKeyFile.setBounds(340 , 160 , 30 , 20);
                btnAddKeyFile.addActionListener(new ActionListener()
                {
                   public void actionPerformed(ActionEvent e)
                   {
                       // executeOpenDialog returns "" whenever no file was approved, so an empty
                       // string here means the user cancelled.
                       String publicKeyPath = executeOpenDialog(".");
                       if(!publicKeyPath.equals(""))
                       {
                           tfPublicKey.setText(publicKeyPath);
                           // readObject returns the deserialized object from the chosen file. Only
                           // its toString form is kept.
                           String publicKeyStr = readObject(publicKeyPath).toString();
                           String writePath = System.getProperty("user.home")+File.separator+"publickey";
                           // Overwrites any earlier "publickey" file in the home directory each
                           // time a file is picked.
                           writeObject(writePath, publicKeyStr);
                       }
                   }
                });

                panMain.add(lblUserVoen);
                panMain.add(tfUserVoen);

                panMain.add(lblLisenceCode);
                panMain.add(tfLisenceCode);

                panMain.add(lblPublicKey);
                panMain.add(tfPublicKey);

                panMain.add(btnAddKeyFile);





            JPanel panelButton = new JPanel();
            panelButton.setLayout(new GridLayout(1,2));
                JButton btnNext = new JButton("Növbəti >");
                btnNext.addActionListener(new ActionListener()
                {
                    // Fields are checked in this order: key file, VÖEN, licence code. Only the
                    // first empty one is reported before the handler returns.
                    public void actionPerformed(ActionEvent e)
                    {
                        // Parametrler Doldurulub?
                        if(tfPublicKey.getText().trim().equals(""))
                        {
                            showMessage(lblPublicKey.getText()+" məlumatı daxil edilməyib.");
                            return;
                        }

                        if(tfUserVoen.getText().trim().equals(""))
                        {
                            showMessage(lblUserVoen.getText()+" məlumatı daxil edilməyib.");
                            return;
                        }

                        if(tfLisenceCode.getText().trim().equals(""))
                        {
                            showMessage(lblLisenceCode.getText()+" məlumatı daxil edilməyib.");
                            return;
                        }

                        String  url = props.getProperty("url");
                        Vector paramList = new Vector();
                        // The order of names in this Vector fixes the order of parameters in the
                        // query string, because getHttpResponse loops over the list and only uses
                        // the map for lookups.
                        paramList.addElement("p");
                        paramList.addElement("l");
                        paramList.addElement("v");

                        HashMap paramMap = new HashMap();
                        paramMap.put("p" , "YOUR_PRODUCT_ID");
                        paramMap.put("l" , tfLisenceCode.getText().trim());
                        paramMap.put("v" , tfUserVoen.getText().trim());


                        // getHttpResponse returns "" on any connection or read error, after it has
                        // already shown its own message.
                        String response = getHttpResponse(url, paramList, paramMap);
                        System.out.println("response = " + response);
                        // Takes everything after a two-character status prefix. For "1#abc" this
                        // gives "abc", which is stored as the "oid" file on success.
                        String oidStr = response.substring(2);

                        // Success is decided only by the "1#" prefix. Any other reply shows the
                        // text after its first two characters.
                        if(response.startsWith("1#"))
                        {
                            writeObject(System.getProperty("user.home") + File.separator + "voen", tfUserVoen.getText().trim());
                            writeObject(System.getProperty("user.home") + File.separator + "oid", oidStr);

                            Runtime runtime = Runtime.getRuntime();
                            try
                            {
                                // Starts ehp.exe from the JVM's current working directory, since
                                // new File("") resolves to that directory. The window is disposed
                                // only if the launch raises no IOException.
                                runtime.exec( new File("").getAbsolutePath()+File.separator+"ehp.exe");
                                dispose();

                            }
                            catch(IOException ie)
                            {
                                ie.printStackTrace();
                            }

                        }
                        else
                        {
                            showMessage("Daxil etdiyiniz məlumatlar düzgün deyil."+response.substring(2));
                            return;

                        }

                    }
                });

                JButton btnClose = new JButton("Bağla");
                btnClose.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        dispose();
                    }
                });

                panelButton.add(btnNext);
                panelButton.add(btnClose);

                panRegistration.add(panMain,      BorderLayout.CENTER);
                panRegistration.add(panelButton,  BorderLayout.SOUTH);

                getContentPane().add(panRegistration);
                setVisible(true);
    }


    /**
     * Server ile baglantinin yaradilib server cavabinin zaparidir. Bu funksiya hec vaxt netice mənasında
     * null qaytarmır.
     *
     * @param url
     * @param paramList
     * @param paramMap
     * @return - Server cavabini string formatda qaytarir.
     */
    public String getHttpResponse(String url, Vector paramList, HashMap paramMap)
    {
        // Stays "" unless the whole body is read, which is why the method never returns null.
        String response="";
        HttpURLConnection connection = null;
         try
         {
              String urlParams="?";
              for (int i = 0; i < paramList.size(); i++)
              {
                 Object param = paramList.elementAt(i);
                 Object value = paramMap.get(param);
                 urlParams += String.valueOf(param)+"="+String.valueOf(value)+"&";
              }

              // Drops the trailing "&" added by the loop, giving for example "?p=x&l=y&v=z". With
              // an empty list it removes the lone "?", so the bare url is used. A missing map
              // value is written as the text "null".
              urlParams=urlParams.substring(0,urlParams.length()-1);

              String urlStr = url+urlParams;

              URL netUrl = new URL(urlStr);

              connection = (HttpURLConnection) netUrl.openConnection();


              InputStream is = null;

              try
              {
                 is = new DataInputStream(  connection.getInputStream()  );
                 char[] buffer = new char[65536];
                 StringBuffer out = new StringBuffer();
                 Reader in = new InputStreamReader(is, "UTF-8");
                 // Reads the body as UTF-8 into a 64K char buffer until end of stream, so bodies
                 // larger than the buffer are joined in order.
                 for (;;)
                 {
                     // A read of 0 appends nothing and the loop continues. Only -1 ends it.
                     int read = in.read(buffer, 0, buffer.length);
                     if (read > 0) out.append(buffer, 0, read);
                     if (read < 0) break;
                 }

                 response=out.toString();
              }
              catch(IOException e)
              {
                 showMessage("Serverə qoşulma ilə əlaqədar problem var...\n"+e.getMessage());
                 e.printStackTrace();
              }
              finally
              {
                 // An IOException from close here skips the inner catch and is handled by the
                 // outer catch, which shows a second message.
                 if(is != null) is.close();
              }

         }
        catch(MalformedURLException ex)
        {
             showMessage("İnternet bağlantısı ilə əlaqədar problem var\n"+ex.getMessage());
             ex.printStackTrace();
        }
        catch(IOException ex)
        {
              showMessage("İnternet bağlantısı ilə əlaqədar problem var");
              ex.printStackTrace();
        }
        finally
        {
            // Always disconnects, even when opening or reading failed.
            if(connection != null)
            {
                connection.disconnect();
                connection = null;
            }
        }

        return response;
    }



    /**
     * Deserializes one object from the file with Java serialization. On any failure, including a
     * missing file or an unknown class, it prints the trace and returns null.
     */
    public Object readObject(String fileName)
    {
        Object obj=null;
        try
        {
            InputStream is = new FileInputStream(new File(fileName)); // public key
            ObjectInputStream ois = new ObjectInputStream(is);
            obj = ois.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * Serializes data into fileName, replacing any existing content. Errors are only printed, so
     * callers cannot tell whether the write worked.
     */
    public void writeObject(String fileName,Object data)
    {
        try
        {
            OutputStream os = new FileOutputStream(new File(fileName));
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(data);
            oos.flush();
            oos.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Loads a properties file from the classpath next to the given class. The result is never
     * null, but it may be empty if the resource is missing or cannot be read.
     */
    public Properties getProperties(Class cl,String fileName)
    {
        Properties props=null;
        try
        {
            props = new Properties();
            props.load( cl.getResourceAsStream(fileName)  );

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return props;
    }


    /**
     * Returns the selected file's path only when the user approved the dialog. On cancel, error or
     * no selection it returns "".
     */
    public String executeOpenDialog(String currentDir)
    {
        String res = "";
        try
        {
           JFileChooser fc = new JFileChooser();
           fc.setCurrentDirectory(new File(currentDir));
           // Blocks until the modal dialog closes. r records whether the user approved or
           // cancelled.
           int r = fc.showOpenDialog(this);
           if (fc == null) return "";
           if (fc.getSelectedFile() == null) return "";

           String fileName = fc.getSelectedFile().getPath();

           if(!fileName.equals("") && r == JFileChooser.APPROVE_OPTION) {
               res = fileName;
           }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return res;
    }




    /**
     * Uses the shared mainWnd as parent, with the fixed title "Diqqət!".
     */
    public void showMessage(String msg)
    {
        JOptionPane.showMessageDialog( mainWnd , msg, "Diqqət!", JOptionPane.INFORMATION_MESSAGE);
    }

    public void showMessage(String title , String msg)
    {
        JOptionPane.showMessageDialog( mainWnd , msg, title, JOptionPane.INFORMATION_MESSAGE);
    }



    public static void main(String[] args)
    {

        // Clears any installed security manager before the frame is created.
        System.setSecurityManager(null);

        // The constructor already makes the frame visible, so assigning mainWnd is the only step
        // left.
        mainWnd = new InstallFrame();
    }


    /**
     * @return the mainWnd
     */
    static public InstallFrame getMainWnd()
    {
        return mainWnd;
    }

}
