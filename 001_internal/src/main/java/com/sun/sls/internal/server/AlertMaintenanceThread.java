/*
 * Repeatedly sleeps for the given number of milliseconds, then asks its AlertManagerImpl to purge
 * expired alerts, running until cancel() clears the manager reference; that reference is checked
 * after every sleep and after every purge.
 */
package com.sun.sls.internal.server;

/**
 * AlertMaintenanceThread class.
 *
 * Alert threshold maintenace thread.
 */
class AlertMaintenanceThread extends Thread
{

   // Constructors
   AlertMaintenanceThread(AlertManagerImpl service, int interval)
   {
      this.service = service;
      this.interval = interval;
   }

   public void run()
   {
      for (;;)
      {
         try
         {
            sleep(interval);
         }
         catch (InterruptedException interrupt)
         {
            // do nothing - just continue
         }

         // An interrupt only ends the sleep early; the loop exits only here or below, once
         // cancel() has nulled the service.
         if (service == null)
         {
            break;
         }

         service.purgeExpiredAlerts();

         if (service == null)
         {
            break;
         }
      }
   }

   void cancel()
   {
      service = null;
   }

   // Private Attributes

   private int interval;
   private AlertManagerImpl service;
}
