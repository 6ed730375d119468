package BrariLia.Util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Item builders and editors. Names and lore pass through Log.translate, and a null name or lore
 * leaves that part of the meta as it was.
 */
public class ItemUtil {

	/**
	 * Helper for creating items.
	 * 
	 * @param material The material of the item
	 * @param subId The dataValue of the item (sometimes changes the texture of the item)
	 * @param amount The amount of items you want this item to be
	 * @param displayName The display name of the item.
	 * @return The created item
	 */
	
	public static ItemStack create(Material material, int subId, int amount, String displayName) {
		// subId is cast to short and wraps outside -32768 to 32767, e.g. 40000 becomes -25536.
		ItemStack item = new ItemStack(material, amount, (short)subId);
		// getItemMeta returns a copy, so changes only take effect once it is set back below. AIR
		// has no meta here.
		ItemMeta meta = item.getItemMeta();
		if(displayName != null) {
			meta.setDisplayName(Log.translate(displayName));
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Helper for creating items.
	 * 
	 * @param material The material of the item
	 * @param subId The dataValue of the item (sometimes changes the texture of the item)
	 * @param amount The amount of items you want this item to be
	 * @param displayName The display name of the item.
	 * @param loreList List of the lore lines
	 * @return The created item
	 */
	
	public static ItemStack create(Material material, int subId, int amount, String displayName, List<String> loreList) {
		// Same as the four-argument form, plus lore when loreList is not null.
		ItemStack item = new ItemStack(material, amount, (short)subId);
		ItemMeta meta = item.getItemMeta();
		if(displayName != null) {
			meta.setDisplayName(Log.translate(displayName));
		}
		if(loreList != null) {
			meta.setLore(Log.translate(loreList));
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Helper for creating items.
	 * 
	 * @param id The numeric item id
	 * @param subId The dataValue of the item (sometimes changes the texture of the item)
	 * @param amount The amount of items you want this item to be
	 * @param displayName The display name of the item.
	 * @return The created item
	 */
	
	public static ItemStack create(int id, int subId, int amount, String displayName) {
		// Numeric id as read from config, e.g. Prefix.itemId. Its data value wraps the same way as
		// above.
		ItemStack item = new ItemStack(id, amount, (short)subId);
		ItemMeta meta = item.getItemMeta();
		if(displayName != null) {
			meta.setDisplayName(Log.translate(displayName));
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Helper for creating items.
	 * 
	 * @param id The numeric item id
	 * @param subId The dataValue of the item (sometimes changes the texture of the item)
	 * @param amount The amount of items you want this item to be
	 * @param displayName The display name of the item.
	 * @param loreList List of the lore lines
	 * @return The created item
	 */
	
	public static ItemStack create(int id, int subId, int amount, String displayName, List<String> loreList) {
		ItemStack item = new ItemStack(id, amount, (short)subId);
		ItemMeta meta = item.getItemMeta();
		if(displayName != null) {
			meta.setDisplayName(Log.translate(displayName));
		}
		if(loreList != null) {
			meta.setLore(Log.translate(loreList));
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Changes the display name of an existing item.
	 * 
	 * @param item The item on the itemStack that you want to change
	 * @param displayName The new display name of the item.
	 * @return This item with the new changes made
	 */
	
	public static ItemStack resetName(ItemStack item, String displayName) {
		// Changes the given item and returns that same instance, not a copy.
		ItemMeta meta = item.getItemMeta();
		if(displayName != null) {
			meta.setDisplayName(Log.translate(displayName));
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Changes the lore of an existing item.
	 * 
	 * @param item The item on the itemStack that you want to change
	 * @param loreList List of new lore lines
	 * @return This item with the new changes made
	 */
	
	public static ItemStack resetLore(ItemStack item, List<String> loreList) {
		ItemMeta meta = item.getItemMeta();
		if(loreList != null) {
			meta.setLore(Log.translate(loreList));
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Changes the display name and lore of an existing item.
	 * 
	 * @param item The item on the ItemStack that you want to change
	 * @param displayName The new display name of the item.
	 * @param loreList List of new lore lines
	 * @return This item with the new changes made
	 */
	
	public static ItemStack reset(ItemStack item, String displayName, List<String> loreList) {
		// Name and lore are applied independently, and either may be null.
		ItemMeta meta = item.getItemMeta();
		if(displayName != null) {
			meta.setDisplayName(Log.translate(displayName));
		}
		if(loreList != null) {
			meta.setLore(Log.translate(loreList));
		}
		item.setItemMeta(meta);
		return item;
	}
	
}
