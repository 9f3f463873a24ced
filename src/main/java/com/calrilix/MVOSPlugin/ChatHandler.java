package com.calrilix.MVOSPlugin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

// ChatHandler relays the data arrays of one client to every other connected client
public class ChatHandler extends Thread {

  //handlers of all connected clients
  static Vector handlers = new Vector();

  private Socket socket;
  private DataInputStream in;
  private OutputStream out;

  //data arrays waiting to be sent to this client
  private Queue queue = new Queue();

  public ChatHandler(Socket socket) throws IOException {
    this.socket = socket;
    in = new DataInputStream(socket.getInputStream());
    out = socket.getOutputStream();
  }

  //reads this client's data arrays and puts each on the queue of every other client
  @Override
  public void run() {
    handlers.addElement(this);
    new Thread(this::send).start();
    try {
      while (true) {
        // A fresh array per read: the same array sits on every other queue, so reusing it would
        // change unsent data.
        byte[] data = new byte[MultiChatConstants.bytesize];
        in.readFully(data);
        // Vector locks on itself, so this keeps the loop steady while clients join or leave.
        synchronized (handlers) {
          for (int i = 0; i < handlers.size(); i++) {
            ChatHandler handler = (ChatHandler) handlers.elementAt(i);
            if (handler != this) {
              handler.queue.put(data);
            }
          }
        }
      }
    } catch (IOException ioe) {
      // the client left or its stream ended
    }
    leave();
  }

  //sends the data arrays on this client's queue until leave wakes it with null
  private void send() {
    try {
      Object data;
      while ((data = queue.get()) != null) {
        out.write((byte[]) data);
      }
    } catch (IOException ioe) {
      // the client can no longer be written to, so it leaves
      leave();
    }
  }

  //leaves the relay, closes the socket and wakes the sender so it ends too
  private void leave() {
    handlers.removeElement(this);
    try {
      socket.close();
    } catch (IOException ioe) {
    }
    // Queue counts nothing as waiting until it has buffered enough, so nulls go in until it does
    // and get can return one.
    while (queue.numWaiting() <= 0) {
      queue.put(null);
    }
  }
}
