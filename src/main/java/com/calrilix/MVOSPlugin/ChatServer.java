package com.calrilix.MVOSPlugin;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

// ChatServer accepts client connections and hands each one to its own ChatHandler thread
public class ChatServer extends Thread {

  //static fields/methods

  //port that the server listens on
  public static final int DEFAULT_PORT = 6035;

  //socket that accepts connections, closed by close
  private volatile ServerSocket serverSocket;

  //closes the server socket, so accept fails and the server ends
  public void close() {
    try {
      // Null when binding failed or has not happened yet, so there is nothing to close.
      if (serverSocket != null) {
        serverSocket.close();
      }
    }
    catch(IOException ioe) { ioe.printStackTrace(); }
  }

  //starts the server and accepts connections
  @Override
  public void run() {

    // Runs until accept fails; the only way out of the loop is an IOException, which ends the
    // server, as close makes it do.
    System.out.println("MVOS server starting...");

    //port to start server on
    int port = DEFAULT_PORT;

    try {
      // Binding fails with an IOException if the port is already taken, so the server stops here.
      serverSocket = new ServerSocket(port);

      //directs the output to the CMD prompt
      System.out.println("Listening on port "+ port );

      //Loops over incoming connections, and starts a handler for each
      while(true) {

        //listen for connection
        Socket socket = serverSocket.accept();

        //let server know connection has been received
        System.out.println("Connection receive from " +socket.getRemoteSocketAddress());

        //create a new thread to accept return and chatter
        ChatHandler handler = new ChatHandler(socket);
        // Each client gets its own thread, so a slow client cannot stall accepting others.
        handler.start();
      }
    }
    catch(IOException ioe) {
      // after close, accept fails as meant
      if (serverSocket == null || !serverSocket.isClosed()) {
        ioe.printStackTrace();
      }
    }
    finally {
      close();
    }
  }
}
