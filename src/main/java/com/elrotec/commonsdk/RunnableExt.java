/*
 * A Runnable that holds a string given to its constructor; its run does nothing.
 */
package com.elrotec.commonsdk;

public class RunnableExt implements Runnable{

    public String str = null;
    public RunnableExt(String str) {
        this.str = str;
    }

    @Override
    public void run(){
    }
}
