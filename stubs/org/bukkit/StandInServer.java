// Stand-in for the Bukkit server: loads the plugin that plugin.yml names, enables it, and
// disables it when the console types stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

  public static void main(String[] args) throws Exception {
    BufferedReader yml = new BufferedReader(new InputStreamReader(
        ClassLoader.getSystemResourceAsStream("plugin.yml")));
    String main = null;
    for (String line; (line = yml.readLine()) != null; ) {
      // Reads only main: lines and keeps any quotes; Bukkit parses full YAML.
      if (line.startsWith("main:")) {
        main = line.substring(5).trim();
      }
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
    plugin.onEnable();

    //reads console lines until stop or end of input
    BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
    }
    plugin.onDisable();
    System.exit(0);
  }
}
