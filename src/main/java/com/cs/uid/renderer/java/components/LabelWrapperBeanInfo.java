/*
 * Describes LabelWrapper to the bean machinery through the CSBeanInfo helpers: five editable
 * properties, with the alignment property limited to left, center and right mapped to Swing's
 * alignment constants.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import javax.swing.SwingConstants;

public class LabelWrapperBeanInfo extends CSBeanInfo
{
	private static final Class classLabelWrapper = LabelWrapper.class;

	public BeanDescriptor getBeanDescriptor()
	{
		return createBeanDescriptor(classLabelWrapper, null);
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
        // Entries come in triples of display name, value and source string, the layout the
        // standard "enumerationValues" attribute expects; for example "center", CENTER, "center".
        Object[]	alignmentValues =
        {
            "left",
            new Integer(SwingConstants.LEFT),
            "left",
            "center",
            new Integer(SwingConstants.CENTER),
            "center",
            "right",
            new Integer(SwingConstants.RIGHT),
            "right"
        };
 
        PropertyDescriptor[] pds =
			createPropertyDescriptors(classLabelWrapper,
			new String[]
			{
				"text",
                "foreground",
                "font",
               "alignment",
				"image"
			});

        // This relies on descriptors coming back in the order of the name array, where "alignment"
        // is fourth; reordering that array means changing this index.
        pds[3].setValue("enumerationValues", alignmentValues);

		return pds;
	}

}
