/*
 * Keeps a most-recently-used list of file paths, saved to a properties file and shown in a reopen
 * menu. initMRUSupport must run first: it stores the file name, size limit and menu, builds the
 * listener that opens a chosen path through MDIApp, and loads the list. addToMRUList and
 * removeFromMRUList edit mruList, write it back under the keys count and file0 to fileN-1, then
 * rebuild the menu from the file, so the menu and the list keep the same order.
 */
package com.cs.ui.mdi;

import com.cs.uid.renderer.java.components.WindowWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MDIAppWindowWrapper extends WindowWrapper{

	
	//--------------------------------------------------
	//               MRU List
	//--------------------------------------------------

	protected int MRU_LIST_SIZE = 20;

	protected String mruIniFileName;
	
	protected JMenu menuReOpen;
	protected ArrayList mruList;
	protected ActionListener mruActionListener;
	
	public void initMRUSupport(String iniFileName, JMenu menuReOpen,int maxMRUItemCount){
		mruIniFileName = iniFileName;
		MRU_LIST_SIZE=maxMRUItemCount;
		
		this.menuReOpen = menuReOpen;

		// One shared listener serves every item, because rearrangeMRUItemNumbers sets each item's
		// action command to its full path.
		this.mruActionListener = new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				String fileName = ae.getActionCommand();
				MDIApp.getApp().onFileDirectOpen(fileName);
			}
		};

		loadMRUList();
	}

	public ArrayList getMRUList(){
		return mruList;
	}
	
	void loadMRUList() {
		// The menu is rebuilt from scratch and stays disabled while the list is empty, for example
		// before any file has been saved.
		menuReOpen.removeAll();
		menuReOpen.setEnabled(false);
		mruList = loadMRUListFromFile();
		if (mruList.isEmpty()) {
			return;
		} 
			
			for (int i = 0; i < mruList.size(); i++) {
				JMenuItem item = new JMenuItem(mruList.get(i).toString());
				item.addActionListener(mruActionListener);
				menuReOpen.add(item);
			}
			rearrangeMRUItemNumbers();
			menuReOpen.setEnabled(true);
	}

	@SuppressWarnings("unchecked")
	ArrayList loadMRUListFromFile() {
		ArrayList mruList = new ArrayList();
		InputStream input = null;
		try {
			File file = new File(mruIniFileName);
			if (!file.exists()) {
				return mruList;
			}
			Properties props = new Properties();
			input = new FileInputStream(file);
			props.load(input);
			input.close();
			input = null;

			int itemCount = 0;
			String count = props.getProperty("count");
			if (count != null) {
				itemCount = Integer.valueOf(count).intValue();
				if (itemCount < 0) {
					itemCount = 0;
				} else if (itemCount > MRU_LIST_SIZE) {
					itemCount = MRU_LIST_SIZE;
				}
			}

			for (int i = 0; i < itemCount; i++) {
				String path = props.getProperty("file" + i);
				if (path != null) {
					mruList.add(path);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return mruList;
	}

	void writeMRUListToFile() {
		OutputStream output = null;
		try {
			File file = new File(mruIniFileName);
			// Missing parent directories and the file itself are created, then the whole file is
			// rewritten from mruList.
			if (!file.exists()) {
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			}
			Properties props = new Properties();
			props.setProperty("count", String.valueOf(mruList.size()));
			for (int i = 0; i < mruList.size(); i++) {
				props.setProperty("file" + i, mruList.get(i).toString());
			}
			output = new FileOutputStream(file);
			props.store(output, "MRU List");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return;
	}

	//0->1  1->2 2->3 ... 8->9 9->0
	//add MNEMONIC
	void rearrangeMRUItemNumbers() {
		if (menuReOpen == null) {
			return;
		}
		for (int i = 0; i < menuReOpen.getItemCount(); i++) {
			JMenuItem item = menuReOpen.getItem(i);
			if (i < 10) {
				// '1' + i is an int and must be cast back to a char; for example, i=2 gives '3'.
				char c = (char) (i == 9 ? '0' : '1' + i);
				item.setText(c + " " + mruList.get(i).toString());
				item.setMnemonic(c);
			} else {
				item.setText(mruList.get(i).toString());
			}
			item.setActionCommand(mruList.get(i).toString());
		}
	}


	/**
	 * Compares absolute paths, so a relative and an absolute form of the same file match. Returns
	 * the first matching index, or -1, and searches the list passed in rather than the field.
	 */
	public int isInMRUList(ArrayList mruList, String path) {
		for (int i = 0; i < mruList.size(); i++) {
			String s = (String)mruList.get(i);
			File file1 = new File(s);
			File file2 = new File(path);
			if (file1.getAbsolutePath().equals(file2.getAbsolutePath())) {
				return i;
			}
		}
		return -1;
	}

	public void removeFromMRUList(String path) {
		if (menuReOpen == null) {
			return;
		}
		if (mruList == null) {
			return;
		}
		int idx = isInMRUList(mruList, path);
		if (idx == -1) {
			return;
		}
		mruList.remove(idx);
		writeMRUListToFile();
		loadMRUList();
	}

	public void addToMRUList(String path) {
		if (menuReOpen == null) {
			return;
		}

		int idx = isInMRUList(mruList, path);
		if (idx != -1) {
			mruList.remove(idx);
		}

		// When the list is full, the oldest entry (the last one) is dropped before the new path
		// goes to the front. loadMRUList's removeAll then rebuilds the whole menu anyway.
		if (mruList.size() == MRU_LIST_SIZE) {
			mruList.remove(MRU_LIST_SIZE - 1);
			menuReOpen.remove(MRU_LIST_SIZE - 1);
		}
		// A path that is already listed was removed above, so re-adding it moves it to the front
		// instead of duplicating it.
		mruList.add(0, path);
		writeMRUListToFile();
		loadMRUList();
	}
	
}
