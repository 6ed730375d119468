// Stand-in for the Bukkit API: registers listeners and hands them the events the server fires.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.StandInServer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** @return true for the hosted plugin and for PlaceholderAPI, which the stand-in server reports as enabled */
	public boolean isPluginEnabled(String name) {
		return name.equals("PlaceholderAPI") || name.equals(StandInServer.pluginName);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for(Listener listener : listeners)
			for(Method method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}
}
