package com.cs.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Cached introspection. An explicit XxxBeanInfo hides the properties of the superclasses from
 * the Introspector, so getBeanProperties collects them class by class: a wrapper keeps its own
 * descriptors first and gains the ones it inherits (bounds, enabled, visible...).
 */
public class BeanInfoFactory {
	static HashMap beanInfos = new HashMap();
	static HashMap beanProperties = new HashMap();

	public static synchronized BeanInfo getBeanInfo(Class beanClass) {
		BeanInfo bi = (BeanInfo) beanInfos.get(beanClass);
		if (bi == null) {
			try {
				bi = Introspector.getBeanInfo(beanClass);
			} catch (IntrospectionException ex) {
				throw new RuntimeException(ex);
			}
			beanInfos.put(beanClass, bi);
		}
		return bi;
	}

	public static synchronized PropertyDescriptor[] getBeanProperties(Class beanClass) {
		PropertyDescriptor[] pds = (PropertyDescriptor[]) beanProperties.get(beanClass);
		if (pds != null)
			return pds;
		ArrayList list = new ArrayList();
		HashSet names = new HashSet();
		// a subclass's descriptor wins over the one of the same name further up
		for (Class c = beanClass; c != null; c = c.getSuperclass()) {
			PropertyDescriptor[] cpds = getBeanInfo(c).getPropertyDescriptors();
			for (int i = 0; cpds != null && i < cpds.length; i++) {
				if (names.add(cpds[i].getName()))
					list.add(withoutEmptyEnumeration(cpds[i]));
			}
		}
		pds = (PropertyDescriptor[]) list.toArray(new PropertyDescriptor[list.size()]);
		beanProperties.put(beanClass, pds);
		return pds;
	}

	/**
	 * The Introspector gives the properties it finds itself an empty "enumerationValues"; the
	 * wrappers take any such attribute for an enumeration, so the descriptor is made again without
	 * it.
	 */
	static PropertyDescriptor withoutEmptyEnumeration(PropertyDescriptor pd) {
		Object values = pd.getValue("enumerationValues");
		if (!(values instanceof Object[]) || ((Object[]) values).length > 0)
			return pd;
		try {
			return new PropertyDescriptor(pd.getName(), pd.getReadMethod(), pd.getWriteMethod());
		} catch (IntrospectionException ex) {
			throw new RuntimeException(ex);
		}
	}
}
