// Stand-in for the missing part of the outside indoor-map SDK (abaf, its component and signal framework).
package com.renlevex.abaf.api;

import java.util.HashMap;

/**
 * A component holds its child components by id; a dot path reaches a nested child.
 */
public abstract class AbstractComponent {

   protected HashMap<String, AbstractComponent> mComponents = new HashMap<String, AbstractComponent>();

   public abstract void dispose();

   /**
    * The child named by the first path element, then its own child for the rest of the path.
    * Returns null when a child is missing.
    */
   public AbstractComponent getComponent(String[] path) {
      AbstractComponent component = this;
      for (String name : path) {
         component = component.mComponents.get(name);
         if (component == null) {
            return null;
         }
      }
      return component;
   }
}
