// Stand-in for Bukkit's API, not the real one: hands each fired event to every @EventHandler method of
// the registered listeners that takes its type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			// Handlers run in the order registered, with no priorities, and the plugin argument is
			// ignored.
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
				handlers.add(new Object[]{listener, method});
			}
		}
	}

	public void callEvent(Event event){
		for(Object[] handler : handlers){
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)){
				try{
					method.invoke(handler[0], event);
				}catch(IllegalAccessException | InvocationTargetException e){
					Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause());
				}
			}
		}
	}
}
