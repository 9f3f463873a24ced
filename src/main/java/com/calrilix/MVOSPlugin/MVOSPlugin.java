package com.calrilix.MVOSPlugin;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class MVOSPlugin extends JavaPlugin {

  //port that the server listens on
  public static final int DEFAULT_PORT = 6035;

  Logger log;

  //server started on enable and closed on disable
  ChatServer server;

  @Override
  public void onEnable() {
    log = this.getLogger();
    log.info("MVOS Server has been activated");
    // ChatServer is itself a Thread, but here it runs as the Runnable of a separate thread.
    server = new ChatServer();
    new Thread(server).start();
  }

  @Override
  public void onDisable() {
    server.close();
    log.info("MVOS Server has been disabled");
  }
}
