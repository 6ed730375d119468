// Stand-in for the Bukkit API: a task that the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.StandInServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		StandInServer.schedule(this, delay, period);
	}
}
