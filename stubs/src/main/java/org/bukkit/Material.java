// Stand-in for the Bukkit API: the materials this project names, by their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIAMOND(264), REDSTONE(331), PAPER(339), BOOK(340), BREWING_STAND_ITEM(379), NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** @return the material of that id, or null when there is none */
	public static Material getMaterial(int id) {
		for(Material material : values())
			if(material.id == id)
				return material;
		return null;
	}
}
