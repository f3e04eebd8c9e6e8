/*
 * Thread subclass whose start override just calls Thread.start and adds nothing.
 */
package com.example.adjust.Http.Neinternet.Thread;

public class ThreadNe extends Thread {

   @Override
   public synchronized void start() {
      super.start();
   }
}
