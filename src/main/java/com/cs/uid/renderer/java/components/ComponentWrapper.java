/*
 * Wraps a UI component object, held in c, and exposes the wrapper's own writable bean properties
 * by name for reflective get and set, with conversion to and from text and dispatch of named
 * events. Static factories turn a class string or URI into a wrapper subclass instance and then
 * call init(). init() loads filtered property descriptors from a static per-class cache. Every
 * property lookup walks that descriptor array, so init() must run first. setProperty invokes the
 * wrapper's setter and then fires a propertyChanged event to listeners registered through
 * addUIEventListener, which keeps one EventSupport per event name.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.PropertyChangeEvent;
import com.cs.uid.renderer.java.runtime.EventSupport;
import com.cs.uid.renderer.java.runtime.IUIEventListener;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;
import com.cs.util.BeanInfoFactory;
import com.cs.util.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.mozilla.javascript.Scriptable;

public class ComponentWrapper implements IUIEventListener{
    public static final String HN_CHANGED  = "changed";
    public static final String HN_CLICKED  = "clicked";
    public static final String HN_INIT  = "init";
	/**
	 * Shared by every instance: setProperty writes its single argument here before each reflective
	 * invoke.
	 */
	static Object[] paramArray = new Object[1];
	static Class[] classArray = new Class[1];

	protected ComponentWrapper parent;

	/**
	 * The wrapped component, assigned by subclasses such as DesignTimeBeanWrapper in its
	 * constructor; ControlWrapper treats null as "not created yet".
	 */
	protected Object c;
	private String name;
	/**
	 * Maps an event name to its EventSupport; it stays null until the first addUIEventListener
	 * call, and null means no listeners at all.
	 */
	HashMap  eventSupports = null;

	/**
	 * Null until init() fills it, and getPropertyDescriptor iterates it without a null check.
	 */
	PropertyDescriptor[] descriptors = null;

    /**
     * Cache from wrapper class to its filtered descriptors, created on first use and never
     * cleared.
     */
    static HashMap filteredPropertyDescriptors = null;

	public static PropertyDescriptor[] getFilteredPropertyDescriptors(Class clazz){
		  PropertyDescriptor[] pds = null;

		  // The first call only creates the map, so it skips the lookup and falls through to
		  // compute the descriptors.
		  if (filteredPropertyDescriptors == null) {
			  filteredPropertyDescriptors = new HashMap(5);
		  } else {
		    pds = (PropertyDescriptor[])filteredPropertyDescriptors.get(clazz);

			if (pds != null) {
			  //descriptors cached, use descriptors from now on
			  return pds;
			}
		  }

		  pds = ComponentWrapper.filterProperties(BeanInfoFactory.getBeanProperties(clazz));
		  filteredPropertyDescriptors.put(clazz, pds);

		  return pds;
   }

	  /**
	   * Keeps only descriptors that have a write method and whose type is not Scriptable. The
	   * first pass only counts survivors so the result can be sized exactly, and if nothing is
	   * dropped the input array itself is returned. Example: 5 descriptors, one read-only and one
	   * Scriptable, give a new array of 3 in the original order.
	   */
	  static PropertyDescriptor[] filterProperties(PropertyDescriptor[] pdescs){
		  int firstIndex = 0;
		  int secondIndex = 0;
		  int filteredPropertyCount = 0;
		  int count = pdescs.length;

		  PropertyDescriptor desc = null;

		  for (; firstIndex < count; firstIndex++){
				boolean bFilter = false;

				desc = pdescs[firstIndex];

				if (desc.getWriteMethod() == null){
					  bFilter = true;
				}else{
					  Class propertyType = desc.getPropertyType();
					  if (propertyType.equals(Scriptable.class)){
					      bFilter = true;
					  }
				}
				if (!bFilter){
					  filteredPropertyCount++;
				}
		  }

		  if (filteredPropertyCount == count){
			  //no filtered properties, use original descriptors.
			  return pdescs;
		  }

		  PropertyDescriptor[] pdescsNew = new PropertyDescriptor[filteredPropertyCount];

		  //get the filtered descriptors
		  for (firstIndex = 0; firstIndex < count; firstIndex++){
			    boolean bFilter = false;
					desc = pdescs[firstIndex];

					if (desc.getWriteMethod() == null){
						  bFilter = true;
					}else{
						Class propertyType = desc.getPropertyType();
			     	  if (propertyType.equals(Scriptable.class)){
								  bFilter = true;
					    }
				    }
				    if (!bFilter){
							  pdescsNew[secondIndex++] = desc;
					  }
			}

			return pdescsNew;
	  }

		/**
		 *	Creates a ComponentWrapper.ComponentWrapper must be <b>init()</b> called before
		 *	being used in any way.
		 *
		 */
		public ComponentWrapper(){

		}

		/**
		 * Decides whether a class name, in the same form newWrapper takes, names a container;
		 * "bean:" names are never containers.
		 */
		public static boolean isContainer(String clazz){
	      	Class c = null;

	      	try{
	      		  if (clazz.startsWith("bean:")){
	      		  	return false;
	      		  }
	      		  if (clazz.equals("Dialog") ||
	      		  	  clazz.equals("Frame") ||
	      		  	  clazz.equals("MDIChildFrame") ||
	      		  	clazz.equals("Bean")){
	      		  	// These four names resolve to their DesignTime variants, so "Dialog" loads
	      		  	// com.cs.uid.renderer.java.components.DesignTimeDialogWrapper.
	      		  	clazz = "DesignTime" + clazz;
	      		  }
	      		  c = Class.forName("com.cs.uid.renderer.java.components." + clazz + "Wrapper");
	      	}catch (Exception ex){
	      	    // An unknown class name prints the trace and counts as not a container.
	      	    ex.printStackTrace();
	      		return false;
	      	}
	      	Boolean bContainer = null;

	        BeanInfo bi = BeanInfoFactory.getBeanInfo(c);
	  	  	BeanDescriptor desc = bi.getBeanDescriptor();
	  	  	// The answer comes from the isContainer attribute of the class's BeanDescriptor; a
	  	  	// missing attribute means false.
	  	  	bContainer = (Boolean)desc.getValue("isContainer");
			return (bContainer!=null)?bContainer.booleanValue():false;
		}

		/**
		 * Every factory path ends here or calls init() itself, so returned wrappers already have
		 * their descriptors loaded.
		 */
		static ComponentWrapper  createInstance(Class c) throws Exception{
			 ComponentWrapper cw = (ComponentWrapper) c.newInstance();
			 cw.init();
			 return cw;
		}

		/**
		 * Dispatches on the class's direct superclass name only, so a class two levels below
		 * BeanWrapper, for instance, ends in the exception.
		 */
		public static ComponentWrapper fromURI(String URI) throws Exception{
			Class c = UIBeanClassCache.getClass(URI);
			 if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.BeanWrapper")){
				return newBean(URI);
			} else if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.DialogWrapper")){
				  return newDialog(URI);
			}	else if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.FrameWrapper")){
				return newFrame(URI);
			}	else if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.MDIMainFrameWrapper")){
				return newMDIMainFrame(URI);
			}else{
				throw new Exception("unknown Component Type");
			}
		}

		public static BeanWrapper
			newBean(String URI) throws Exception{
			  Class c = UIBeanClassCache.getClass(URI);
			  // Each newX method repeats the superclass check so it can be called directly, and it
			  // throws a RuntimeException when the class is of another kind.
			  if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.BeanWrapper")){
				BeanWrapper bw = (BeanWrapper) ComponentWrapper.createInstance(c);
				return bw;
			}else{
				  throw new RuntimeException(URI + " is not a bean");
			}
		}

		public static DialogWrapper
			newDialog(String URI) throws Exception{
			  Class c = UIBeanClassCache.getClass(URI);
			  if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.DialogWrapper")){
				  return (DialogWrapper) ComponentWrapper.createInstance(c);
			} else{
		    	 throw new RuntimeException(URI + " is not a Dialog");
		    }
		}

		 public static FrameWrapper
			newFrame(String URI) throws Exception{

			Class c = UIBeanClassCache.getClass(URI);
			if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.FrameWrapper")){
				return (FrameWrapper) ComponentWrapper.createInstance(c);
		    } else{
		        throw new RuntimeException(URI + " is not a Frame");
		    }
		 }

	public static MDIMainFrameWrapper
		newMDIMainFrame(String URI) throws Exception{
			Class c = UIBeanClassCache.getClass(URI);
	        if (c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.MDIMainFrameWrapper")){
			return (MDIMainFrameWrapper) ComponentWrapper.createInstance(c);
		} else{
	    	 throw new RuntimeException(URI + " is not a MDIMainFrame");
	    }
	}

	public static ComponentWrapper newWrapper(String clazz) throws Exception{
		ComponentWrapper cw = null;

		if (clazz == null){
			  throw new Exception("class can not be null");
		}

	    // A "bean:" prefix goes to newBean, "dlg:" to newDialog and "frm:" to newFrame, each with
	    // the prefix stripped; any other string names a wrapper class in this package, so "Label"
	    // becomes LabelWrapper, created by reflection and then initialised.
	    if (clazz.startsWith("bean:")){
		  	return ComponentWrapper.newBean(clazz.substring("bean:".length()));
		}

		if (clazz.startsWith("dlg:")){
			return ComponentWrapper.newDialog(clazz.substring("dlg:".length()));
		}else if (clazz.startsWith("frm:")){
			return ComponentWrapper.newFrame(clazz.substring("frm:".length()));
		}

		cw = (ComponentWrapper) Class.forName("com.cs.uid.renderer.java.components." + clazz + "Wrapper").newInstance();
		cw.init();
	  	return cw;
	}

	/**
	 * @param clazz The component class. If clazz is a bean then clazz must be in the form of "bean:package.Class"
	 * @return A ComponentWrapper of class 'clazz'
	 */
	public static ComponentWrapper create(String clazz) throws Exception{
	    return newWrapper(clazz);
	}

	public Object getComponent(){
		return c;
	}

	public PropertyDescriptor[] getProperties(){
		return descriptors;
	}

	public void init() throws Exception{
            // getClass() makes the descriptors describe the concrete wrapper subclass, not the
            // wrapped component.
            descriptors = getFilteredPropertyDescriptors(getClass());
	}

	public void prepared(){
	}

	public boolean hasProperty(String name){
		if (getPropertyDescriptor(name) != null){
		  return true;
		}
		return false;
	}

	/**
	 * Default does nothing; subclasses such as DesignTimeBeanWrapper override it to attach
	 * children.
	 */
	public void addChild(ComponentWrapper child) throws Exception{

	}

	/**
	 * Parses text into the property's type. Enumerated properties are matched by their text first,
	 * then known types go through the Utils parsers. An unknown property (type null) or any other
	 * type returns the text unchanged. A non-numeric int value makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public Object convertPropertyValue(String name, String value){
    	Object[] enumDes = isEnum(name);
	    if (enumDes != null){
	    	return convertEnumeratedPropertyValue(enumDes, value);
		}
        Class type = getPropertyType(name);
        if (type == Rectangle.class){
        	return Utils.rectangleFromString(value);
        }else if (type == boolean.class ||  type == Boolean.class){
        	return Utils.booleanFromString(value);
        }else if (type == int.class ||  type == Integer.class){
        	return Integer.valueOf(value);
        }else if (type == Color.class){
        	return Utils.colorFromString(value);
        }else if (type == Font.class){
        	return Utils.fontFromString(value);
        }else if (type == Dimension.class){
        	return Utils.dimensionFromString(value);
        }else if (type == Point.class){
        	return Utils.pointFromString(value);
        }
        return value;
    }

	/**
	 * Reverse of the text parser, but with no int branch, so numbers fall to toString; null
	 * becomes an empty string. The Boolean cast works for boolean properties because reflective
	 * getters return boxed values.
	 */
	public String convertPropertyValue(String name, Object value){
   	Object[] enumDes = isEnum(name);
	    if (enumDes != null){
	    	return convertEnumeratedPropertyValue(enumDes, value);
		}
      Class type = getPropertyType(name);
      if (type == Rectangle.class){
        return Utils.rectangleToString((Rectangle)value);
      }else if (type == boolean.class ||  type == Boolean.class){
        return Utils.booleanToString((Boolean)value);
      }else if (type == Color.class){
        return Utils.colorToString((Color)value);
      }else if (type == Font.class){
	    return Utils.fontToString((Font)value);
      }else if (type == Dimension.class){
	    return Utils.dimensionToString((Dimension)value);
      }else if (type == Point.class){
	    return Utils.pointToString((Point)value);
      }
      return (value == null)?"":value.toString();
  }


    /**
     * Returns the descriptor's enumerationValues attribute, or null when the property is unknown
     * or not enumerated.
     */
    Object[] isEnum(String name){
    	PropertyDescriptor descriptor = getPropertyDescriptor(name);
		if (descriptor == null){
		  return null;
		}
    	return (Object[])descriptor.getValue("enumerationValues");
    }

	/**
	 * Reads the array in groups of three: element i+1 is a value and element i+2 its text.
	 * Example: if enumDes[1] equals 2 and enumDes[2] is "Two", value 2 gives "Two"; an unmatched
	 * value falls back to its toString.
	 */
	public String convertEnumeratedPropertyValue(Object[] enumDes, Object value){
		if (enumDes == null){
			return value.toString();
		}
		for (int i = 0; i < enumDes.length; i+=3){
		  if (enumDes[i + 1].equals(value)){
		    return (String) enumDes[i + 2];
		  }
		}
		return value.toString();
	}

	/**
	 * Inverse lookup that compares the text with element i+2 and returns element i+1; unmatched
	 * text or a null array yields null, which setPropertyAsText then passes on to the setter.
	 */
	public Object convertEnumeratedPropertyValue(Object[] enumDes, String value){
		  if (enumDes == null){
				return null;
		  }
		  for (int i = 0; i < enumDes.length; i+=3){
		    if (enumDes[i + 2].equals(value)){
		      return enumDes[i + 1];
		    }
		  }
		  return null;
	}

	public Class getPropertyType(String name){
		PropertyDescriptor pd = getPropertyDescriptor(name);
		if (pd == null){
		  return null;
		}
		return pd.getPropertyType();
	}

	Method getSetterMethod(String name){
		PropertyDescriptor pd = getPropertyDescriptor(name);
		if (pd == null){
		  return null;
		}
		return pd.getWriteMethod();
	}

	Method getGetterMethod(String name){
		PropertyDescriptor pd = getPropertyDescriptor(name);
		if (pd == null){
		  return null;
		}
		return pd.getReadMethod();
	}

	/**
	 * Linear search by exact name over the filtered descriptors, so read-only and Scriptable
	 * properties are never found.
	 */
	PropertyDescriptor getPropertyDescriptor(String name){
		for (int i = 0; i < descriptors.length; i++){
			  if (descriptors[i].getName().equals(name)){
			      return descriptors[i];
			  }
		}
		return null;
	}

	 public void setProperty(String name, Object value){
        Method setter = getSetterMethod(name);
        if (setter!= null){
            try{
                paramArray[0] = value;
                // The setter runs on this wrapper, not on c. Any reflection failure is printed and
                // skips the change event. The event carries null as the old value because the
                // previous value is never read.
                setter.invoke(this,  paramArray);
                firePropertyChange(name, null, value);
            }catch (IllegalArgumentException illegalArgument){
                  System.err.println("exception when setting "  + getName() + "." + name);
                System.err.flush();
                  illegalArgument.printStackTrace();
            }catch (IllegalAccessException illegalAccess){
                  System.err.println("exception when setting "  + getName() + "." + name);
                System.err.flush();
                  illegalAccess.printStackTrace();
            }catch (InvocationTargetException invocationTarget){
                System.err.println("exception when setting "  + getName() + "." + name);
                System.err.flush();
                  invocationTarget.printStackTrace();
            }
        }else{
	      System.err.println("exception when setting " + getName() + "." + name);
	      System.err.println("no setter method for property!.");
	    }
    }

	public Object getProperty(String name){
	    Method getter = getGetterMethod(name);
	    if (getter!= null){
		try{
		    // Failures are printed and reported as null, which looks the same as a property whose
		    // value is null.
		    return getter.invoke(this,  null);
		}catch (IllegalArgumentException illegalArgument){
		    illegalArgument.printStackTrace();
		      return null;
		}catch (IllegalAccessException illegalAccess){
		    illegalAccess.printStackTrace();
		      return null;
		}catch (InvocationTargetException invocationTarget){
		    invocationTarget.printStackTrace();
		    return null;
		}
	    }else{
              System.out.println("getter method not found!. " + getName() + "." + name);
	    }
	    return null;
	}

	public void setPropertyAsText(String name, String value){
		// Text round trip: this parses with the String overload of convertPropertyValue, and
		// getPropertyAsText formats with the Object overload.
		setProperty(name, convertPropertyValue(name, value));
	}
	
	public String getPropertyAsText(String name){
		Object value = getProperty(name);
		return convertPropertyValue(name, value);
	}
	  
    public String toString(){
    	if (name != null){
          return "<ComponentWrapper('" + name + "')>";
        }
        return "<ComponentWrapper('null')>";
    }
    
		public void setName(String newName){
		    name = newName;
		}

    	public String getName(){
		    return name;
		}

    public void setDefaultText(String newText){
        // A readable "text" property found here is also writable, because the descriptors are
        // filtered to those with a setter.
        if (getGetterMethod("text") != null){
	    	setProperty("text", newText);
		}
    }

	public void onEvent(UIRunTimeEvent e){
		// Default listener ignores every event.
		return;
	}

    protected void firePropertyChange(String name, Object oldValue, Object newValue){
         // Checking first avoids building the event object when nobody listens for
         // propertyChanged.
         if (!hasListenerForEvent("propertyChanged")){
            return;
        }
        fireUIEvent("propertyChanged", new PropertyChangeEvent(this, name, oldValue, newValue));
    }

    protected boolean hasListenerForEvent(String eventName){
        if (eventSupports == null){
            return false;
        }
        if (eventSupports.get(eventName) != null){
            return true;
        }
        return false;
    }

    public synchronized void addUIEventListener(String name, IUIEventListener l){
        if (eventSupports == null){
            eventSupports = new HashMap();
        }
        // Each event name gets its EventSupport on first registration. Removal never deletes an
        // emptied one, so hasListenerForEvent keeps answering true for that name.
        EventSupport es = (EventSupport) eventSupports.get(name);
        if (es == null){
            es = new EventSupport();
            eventSupports.put(name, es);
        }
        es.addUIEventListener(l);
    }

    public synchronized void removeUIEventListener(String name, IUIEventListener l){
        if (eventSupports == null){
            return;
        }
        EventSupport es  = (EventSupport) eventSupports.get(name);
        if (es != null){
            es.removeUIEventListener(l);
        }
    }

    protected void fireUIEvent(String name, UIRunTimeEvent e){
        if (eventSupports == null){
            return;
        }
        // Does nothing when no EventSupport exists for the name.
        EventSupport es  = (EventSupport) eventSupports.get(name);
        if (es != null){
            es.fireUIEvent(e);
        }
    }
        public ComponentWrapper getParent() {
            return parent;
        }

    public void setParent(ComponentWrapper parent) {
        this.parent = parent;
    }
}
