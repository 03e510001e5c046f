package com.renlevex.abaf.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renlevex.abaf.api.AbstractComponent;
import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.exceptions.VgAfException;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State machine managing all components and holding states transitions. It is also composed by a Handler
 * receiving signals sent by components.
 */
public class VgAfStateMachine {

   /**
    * Current state of the state machine
    */
   private Serializable mCurrentState;

   /**
    * Current context of the application. This context would be passed to components through this
    * state machine
    */
   private Context mContext;

   /**
    * List instantiated components in this state machine
    */
   private HashMap<String, AbstractComponent> mComponents = new HashMap<String, AbstractComponent>();

   /**
    * Repository for all signals available in application. Reference is available since it may then
    * be passed to created components
    */
   private HashMap<String, Class<? extends AbstractSignal>> mSignalRepository;

   /**
    * Repository for all states (supposed to be serializable) available for transition. Reference
    * is available since it may then be passed to created components
    */
   private HashMap<String, Serializable> mStateRepository;

   /**
    * Handler on the main looper for sending and receiving signals
    */
   private final Handler mHandler;

   /**
    * Component factory specific to the sate machine. It will be used for each component creation
    */
   final VgAfComponentFactory mComponentFactory;

   /**
    * Hash map containing all available transitions. Each state holds its
    * linked transitions which link new state and triggering signal.
    * When this signal is received on a state mTransitions[<state>], the new current state will
    * be retrieve through the hash map using the signal class as key
    */
   private HashMap<Object, HashMap<Class<? extends AbstractSignal>, Serializable>> mTransitions =
           new HashMap<Object, HashMap<Class<? extends AbstractSignal>, Serializable>>();

   /**
    * Hash map containing all handlers for all components, by signal class
    */
   private HashMap<Class, List<VgAfSignalHandler> > mListeners = new HashMap<Class, List<VgAfSignalHandler> >();


   /**
    * State machine of the application. It will be built starting from the state machine
    * definition and some repositories
    * @param context Current application context
    * @param componentRepository List of all components by their associated names
    * @param signalRepository List of all signals by their associated names
    * @param stateRepository List of all available states by their associated names
    * @param baseActivity Unused
    * @param definition Definition of the state machine, i.e. its initial state and its transitions
    *                   for controlling component lifecycle
    */
   public VgAfStateMachine(Context context,
                           HashMap<String, Class<? extends AbstractComponent> > componentRepository,
                           HashMap<String, Class<? extends AbstractSignal>> signalRepository,
                           HashMap<String, Serializable> stateRepository,
                           Class baseActivity,
                           JSONObject definition) throws RuntimeException {
      // The context must be set first because the handler below takes its main looper.
      mContext = context;
      mComponentFactory = new VgAfComponentFactory(componentRepository, signalRepository);
      mSignalRepository = signalRepository;
      mStateRepository = stateRepository;
      mHandler = new Handler(mContext.getMainLooper(), new HandlerCallback());
      // First, lets instantiate all root components
      JSONArray components = definition.optJSONArray("components");
      if (components != null) {
         for (int i = 0; i < components.length(); i++) {
            JSONObject componentDef = components.optJSONObject(i);
            if (null != componentDef) {
               // Unlike child creation, an exception here is not caught and aborts construction.
               AbstractComponent component = mComponentFactory.createComponent(this, componentDef);
               mComponents.put(componentDef.optString("id"), component);
            }
         }
      }
      // Then, lets initialize machine state
      try {
         JSONObject machineDef = definition.optJSONObject("machine");
         if (null != machineDef){
            // A missing or unknown initialState leaves the current state null.
            mCurrentState = mStateRepository.get(machineDef.optString("initialState"));
            // getJSONObject throws when "transitions" is absent, so a "machine" block without it
            // fails construction with a RuntimeException.
            JSONObject transitions = machineDef.getJSONObject("transitions");
            if (transitions != null) {
               for (Iterator<String> it = transitions.keys(); it.hasNext(); ) {
                  String stateName = it.next();
                  // State names absent from the repository map their transitions under a null key.
                  readStateDefinition(mStateRepository.get(stateName), transitions.getJSONArray(stateName ));
               }
            }
         }
      } catch(JSONException  jsonException) {
         throw new RuntimeException( "Error in state machine definition", jsonException );
      }
   }

   /**
    * Internal method to easely read a transaction definition from a json
    * @param state State corresponding to the json being read
    * @param transitions json containing transactions definition for this state
    */
   private void readStateDefinition(Object state,
                                    JSONArray transitions) {
      // Avoid adding twice same transitions
      HashMap<Class<? extends AbstractSignal>, Serializable> stateTransitions = mTransitions.get(state);
      // Only the first definition read for a state is kept; later ones are ignored.
      if (null != stateTransitions) {
         return;
      }
      // Hash map linking signal and new state for this state
      stateTransitions = new HashMap<Class<? extends AbstractSignal>, Serializable>();

      for (int i = 0; i < transitions.length(); i++) {
         try
         {
            // Transition definition
            JSONObject trans = transitions.getJSONObject(i);
            if (trans != null) {
               String signal = trans.getString("signal");
               Class<? extends AbstractSignal> signalClass =  mSignalRepository.get(signal);
               Serializable newState = mStateRepository.get(trans.getString("newState"));
               // Entries with an unknown newState are skipped, and any malformed entry is silently
               // dropped by the catch below.
               if (null != signal && null != newState) {
                  stateTransitions.put(signalClass, newState);
               }
            }
         }
         catch (Exception e) { }
      }
      mTransitions.put(state, stateTransitions );
   }

   /**
    * Registers a handler for the given signal class
    */
   public void registerReceiver(VgAfSignalHandler receiver, Class<? extends AbstractSignal> signal) throws VgAfException {

      List<VgAfSignalHandler> list = mListeners.get(signal);
      if (list == null)
      {
         list = new LinkedList<VgAfSignalHandler>();
         mListeners.put(signal, list);
      }
      // The same receiver can be added more than once and would then be called once per
      // registration.
      list.add(receiver);
   }

   public void unregisterReceiver(VgAfSignalHandler handlerInstance) throws VgAfException {
      SignalHandler handler = handlerInstance.getClass().getAnnotation(SignalHandler.class);
      // The signal is taken from the handler's own annotation, so a handler class lacking it fails
      // here.
      Class<? extends AbstractSignal> signalClass = handler.signal();

      List<VgAfSignalHandler> list = mListeners.get(signalClass);
      if (list != null)
         list.remove(handlerInstance);
   }

   /**
    * Method to retrieve component referenced by a given path
    * @param path Path for the component searches
    * @return matching component, or null for an empty path
    */
   public AbstractComponent getComponent(String path) {
      // Paths are dot-separated, for example "a.b" looks up root "a" then its child "b".
      return getComponent(path.split("\\."));
   }

   private AbstractComponent getComponent(String[] path) {
      if (path.length > 0) {
         AbstractComponent component = mComponents.get(path[0]);
         if (path.length == 1) {
            return component;
         }
         // A missing intermediate component makes this throw NullPointerException.
         return component.getComponent(Arrays.copyOfRange(path, 1, path.length));
      }
      return null;
   }

   /**
    * Method to dispose all component managed by this state machine.
    */
   public void dispose() {
      // First disposing each component contained in overall machine, choreographer last
      AbstractComponent mapView = null;
      for (Map.Entry<String, AbstractComponent> entry : mComponents.entrySet()) {
         // A component whose class name contains "VMEUiChoreographer" is disposed after all
         // others; a null component here throws.
         if (entry.getValue().getClass().getName().contains("VMEUiChoreographer"))
         {
            mapView = entry.getValue();
         }
         else
         {
            entry.getValue().dispose();
         }
      }
      if (mapView != null)
      {
         mapView.dispose();
      }

      mComponents.clear();
   }

   /**
    * Sends signal to listeners in state machine and to potential state transition currently available in state machine
    * @param signal Signal to send
    */
   public void sendBroadcast(AbstractSignal signal) {
      Message msg = mHandler.obtainMessage();
      msg.obj = signal;
      // Delivery is always asynchronous on the main looper, even when called from the main thread.
      mHandler.sendMessage(msg);
   }

   public void post(Runnable runnable) {
      mHandler.post(runnable);
   }

   /**
    * Starts the machine by broadcasting a transition from the "unknown" state to the initial state.
    */
   public void startMachine() {
      // The start signal goes through the same queue, so listeners see it before any later signal.
      VgAfStateSignal signal = new VgAfStateSignal(mStateRepository.get("unknown"), mCurrentState);
      sendBroadcast(signal);
   }

   public Context getContext() {
      return mContext;
   }

   public HashMap<String, Class<? extends AbstractSignal>> getSignalRepository() {
      return mSignalRepository;
   }

   private class HandlerCallback implements Handler.Callback {
      /**
       * Callback method for handling all incoming messages and broadcasting it to contained components
       */
      @Override
      public boolean handleMessage(Message message) {
         Object obj = message.obj;
         if (obj != null) {
            if (obj instanceof AbstractSignal ) {
               AbstractSignal signal = (AbstractSignal) obj;
               Class<? extends AbstractSignal> sigClass = signal.getClass();

               // Listeners of the same signal type are called in registration order
               List<VgAfSignalHandler> list = mListeners.get(sigClass);
               if (list!=null) {

                  // Handlers added or removed during this loop would make the LinkedList iterator
                  // throw ConcurrentModificationException.
                  for (VgAfSignalHandler receiver : list) {
                     receiver.getClass().getEnclosingClass();
                     receiver.handleSignal(sigClass.cast(signal));
                  }
               }

               HashMap<Class<? extends AbstractSignal>, Serializable> transitions =
                       mTransitions.get(mCurrentState);
               if (null != transitions) {
                  Serializable newState = transitions.get(sigClass);

                  if (null != newState) {
                     // The state signal is queued before the state changes but delivered later, by
                     // which time mCurrentState already holds the new state.
                     sendBroadcast(new VgAfStateSignal(mCurrentState, newState));
                     mCurrentState = newState;
                  }
               }
               // The signal is disposed only after both listeners and transitions have used it.
               signal.dispose();
            }
         }
         return true;
      }
   }
}
