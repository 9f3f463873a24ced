package com.calrilix.MVOSPlugin;

import java.util.Vector;

//creates a queue for audio stream

public class Queue {

  private Vector vec = new Vector();

  boolean prebuffer = true;
  int queueWaitSize = 12;

  //returns num of objects waiting on queue, or 0 while still prebuffering
  public synchronized int numWaiting() {
    // Reports nothing until twelve items collect, then reports the real size until the queue
    // drains empty.
    if (prebuffer) {
      if (vec.size() < queueWaitSize) {
        return 0;
      } else {
        prebuffer = false;
      }
    }
    return vec.size();
  }

  //puts an object in the queue
  public synchronized void put(Object object) {
    vec.addElement(object);

    notifyAll();
  }

  //removes an object from the queue and returns it
  public synchronized Object get() {

    //blocks until objects are available
    while (numWaiting() <= 0) {
      try {
        wait();
      } catch (InterruptedException ie) {
      }
    }

    //24 is our sound byte choke
    while (vec.size() > 24) {
      vec.removeElementAt(0);
    }

    Object obj = vec.elementAt(0);
    vec.removeElementAt(0);

    // An empty queue starts prebuffering again, so get blocks until twelve items are back.
    if (vec.size() == 0) {
      prebuffer = true;
    }

    return obj;
  }

} //end Queue class
