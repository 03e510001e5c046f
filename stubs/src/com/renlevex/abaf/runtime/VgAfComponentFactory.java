// Stand-in for the missing part of the outside indoor-map SDK (abaf, its component and signal framework).
package com.renlevex.abaf.runtime;

import com.renlevex.abaf.api.AbstractComponent;
import com.renlevex.abaf.api.AbstractSignal;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Creates a component from its definition: "type" names the class in the component repository,
 * which is built with its (state machine, definition) constructor.
 */
public class VgAfComponentFactory {
   private final HashMap<String, Class<? extends AbstractComponent>> mComponentRepository;

   public VgAfComponentFactory(HashMap<String, Class<? extends AbstractComponent>> componentRepository,
                               HashMap<String, Class<? extends AbstractSignal>> signalRepository) {
      mComponentRepository = componentRepository;
   }

   public AbstractComponent createComponent(VgAfStateMachine machine, JSONObject def) {
      String type = def.optString("type");
      Class<? extends AbstractComponent> componentClass = mComponentRepository.get(type);
      if (componentClass == null) {
         throw new RuntimeException("No such component type " + type);
      }
      try {
         return componentClass.getConstructor(VgAfStateMachine.class, JSONObject.class).newInstance(machine, def);
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException("Could not create component " + def.optString("id"), e.getCause() != null ? e.getCause() : e);
      }
   }
}
