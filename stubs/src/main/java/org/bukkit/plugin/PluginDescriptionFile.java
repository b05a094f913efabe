// Stand-in for Bukkit's API, not the real one: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in){
		yml = new Yaml().load(in);
	}

	public String getName(){
		return String.valueOf(yml.get("name"));
	}

	public String getVersion(){
		return String.valueOf(yml.get("version"));
	}

	public String getMain(){
		return String.valueOf(yml.get("main"));
	}

	/** The name of the plug-in's command that a typed word names or is an alias of, or null. */
	@SuppressWarnings("unchecked")
	public String getCommand(String label){
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.get("commands");
		for(String name : commands.keySet()){
			Map<String, Object> command = commands.get(name);
			Object aliases = command == null ? null : command.get("aliases");
			List<?> list = aliases instanceof List ? (List<?>) aliases : Collections.singletonList(aliases);
			if(name.equalsIgnoreCase(label) || list.contains(label.toLowerCase())){
				return name;
			}
		}
		return null;
	}
}
