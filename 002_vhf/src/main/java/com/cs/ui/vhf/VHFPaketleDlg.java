package com.cs.ui.vhf;

import az.com.cybernet.avis.ebyn.bdp.Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class VHFPaketleDlg extends JDialog {

	JComboBox cbVHFStatus ;
	FilesListTableModel dtm ;
	JTable tblFiles ;
	private Properties props;

    static Class mdivhfClass;


	public VHFPaketleDlg(Frame parent) {
		super(parent) ;
		 // The MDIVHF class is looked up once and cached in the static field. Properties are
		 // loaded relative to that class.
		 Class appClass = mdivhfClass;
	        if(appClass == null)
	            try
	            {
	                appClass = Class.forName("com.cs.ui.vhf.MDIVHF");
	            }
	            catch(ClassNotFoundException e)
	            {
	                // A missing class is rethrown as an error, so the dialog cannot open.
	                throw new NoClassDefFoundError(e.getMessage());
	            }
	        mdivhfClass = appClass;
	    props = Util.getProperties(appClass, "vhf.properties");

		setTitle("Faktura və Əvəzləşdirmə fayllarının paketlənməsi") ;

		setSize(600,500) ;
		// The dialog is centred against the parent's width and height only, so setSize must come
		// first. For example, a 1000x800 parent gives (1000/2 - 600/2, 800/2 - 500/2) = (200,
		// 150).
		setLocation(parent.getWidth()/2 - this.getWidth()/2 , parent.getHeight()/2 - this.getHeight()/2) ;
		setModal(true) ;
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE) ;
		setResizable(false) ;
		getContentPane().add(getMainPanel()) ;
		// The dialog is modal, so this call blocks the constructor until it closes. It must stay
		// last, after the content is added.
		setVisible(true) ;
	}

	public JPanel getMainPanel() {
		JPanel res = new JPanel() ;
		res.setLayout(new BorderLayout()) ;

		// top panel with vhf type
		JPanel panelTop = new JPanel() ;
		panelTop.setBorder(BorderFactory.createTitledBorder("VHF -nin növü")) ;
		panelTop.setLayout(new BoxLayout(panelTop, BoxLayout.X_AXIS)) ;

		cbVHFStatus = new JComboBox() ;
		cbVHFStatus.addItem("Faktura") ;
		cbVHFStatus.addItem("Əvəzləşdirmə") ;
		// Selecting the first item before the listener is attached keeps it from firing while
		// tblFiles is still null.
		cbVHFStatus.setSelectedIndex(0) ;
                // Changing the type clears the list, because packages of one type go to a
                // different folder from packages of the other.
                cbVHFStatus.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            ((FilesListTableModel) tblFiles.getModel()).clear();
        }
    });
		panelTop.add(cbVHFStatus) ;

		//Center panel

		JPanel panelCenter = new JPanel() ;
		panelCenter.setBorder(BorderFactory.createTitledBorder("")) ;
		panelCenter.setLayout(new BorderLayout()) ;

			JPanel panelCenterTop = new JPanel() ;
			panelCenterTop.setLayout(new BoxLayout(panelCenterTop, BoxLayout.X_AXIS))  ;
			JButton btnAddFile = new JButton("Paket faylı əlavə et...") ;
			btnAddFile.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(ActionEvent e) {
					String filePath = MDIVHF.getApp().executeOpenDialog("", "", "", "open_file/open", ".zip") ;
					// An empty path means the open dialog was cancelled.
					if(filePath.equals(""))
						return ;
					File file = new File(filePath) ;
					if(!file.exists()) {
			            JOptionPane.showMessageDialog(MDIVHF.getApp().getMainWnd(), "Fayl yoxdur", "Xəta", JOptionPane.ERROR_MESSAGE) ;
						return ;
					}
					// The same path can be added more than once.
					dtm.addRow(new Object[]{filePath}) ;
				}
        });
			JButton btnDeleteFile = new JButton("Paket faylı siyahıdan sil...") ;
			btnDeleteFile.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {

					if( tblFiles.getSelectedRow() > -1 )
						dtm.deleteRow(tblFiles.getSelectedRow()) ;

				}
			});
			panelCenterTop.add(btnAddFile) ;
			panelCenterTop.add(btnDeleteFile) ;

			JPanel panelCenterCenter = new JPanel() ;
			panelCenterCenter.setLayout(new GridLayout(1,1)) ;

			JScrollPane scPane = new JScrollPane() ;
			String colNames[] = {"Paket Faylları"} ;
			Vector data = new Vector() ;
			dtm = new FilesListTableModel(data, colNames) ;
			tblFiles = new JTable(dtm) ;
			scPane.setAutoscrolls(true) ;
			scPane.setViewportView(tblFiles) ;
			panelCenterCenter.add(scPane) ;

			panelCenter.add(panelCenterTop, BorderLayout.NORTH) ;
			panelCenter.add(panelCenterCenter, BorderLayout.CENTER) ;


		// bottom panel
		JPanel panelBottom = new JPanel() ;
		panelBottom.setPreferredSize(new Dimension(100, 40)) ;
		panelBottom.setBorder(BorderFactory.createTitledBorder("")) ;
		panelBottom.setLayout(new BoxLayout(panelBottom, BoxLayout.X_AXIS)) ;
		JButton btnPaketle = new JButton("Paketlə...") ;
		btnPaketle.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				if(tblFiles.getRowCount() == 0) {
					showMessage("Ən azı bir fayl əlavə edilməlidir") ;
					return ;
				}

				// Checking stops at the first missing file, which is selected so the user can see
				// it.
				if(!allFilesExists())
					return ;

				// check end if all ok we can write to archive
				ArrayList list = makeList() ;

				try {
					String currentDir = "." ;
					// Index 0 is Faktura, and any other index is Əvəzləşdirmə.
					if(cbVHFStatus.getSelectedIndex() == 0)
						currentDir = MDIVHF.fakturalarDir + File.separator + "paketler" ;
					else
						currentDir = MDIVHF.evezleshdirmelerDir + File.separator + "paketler" ;
					// The suggested name is "paket_" followed by today's date as yyyyMMdd.
					String tmpPaketName = "paket_"+getDate(new java.util.Date()) ;
					String packageFile = MDIVHF.getApp().executeSaveDialog("", "", tmpPaketName, currentDir, ".zip") ;
					if(packageFile.equals(""))
						return ;
					// The extension is appended when the user typed a name without it.
					if(!packageFile.endsWith(".zip"))
						packageFile += ".zip" ;
					if(packageFile.equals(""))
						return ;
                    paketYarat(packageFile, list);
					showMessage("Paket faylı "+packageFile+" yaradıldı.");
				} catch (Exception ex) {
					// getMessage can be null, in which case the text ends in "null".
					showMessage("Paket faylı yaradıla bilmədi. Xəta : "+ex.getMessage());
					ex.printStackTrace() ;
				}
			}
		});
		panelBottom.add(btnPaketle) ;

		// add to res components
		res.add(panelTop, BorderLayout.NORTH) ;
		res.add(panelCenter, BorderLayout.CENTER) ;
		res.add(panelBottom, BorderLayout.SOUTH) ;

		return res ;
	}

	public void paketYarat(String fileName, ArrayList files) throws Exception {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new FileOutputStream(fileName));
			// DEFLATED at level 9 gives maximum compression.
			zos.setMethod(ZipOutputStream.DEFLATED);
			zos.setLevel(9);
			// creates manifest file
			writeVhfManifest(zos) ;
			// write files into package
			writeFiles(zos, files) ;
			// finish writes the central directory, and the finally block still closes the stream
			// if writing fails.
			zos.finish() ;
		} finally {
			if (null != zos) {
				zos.close() ;
			}
		}
	}

    /**
     * The output is the key bytes in the platform default charset, directly followed by the file
     * bytes. Failures are only printed, and a missing input file leaves just the key.
     */
    public void paketAddPublicKey(String encryptPath, String resultPath, String key) {
        byte[] fileByte = fileToByte(encryptPath);
        byte[] keyByte = key.getBytes();

        File resultFile = new File(resultPath);
        OutputStream os = null;
        try {
            os = new FileOutputStream(resultFile);
            os.write(keyByte);
            os.write(fileByte);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] fileToByte(String fileName) {
        // An empty array is returned when the file is missing or cannot be read.
        byte[] fileBytes = new byte[0];
            try {
                File f = new File(fileName);
                if (f.exists()) {
                DataInputStream dis = new DataInputStream(new FileInputStream(f));
                // For a file stream, available() gives the remaining length, so the whole file is
                // read in one go.
                fileBytes = new byte[dis.available()];
                dis.readFully(fileBytes);
                dis.close();
            }
            } catch (IOException e) {
                e.printStackTrace();
            }
        return fileBytes;
    }

	private void writeVhfManifest(ZipOutputStream os) throws Exception {
		ZipEntry ze = new ZipEntry("vhf-inf/vhf.mf") ;
		os.putNextEntry(ze) ;
		StringBuffer sb = new StringBuffer() ;
		// The manifest holds one header line, ends with a blank line, and is encoded in the
		// platform default charset.
		sb.append("VHF-Manifest-Version: 1.0\r\n\r\n") ;
		os.write(sb.toString().getBytes()) ;
		os.closeEntry() ;
	}

	private void writeFiles(ZipOutputStream os, ArrayList files) throws Exception {
		Iterator it = files.iterator() ;
		while(it.hasNext()) {
			String name = (String)it.next() ;
			File f = new File(name) ;
			FileInputStream fis = null ;
			try {
				fis = new FileInputStream(f) ;
				// Entries use only the bare file name. Two files with the same name from different
				// folders make putNextEntry throw a ZipException, which stops packaging.
				ZipEntry ze = new ZipEntry(f.getName());
				os.putNextEntry(ze) ;
				copy(fis, os) ;
				os.closeEntry() ;
			} finally {
				if(fis != null) {
					try {
						fis.close() ;
					} catch (Exception e) {}
				}
			}
		}

	}

	private void copy(InputStream is, OutputStream os) throws Exception {
		byte[] buffer = new byte[8092] ;
		int nRet = 0 ;
		// read returns -1 at end of stream, which ends the loop.
		while((nRet = is.read(buffer)) > 0) {
			os.write(buffer, 0, nRet) ;
		}
	}

	/** This method selects the given row in the table. */
	public void setSelectedRow(JTable t, int selectedRow) {
		// The selection is replaced rather than extended.
		t.changeSelection(selectedRow, 0, false, false);
	}
	/** This method gets the row on a given jtable. */
	public int getSelectedRow(JTable t) {
		return t.getSelectedRow();
	}

	public void showMessage(String msg) {
		JOptionPane.showMessageDialog(MDIVHF.getApp().getMainWnd(), msg, "Diqqət!", JOptionPane.INFORMATION_MESSAGE) ;
	}

	public void showMessage(String title, String msg) {
			JOptionPane.showMessageDialog(MDIVHF.getApp().getMainWnd(), msg, title, JOptionPane.INFORMATION_MESSAGE) ;
	}

	public boolean allFilesExists() {
			int rc = tblFiles.getRowCount() ;
			for(int i=0 ; i<rc ; i++) {
				// A null cell becomes the text "null".
				String name = String.valueOf(tblFiles.getValueAt(i, 0)) ;
				File file = new File(name) ;

                if(!(file.exists())) {
					showMessage(name+" faylı mövcut deyil.") ;
					setSelectedRow(tblFiles, i) ;
					return false ;
                }
			}
			return true ;
	}

	public ArrayList makeList() {
		ArrayList list = new ArrayList() ;
		int rc = tblFiles.getRowCount() ;
		for(int i=0 ; i<rc ; i++) {
			String name = String.valueOf(tblFiles.getValueAt(i, 0)) ;
			list.add(name) ;
		}
		return list ;
	}

	public String getDate(java.util.Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar caVerifyValue = Calendar.getInstance();
        caVerifyValue.setTime(date);
        // Only year, month and day reach the output, so the time fields do not change the result.
        caVerifyValue.set(Calendar.HOUR, 0);
        caVerifyValue.set(Calendar.MINUTE, 0);
        caVerifyValue.set(Calendar.SECOND, 0);

		date = caVerifyValue.getTime();
		return formatter.format(date);
	}

}
