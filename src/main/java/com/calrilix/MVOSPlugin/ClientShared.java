package com.calrilix.MVOSPlugin;

//ClientShared class used by client and server

public class ClientShared {
  //number of audio bytes to read
  public final static int audioReadBytes = 1024;

  //size of message bytes
  public final static int bytesize = audioReadBytes - MultiChatConstants.BREAKER.length();

  //sample rate of formatted audio
  public final static float sampleRate = 8000.0F;

  //frame rate
  public final static float frameRate = 8000.0F;

  //sample size in bits
  public final static int sampleSize = 8;
} //end ClientShared
