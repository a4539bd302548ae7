package com.sun.sls.internal.l10n;

import java.util.ListResourceBundle;

/**
 * Server message resources.
 */
public class SlsServerData extends ListResourceBundle {

   public Object[][] getContents()
   {
      return contents;
   }

   static final Object[][] contents = {
      // LOCALIZED TEXT
      // beginning of 1st column

      // ACL
      {"ACL","ACL"},

      // Registry
      {"Registry","Registry"},

      // SAM
      {"SAM","SAM"},

      // WINS
      {"WINS","WINS"},

      // Unknown Database
      {"Unknown Database","Unknown Database"},


      // Access Control List (ACL)
      {"Access Control List (ACL)","Access Control List (ACL)"},

      // Security Accounts Manager (SAM)
      {"Security Accounts Manager (SAM)","Security Accounts Manager (SAM)"},

      // Windows Internet Name Service (WINS)
      {"Windows Internet Name Service (WINS)","Windows Internet Name Service (WINS)"},

      // Database Maintenance Task Properties
      {"Database Maintenance Task Properties","Database Maintenance Task Properties"},

      // Reading Scheduling Information...
      {"Reading Scheduling Information...","Reading Scheduling Information..."},

      // Database                                                        Clean Up   Back Up
      {"Database                                                        Clean Up   Back Up",
       "Database                                                        Clean Up   Back Up"},

      // Backup location:
      {"Backup location:","Backup location:"},

      // Restart options:
      {"Restart options:","Restart options:"},

      // Restart processes after Database Backup is finished
      {"Restart processes after Database Backup is finished","Restart processes after Database Backup is finished"},

      // Local
      {"Local","Local"},

      // Network
      {"Network","Network"},

      // Other
      {"Other","Other"},

      // Primary Domain Controller (PDC)
      {"Primary Domain Controller (PDC)","Primary Domain Controller (PDC)"},

      // Backup Domain Controller (BDC)
      {"Backup Domain Controller (BDC)","Backup Domain Controller (BDC)"},

      // Member Server
      {"Member Server","Member Server"},

      // Unknown
      {"Unknown","Unknown"},

      // Alerter
      {"Alerter","Alerter"},

      // Computer Browser
      {"Computer Browser","Computer Browser"},

      // Directory Replicator
      {"Directory Replicator","Directory Replicator"},

      // EventLog
      {"EventLog","EventLog"},

      // Net Logon
      {"Net Logon","Net Logon"},

      // Netrun
      {"Netrun","Netrun"},

      // Time Source
      {"Time Source","Time Source"},

      // Windows Internet Name Service
      {"Windows Internet Name Service","Windows Internet Name Service"},

      // Spooler
      {"Spooler","Spooler"},

      // Unknown Service
      {"Unknown Service","Unknown Service"},

      // Directory {0} does not exist.
      {"Directory {0} does not exist.","Directory {0} does not exist."},

      // {0} is not a directory.
      {"{0} is not a directory.","{0} is not a directory."},

      // You do not have write permission for the directory {0}.
      {"You do not have write permission for the directory {0}.","You do not have write permission for the directory {0}."},

      // This manager does not have a valid session.
      {"This manager does not have a valid session.","This manager does not have a valid session."},

      // You do not have read permission for the directory {0}.
      {"You do not have read permission for the directory {0}.","You do not have read permission for the directory {0}."},

      // To obtain the PC NetLink server name
      {"To obtain the PC NetLink server name","To obtain the PC NetLink server name"},

      // To obtain the domain name
      {"To obtain the domain name","To obtain the domain name"},

      // To obtain the server role
      {"To obtain the server role","To obtain the server role"},

      // Could not find PDC, it was
      {"Could not find PDC, it was","Could not find PDC, it was"},

      // To obtain the name of the controller (PDC) for the domain
      {"To obtain the name of the controller (PDC) for the domain","To obtain the name of the controller (PDC) for the domain"},

      // Statistics since
      {"Statistics since","Statistics since"},

      // Sessions accepted
      {"Sessions accepted","Sessions accepted"},

      // Sessions timed-out
      {"Sessions timed-out","Sessions timed-out"},

      // Sessions errored-out
      {"Sessions errored-out","Sessions errored-out"},

      // Kilobytes sent
      {"Kilobytes sent","Kilobytes sent"},

      // Kilobytes received
      {"Kilobytes received","Kilobytes received"},

      // Mean response time (msec)
      {"Mean response time (msec)","Mean response time (msec)"},

      // System errors
      {"System errors","System errors"},

      // Permission violations
      {"Permission violations","Permission violations"},

      // Password violations
      {"Password violations","Password violations"},

      // Files accessed
      {"Files accessed","Files accessed"},

      // Communication devices accessed
      {"Communication devices accessed","Communication devices accessed"},

      // Print jobs spooled
      {"Print jobs spooled","Print jobs spooled"},

      //   Big buffers
      {"  Big buffers","  Big buffers"},

      //   Request buffers
      {"  Request buffers","  Request buffers"},

      // Registry parameter not available.
      {"Registry parameter not available.","Registry parameter not available."},

      // Acquiring the Computer Browsing properties
      {"Acquiring the Computer Browsing properties","Acquiring the Computer Browsing properties"},

      // Setting the Computer Browsing properties
      {"Setting the Computer Browsing properties","Setting the Computer Browsing properties"},

      // Acquiring the File Name Mapping properties
      {"Acquiring the File Name Mapping properties","Acquiring the File Name Mapping properties"},

      // Setting the File Name Mapping properties
      {"Setting the File Name Mapping properties","Setting the File Name Mapping properties"},

      // Acquiring the Solaris File System Integration properties
      {"Acquiring the Solaris File System Integration properties","Acquiring the Solaris File System Integration properties"},

      // Setting the Solaris File System Integration properties
      {"Setting the Solaris File System Integration properties","Setting the Solaris File System Integration properties"},

      // Acquiring the UPS Power Failure Notification properties
      {"Acquiring the UPS Power Failure Notification properties","Acquiring the UPS Power Failure Notification properties"},

      // Setting the UPS Power Failure Notification properties
      {"Setting the UPS Power Failure Notification properties","Setting the UPS Power Failure Notification properties"},

      // Acquiring the User Account Mapping properties
      {"Acquiring the User Account Mapping properties","Acquiring the User Account Mapping properties"},

      // Setting the User Account Mapping properties
      {"Setting the User Account Mapping properties","Setting the User Account Mapping properties"},

      // Acquiring the Performance Tuning properties
      {"Acquiring the Performance Tuning properties","Acquiring the Performance Tuning properties"},

      // Setting the Performance Tuning properties
      {"Setting the Performance Tuning properties","Setting the Performance Tuning properties"},

      // Generic PS
      {"Generic PS","Generic PS"},

      // Generic PCL
      {"Generic PCL","Generic PCL"},

      // Directory {0} does not exists.
      {"Directory {0} does not exists.","Directory {0} does not exists."},

      // File {0} does not exist.
      {"File {0} does not exist.","File {0} does not exist."},

      // {0} is a directory.
      {"{0} is a directory.","{0} is a directory."},

      // This manager is no longer valid.
      {"This manager is no longer valid.","This manager is no longer valid."},

      // You do not have modify access.
      {"You do not have modify access.","You do not have modify access."},

      // Audit messages

      // An unauthorized user attempted to read the Security Event log.
      {"An unauthorized user attempted to read the Security Event log.","An unauthorized user attempted to read the Security Event log."},

      // Attempt to log on from version {0} client rejected.
      {"Attempt to log on from version {0} client rejected.","Attempt to log on from version {0} client rejected."},

      // Attempt to log on by user {0} successful.
      {"Attempt to log on by user {0} successful.","Attempt to log on by user {0} successful."},

      // Attempt to log on by user {0} failed.
      {"Attempt to log on by user {0} failed.","Attempt to log on by user {0} failed."},

      // Unknown PC NetLink Session ID.
      {"Unknown PC NetLink Session ID.","Unknown PC NetLink Session ID."},

      // Help not available.
      {"Help not available.","Help not available."},

      // {0} MHz {1}
      {"{0} MHz {1} ","{0} MHz {1} "},

      // Version information not available.
      {"Version information not available.","Version information not available."},

      // Attempt to login by user {0} timed out.
      {"Attempt to login by user {0} timed out.","Attempt to login by user {0} timed out."},

      // Server {0} is ready to accept connections.
      {"Server {0} is ready to accept connections.","Server {0} is ready to accept connections."},

      // This message does not have a valid session.
      {"This message does not have a valid session.","This message does not have a valid session."},

      // Average service time of {0} milliseconds for {1}.
      {"Average service time of {0} milliseconds for {1}.","Average service time of {0} milliseconds for {1}."},

      // CPU Utilization {0}% for {1} seconds.
      {"CPU Utilization {0}% for {1} seconds.","CPU Utilization {0}% for {1} seconds."},

      // Disk partition {0} is {1}% consumed.
      {"Disk partition {0} is {1}% consumed.","Disk partition {0} is {1}% consumed."},

      // Disk partition {0} service time ({1} ms) is slow.
      {"Disk partition {0} service time ({1} ms) is slow.","Disk partition {0} service time ({1} ms) is slow."},

      // {0} collisions and {1} errors on {2} network packets.
      {"{0} collisions and {1} errors on {2} network packets.","{0} collisions and {1} errors on {2} network packets."},

      // Consumed swap space ({0}K) is {1}% of total swap.
      {"Consumed swap space ({0}K) is {1}% of total swap.","Consumed swap space ({0}K) is {1}% of total swap."},

      // end of 1st column
   };

}
