package BrariLia.Config;

import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

/**
 * One prefix entry read from a key under "prefixes". All entries live in the shared static map,
 * keyed by that config key.
 */
public class Prefix {

	/**
	 * A hashmap of all prefix objects
	 */
	
	public static HashMap<String, Prefix> prefixes = new HashMap<String, Prefix>();
	
	/**
	 * All required fields for a prefix.
	 */
	
	public String name;
	/**
	 * Raw slot in the 45-slot menu, 0 to 44. Keep it unique, because the menu and the click
	 * handler each pick one match by map order. Slot 44 is taken by the close button.
	 */
	public int slot;
	public String displayName;
	public List<String> lore;
	public int itemId;
	public int itemData;
	public String permission;
	public String prefix;
	
	/**
	 * Method to create prefix objects
	 * 
	 * @param name Name of the prefix
	 * @param slot Inventory slot
	 * @param displayName Display name of the prefix
	 * @param lore Item lore
	 * @param itemId The itemId of the prefix item
	 * @param itemData The item subid of the prefix item
	 * @param permission The permission needed to be able to use the prefix
	 * @param prefix The actual prefix
	 */
	
	public Prefix(String name, int slot, String displayName, List<String> lore, int itemId, int itemData, String permission, String prefix) {
		this.name = name;
		this.slot = slot;
		this.displayName = displayName;
		this.lore = lore;
		this.itemId = itemId;
		this.itemData = itemData;
		this.permission = permission;
		this.prefix = prefix;
	}
	
	/**
	 * Creates the prefix objects from the "prefixes" section of the config
	 * 
	 * @param config FileConfig holding the prefixes
	 */
	
	public static void load(FileConfig config) {
		// Cleared first so a reload drops prefixes no longer in the config.
		prefixes.clear();
		// The config must have a "prefixes" section, since it is used without a null check.
		ConfigurationSection section = config.getConfigurationSection("prefixes");
		for(String s : section.getKeys(false)) {
			if(!prefixes.containsKey(s)) {
				ConfigurationSection sec2 = section.getConfigurationSection(s);
				prefixes.put(s, new Prefix(
						s,
						sec2.getInt("slot",19),
						sec2.getString("displayname", "NULL"),
						sec2.getStringList("lore"),
						sec2.getInt("item.id",1),
						sec2.getInt("item.data",0),
						sec2.getString("permission", ""),
						sec2.getString("prefix", "NULL")
						));
			}
		}
	}
	
	/**
	 * Looks up a prefix by its name
	 * 
	 * @param name Name of the prefix
	 * @return The Prefix object, or null if none has that name
	 */
	
	public static Prefix get(String name) {
		if(prefixes.containsKey(name)) {
			return prefixes.get(name);
		}
		return null;
	}
	
}
