/*
 * Exercises the plugin over localhost, sharing one static plugin and a first client socket that
 * setup connects. The relay test restarts the plugin and checks that fixed-size arrays reach every
 * other client but never the sender. The other tests check the buffering Queue is expected to do
 * and that a second server ends when the port is busy.
 */
package com.calrilix.MVOSPlugin;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.BeforeClass;
import org.junit.Test;

public class MVOSPluginTest {

  //first client, connected once the plugin's server listens
  static Socket a;

  static MVOSPlugin plugin = new MVOSPlugin();

  @BeforeClass
  public static void enable() throws Exception {
    plugin.onEnable();
    a = connect();
  }

  //connects to the plugin's server, waiting for it to listen
  static Socket connect() throws Exception {
    // Retries a refused connection up to 52 times, 100 ms apart, because the server thread may not
    // be listening yet.
    for (int tries = 0; ; tries++) {
      try {
        Socket socket = new Socket("localhost", ChatServer.DEFAULT_PORT);
        socket.setSoTimeout(5000);
        return socket;
      } catch (java.net.ConnectException ce) {
        if (tries > 50) throw ce;
        Thread.sleep(100);
      }
    }
  }

  //sends twelve arrays from one client and checks each listener gets them unchanged
  static void relay(Socket from, Socket... to) throws Exception {
    byte[][] sent = new byte[12][MultiChatConstants.bytesize];
    for (int i = 0; i < 12; i++) {
      // The array starts all zero, so the copied text is zero-padded to bytesize.
      byte[] audio = ("audio " + i + MultiChatConstants.BREAKER + "text " + i).getBytes();
      System.arraycopy(audio, 0, sent[i], 0, audio.length);
      from.getOutputStream().write(sent[i]);
    }
    for (Socket socket : to) {
      DataInputStream in = new DataInputStream(socket.getInputStream());
      for (int i = 0; i < 12; i++) {
        byte[] got = new byte[MultiChatConstants.bytesize];
        in.readFully(got);
        assertArrayEquals(sent[i], got);
      }
    }
  }

  @Test
  public void relaysToOtherClientsOnly() throws Exception {
    //disabling frees the port, so enabling again listens anew
    while (ChatHandler.handlers.isEmpty()) Thread.sleep(10);
    plugin.onDisable();
    // Binding a probe socket shows when the old server has released the port.
    for (int tries = 0; ; tries++) {
      try {
        new java.net.ServerSocket(ChatServer.DEFAULT_PORT).close();
        break;
      } catch (java.net.BindException be) {
        if (tries > 50) throw be;
        Thread.sleep(100);
      }
    }
    plugin.onEnable();
    Socket b = connect(), c = connect();
    while (ChatHandler.handlers.size() < 3) Thread.sleep(10);
    // Waiting for three handlers matters because arrays sent before a handler registers never
    // reach it.
    relay(a, b, c);
    // A read that times out after 500 ms shows nothing came back to the sender.
    a.setSoTimeout(500);
    try {
      a.getInputStream().read();
      fail("sender got its own arrays back");
    } catch (SocketTimeoutException expected) {
    }
    a.setSoTimeout(5000);
    c.close();
    relay(b, a);
    relay(a, b);
    a.close();
    b.close();
  }

  @Test
  public void queuePrebuffersAndChokes() {
    Queue queue = new Queue();
    for (int i = 0; i < 11; i++) queue.put(i);
    assertEquals(0, queue.numWaiting());
    queue.put(11);
    assertEquals(12, queue.numWaiting());
    for (int i = 12; i < 30; i++) queue.put(i);
    // With 30 puts the test expects the six oldest to be dropped, so the first get returns 6.
    assertEquals(6, queue.get());
    for (int i = 7; i < 30; i++) assertEquals(i, queue.get());
    queue.put(30);
    assertEquals(0, queue.numWaiting());
  }

  @Test
  public void secondServerEndsWhenPortIsTaken() throws Exception {
    // The plugin's server still holds the port, so this one is expected to end.
    ChatServer second = new ChatServer();
    second.start();
    second.join(5000);
    assertFalse(second.isAlive());
  }
}
