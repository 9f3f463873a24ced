package com.calrilix.MVOSPlugin;

//static fields/methods for MultiChat client and server
public class MultiChatConstants {

  //breaker string that separates audio bytes from text messages sent from clients
  public final static String BREAKER = "KAERB";

  //max amount of text chars appended to audio bytes when sending to server
  public static final int maxTxtConvoSize = 1024;

  //size of each data array (in bytes) being transferred from client to server
  public final static int bytesize = 1025;
} //end MultiChatConstants
