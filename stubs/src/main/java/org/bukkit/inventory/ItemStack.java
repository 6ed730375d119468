// Stand-in for the Bukkit API: a stack of one material, with its meta; nothing reads its amount or data value, so it keeps neither.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
	}

	public ItemStack(int id, int amount, short data) {
		this(Material.getMaterial(id), amount, data);
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** @return a copy of the meta, a new one when none is set, and null for AIR */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}
}
