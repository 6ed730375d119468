// Stand-in for the Bukkit API: an online player; what they are shown is printed under their name.
package org.bukkit.entity;

import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends CommandSender {

	private Inventory open;

	public Player(String name, boolean op) {
		super(name, op);
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage("[" + getName() + "] " + message);
	}

	/**
	 * Returns the inventory itself, or null when none is open; Bukkit returns an InventoryView
	 * instead.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		sendMessage("opened " + inventory.getTitle());
		for(int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			ItemMeta meta = item == null ? null : item.getItemMeta();
			if(meta != null)
				sendMessage(slot + " " + meta.getDisplayName() + (meta.getLore() == null ? "" : " " + meta.getLore()));
		}
	}

	/**
	 * Closing fires no InventoryCloseEvent here, unlike Bukkit.
	 */
	public void closeInventory() {
		if(open != null)
			sendMessage("closed inventory");
		open = null;
	}
}
