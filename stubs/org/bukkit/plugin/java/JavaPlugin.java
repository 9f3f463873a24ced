// Stand-in for the Bukkit server: only the members MVOSPlugin calls.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public abstract class JavaPlugin {

  //logger named after the plugin
  public Logger getLogger() {
    // Named after the class here; Bukkit names it from plugin.yml.
    return Logger.getLogger(getClass().getSimpleName());
  }

  public void onEnable() {
  }

  public void onDisable() {
  }
}
