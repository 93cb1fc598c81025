/*
 * Runs an Android service that owns the process-wide BA runtime and handles in-app billing
 * purchases. The nested receiver forwards broadcasts to the service, whose onCreate builds
 * processBA once and loads its subs by reflection. Before dispatching to handleStart,
 * onStartCommand may defer the start until layouts are ready. The service_create sub initializes
 * the file provider and the billing client under the "billing" event prefix, so purchase updates
 * arrive in _billing_purchasesupdated. Each purchase then runs through the
 * ResumableSub_HandlePurchase state machine, which verifies, consumes or acknowledges it and
 * notifies the donation module.
 */
package com.dorviro.hlpmetlk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import com.android.billingclient.api.Purchase;

public class starter extends Service{
	
    /**
     * Forwards any broadcast to the starter service, wrapping the original intent under
     * "b4a_internal_intent" so the start handling can unwrap it.
     */
    public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }
	/**
	 * Set in onCreate; the static subs below read module fields through it, so they need onCreate
	 * to have run first.
	 */
	static starter mostCurrent;
	/**
	 * Built once per process under the null check in onCreate and reused if the service is created
	 * again.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     // State machine for the resumable HandlePurchase sub; each case is one step between waits.
     public static class ResumableSub_HandlePurchase extends BA.ResumableSub {
         public ResumableSub_HandlePurchase(starter parent,BillingClientWrapper.PurchaseWrapper _p) {
             this.parent = parent;
             this._p = _p;
         }
         starter parent;
         BillingClientWrapper.PurchaseWrapper _p;
         /**
          * Holds the BillingResultWrapper delivered by the completion event after a consume or
          * acknowledge wait.
          */
         BillingClientWrapper.BillingResultWrapper _result = null;


         @Override
         public void resume(BA ba, Object[] result) throws Exception{
             while (state != -1) {
                 switch ((int) state) {
                     case 0:
                         this.state = 1;
                         if (true) break;

                     case 1:
                         this.state = 6;
                         // A purchase state of 1 goes on to verification through states 6 and 7.
                         // Any other state goes to 3, which returns and ends handling.
                         if (_p.getPurchaseState() != 1) {
                             this.state = 3;
                         }
                         if (true) break;

                     case 3:
                         this.state = 6;
                         if (true) return;
                         if (true) break;

                     case 6:
                         this.state = 7;
                         break;
                     case 7:
                         this.state = 10;
                         // The check uses the key held in main's _keybilling. On failure, state 9
                         // logs and returns without consuming, acknowledging or notifying
                         // donation.
                         if (!parent._billing.VerifyPurchase(_p,mostCurrent._main._keybilling)) {
                             this.state = 9;
                         }
                         if (true) break;

                     case 9:
                         this.state = 10;
                         Common.LogImpl("23461893","Invalid purchase",0);
                         if (true) return;
                         if (true) break;

                     case 10:
                         this.state = 19;
                         // Purchases that are already acknowledged skip straight to the dispatch
                         // in state 19.
                         if (!_p.getIsAcknowledged()) {
                             this.state = 12;
                         }
                         if (true) break;

                     case 12:
                         this.state = 13;
                         break;
                     case 13:
                         this.state = 18;
                         // A SKU with the "con_" prefix is consumed; any other SKU is
                         // acknowledged. Both paths suspend and rejoin at state 18.
                         if (_p.getSku().startsWith("con_")) { 
                             this.state = 15;
                         }
                         else {
                             this.state = 17;
                         }
                         if (true) break;

                     case 15:
                         this.state = 18;
                         // WaitFor registers this sub for the consume-completed event. State is
                         // then overwritten to 27, so the next resume lands there with the result
                         // in result[0].
                         Common.WaitFor("billing_consumecompleted", processBA, this, parent._billing.Consume(processBA,_p.getPurchaseToken(),""));
                         this.state = 27;
                         return;
                     case 27:
                         this.state = 18;
                         _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                         Common.LogImpl("23461900","Consumed: "+BA.ObjectToString(_result.getIsSuccess()),0);
                         if (true) break;

                     case 17:
                         this.state = 18;
                         // Same pattern as the consume branch: the next resume lands in state 28
                         // with the acknowledge result.
                         Common.WaitFor("billing_acknowledgecompleted", processBA, this, parent._billing.AcknowledgePurchase(processBA,_p.getPurchaseToken(),""));
                         this.state = 28;
                         return;
                     case 28:
                         this.state = 18;
                         _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                         Common.LogImpl("23461903","Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()),0);
                         if (true) break;

                     case 18:
                         this.state = 19;
                         break;
                     case 19:
                         this.state = 26;
                         // The order of checks matters. A SKU equal to main's _subsid calls
                         // SubsCompleted, even if it starts with "con_". A SKU such as "con_x"
                         // that is not _subsid calls ConsCompleted, and any other SKU calls
                         // PayCompleted.
                         if (_p.getSku().equals(mostCurrent._main._subsid)) { 
                             this.state = 21;
                         }
                         else if (_p.getSku().startsWith("con_")) { 
                             this.state = 23;
                         }
                         else {
                             this.state = 25;
                         }
                         if (true) break;

                     case 21:
                         this.state = 26;
                         Common.CallSubNew(processBA, mostCurrent._donation.getObject(),"SubsCompleted");
                         if (true) break;

                     case 23:
                         this.state = 26;
                         Common.CallSubNew(processBA, mostCurrent._donation.getObject(),"ConsCompleted");
                         if (true) break;

                     case 25:
                         this.state = 26;
                         Common.CallSubNew(processBA, mostCurrent._donation.getObject(),"PayCompleted");
                         if (true) break;

                     case 26:
                         this.state = -1;
                         break;
                 }
             }
         }
    }
	public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		// Created with this service as its context.
		processBA = new BA(this, null, null, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // Looks up the "main" class under the app's package name and invokes
            // initializeProcessGlobals. A missing class or method, or any exception it throws, is
            // rethrown as a RuntimeException and aborts creation.
            Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
			jc.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Fills htSubs, the map that handleStart searches for service_start.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // The helper is rebuilt on every onCreate, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dorviro.hlpmetlk.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        // Delegates to onStartCommand with zero flags and start id.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper's onStartCommand returns false, the start is queued instead. The queued
        // runnable raises service_create again, runs handleStart and then removes its wait entry.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
               handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}  
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Without a new start request, the system does not recreate the service after killing it.
		return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // If no service_start sub was loaded, nothing is raised. If the sub takes parameters, it
        // receives the wrapped starting intent.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs, so processBA and the static fields survive the service's destruction.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Binding is not supported.
        return null;
    }
public static anywheresoftware.b4a.objects.RuntimePermissions _rp;
public static fileprovider _provider;
/**
 * Created in _process_globals and initialized in _service_create with the "billing" prefix, which
 * routes billing events to the _billing_* subs here.
 */
public static BillingClientWrapper _billing;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public donation _donation = null;
public firebasemessaging _firebasemessaging = null;
public home _home = null;
public preview _preview = null;
public setting _setting = null;
public setup _setup = null;
public shin _shin = null;
public video _video = null;
public voice _voice = null;
public httputils2service _httputils2service = null;
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * The body is empty; ResumableSub_HandlePurchase awaits this event name through WaitFor.
 */
public static void  _billing_acknowledgecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_consumecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result2,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
int _i = 0;
// A failed result ignores the list. With an empty list the limit is -1, so the loop does not run.
if (_result2.getIsSuccess()) { 
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
{
final int step6 = 1;
final int limit6 = (int) (_purchases.getSize()-1);
_i = (int) (0) ;
// The step is fixed at 1, so only the first condition applies. For a size of 3, _i takes 0, 1 and
// 2.
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
// Each raw Purchase gets a fresh wrapper, replacing the one created before the loop.
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (Purchase) _purchases.Get(_i));
_handlepurchase(_p);
 }
};
 };
return "";
}
public static void  _handlepurchase(anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) throws Exception{
// The sub starts at state 0 and runs synchronously until its first WaitFor or its end. Later
// purchases in the loop therefore start without waiting for earlier consume or acknowledge
// results.
ResumableSub_HandlePurchase rsub = new ResumableSub_HandlePurchase(null,_p);
rsub.resume(processBA, null);
}
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_provider = new fileprovider();
_billing = new anywheresoftware.b4a.objects.BillingClientWrapper();
return "";
}
public static String  _service_create() throws Exception{
// The file is built and the provider and billing are initialized in order. The topic subscription
// is queued with CallSubDelayed, so it runs after the current event.
mostCurrent._shin._buildfile(processBA);
_provider._initialize(processBA);
_billing.Initialize(processBA,"billing");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Called on every start, through handleStart.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
