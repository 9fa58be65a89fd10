// Stand-in for the Bukkit API: an amount of one item type.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
}
