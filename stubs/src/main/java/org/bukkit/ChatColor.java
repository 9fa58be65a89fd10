// Stand-in for the Bukkit API: chat colours as section-sign codes.
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altColorChar followed by a colour or format code into the section-sign code; other characters stay. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
