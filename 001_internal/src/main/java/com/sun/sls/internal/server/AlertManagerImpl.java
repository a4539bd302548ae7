package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.Alert;
import com.sun.sls.internal.common.AlertEvent;
import com.sun.sls.internal.common.AlertListener;
import com.sun.sls.internal.common.AlertManager;
import com.sun.sls.internal.common.AlertNotificationPolicy;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsSessionID;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.EventObject;
import java.util.Vector;

/**
 * AlertManagerImpl class.
 *
 * AlertManagerImpl implements AlertManager.
 *
 * @see com.sun.sls.internal.common.AlertManager
 * @see SlsManagerImpl
 */
public class AlertManagerImpl extends SlsManagerImpl implements AlertManager
{

   /**
    * SCCS id & version
    */
   public static String sccs_id = "@(#)AlertManagerImpl.java\t1.19 02/27/01 SMI";

   /**
    * Alert maintenance interval in milliseconds
    */
   private static final int ALERT_MAINTENANCE_INTERVAL =
      30 * 1000; // 30 sec

   /**
    * AlertManagerImpl Constructor.
    *
    * @exception RemoteException
    */
   public AlertManagerImpl() throws RemoteException
   {

      super();

      instance_count++;

      processProperties();

      generatePolicy();

      alert_vector = new Vector();

      listeners = new Vector();
   }

   // Public Methods

   /**
    * Add <code>AlertListener</code>.
    *
    * @see com.sun.sls.internal.common.AlertListener
    * 
    * @param access_e <code>SecurityEnvelope</code>.
    * @param listener <code>AlertListener</code>.
    *
    * @exception RemoteException
    * @exception DataIntegrityException
    * @exception AuthenticationException
    * @exception AccessControlException
    */
   public void addAlertListener( SecurityEnvelope access_e,
                                 AlertListener    listener )
                                 throws RemoteException,
                                        DataIntegrityException,
                                        AuthenticationException,
                                        AccessControlException
   {
      // LOG //
      logProtocol(this,"addAlertListener");

      // VALIDATE //
      validateManager();

      if (access_e != null)
      {
         // SECURITY //
         checkSecurityEnvelope(access_e,session_manager,null);
      }

      if (listener != null)
      {
         synchronized (this)
         {
            listeners.addElement(listener);
         }
      }
   }

   /**
    * Return <code>Alerts</code> array.
    *
    * @see com.sun.sls.internal.common.Alert
    *
    * @param access_e <code>SecurityEnvelope</code>.
    * @returns <code>Alerts</code>.
    *
    * @exception RemoteException
    * @exception DataIntegrityException
    * @exception AuthenticationException
    * @exception AccessControlException
    */
   public Alert[] getAlerts( SecurityEnvelope access_e )
                             throws RemoteException,
                                    DataIntegrityException,
                                    AuthenticationException,
                                    AccessControlException
   {
      // LOG //
      logProtocol(this,"getAlerts");

      // VALIDATE //
      validateManager();

      if (access_e != null)
      {
         // SECURITY //
         checkSecurityEnvelope(access_e,session_manager,null);
      }

      synchronized (this)
      {
         Alert[] alerts = new Alert[alert_vector.size()];

         for (int i = 0; i < alert_vector.size(); i++)
         {
            alerts[i] = (Alert)alert_vector.elementAt(i);
         }

         return alerts;
      }
   }

   /**
    * Return current state of Alert threshold generation.
    *
    * @param access_e <code>SecurityEnvelope</code>.
    * @returns true if Alert threshold generation is active.
    *
    * @exception RemoteException
    * @exception DataIntegrityException
    * @exception AuthenticationException
    * @exception AccessControlException
    */
   public boolean isAlertGenerationActive( SecurityEnvelope access_e )
                                           throws RemoteException,
                                                  DataIntegrityException,
                                                  AuthenticationException,
                                                  AccessControlException
   {
      // LOG //
      logProtocol(this,"isAlertGenerationActive");

      // VALIDATE //
      validateManager();

      if (access_e != null)
      {
         // SECURITY //
         checkSecurityEnvelope(access_e,session_manager,null);
      }

      return alert_generation_active;
   }

   /**
    * Remove <code>AlertListener</code>.
    *
    * @see com.sun.sls.internal.common.AlertListener
    * 
    * @param access_e <code>SecurityEnvelope</code>.
    * @param listener <code>AlertListener</code>.
    *
    * @exception RemoteException
    * @exception DataIntegrityException
    * @exception AuthenticationException
    * @exception AccessControlException
    */
   public void removeAlertListener( SecurityEnvelope access_e,
                                    AlertListener    listener )
                                    throws RemoteException,
                                           DataIntegrityException,
                                           AuthenticationException,
                                           AccessControlException
   {
      // LOG //
      logProtocol(this,"removeAlertListener");

      // VALIDATE //
      validateManager();

      if (access_e != null)
      {
         // SECURITY //
         checkSecurityEnvelope(access_e,session_manager,null);
      }

      if (listener != null)
      {
         synchronized (this)
         {
            listeners.removeElement(listener);
         }
      }
   }

   /**
    * Return <code>AlertNotificationPolicy</code>.
    *
    * @see com.sun.sls.internal.common.AlertNotificationPolicy
    *
    * @param access_e <code>SecurityEnvelope</code>.
    * @returns <code>AlertNotificationPolicy</code>.
    *
    * @exception RemoteException
    * @exception DataIntegrityException
    * @exception AuthenticationException
    * @exception AccessControlException
    */
   public AlertNotificationPolicy getAlertNotificationPolicy( 
                                  SecurityEnvelope access_e )
                                  throws RemoteException,
                                         DataIntegrityException,
                                         AuthenticationException,
                                         AccessControlException
   {
      // LOG //
      logProtocol(this,"getAlertNotificationPolicy");

      // VALIDATE //
      validateManager();

      if (access_e != null)
      {
         // SECURITY //
         checkSecurityEnvelope(access_e,session_manager,null);
      }

      return getLocalAlertNotificationPolicy();
   }


   /**
    * Get the local <code>AlertNotificationPolicy</code>.
    *
    * @returns <code>AlertNotificationPolicy</code>.
    *
    * @see com.sun.sls.internal.common.AlertNotificationPolicy
    */
   protected AlertNotificationPolicy getLocalAlertNotificationPolicy()
   {
      return alert_notification_policy;
   }

   /**
    * Set the local <code>AlertNotificationPolicy</code>.
    *
    * @see com.sun.sls.internal.common.AlertNotificationPolicy
    *
    * @param policy <code>AlertNotificationPolicy</code>.
    * @returns true if policy was set.
    */
   protected boolean setLocalAlertNotificationPolicy(
                                AlertNotificationPolicy policy)
   {
      send_alerts_email = policy.isEmailAlertsActive();

      address = policy.getAddress() != null ? policy.getAddress() : DEFAULT_ADDRESS;

      // set/save properties
      SlsProperties.setProperty("sls.alarm.email",send_alerts_email);
      SlsProperties.setProperty("sls.alarm.address",address);
      SlsProperties.writeProperties();

      // generate Alert notification policy objet
      alert_notification_policy =
         new AlertNotificationPolicy(send_alerts_email,address);

      if (address.indexOf('@') == -1)
      {
         address = address + "@localhost";
      }

      return true;
   }

   /**
    * Set <code>AlertNotificationPolicy</code>.
    *
    * @see com.sun.sls.internal.common.AlertNotificationPolicy
    * 
    * @param access_e <code>SecurityEnvelope</code>.
    * @param session_id <code>SlsSessionID</code> is provided for data
    *                   integrity testing.
    * @param policy <code>AlertNotificationPolicy</code>.
    * @returns true if policy was properly set.
    *
    * @exception RemoteException.
    * @exception DataIntegrityException
    * @exception AuthenticationException
    * @exception AccessControlException
    */
   public boolean setAlertNotificationPolicy( SecurityEnvelope access_e,
                                              SlsSessionID     session_id,
                                              AlertNotificationPolicy policy )
                                              throws RemoteException,
                                                     DataIntegrityException,
                                                     AuthenticationException,
                                                     AccessControlException
   {
      // LOG //
      logProtocol(this,"setAlertNotificationPolicy");

      // VALIDATE //
      validateManager();

      // validate modify access
      validateModifyAccess(session_id);

      if (access_e != null)
      {
         Object[] algorithm_names = new Object[2];
         algorithm_names[0] = session_id;
         algorithm_names[1] = policy;

         // SECURITY //
         checkSecurityEnvelope(access_e,session_manager,algorithm_names);
      }

      return setLocalAlertNotificationPolicy(policy);
   }

   /**
    * Get <code>default</code> AlertNOtification policy.
    *
    * @param access_e <code>SecurityEnvelope</code>.
    * @returns <code>SlsResult</code> with default <code>SlsResult</code>.
    *
    * @see com.sun.sls.internal.common.AlertNotificationPolicy
    *
    * @exception RemoteException.
    * @exception DataIntegrityException
    * @exception AuthenticationException
    * @exception AccessControlException
    */
   public SlsResult getDefaultAlertNotificationPolicy(
                    SecurityEnvelope access_e )
                    throws RemoteException,DataIntegrityException,
                           AuthenticationException,AccessControlException
   {
      // LOG //
      logProtocol(this,"getDefaultAlertNotificationPolicy");

      // VALIDATE //
      validateManager();

      if (data_integrity_enforced)
      {
         // SECURITY //
         checkSecurityEnvelope(access_e,
                               sls_session_id,
                               session_manager,
                               null);
      }

      return
         new SlsResult(0,
                       "",
                       default_alert_notification_policy,
                       null,
                       0,
                       "");
   }

   /**
    * Add new <code>Alert</code> to registry. This method notifies
    * all listeners.
    *
    * @param alert <code>Alert</code which are added to the registry.
    */
   void addNewAlert(Alert alert)
   {
      synchronized (this)
      {
         alert_vector.addElement(alert);
      }

      // notify listeners
      notifyListeners(alert,true);

      // email notification
      if (send_alerts_email)
      {
         StringBuffer buf =
            new StringBuffer(SlsMessages.getFormattedMessage(
                                            alert.getMessage(),
                                            alert.getArguments()));
         buf.append("\n");
         String localhost = null;
         try {
             localhost = InetAddress.getLocalHost().getHostName();
         }catch(UnknownHostException e) { }
         StringBuffer email_cmd =
            new StringBuffer(SEND_ALERT_EMAIL + " " + localhost + " " + address + "\n");

         SlsCommand send_alert = new SlsCommand(email_cmd.toString(),false);
         send_alert.setExecutionInput(buf.toString());
         send_alert.execute();
         send_alert.dispose();
      }
   }

   /**
    * Remove exitsting <code>Alert</code>. This method notifies
    * all listeners.
    *
    * @param alert <code>Alert</code which are removed from the registry.
    */
   void removeExistingAlert(Alert alert)
   {
      boolean notify = false;

      synchronized (this)
      {
         if (alert_vector.contains(alert))
         {
            alert_vector.removeElement(alert);
            notify = true;
         }
      }

      if (notify)
      {
         // notify listeners
         notifyListeners(alert,false);
      }
   }

   /**
    * Update alert threshold expiration.
    *
    * @returns true if successfully updated.
    */
   boolean updateAlertExpiration(Alert alert)
   {
      int i;

      boolean result = false;

      synchronized (this)
      {
         if ((i = alert_vector.indexOf(alert)) >= 0)
         {
            alert.updateAlertExpiration();
            alert_vector.setElementAt(alert,i);
            result = true;
         }
      }

      return result;
   }

   /**
    * Notify listeners of addition/removal of an alert threshold.
    */
   private void notifyListeners(Alert alert, boolean create)
   {
      if (listeners.size() > 0)
      {
         AlertEvent event = new AlertEvent(this,alert);

         Vector notify_listeners = null;

         synchronized (this)
         {
            notify_listeners = (Vector)listeners.clone();
         }

         for (int i = 0; i < notify_listeners.size(); i++)
         {
            AlertListener listener =
               (AlertListener)notify_listeners.elementAt(i);

            try
            {
               if (create)
               {
                  listener.alertAdded(event);
               }
               else
               {
                  listener.alertRemoved(event);
               }
            }
            catch (ConnectException connect)
            {
               synchronized (this)
               {
                  listeners.removeElement(listener);
               }
            }
            catch (RemoteException remote)
            {
               // do nothing
            }
         }
      }
   }

   /**
    * Alerts are no longer active.
    */
   void alertsDisabled()
   {
      notifyListenersEnabled(false);

      alert_generation_active = false;
   }

   /**
    * Alerts are active.
    */
   void alertsEnabled()
   {
      notifyListenersEnabled(true);

      alert_generation_active = true;
   }

   /**
    * Notify listeners of a change in global alert activity state.
    */
   private void notifyListenersEnabled(boolean enabled)
   {
      if (listeners.size() > 0)
      {
         EventObject event = new EventObject(this);

         Vector notify_listeners = null;

         synchronized (this)
         {
            notify_listeners = (Vector)listeners.clone();
         }

         for (int i = 0; i < notify_listeners.size(); i++)
         {
            AlertListener listener =
               (AlertListener)notify_listeners.elementAt(i);

            try
            {
               if (enabled)
               {
                  listener.alertsEnabled(event);
               }
               else
               {
                  listener.alertsDisabled(event);
               }
            }
            catch (ConnectException connect)
            {
               synchronized (this)
               {
                  listeners.removeElement(listener);
               }
            }
            catch (RemoteException remote)
            {
               // do nothing
            }
         }
      }
   }

   /**
    * SlsManager initialization.
    *
    * @see com.sun.sls.internal.common.SlsManager
    * @see SlsManagerImpl
    */
   void init()
   {
      // do SlsManagerImpl init
      super.init();

      setPaths();

      // start alert maintenance thread
      alert_thread =
         new AlertMaintenanceThread(this,ALERT_MAINTENANCE_INTERVAL);
      alert_thread.start();
   }

   /**
    * Purge expired <code>Alert</code>s.
    */
   synchronized void purgeExpiredAlerts()
   {
      Date now = new Date();

      Alert alert;

      for (int i = 0; i < alert_vector.size(); )
      {
         alert = (Alert)alert_vector.elementAt(i);

         if (alert.getExpirationDate().getTime() < now.getTime())
         {
            notifyListeners(alert,false);
            alert_vector.removeElementAt(i);
         }
         else
         {
            // not expired
            i++;
         }
      }
   }

   // Private Methods

   /**
    * Get initial properties.
    */
   private void processProperties()
   {
      // active alerts
      if (SlsProperties.getProperty("sls.performance.cpu.alerts_active")
                                                                   != null)
      {
         alert_generation_active =
            SlsProperties.getBoolean("sls.performance.alerts_active");
      }
      else
      {
         alert_generation_active = true;
      }

      // send-email
      if (SlsProperties.getProperty("sls.alarm.email") != null)
      {
         send_alerts_email =
            SlsProperties.getBoolean("sls.alarm.email");
      }
      else
      {
         send_alerts_email = DEFAULT_SEND_ALERTS_EMAIL;
      }

      // email address
      if (SlsProperties.getProperty("sls.alarm.address") != null)
      {
         address = SlsProperties.getProperty("sls.alarm.address");
      }
      else
      {
         address = DEFAULT_ADDRESS;
      }
   }

   /**
    * Create the <code>AlertNotificationPolicy</code>.
    *
    * @see com.sun.sls.internal.common.AlertNotificationPolicy
    */
   private void generatePolicy()
   {
      // alert notification policy object
      alert_notification_policy =
         new AlertNotificationPolicy(send_alerts_email,address);

      if (address.indexOf('@') == -1)
      {
         address = address + "@localhost";
      }
   }

   /**
    * Set the full path for ancillary programs:
    *
    *    send-alert-email
    */
   private void setPaths()
   {
      if (instance_count == 1)
      {
         String bindir = getBinDirectory();

         SEND_ALERT_EMAIL = bindir + "/" + SEND_ALERT_EMAIL;
      }
   }

   // static

   private static int instance_count = 0;

   private static final boolean DEFAULT_SEND_ALERTS_EMAIL = false;

   private static final String DEFAULT_ADDRESS = "";

   private static String SEND_ALERT_EMAIL = "send_alert_email";

   // Private Attributes

   // Alert threshold generation is enabled/disabled.
   private boolean alert_generation_active;

   // Alert thread.
   private AlertMaintenanceThread alert_thread;

   // Alert vector.
   private Vector alert_vector;

   // Alert listeners.
   private Vector listeners;

   // Generate email notifications for alerts.
   private boolean send_alerts_email;

   // Email address for notifications.
   private String address;

   // Alert notification policy
   private AlertNotificationPolicy alert_notification_policy;

   // default policy
   protected static AlertNotificationPolicy default_alert_notification_policy =
                                               new AlertNotificationPolicy(DEFAULT_SEND_ALERTS_EMAIL,
                                               DEFAULT_ADDRESS);
}
