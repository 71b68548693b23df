/*
 * A menu separator that refuses children; MenuWrapper adds a separator when it receives one.
 */
package com.cs.uid.renderer.java.components;

public class MenuSeperatorWrapper extends ComponentWrapper {
   public void addChild(ComponentWrapper child) throws Exception {
      throw new Exception("can not add to a seperator");
   }
}
