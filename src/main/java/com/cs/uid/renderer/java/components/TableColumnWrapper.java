/*
 * Wraps a SimpleTableColumn so its header text, width, read-only flag and cell format can be set
 * as properties. attachTable links the column to its TableWrapper, giving the column the table
 * header's default renderer and letting later header text changes revalidate that header. Setting
 * the type replaces the column's format. Outside design time, lookup and combo formats have their
 * lookup data source adjusted before editors and renderers are rebuilt. convertPropertyValue lets
 * a format be given as a string.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupList;
import com.cs.ui.table.SimpleTableColumn;
import com.cs.ui.table.tableColumnFormat.ComboTableColumnFormat;
import com.cs.ui.table.tableColumnFormat.LookupEditTableColumnFormat;
import com.cs.ui.table.tableColumnFormat.TableColumnFormat;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;
import com.cs.util.Utils;

import javax.swing.JComponent;
import javax.swing.JTable;

public class TableColumnWrapper extends ComponentWrapper

{
    /**
     * Holds the raw header text as given; the column itself receives the form produced by
     * Utils.b2html.
     */
    String header = "";

    SimpleTableColumn stc = null;

    TableWrapper tw = null;

    /**
     * A fallback for getWidth. Since stc is set in the constructor, getWidth normally returns the
     * column's preferred width instead.
     */
    int width = 0;

    private boolean readOnly;

    public TableColumnWrapper()
    {
        stc = new SimpleTableColumn();
        stc.setCellEditorAndRenderer();
    }

    /**
     * Needed before header changes can show on screen; without it, setHeaderText stores the text
     * but revalidates no header.
     */
    public void attachTable(TableWrapper tw)
    {
        this.tw = tw;
        stc.setHeaderRenderer(((JTable) tw.getComponent()).getTableHeader()
                .getDefaultRenderer());
    }

    public SimpleTableColumn getTableColumn()
    {
        return stc;
    }

    public void setHeaderText(String header)
    {
        this.header = header;
        if (stc != null)
        {
            stc.setHeaderText(Utils.b2html(header, 0));
            if (this.tw != null)
            {
                ((JTable) this.tw.getComponent()).getTableHeader().revalidate();
            }
        }
    }

    public String getHeaderText()
    {
        return this.header;
    }

    /**
     * The format is installed first so the later setCellEditorAndRenderer calls work on it. At
     * design time the lookup adjustment is skipped and only the column's own editor and renderer
     * setup runs.
     */
    public void setType(TableColumnFormat type)
    {
        stc.setFormat(type);
        if (!UIRunTime.isDesignTime())
        {
            if (type instanceof LookupEditTableColumnFormat
                    || type instanceof ComboTableColumnFormat)
            {
                LookupDataSource lds = null;
                if (type instanceof LookupEditTableColumnFormat)
                {
                    lds = ((LookupEditTableColumnFormat) type)
                            .getLookupDataSource();
                }
                else if (type instanceof ComboTableColumnFormat)
                {
                    lds = ((ComboTableColumnFormat) type).getLookupDataSource();
                }
                // Only a data source that names a file is passed to Util.adjustLookupDataSource.
                if (lds != null && lds.getFileName() != null)
                {
                    Util.adjustLookupDataSource(lds);
                }
                // The format rebuilds its own editor and renderer after its data source is
                // adjusted; the column then does the same at the end.
                this.stc.getFormat().setCellEditorAndRenderer();
            }
        }
        stc.setCellEditorAndRenderer();
    }

    public TableColumnFormat getType()
    {
        return stc.getFormat();
    }

    public void setWidth(int width)
    {
        this.width = width;
        if (stc != null)
        {
            stc.setPreferredWidth(width);
        }
    }

    public int getWidth()
    {
        if (stc == null)
        {
            return width;
        }
        return stc.getPreferredWidth();
    }

    public void setDefaultText(String newText)
    {
        this.setHeaderText(newText);
    }

    /**
     * The read-only state lives on the column, not in this wrapper.
     */
    public void setReadOnly(boolean newReadOnly)
    {
        stc.setReadOnly(newReadOnly);
    }

    public boolean isReadOnly()
    {
        return stc.isReadOnly();
    }

    /**
     * Reads from the current format, so the result reflects the last setType.
     */
    public LookupList getLookupList()
    {
        return stc.getFormat().getLookupList();
    }

    public void setLookupDialogTitle(String t)
    {
        stc.getFormat().setLookupDialogTitle(t);
    }

    /**
     * A property typed TableColumnFormat is parsed from its string form by TableColumnFormat;
     * other properties use ComponentWrapper's conversion.
     */
    public Object convertPropertyValue(String name, String value)
    {
        Class type = getPropertyType(name);
        if (type == TableColumnFormat.class)
        {
            return TableColumnFormat.getTableColumnFormatFromString(value);
        }
        return super.convertPropertyValue(name, value);
    }

    /**
     * Returns the editing component of the current format's cell editor.
     */
    public JComponent getEditor()
    {
        return this.stc.getFormat().getCellEditor().getEditor();
    }

}
