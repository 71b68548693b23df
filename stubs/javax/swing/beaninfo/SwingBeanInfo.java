package javax.swing.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Stand-in for the JDK build tools' SwingBeanInfo (not shipped in any served library): builds
 * bean and property descriptors and stores the given name/value attribute pairs on them.
 */
public class SwingBeanInfo extends SimpleBeanInfo {

	public BeanDescriptor createBeanDescriptor(Class cls, Object[] attributes) {
		BeanDescriptor bd = new BeanDescriptor(cls);
		for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2)
			bd.setValue((String) attributes[i], attributes[i + 1]);
		return bd;
	}

	public PropertyDescriptor createPropertyDescriptor(Class cls, String name, Object[] attributes) {
		PropertyDescriptor pd;
		try {
			pd = new PropertyDescriptor(name, cls);
		} catch (IntrospectionException ex) {
			throw new IllegalArgumentException("no property " + name + " in " + cls.getName(), ex);
		}
		for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2)
			pd.setValue((String) attributes[i], attributes[i + 1]);
		return pd;
	}
}
