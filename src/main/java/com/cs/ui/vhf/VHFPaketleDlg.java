/*
 * Builds a modal Swing dialog in which the user lists invoice or offset XML files and packs them
 * into one ZIP archive. The combo box picks the type, and the add button checks each chosen file
 * for that type's marker before appending its path to the shared table model, up to 200 rows. The
 * pack button checks that every listed path exists, asks for a target name, then writes a manifest
 * entry followed by each file. Switching the type empties the table, so a package holds files of
 * one type.
 */
package com.cs.ui.vhf;

import az.com.cybernet.avis.ebyn.bdp.Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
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
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

public class VHFPaketleDlg extends JDialog
{
	/**
	 * Index 0 is the invoice type and index 1 the offset type; the add and pack handlers branch on
	 * this index for directories and markers.
	 */
	JComboBox cbVHFStatus;
	/**
	 * The same model that tblFiles displays; each row holds one path string in column 0.
	 */
	FilesListTableModel dtm;
	JTable tblFiles;
	private Properties props;

	public VHFPaketleDlg(Frame parent)
	{
		super(parent);
		props = Util.getProperties(MDIVHF.class,
								   "vhf.properties");

		setTitle("Faktura və Əvəzləşdirmə fayllarının paketlənməsi");
		this.setSize(600, 500);
		// The offset comes from the parent's size alone, not from its screen position.
		this.setLocation(parent.getWidth()/2 -this.getWidth()/2,parent.getHeight()/2 -this.getHeight()/2);
		this.setModal(true);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.getContentPane().add(getMainPanel());
		// The panel is added before this call because the dialog is modal, so setVisible blocks
		// until the dialog is closed and the constructor returns only afterwards.
		this.setVisible(true);
	}

	public JPanel getMainPanel()
	{
		JPanel res = new JPanel();
		res.setLayout(new BorderLayout());
		JPanel panelTop= new JPanel();
		panelTop.setBorder(javax.swing.BorderFactory.createTitledBorder("VHF -nin növü"));
		panelTop.setLayout(new BoxLayout(panelTop,0));
		cbVHFStatus = new JComboBox();
		cbVHFStatus.addItem("Faktura");
		cbVHFStatus.addItem("Əvəzləşdirmə");
		cbVHFStatus.setSelectedIndex(0);
		// Clearing on any change of type keeps files of the other type out of the list.
		cbVHFStatus.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e)
			{
				((FilesListTableModel)tblFiles.getModel()).clear();
			}
		});
		panelTop.add(cbVHFStatus);

		JPanel panelCenter= new JPanel();
		panelCenter.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		panelCenter.setLayout(new BorderLayout());

		JPanel panelCenterTop= new JPanel();
		panelCenterTop.setLayout(new BoxLayout(panelCenterTop,0));
		JButton btnAddFile = new JButton("Paket faylı əlavə et...") ;
		btnAddFile.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				JFileChooser fc = new JFileChooser();
				String currentDir = ".";
				if(cbVHFStatus.getSelectedIndex()==0)
					currentDir = MDIVHF.fakturalarDir;
				else
					currentDir = MDIVHF.evezleshdirmelerDir;

				fc.setCurrentDirectory(new File(currentDir));
				fc.setFileFilter(new javax.swing.filechooser.FileFilter()
				{
					public boolean accept(File f)
					{
						// Directories must pass so the user can navigate, and the check uses the
						// lower-cased name, so ".XML" passes too.
						if (!f.getName().toLowerCase().endsWith(".xml") && !f.isDirectory())
							return false;
						return true;
					}
					public String getDescription()
					{
						return "VHF Faylları (*.xml)";
					}
				});
				if (fc == null)
					return;
				fc.setMultiSelectionEnabled(true);
				int result = fc.showOpenDialog(MDIVHF.getApp().getMainWnd());
				// With no selection, as after cancel, nothing is added.
				if (fc.getSelectedFile() == null)
					return;
				if (result == JFileChooser.APPROVE_OPTION)
				{

				  File[] files_ar = fc.getSelectedFiles();
				  for(int i =0;i<files_ar.length;i++)
				  {
					  String filePath = files_ar[i].getPath();
					   // the file type is recognised by its marker in the XML content
					   int k_vhf = -1;
					   int k_vhf_evez = -1;
					   switch(cbVHFStatus.getSelectedIndex())
					   {
					   	case 0:
					   		// Each file is read whole into a string and searched for the selected
					   		// type's marker only; the other index stays -1.
					   		k_vhf = MDIVHF.getApp().xmlFileToStr(filePath).indexOf("VHF_1");
							break;
					   	case 1:
					    	k_vhf_evez = MDIVHF.getApp().xmlFileToStr(filePath).indexOf("VHF_EVEZ_1");
					   		break;

					   	default:

					   }

					   if(cbVHFStatus.getSelectedIndex()==0)
					   {
						// A file matches only when the marker's index is above zero, so a marker
						// at the very start of the text counts as a mismatch.
						if(k_vhf > 0)
						{
							// The cap check returns from the whole handler: with 199 rows and
							// three matching files chosen, the first is added, the second shows
							// the message and the third is never examined.
							if(tblFiles.getRowCount()>=200)
							{
								showMessage("Paketə maksimum 200 fayl əlavə oluna bilər.");
								return ;
							}
							// The new row is selected and then filled through the selected index,
							// so the path reaches the last row only because changeSelection moved
							// the selection there.
							dtm.addRow();
							setSelectedRow(tblFiles,tblFiles.getRowCount()-1);
							tblFiles.setValueAt(filePath,getSelectedRow(tblFiles),0);
						}
						else
						{
							showMessage("Seçdiyiniz fayl 'Faktura' faylı deyil.");
							// A mismatching file is reported and skipped, and the remaining chosen
							// files are still processed.
							continue;
						}
					   }
					   else
						 if(cbVHFStatus.getSelectedIndex()==1)
						{
						    if (k_vhf_evez > 0){
								// the same cap of 200 files a package
								if(tblFiles.getRowCount()>=200)
								{
									showMessage("Paketə maksimum 200 fayl əlavə oluna bilər.");
									return ;
								}
							  	 dtm.addRow();
							  	 setSelectedRow(tblFiles,tblFiles.getRowCount()-1);
								 tblFiles.setValueAt(filePath,getSelectedRow(tblFiles),0);	
						    }
					    	else
				        	{
								showMessage("Seçdiyiniz fayl 'Əvəzləşdirmə' faylı deyil.");
				        		continue;
				        	}
							
						}
				  }
				}
			}
		});

		JButton btnDeleteFile = new JButton("Paket faylı siyahıdan sil...") ;
		btnDeleteFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				// Without a selection getSelectedRow returns -1 and nothing is deleted.
				if(tblFiles.getSelectedRow()>-1)
				dtm.deleteRow(tblFiles.getSelectedRow());
			}
		});
		panelCenterTop.add(btnAddFile);
		panelCenterTop.add(btnDeleteFile);



		JPanel panelCenterCenter= new JPanel();
		panelCenterCenter.setLayout(new GridLayout(1,1));
		JScrollPane scPane = new JScrollPane();
		String colNames[] = {"Paket Faylları"};
		Vector data = new Vector();
		dtm = new FilesListTableModel(data,colNames);
		tblFiles = new JTable(dtm);
		scPane.setAutoscrolls(true);
		scPane.setViewportView(tblFiles);
		panelCenterCenter.add(scPane);

		panelCenter.add(panelCenterTop,BorderLayout.NORTH);
		panelCenter.add(panelCenterCenter,BorderLayout.CENTER);

		JPanel panelBottom= new JPanel();
		panelBottom.setPreferredSize(new Dimension(100,40));
		panelBottom.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		panelBottom.setLayout(new BoxLayout(panelBottom,0));

		JButton btnPaketle = new JButton("Paketlə...") ;
		btnPaketle.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				if(tblFiles.getRowCount()==0)
				{
					showMessage("Ən azı bir fayl əlavə edilməlidir");
					return ;
				}
				// allFilesExists reports and selects the first missing path itself.
				if( !allFilesExists() ) return;
				ArrayList list = makeList() ;
				try{
					String currentDir = ".";
					if(cbVHFStatus.getSelectedIndex()==0)
						currentDir = MDIVHF.fakturalarDir + File.separator+"paketler";
					else
						currentDir = MDIVHF.evezleshdirmelerDir + File.separator+"paketler";

					// The suggested name is paket_ followed by the eight date digits from getDate.
					String tmpPaketName = "paket_"+getDate(new Date());

					String packageFile =  MDIVHF.getApp().executeSaveDialog("","",tmpPaketName,currentDir, ".zip");
					// An empty result from the save dialog is treated as cancel.
					if(packageFile.equals("")) return;
					if(! packageFile.endsWith(".zip"))
					{
						packageFile += ".zip";
					}
					if(packageFile.equals("")) return;
					paketYarat(packageFile,list);
					showMessage("Paket faylı "+packageFile+" yaradıldı.");
				}catch(Exception ex)
				{
					// Any failure while writing the archive, including one from writeFiles, ends
					// here as a message with the exception text.
					showMessage("Paket faylı yaradıla bilmədi. Xəta : "+ ex.getMessage());
					ex.printStackTrace();
				}
			}
		});
		panelBottom.add(btnPaketle);

		res.add(panelTop,BorderLayout.NORTH);
		res.add(panelCenter,BorderLayout.CENTER);
		res.add(panelBottom,BorderLayout.SOUTH);
		return res;
	}

	/**
	 * The manifest is written before the data files so it is the first entry; finish completes the
	 * archive and close in finally releases the file even when writing fails, while the exception
	 * still reaches the caller.
	 */
	public void paketYarat(String fileName, ArrayList files) throws Exception
	{
		ZipOutputStream zos = null;

		try{
			zos = new ZipOutputStream(new FileOutputStream(fileName));
			zos.setMethod(ZipOutputStream.DEFLATED);
			zos.setLevel(Deflater.BEST_COMPRESSION);

			writeVhfManifest(zos);
			writeFiles(zos,files);

			zos.finish();
		}
		finally{
			if(zos!= null)
			zos.close();
		}
	}
	/**
	 * Writes the key's bytes in the platform default charset, then the whole content of
	 * encryptPath, into resultPath, replacing any existing file. Errors are printed, not thrown,
	 * so the caller cannot tell a failure apart, and a missing source yields a file holding only
	 * the key.
	 */
	public void paketAddPublicKey(String encryptPath,String resultPath,String key) {
		byte[] fileByte = fileToByte(encryptPath);
		byte[] keyByte = key.getBytes();
		// write to file
		File resultFile = new File(resultPath);
		try {
			OutputStream os = new FileOutputStream(resultFile);
			try {
				os.write(keyByte);
				os.write(fileByte);
				os.flush();
			} finally {
				os.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The buffer size is taken from available(), used here as the file length; a path that does
	 * not exist gives an empty array.
	 */
	public byte[] fileToByte(String fileName) {
		byte[] fileBytes = new byte[0];
		try {
			File f = new File(fileName);
			if (f.exists()) {
				DataInputStream dis = new DataInputStream(new FileInputStream(f));
				try {
					fileBytes = new byte[dis.available()];
					dis.readFully(fileBytes);
				} finally {
					dis.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileBytes;
	}

	private void writeVhfManifest(ZipOutputStream os) throws Exception
	{
		// Data entries are stored by bare file name without a slash, so none can take this name.
		ZipEntry ze = new ZipEntry("vhf-inf/vhf.mf");
		os.putNextEntry(ze);
		// One header line followed by a blank line, both ended with CRLF.
		os.write("VHF-Manifest-Version: 1.0\r\n\r\n".getBytes());
		os.closeEntry();
	}
	private void writeFiles(ZipOutputStream os, ArrayList files) throws Exception
	{
	  Iterator it = files.iterator();
	  while(it.hasNext())
	  {
	  	String name = (String)it.next();
		File f = new File(name);
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(f);
			// Entries are named by base name only, so two listed paths with the same file name
			// give the same entry name, and ZipOutputStream rejects the second with a ZipException
			// that reaches the pack button's message.
			ZipEntry ze = new ZipEntry(f.getName());
			os.putNextEntry(ze);
			copy(fis,os);
			os.closeEntry();
		}finally{
			if(fis!=null)
				try{fis.close();}catch(Exception e){}
		}
	  }
	}
	private void copy(InputStream is, OutputStream os) throws Exception
	{
		byte b[] = new byte[8092];
		int nRet =0;
		// read returns -1 at end of stream, so the loop copies chunks of up to 8092 bytes until
		// the input is exhausted.
		while((nRet = is.read(b))>0)
		{
			os.write(b,0,nRet);
		}
	}
	public void setSelectedRow(JTable t,int selectedRow)
	{
		// With toggle and extend both false, any other selection is cleared and only this cell is
		// selected.
		t.changeSelection(selectedRow,0,false,false);
	}
	public int getSelectedRow(JTable t)
	{
		return t.getSelectedRow();
	}
	public void showMessage(String msg)
	{
		// The message is parented to the main window, not to this dialog.
		javax.swing.JOptionPane.showMessageDialog(MDIVHF.getApp().getMainWnd(),
												msg,
												"Diqqət!",
												javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}
	public void showMessage(String title,String msg)
	{
		javax.swing.JOptionPane.showMessageDialog(MDIVHF.getApp().getMainWnd(),
												msg,
												title,
												javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}
	public boolean allFilesExists()
	{
		int rc = tblFiles.getRowCount();
		for(int i=0;i<rc;i++ )
		{
			// String.valueOf turns a null cell into the text "null", which is then checked as a
			// path like any other.
			String name = String.valueOf(tblFiles.getValueAt(i,0));
			File file = new File(name);
			if(!file.exists())
			{
				showMessage(name + " faylı mövcut deyil.");
				setSelectedRow(tblFiles,i);
				return false;
			}
		}
		return true;
	}
	public ArrayList makeList()
	{
		// Paths keep table row order, which becomes the order of entries after the manifest.
		ArrayList list = new ArrayList();
		int rc = tblFiles.getRowCount();
		for(int i=0;i<rc;i++ )
		{
			String name = String.valueOf(tblFiles.getValueAt(i,0));
			list.add(name);
		}
		return list ;
	}
	public String getDate(Date date)
	{
		// Only year, month and day reach the output, so zeroing the time fields leaves the result
		// unchanged: always eight digits, four for the year and two each for month and day.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Calendar caVerifyValue = Calendar.getInstance();
		caVerifyValue.setTime(date);
		caVerifyValue.set(Calendar.HOUR, 0);
		caVerifyValue.set(Calendar.MINUTE, 0);
		caVerifyValue.set(Calendar.SECOND, 0);
		date = caVerifyValue.getTime();
		return formatter.format(date);
	}
}
