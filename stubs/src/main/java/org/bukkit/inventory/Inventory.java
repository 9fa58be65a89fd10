// Stand-in for the Bukkit API: a player's items; each item added is reported on the console.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Player;

public class Inventory {
	private final Player holder;
	private final List<ItemStack> items = new ArrayList<>();

	public Inventory(Player holder) {
		this.holder = holder;
	}

	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			items.add(item);
			holder.report("inventory gets " + item);
		}
	}

	public ItemStack[] getContents() {
		return items.toArray(new ItemStack[0]);
	}
}
