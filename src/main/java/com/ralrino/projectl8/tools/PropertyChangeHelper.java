/*
 * Keeps one table of named values and a single listener, all static, so every caller shares them.
 * A name must first be added with registProperty. After that, updateProperty stores the new value
 * and passes it to the listener, and getPropertyValue reads it back.
 */
package com.ralrino.projectl8.tools;

import java.util.HashMap;

/**
 * 属性变化监听机制
 * 
 *       原理：
 *       1：定义一个PropertyChangeListener接口实现类，一般为匿名类--对属性变化的核心监听对象
 *       2:使用registEventListener(
 *       PropertyChangeHelper.PropertyChangeListener listener) 来在Helper
 *       中登记核心监听类的对象。 3: 比如一个Score属性的变化监听，首先使用
 *       registProperty(String name,Object value)来执行注册属性，name是这个变化的Score属性的名字，value是这个属性的值，一般是一个int的 对象，比如初始值是0。
 *       4:当这个score属性有变化的时候，请使用
 *       updateProperty(String name,Object value)来更新其值,这样定义在第一步的PropertyChangeListener实现类中的
 *       changed(String name, Object val); 方法，就能收到name属性和val值了
 * 
 *       当然可以监听多个属性，每个属性的监听方法都在PropertyChangeListener实现类中的
 *       changed(String name, Object val);，那么就需要根据name来进行switch(name) 判断了。
 * 
 **/
public class PropertyChangeHelper
{

	public interface PropertyChangeListener
	{
		public void changed(String name, Object val);
	}

	private static HashMap<String, Object> properties = new HashMap<String, Object>();
	/**
	 * Only one listener is held, and each registEventListener call replaces the previous one.
	 */
	private static PropertyChangeListener listener = null;

	// 静态方法只能调静态变量，所以这个也需要是静态
	public static void registEventListener(PropertyChangeListener pcl)
	{
		listener = pcl;
	}

	public static void registProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	public static <T> T getPropertyValue(String name)
	{
		// The cast is unchecked, so a wrong type only shows up as ClassCastException where the
		// result is assigned. An unknown name gives null.
		return (T) properties.get(name);
	}

	public static boolean updateProperty(String name, Object val)
	{
		boolean flag = false;
		// A name that was never registered is ignored and returns false rather than being added.
		if (properties.containsKey(name))
		{
			properties.put(name, val);
			// 还没有登记监听对象时只更新值
			if (listener != null)
			{
				listener.changed(name, val);
			}
			flag = true;
		}
		return flag;
	}

	public static void main(String[] args)
	{

		registProperty("p1", "aaa");
		registProperty("p2", 2);
		registProperty("p3", 1.2f);
		registProperty("p4", "bbb");

		updateProperty("p1", "aaabbb");
		updateProperty("p3", 3.0f);

		// Both updates above ran before any listener existed, so they only stored their values and
		// nothing is printed.
		PropertyChangeHelper.getPropertyValue("p1");
		PropertyChangeHelper
				.registEventListener(new PropertyChangeHelper.PropertyChangeListener()
				{
					@Override
					public void changed(String name, Object val)
					{
						System.out.println(val.toString());
					}
				});

	}

}
