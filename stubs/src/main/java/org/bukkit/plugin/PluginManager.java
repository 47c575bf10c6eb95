// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the loaded plugins by name and hands each event to the listener methods that take it.
 */
public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void addPlugin(String name, JavaPlugin plugin){
		plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name){
		return plugins.get(name);
	}

	/** Registers every @EventHandler method of the listener that takes one parameter. */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	public void callEvent(Object event){
		for(int i = 0; i < handlers.size(); i++){
			if(handlers.get(i).getParameterTypes()[0].isInstance(event)){
				try{
					handlers.get(i).invoke(listeners.get(i), event);
				}catch(InvocationTargetException e){
					throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to " + listeners.get(i).getClass().getName(), e.getCause());
				}catch(IllegalAccessException e){
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
