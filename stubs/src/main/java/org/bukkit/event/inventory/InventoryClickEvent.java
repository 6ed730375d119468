// Stand-in for the Bukkit API: a click on a raw slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player player;
	private final Inventory inventory;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Player player, Inventory inventory, int rawSlot) {
		this.player = player;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** @return the open inventory when the slot is one of its own; null for the slots the stand-in does not hold */
	public Inventory getClickedInventory() {
		return inventory != null && rawSlot >= 0 && rawSlot < inventory.getSize() ? inventory : null;
	}

	public ItemStack getCurrentItem() {
		return getClickedInventory() == null ? null : inventory.getItem(rawSlot);
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
