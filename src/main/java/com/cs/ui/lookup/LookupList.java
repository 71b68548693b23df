package com.cs.ui.lookup;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The rows (LookupData) of a lookup file. The file is UTF-8 text: a first line of column names,
 * then one row a line, the values separated by ';'. The file name is a path or a URL.
 */
public class LookupList extends ArrayList {
	private static final long serialVersionUID = 1L;
	ArrayList columnNames = new ArrayList();

	/**
	 * A file that cannot be read gives an empty list; the error is printed.
	 */
	public LookupList(LookupDataSource lds) {
		String name = lds.getFileName();
		try {
			InputStream is = name.indexOf(":/") > 1 ? new URL(name).openStream() : new FileInputStream(name);
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			try {
				String line = in.readLine();
				if (line != null)
					columnNames = split(line);
				while ((line = in.readLine()) != null) {
					if (line.trim().length() == 0)
						continue;
					ArrayList values = split(line);
					LookupData ld = new LookupData(lds.getColumnName());
					for (int i = 0; i < columnNames.size() && i < values.size(); i++)
						ld.values.put(columnNames.get(i), values.get(i));
					add(ld);
				}
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			System.err.println("lookup file " + name + " cannot be read: " + ex);
		}
	}

	static ArrayList split(String line) {
		ArrayList list = new ArrayList();
		int start = 0, end;
		while ((end = line.indexOf(';', start)) != -1) {
			list.add(line.substring(start, end).trim());
			start = end + 1;
		}
		list.add(line.substring(start).trim());
		return list;
	}

	public ArrayList getColumnNames() {
		return columnNames;
	}
}
