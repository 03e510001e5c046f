package com.renlevex.abaf.runtime;

import android.util.Log;

import com.renlevex.abaf.api.AbstractComponent;
import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.exceptions.VgAfException;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all components in a given state machine. This abstract class is seen as
 * a wrapper containing a pool of components. It intercepts dispose() and transmit it to its
 * components.
 * VgAfComponents also may handle some signals, thus VgAfComponent is responsible to erase
 * signal handler on dispose() operation.
 */
public abstract class VgAfComponent extends AbstractComponent {

   /**
    * State machine containing this component. Component will be able to post
    * signals or create derived components thanks to this machine.
    */
   protected VgAfStateMachine mStateMachine;

   /**
    * Signal handlers persisting in this component and which will be unregister on dispose() operation
    */
   private HashMap<Class<? extends AbstractSignal>, VgAfSignalHandler> mReceivers = new HashMap<Class<? extends AbstractSignal>, VgAfSignalHandler>();

   /**
    * Randomly generated UUID, allowing a unique identification of the component
    */
   protected UUID mID = UUID.randomUUID();



   /**
    * Constructor for VgAfComponent. This will retrieve through the given json definition all
    * information about handled signals and components creation.
    * @param machine State machine containing this component
    * @param def Json definition for this component
    * @throws JSONException if the definition has no "id"
    */
   protected VgAfComponent(VgAfStateMachine machine, JSONObject def) throws JSONException {
      // The machine must be set before the loop below, which reads its signal repository and
      // factory.
      mStateMachine = machine;
      String componentName = def.getString("id");
      JSONArray handles = def.optJSONArray("handles");

      // First we register listeners for this component
      if (handles != null) {
         // Label lets a matched handler skip straight to the next "handles" entry, so the "no
         // handler" log below runs only when no nested class matched.
         loop:
         for (int j = 0; j < handles.length(); j++) {
            try {
               // optString yields an empty name for a missing "signal" key, which normally finds
               // no class and takes the "No such signal" branch.
               String signalName = handles.getJSONObject(j).optString("signal");
               // Lets find a class which extends AbstractSignal and with the same name than the one we published
               Class<? extends AbstractSignal> signalClass = mStateMachine.getSignalRepository().get(signalName);
               if (signalClass != null) {
                  Class<? extends VgAfComponent> componentClass = this.getClass();
                  // Only nested classes declared directly on the concrete subclass are searched;
                  // handlers declared on a superclass are not found.
                  for (Class<?> cls : componentClass.getDeclaredClasses()) {
                     SignalHandler handler = cls.getAnnotation(SignalHandler.class);
                     if (handler != null) {
                        if (handler.signal() == signalClass) {
                           // We create an instance of this listener using its constructor with current
                           // component as parameter
                           Object instance = cls.getDeclaredConstructor(componentClass).newInstance(this);
                           // An annotated class that is not a VgAfSignalHandler is ignored and the
                           // search goes on.
                           if (instance instanceof VgAfSignalHandler) {
                              VgAfSignalHandler handlerInstance = (VgAfSignalHandler)instance;
                              // One handler is kept per signal class; a second entry for the same
                              // signal replaces the stored one here but both stay registered with
                              // the machine.
                              mReceivers.put(signalClass, handlerInstance);
                              mStateMachine.registerReceiver(handlerInstance, signalClass);
                              continue loop;
                           }
                        }
                     }
                  }
                  Log.e("VgAfRuntime",
                          "Could not register listener in component " + componentName + "\n" +
                                  "No handler for signal " + signalName + " found");
               } else {
                  Log.e("VgAfRuntime",
                          "Could not register listener in component " + componentName + "\n" +
                                  "No such signal " + signalName);
               }
            } catch (Exception jsonException) {
               jsonException.printStackTrace();
               Log.e("VgAfRuntime", "Could not register listener in component " + componentName + "\n" + jsonException.getMessage());
            }
         }
      }

      // Then we create all contained components
      JSONArray components = def.optJSONArray("components");
      if (components != null) {
         for (int i = 0; i < components.length(); i++) {
            try {
               JSONObject componentDef = components.getJSONObject(i);
               // A child whose creation throws is logged and left out, so mComponents holds only
               // children that were created.
               mComponents.put(componentDef.getString("id"), mStateMachine.mComponentFactory.createComponent(mStateMachine, componentDef));
            } catch (Throwable jsonException) {
               jsonException.printStackTrace();
               Log.e("VgAfRuntime", "Could not register listener in component " + componentName + "\n" + jsonException.getMessage());
            }
         }
      }
   }

   @Override
   public void dispose() {
      // Disposing all contained component before, map loader last
      AbstractComponent mapLoader = null;
      // Children are disposed in map iteration order, except that any whose class name contains
      // "MapLoader" is held back and disposed after all others; if several match, only the last
      // one seen is disposed.
      for (AbstractComponent c: mComponents.values()) {
         if (c != null) {
            if (c.getClass().getName().contains("MapLoader")) {
               mapLoader = c;
            }
            else {
               c.dispose();
            }
         }
      }
      if (mapLoader != null)
      {
         mapLoader.dispose();
      }
      mComponents.clear();
      // remove receivers
      for (VgAfSignalHandler receiver: mReceivers.values()) {
         try {
            mStateMachine.unregisterReceiver(receiver);
         } catch (VgAfException e) { }
      }
      mReceivers.clear();
   }
}
