// Stand-in for Bukkit's API, not the real one: the chat colours that Obdevik uses.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), BLUE('9'), GREEN('a'), RED('c'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public static String stripColor(String text){
		return text.replaceAll("\u00A7.", "");
	}

	@Override
	public String toString(){
		return "\u00A7" + code;
	}
}
