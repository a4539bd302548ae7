/*
 * English text table for the PC NetLink Server Manager client, served through the standard Java
 * resource-bundle lookup. `contents` is a two-column table, and `getContents` hands it to
 * `ListResourceBundle`, which answers each `getString` or `getObject` call by matching the
 * requested key against the first column. In every row the key and the value are the same English
 * text, so callers look up a message by its English wording. Many values are
 * `java.text.MessageFormat` patterns with numbered placeholders that callers fill in after the
 * lookup.
 */
package com.sun.sls.internal.l10n;

import java.util.ListResourceBundle;

/**
 * Base bundle of the `SlsClientData` family. Under the usual `ResourceBundle.getBundle` naming
 * rule, a locale-specific class such as `SlsClientData_fr` would be searched first, and this class
 * answers any key that such a class lacks or when no such class exists. A key missing from this
 * table as well makes `getString` throw `MissingResourceException`. Adding a message therefore
 * means adding a row here with the exact key the calling code passes.
 */
public class SlsClientData extends ListResourceBundle {

    static final Object[][] contents = {
        {"ACL","ACL"},
        {"Registry","Registry"},
        {"SAM","SAM"},
        {"WINS","WINS"},
        {"Unknown Database","Unknown Database"},
        {"Access Control List (ACL)","Access Control List (ACL)"},
        {"Security Accounts Manager (SAM)","Security Accounts Manager "+
            "(SAM)"},
        {"Windows Internet Name Service (WINS)",
            "Windows Internet Name Service "+
            "(WINS)"},
        {"Database Maintenance Task Properties",
            "Database "+
            "Maintenance Task Properties"},
        {"Reading Scheduling Information...","Reading Scheduling "+
            "Information..."},
        {"Database                                                        Clean Up   Back Up",
         "Database                                                        Clean Up   Back Up"},
        {"Backup location:","Backup location:"},
        {"Restart options:","Restart options:"},
        {"Restart processes after Database Backup is finished","Restart "+
         "processes after Database Backup is finished"},
        
        {"Local","Local"},
        {"Network","Network"},
        {"Other","Other"},
        {"Primary Domain Controller (PDC)","Primary Domain Controller "+
         "(PDC)"},
        {"Backup Domain Controller (BDC)","Backup Domain Controller "+
         "(BDC)"},
        {"Member Server","Member Server"},
        {"Unknown","Unknown"},         
        {"Alerter","Alerter"},         
        {"Computer Browser","Computer Browser"},         
        {"Directory Replicator","Directory Replicator"},         
        {"EventLog","EventLog"},         
        {"Net Logon","Net Logon"},         
        {"Netrun","Netrun"},         
        {"Time Source","Time Source"},         
        {"Windows Internet Name Service","Windows Internet Name Service"},         
        {"Spooler","Spooler"},         
        {"Unknown Service","Unknown Service"},         

        {"Add Solaris Server","Add Solaris Server"},

        {"Name","Name"},
        {"Name of the Item","Name of the Item"},
        {"Large Icons","Large Icons"},
        {"Small Icons","Small Icons"},
        {"List","List"},
        {"Details","Details"},
        
        {"Open","Open"},
        {"New PC NetLink Virtual Server...",
            "New PC NetLink Virtual Server..."},
        {"Remove Solaris Server","Remove Solaris Server"},
        {"Delete Scheduled Task","Delete Scheduled Task"},
        {"Delete Printer","Delete Printer"},
        {"Delete Printer Share","Delete Printer Share"},
        {"Delete Directory Share","Delete Directory Share"},
        {"Delete Domain Member","Delete Domain Member"},
        {"Delete PC NetLink Virtual Server",
            "Delete PC NetLink Virtual Server"},
        {"Delete Mapping","Delete Mapping"},       
        {"Start PC NetLink Virtual Server","Start PC NetLink Virtual "+
            "Server"},
        {"Start","Start"},
        {"Stop PC NetLink Virtual Server","Stop PC NetLink Virtual "+
         "Server"},
        {"Stop","Stop"},
        {"Log On...","Log On..."},
        {"Log Off","Log Off"},
        {"Properties","Properties"},
        {"Workstation or Member Server","Workstation or Member Server"},
        {"Computer Account","Computer Account"},
        {"Name of the computer account that is in this domain","Name of "+
         "the computer account that is in this domain"},
        {"Domain Role","Domain Role"},
        {"Type of computer account","Type of computer account"},
        {"Manage domain members.","Manage domain members."},
        {"Looking for Domain Members...","Looking for Domain Members..."},
        {"Add Computer Account to Domain","Add Computer Account to "+
            "Domain"},
        {"Deleting domain member...","Deleting domain member..."},
        {"Depending on the number of domain members that exist, this "+
         "process could take several minutes.","Depending on the number "+
         "of domain members that exist, this process could take several "+
         "minutes."},
        {"Are you sure you want to stop loading domain members?","Are you "+
         "sure you want to stop loading domain members?"},
        {"No new domain members have been loaded, so the previously loaded "+
         "list will be displayed. This data may not be current. To obtain "+
         "the most current list of domain members, refresh the screen "+
         "using the refresh command from the view menu.","No new domain "+
         "members have been loaded, so the previously loaded list will be "+
         "displayed. This data may not be current. To obtain the most "+
         "current list of domain members, refresh the screen using the "+
         "refresh command from the view menu."},
        {"No domain members have been loaded, so no domain members will be "+
         "displayed. To obtain the most current list of domain members, "+
         "refresh the screen using the refresh command from the view "+
         "menu.","No domain members have been loaded, so no domain "+
         "members will be displayed. To obtain the most current list of "+
         "domain members, refresh the screen using the refresh command "+
         "from the view menu."},
        {"Domain members have been loaded successfully.","Domain members "+
         "have been loaded successfully."},
        {"Domain member information is not accessible because the PC "+
            "NetLink virtual server is not currently running.","Domain "+
         "member information is not accessible because the PC NetLink "+
         "virtual server is not currently running."},
        {"The list of domain members is only available from the primary "+
            "or backup domain controllers (PDC or BDC).","The list of "+
         "domain members is only available from the primary or backup "+
         "domain controllers (PDC or BDC)."},
        {"Your session on server {0} has timed out after {1} minutes of "+
            "inactivity.  You will need to log on again to continue "+
         "working with the server {0}.",""+
         "Your session on server {0} has timed out after {1} minutes of "+
         "inactivity.  You will need to log on again to continue "+
         "working with the server {0}."},
        {"OK","OK"},
        {"Session Timed Out","Session Timed Out"},
        {"Description","Description"},
        {"Virtual Server Configuration","Virtual Server Configuration"},
        {"View and edit virtual server information.","View and edit "+
            "virtual server information."},
        {"Configuration Options","Configuration Options"},
        {"Manage server configuration.","Manage server configuration."},
        {"Policies","Policies"},
        {"Services","Services"},
        {"Events","Events"},
        {"Name of the Event Log","Name of the Event Log"},
        {"View system, security, and other logs.","View system, security, "+
            "and other logs."},
        {"System Log","System Log"},
        {"System warnings, errors, and events","System warnings, errors, "+
            "and events"},
        {"Security Log","Security Log"},
        {"Security events","Security events"},
        {"Application Log","Application Log"},
        {"Events generated by applications","Events generated by "+
            "applications"},
        {"Tasks","Tasks"},
        {"Name of the Task","Name of the Task"},
        {"Type","Type"},
        {"Type of the Task","Type of the Task"},
        {"Perform and schedule administrative tasks.","Perform and "+
            "schedule administrative tasks."},
        {"Scheduled Tasks","Scheduled Tasks"},
        {"Change PC NetLink Server Configuration","Change PC NetLink "+
            "Server Configuration"},
        {"PC NetLink Diagnostics","PC NetLink Diagnostics"},
        {"Clean Up Databases","Clean Up Databases"},
        {"Backup","Backup"},
        {"Restore","Restore"},
        {"Copy User Accounts","Copy User Accounts"},
        {"Server Stop and Start","Server Stop and Start"},
        {"How to Set Up Directory Shares","How to Set Up Directory "+
            "Shares"},
        {"How to Set Up Roaming Profiles","How to Set Up Roaming "+
            "Profiles"},
        {"How to Set Up System Policies","How to Set Up System Policies"},
        {"How to Set Up Trust Relationships","How to Set Up Trust "+
            "Relationships"},
        {"How to Set Up User Accounts","How to Set Up User Accounts"},
        {"Other How-To Help Topics","Other How-To Help Topics"},

        {"Computer Browsing","Computer Browsing"},
        {"Set Master and Backup Browser policies.","Set Master and "+
            "Backup Browser policies."},
        {"File Name Mapping","File Name Mapping"},
        {"Determine the appearance of file names.","Determine the "+
            "appearance of file names."},
        {"Solaris File System Integration","Solaris File System "+
            "Integration"},
        {"Limit PC NetLink users' access to files.","Limit PC NetLink "+
            "users' access to files."},
        {"UPS Power Failure Notification","UPS Power Failure "+
            "Notification"},
        {"Send users power failure messages.","Send users power failure "+
            "messages."},
        {"User Accounts","User Accounts"},
        {"Affect users' Solaris accounts.","Affect users' Solaris "+
            "accounts."},
        {"Performance Tuning","Performance Tuning"},
        {"Optimize PC NetLink's performance.","Optimize PC NetLink's "+
            "performance."},
        {"Domain Members","Domain Members"},
        {"Mapped User Accounts","Mapped User Accounts"},
        {"Shares","Shares"},
        {"Manage directory and printer shares.","Manage directory and "+
            "printer shares."},
        {"Directory Shares","Directory Shares"},
        {"Printer Shares","Printer Shares"},
        {"{0} - {1}","{0} - {1}"},
        {"Are you sure you want to stop the PC NetLink Virtual Server, {0}?","Are you sure you want to stop the PC NetLink Virtual Server, {0}?"},
        {"Yes","Yes"},
        {"No","No"},
        {"Stop PC NetLink Virtual Server?","Stop PC NetLink Virtual Server?"},
        {"Configuration Task","Configuration Task"},
        {"Schedule-Ready Task","Schedule-Ready Task"},
        {"How-To Help Topic","How-To Help Topic"},
        {"Are you sure that you want to delete the PC NetLink Virtual Server {0}?","Are you sure that you want to delete the PC NetLink Virtual Server {0}?"},
        {"Deleting a PC NetLink virtual server will irrevocably remove all of its data and lose all client connections.","Deleting a PC NetLink virtual server will irrevocably remove all of its data and lose all client connections."},
        {"Delete PC NetLink Virtual Server {0}?","Delete PC NetLink Virtual Server {0}?"},
        {"Delete PC NetLink Virtual Server failed.","Delete PC NetLink Virtual Server failed."},
        {"Delete PC NetLink Virtual Server failed","Delete PC NetLink Virtual Server failed"},
        {"An error has occured while trying to delete a PC NetLink Server.","An error has occured while trying to delete a PC NetLink Server."},
        {"Error","Error"},
        {"Deleting PC NetLink Virtual Server...","Deleting PC NetLink Virtual Server..."},
        {"Please Wait","Please Wait"},
        
        {"Logging on to server {0}...","Logging on to server {0}..."},
        {"Working...","Working..."},
        {"The hostname {0} could not be resolved.  Please check your spelling and try again.","The hostname {0} could not be resolved.  Please check your spelling and try again."},
        {"Unable to connect to the server {0}, because there is no PC NetLink Server Manager process running on that server. See the Solaris PC NetLink Administration Guide for instructions on starting the server process, and, if needed, the Solaris PC NetLink Installation Guide for instructions on installing the PC NetLink Server Manager software.","Unable to connect to the server {0}, because there is no PC NetLink Server Manager process running on that server. See the Solaris PC NetLink Administration Guide for instructions on starting the server process, and, if needed, the Solaris PC NetLink Installation Guide for instructions on installing the PC NetLink Server Manager software."},
        {"Unable to connect to {0}.  The server may be down.","Unable to connect to {0}.  The server may be down."},
        {"Unable to communicate with the PC NetLink Server Manager process on {0}.  Make sure that the process has finished initializing and try again.","Unable to communicate with the PC NetLink Server Manager process on {0}.  Make sure that the process has finished initializing and try again."},
        {"Unable to add {0} because it has the same name as a server that has already been added.","Unable to add {0} because it has the same name as a server that has already been added."},
        {"Unable to add {0} because it does not support the current version of the client.  Please upgrade this client application.","Unable to add {0} because it does not support the current version of the client.  Please upgrade this client application."},
    {"Unable to connect to {0}. The PC NetLink Server Manager is running on {0} but it may be a different version than this client application.","Unable to connect to {0}. The PC NetLink Server Manager is running on {0} but it may be a different version than this client application."},
        {"An error occurred in setting up the security infrastructure. This indicates that there is a problem with your Java Run-time Environment.","An error occurred in setting up the security infrastructure. This indicates that there is a problem with your Java Run-time Environment."},
        {"You cannot log on using the PC NetLink server name {0}.  You must use a Solaris server name.","You cannot log on using the PC NetLink server name {0}.  You must use a Solaris server name."},
        {"The user name or password entered was invalid.  Please note that Solaris user names and passwords are case sensitive.","The user name or password entered was invalid.  Please note that Solaris user names and passwords are case sensitive."},
        {"Log On Failed","Log On Failed"},
     
        {"PC NetLink Account","PC NetLink Account"},
        {"Solaris Account","Solaris Account"},
        {"Passwords","Passwords"},
        {"User account name on PC NetLink","User account name on PC NetLink"},
        {"User account name on Solaris","User account name on Solaris"},
        {"Password Synchronization State","Password Synchronization State"},
        {"Manage account mapping.","Manage account mapping."},
        {"Looking for Mapped User Accounts...","Looking for Mapped User Accounts..."},
        {"Map User Accounts","Map User Accounts"},
        {"Synchronized","Synchronized"},
        {"Independent","Independent"},
        {"Synchronization Not Enabled","Synchronization Not Enabled"},
        {"Not Applicable","Not Applicable"},
        {"Depending on the number of mapped user accounts that exist, this process could take several minutes.","Depending on the number of mapped user accounts that exist, this process could take several minutes."},
        {"Are you sure you want to stop loading mapped user accounts?","Are you sure you want to stop loading mapped user accounts?"},
        {"No new mapped user accounts have been loaded, so the previously loaded list will be displayed. This data may not be current. To obtain the most current list of mapped accounts, refresh the screen using the refresh command from the view menu.","No new mapped user accounts have been loaded, so the previously loaded list will be displayed. This data may not be current. To obtain the most current list of mapped accounts, refresh the screen using the refresh command from the view menu."},
        {"No mapped user accounts have been loaded, so no accounts will be displayed. To obtain the most current list of mapped accounts, refresh the screen using the refresh command from the view menu.","No mapped user accounts have been loaded, so no accounts will be displayed. To obtain the most current list of mapped accounts, refresh the screen using the refresh command from the view menu."},
        {"User accounts have been loaded successfully.","User accounts have been loaded successfully."},
        {"You do not have the necessary permissions to perform\nthis operation.  Please log on as a user with modify\npermissions to complete the task.","You do not have the necessary permissions to perform\nthis operation.  Please log on as a user with modify\npermissions to complete the task."},
        {"Operation Failed","Operation Failed"},
        {"Deleting Mapping...","Deleting Mapping..."},
        
        {"Primary","Primary"},
        {"Change policies for files, accounts, and more.","Change policies for files, accounts, and more."},
        {"Solaris Printer(s)","Solaris Printer(s)"},
        {"Printer(s) Associated with Share","Printer(s) Associated with Share"},
        {"Manage printer shares.","Manage printer shares."},
        {"Comment","Comment"},
        {"Share Description","Share Description"},
        {"Looking for Printer Shares...","Looking for Printer Shares..."},

        {"Share Printers","Share Printers"},
        {"Deleting printer share and reloading share list...","Deleting printer share and reloading share list..."},
        {"Printer Type","Printer Type"},
        {"Driver","Driver"},
        {"Solaris Printer Driver","Solaris Printer Driver"},
        {"Looking for Solaris Printers...","Looking for Solaris Printers..."},
        {"Install Solaris Printer","Install Solaris Printer"},
        {"Printer was not removed: unknown printer","Printer was not removed: unknown printer"},
        {"Cancel","Cancel"},
        {"Remove Printer","Remove Printer"},
        {"Any jobs in the print queue will be deleted. Do you really want to delete printer {0}?","Any jobs in the print queue will be deleted. Do you really want to delete printer {0}?"},
        {"Any jobs in the print queue will be deleted.  Do you really want to change the name of {0}?","Any jobs in the print queue will be deleted.  Do you really want to change the name of {0}?"},
        {"Printer Jobs","Printer Jobs"},
        {"Deleting Solaris printer and reloading printer list...","Deleting Solaris printer and reloading printer list..."},        
        {"Name of the Solaris Server","Name of the Solaris Server"},
        {"Logged On As","Logged On As"},
        {"Solaris Username Used to Log On","Solaris Username Used to Log On"},
        {"PC NetLink Version","PC NetLink Version"},
        {"Add Solaris Server...","Add Solaris Server..."},

        {"Frequency","Frequency"},
        {"How Often the Task Runs","How Often the Task Runs"},
        {"Next Run","Next Run"},
        {"When the Task Will Run Next","When the Task Will Run Next"},
        {"Status","Status"},
        {"Status of the Most Recent Run","Status of the Most Recent Run"},
        {"View and edit pending tasks.","View and edit pending tasks."},
        {"Schedule a Task","Schedule a Task"},
        
        {"Scheduled tasks have been found for this server.",
         "Scheduled tasks have been found for this server."},
        {"However, scheduled tasks are not supported on a virtual server "+
         "that is part of a cluster. In the event of a failover, these "+
         "scheduled tasks will not run correctly.",
         "However, scheduled tasks are not supported on a virtual server "+
         "that is part of a cluster. In the event of a failover, these "+
         "scheduled tasks will not run correctly."},
        {"These tasks will not be able to be edited, and should be "+
         "deleted.",
         "These tasks will not be able to be edited, and should be "+
         "deleted."},
        {"Scheduled Tasks on a Cluster",
         "Scheduled Tasks on a Cluster"},
        
        {"Just Once","Just Once"},
        {"Daily","Daily"},
        {"Weekly","Weekly"},
        {"Monthly","Monthly"},
        {"In progress...","In progress..."},
        {"successfully","successfully"},
        {"with errors","with errors"},
        {"Last completed {0}, {1}","Last completed {0}, {1}"},
        {"Completed {0}, {1}","Completed {0}, {1}"},
        {"Deleting scheduled task and reloading task list...","Deleting scheduled task and reloading task list..."},
        {"Working","Working"},
        {"Looking for Scheduled Tasks...","Looking for Scheduled Tasks..."},
        
        {"Server error - Could not retrieve all available log entries. "+
            "Try again, or use a Solaris command on the PC NetLink "+
         "command line. (See the PC NetLink Administration Guide for "+
         "information about commands.)","Server error - Could not "+
         "retrieve all available log entries. Try again, or use a Solaris "+
         "command on the PC NetLink command line. (See the PC NetLink "+
         "Administration Guide for information about commands.)"},
        {"Server Error","Server Error"},
        {"Server error - Could not retrieve all available information. "+
            "Try again, or use a Solaris command on the PC NetLink "+
         "command line. (See the PC NetLink Administration Guide for "+
         "information about commands.)","Server error - Could not "+
         "retrieve all available information. Try again, or use a Solaris "+
         "command on the PC NetLink command line. (See the PC NetLink "+
         "Administration Guide for information about commands.)"},
        {"You have been logged off server {0} because PC NetLink Server "+
            "Manager''s server-side component was stopped, most likely as "+
         "a result of a deliberate action by an administrator.","You have "+
         "been logged off server {0} because PC NetLink Server "+
         "Manager''s server-side component was stopped, most likely as "+
         "a result of a deliberate action by an administrator."},
        {"Warning","Warning"},        
        {"Not logged on","Not logged on"},
        {"Not Available","Not Available"},
        {"The server {0} is running version {1} of PC NetLink Server Manager, and this is version {2}. You should consider upgrading the software on the server.","The server {0} is running version {1} of PC NetLink Server Manager, and this is version {2}. You should consider upgrading the software on the server."},
        {"Note: Some features that are available in version {0} of PC NetLink will not be available when managing this {1} server." ,"Note: Some features that are available in version {0} of PC NetLink will not be available when managing this {1} server."},
        {"The server {0} is running version {1} of PC NetLink"+
         " Server Manager, and this is version {2} of the client "+
         "application. You should upgrade the software on the client if "+
         "you want access to the {1} features.","The server {0} is running version {1} of PC NetLink"+
         " Server Manager, and this is version {2} of the client "+
         "application. You should upgrade the software on the client if "+
         "you want access to the {1} features."},
        {"You have been logged on to the server {0} with read-only privileges.  To make any changes to current values, you must log on as root.","You have been logged on to the server {0} with read-only privileges.  To make any changes to current values, you must log on as root."},
        {"Don't show this message again","Don't show this message again"},
        {"Read-Only Log On to {0}","Read-Only Log On to {0}"},
        {"Another user with modify permission may be logged on to server "
                +"{0} using PC NetLink Server Manager.  PC NetLink Server Manager does not "
                +"support multiple concurrent users and unexpected behavior "
                +"may occur if both users are making changes at the same time.","Another user with modify permission may be logged on to server "
                +"{0} using PC NetLink Server Manager.  PC NetLink Server Manager does not "
                +"support multiple concurrent users and unexpected behavior "
                +"may occur if both users are making changes at the same time."},
        {"Domain","Domain"},
        {"Domain Associated with the PC NetLink Server","Domain "+
            "Associated with the PC NetLink Server"},
        {"Role","Role"},
        {"Role of the PC NetLink Server","Role of the PC NetLink Server"},
        
        {"New PC NetLink Virtual Server","New PC NetLink Virtual "+
         "Server"},
        {"Solaris Information","Solaris Information"},

        {"Performance","Performance"},
        {"Solaris Printers","Solaris Printers"},
        
        {"Name Services","Name Services"},
        {"General Policies","General Policies"},
        {"NetBIOS","NetBIOS"},
        {"Control how network devices communicate.","Control how "+
            "network devices communicate."},
        {"PC NetLink Server Manager Security","PC NetLink Server Manager "+
            "Security"},
        {"Control the security of transactions.","Control the security "+
            "of transactions."},
        {"Performance and Alarms","Performance and Alarms"},
	{"Control performance monitoring and alarms.", "Control performance monitoring and alarms."},
{"Refreshing Virtual Server List...",
 "Refreshing Virtual Server List..."},

	{"Service","Service"},
	{"Name of PC NetLink Service","Name of PC NetLink Service"},
	{"Current State of the Service","Current State of the Service"},
	{"Startup","Startup"},
	{"Startup Setting of the Service","Startup Setting of the Service"},
    {"Start, stop, and view PC NetLink services.","Start, stop, and view PC NetLink services."},

	{"Running","Running"},
	{"Running on {0}","Running on {0}"},
{"PC NetLink Stopped","PC NetLink Stopped"},
	{"Stopped","Stopped"},
	{"Starting...","Starting..."},
	{"Stopping...","Stopping..."},
    {"You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root.","You are logged on to the server {0} with read-only privileges.  To complete this task, you must log on as root."},
	{"Access Denied","Access Denied"},
    
    {"Multiple PC NetLink virtual servers are installed on this Solaris "+
     "server. Because the Windows Internet Name Service (WINS) is "+
     "shared by all installed PC NetLink servers, stopping it will mean "+
     "that this service is not available to any of the PC NetLink "+
     "servers.",""+
     "Multiple PC NetLink virtual servers are installed on this Solaris "+
     "server. Because the Windows Internet Name Service (WINS) is "+
     "shared by all installed PC NetLink servers, stopping it will mean "+
     "that this service is not available to any of the PC NetLink "+
     "servers."},
    {"Do you want to stop WINS?","Do you want to stop WINS?"},
    {"Are you sure you want to stop the {0} service?","Are you sure you want to stop the {0} service?"},
    {"Stop {0}?","Stop {0}?"},
	{"Automatic","Automatic"},
	{"Manual","Manual"},

        {"Shared Directory","Shared Directory"},
	{"Solaris directory being shared","Solaris directory being shared"},
        {"Manage directory shares.","Manage directory shares."},
        {"Looking for Directory Shares...","Looking for Directory Shares..."},
        {"Share a Directory","Share a Directory"},
        {"Deleting directory share and reloading share list...","Deleting directory share and reloading share list..."},

        {"Stopping PC NetLink Virtual Server","Stopping PC NetLink Virtual Server"},
        {"Stopping service","Stopping service"},
        {"Starting PC NetLink Virtual Server","Starting PC NetLink Virtual Server"},
        {"Starting service","Starting service"},
        {"Restarting PC NetLink server","Restarting PC NetLink server"},
        {"Changing PC NetLink server configuration","Changing PC NetLink server configuration"},
        {"Restarting service","Restarting service"},
        {"Restarting PC NetLink server and NetBIOS driver","Restarting PC NetLink server and NetBIOS driver"},
        {"Stopping the PC NetLink server failed.","Stopping the PC NetLink server failed."},
        {"Stopping the service failed.","Stopping the service failed."},
        {"Starting the PC NetLink server failed.","Starting the PC NetLink server failed."},
        {"Starting the service failed.","Starting the service failed."},
        {"Restarting the server failed.","Restarting the server failed."},
        {"Changing server configuration failed.","Changing server configuration failed."},
        {"Restarting the service failed.","Restarting the service failed."},
        {"Restarting PC NetLink server and NetBIOS driver failed.","Restarting PC NetLink server and NetBIOS driver failed."},
        {"Server operation failed.","Server operation failed."},
        {"{0} Please refer to the PC NetLink Administration Guide for guidance on how to resolve this problem.","{0} Please refer to the PC NetLink Administration Guide for guidance on how to resolve this problem."},
        {"Stopping PC NetLink Virtual Server...","Stopping PC NetLink Virtual Server..."},
        {"Starting PC NetLink Virtual Server...","Starting PC NetLink Virtual Server..."},
        {"Restarting PC NetLink server...","Restarting PC NetLink server..."},
        {"Starting service...","Starting service..."},
        {"Stopping service...","Stopping service..."},
        {"Restarting service...","Restarting service..."},
        {"Restarting PC NetLink server and NetBIOS driver...","Restarting PC NetLink server and NetBIOS driver..."},
        {"PC NetLink Server Manager has detected a problem\n"+
            "with the data transmitted between the server and client machines.\n"+
            "If this problem persists, use the PC NetLink Server Manager interface\n"+
            "to log off the server and then log back on.",
            "PC NetLink Server Manager has detected a problem\n"+
            "with the data transmitted between the server and client machines.\n"+
            "If this problem persists, use the PC NetLink Server Manager interface\n"+
            "to log off the server and then log back on."},
        {"An authentication error occurred.  Please try logging\n"+
            "out and logging back on to the server before retrying\n"+
            "this operation.",
            "An authentication error occurred.  Please try logging\n"+
            "out and logging back on to the server before retrying\n"+
            "this operation."},
        {"A communication problem occurred. There appears to be an inconsistency\n"+
            "between the PC NetLink Server Manager server component and this application.",
            "A communication problem occurred. There appears to be an inconsistency\n"+
            "between the PC NetLink Server Manager server component and this application."},
        {"Are you sure you want to stop this operation? If the list of objects displayed "+
                "is not updated from the server it may contain incorrect information.",
            "Are you sure you want to stop this operation? If the list of objects displayed "+
                "is not updated from the server it may contain incorrect information."},
        {"server state","server state"},
        {"database","database"},
        {"Invalid Database Location","Invalid Database Location"},
        {"Invalid Backup Location","Invalid Backup Location"},
        {"No {0} backups were found in the specified location.",
            "No {0} backups were found in the specified location."},
        {"No valid backup was found for this PC NetLink virtual server in {0}.",
            "No valid backup was found for this PC NetLink virtual server in {0}."},
        {"The location you specified does not exist on the PC NetLink server.",
            "The location you specified does not exist on the PC NetLink server."},
        {"The location you specified is not a folder. "+
            "The {0} location should be a folder on the PC NetLink server.",
            "The location you specified is not a folder. "+
            "The {0} location should be a folder on the PC NetLink server."},
        {"The location you specified is not a directory. "+
            "The {0} location should be a directory residing on the PC NetLink "+
            "server. You may continue with this operation, "+
            "but be advised that it will fail when the task runs if "+
            "PC NetLink Server Manager does not find a directory with the specified name. "+
            "Do you want to continue?",
            "The location you specified is not a directory. "+
            "The {0} location should be a directory residing on the PC NetLink "+
            "server. You may continue with this operation, "+
            "but be advised that it will fail when the task runs if "+
            "PC NetLink Server Manager does not find a directory with the specified name. "+
            "Do you want to continue?"},
        {"It appears that root does not have permission to write to the "+
            "specified location. You may continue with this "+
            "operation, but be advised that it may fail unless you "+
            "assign write permissions for root before the task runs. "+
            "Do you want to continue?",
            "It appears that root does not have permission to write to the "+
            "specified location. You may continue with this "+
            "operation, but be advised that it may fail unless you "+
            "assign write permissions for root before the task runs. "+
            "Do you want to continue?"},
        {"The location you specified is not readable.",
            "The location you specified is not readable."},
        {"Validating {0} location.",
            "Validating {0} location."},
        {"Validating {0} backup location.",
            "Validating {0} backup location."},
        {"Browse", "Browse"},
        {"PC NetLink Server Manager Help","PC NetLink Server Manager Help"},
        {"Close","Close"},
        {"Back","Back"},
        {"Forward","Forward"},
        {"Could not locate Help files.",
            "Could not locate Help files."},
        {"File Not Found","File Not Found"},
        {"Up","Up"},
        {"Down","Down"},
        {"Enter new folder name:","Enter new folder name:"},
        {"New Folder Name","New Folder Name"},
        {"About PC NetLink Server Manager",
            "About PC NetLink Server Manager"},
        {"Copyright 2000 Sun Microsystems, Inc. All rights reserved.",
        "Copyright 2000 Sun Microsystems, Inc. All rights reserved."},
        {"Sun, Sun Microsystems, the Sun Logo, Solaris, and Java are trademarks "+
            "or registered trademarks of Sun Microsystems, Inc. in the U.S. and "+
            "other countries. Use is subject to license terms. Third-party software, "+
            "including font technology, is copyrighted and licensed from Sun suppliers.",
            "Sun, Sun Microsystems, the Sun Logo, Solaris, and Java are trademarks "+
            "or registered trademarks of Sun Microsystems, Inc. in the U.S. and "+
            "other countries. Use is subject to license terms. Third-party software, "+
            "including font technology, is copyrighted and licensed from Sun suppliers."},
	{"Solaris (TM) PC NetLink software incorporates AT&T's Advanced Server "+
            "for Unix, Version 4.0.", "Solaris (TM) PC NetLink software incorporates AT&T's Advanced Server "+
            "for Unix, Version 4.0."},
        {"Looking for User Accounts...","Looking for User Accounts..."},
        {"Depending on the number of user accounts that exist, this process could take several minutes.","Depending on the number of user accounts that exist, this process could take several minutes."},
        {"Are you sure you want to stop loading user accounts?","Are you sure you want to stop loading user accounts?"},
        {"Bourne","Bourne"},
{"C","C"},
{"Korn","Korn"},
{"Mapping","Mapping"},
{"Password Synchronization","Password Synchronization"},

        {"User Accounts Properties","User Accounts Properties"},
        {"Warning:","Warning:"},
        {"This setting is temporarily disabled when Copy User Accounts task runs.","This setting is temporarily disabled when Copy User Accounts task runs."},
        {"When a New PC NetLink Account is Created, Map It to a Solaris Account","When a New PC NetLink Account is Created, Map It to a Solaris Account"},
        {"Always Create a New Solaris Account in /etc/passwd","Always Create a New Solaris Account in /etc/passwd"},
        {"Use Existing Solaris Account When User Names Match","Use Existing Solaris Account When User Names Match"},
        {"Allow Solaris Logins","Allow Solaris Logins"},
        {"Synchronize Home Directories","Synchronize Home Directories"},
        {"Solaris Shell:","Solaris Shell:"},
        {"When a Solaris Account is Created:","When a Solaris Account is Created:"},

        {"{0} is not applicable on member servers. This is only available on "+
            "domain controllers.","{0} is not applicable on member servers. This is only available on "+
            "domain controllers."},
        
{"Enable Password Synchronization","Enable Password Synchronization"},
        {"Note: ","Note: "},
        {"Several steps are required to synchronize passwords. "+
            "For more information, see About Password Synchronization.","Several steps are required to synchronize passwords. "+
            "For more information, see About Password Synchronization."},
        {"Automatically Mount Solaris Home Directories of Mapped Users","Automatically Mount Solaris Home Directories of Mapped Users"},
        {"Comment for Dynamic Home Directory Share:","Comment for Dynamic Home Directory Share:"},
        {"Home Directories","Home Directories"},

        {"User Accounts Policy settings are only available to domain controllers "+
            "(PDC or BDC).","User Accounts Policy settings are only available to domain controllers "+
            "(PDC or BDC)."},
        {"User Accounts Policy Unavailable","User Accounts Policy Unavailable"},
        {"The specified Solaris shell either does not exist or is not a valid "+
            "shell executable. Specify another shell for Solaris logons.","The specified Solaris shell either does not exist or is not a valid "+
            "shell executable. Specify another shell for Solaris logons."},
        {"Solaris Shell Error","Solaris Shell Error"},
        {"Changes to User Accounts will not take effect until the PC NetLink "+
            "server has been restarted.","Changes to User Accounts will not take effect until the PC NetLink "+
            "server has been restarted."},
        {"Setting the value of {0} and restarting.","Setting the value of {0} and restarting."},
        {"Setting the value of {0}","Setting the value of {0}"},

        {"Clear Event Log","Clear Event Log"},
        {"Delete","Delete"},
        {"Descending","Descending"},
        {"Computer Name: ","Computer Name: "},
        {"Domain Role: ","Domain Role: "},
        
        {"Initializing...","Initializing..."},
        {"Add Computer Account to Domain for {0}","Add Computer Account to Domain for {0}"},
        {"The computer account {0} already exists.","The computer account {0} already exists."},
        {"Computer Account Exists","Computer Account Exists"},
        {"Adding Domain Member...","Adding Domain Member..."},
        {"Add Domain Member failed.","Add Domain Member failed."},
        {"Add Domain Member failed","Add Domain Member failed"},

        {"Alarm Notification","Alarm Notification"},
        {"Send alerts by E-mail","Send alerts by E-mail"},
        {"E-mail address:","E-mail address:"},
        {"Setting the value of Alarm Notification","Setting the value of Alarm Notification"},
        
        {"Members of Domain: {0}","Members of Domain: {0}"},
        {"Printer Share information is not accessible because this PC NetLink "+
            "virtual server is not currently running.","Printer Share information is not accessible because this PC NetLink "+
            "virtual server is not currently running."},
        
        {"Tasks cannot be scheduled for virtual servers that are part of a cluster.",
            "Tasks cannot be scheduled for virtual servers that are part of a cluster."},
        
        {"Console","Console"},
        {"New Window","New Window"},
        {"Exit","Exit"},
        {"Action","Action"},
        {"Stop Service","Stop Service"},
        {"View","View"},
        {"Help","Help"},
        {"Help Topics","Help Topics"},
        {"Show Commands","Show Commands"},
        
        {"PC NetLink Commands:","PC NetLink Commands:"},
        {"Select All","Select All"},
        {"Copy","Copy"},
        {"Clear","Clear"},
        {"Show Commands for {0}","Show Commands for {0}"},
        
        {"Computer Browsing Properties",
         "Computer Browsing Properties"},
        {"Update Interval:","Update Interval:"},
        {"minutes","minutes"},
        {"Master Browser","Master Browser"},
        {"Recovery Interval:","Recovery Interval:"},
        {"Backup Browser","Backup Browser"},
        {"Record All Computer Browsing Events",
         "Record All Computer Browsing Events"},
        {"Additional Logging","Additional Logging"},
        {"Master Browser Update Interval",
         "Master Browser Update Interval"},
        {"Backup Browser Update Interval",
         "Backup Browser Update Interval"},
        {"Backup Browser Recovery Interval",
         "Backup Browser Recovery Interval"},
        {"The value you have entered for {0} is too small.  You must "+
            "enter a new value.","The value you have entered for {0} is too small.  You must "+
            "enter a new value."},
        {"Invalid value entered","Invalid value entered"},
        {"The value you have entered for {0} is too large.  You must "+
            "enter a new value.","The value you have entered for {0} is too large.  You must "+
            "enter a new value."},
        {"The value you have entered for {0} is invalid.  You must "+
            "enter a new value.","The value you have entered for {0} is invalid.  You must "+
            "enter a new value."},
        {"You must enter a value for {0}.","You must enter a value for {0}."},

        {"CPU Consumers on {0}","CPU Consumers on {0}"},
        {"PC NetLink Processes:","PC NetLink Processes:"},
        {"Bold","Bold"},
        {"Percentage of CPU Consumed by the Process",
         "Percentage of CPU Consumed by the Process"},
        {"Cumulative CPU Time (DD-HH:MM:SS)",
         "Cumulative CPU Time (DD-HH:MM:SS)"},
        {"Process ID","Process ID"},
        {"User Who Owns the Solaris Process",
         "User Who Owns the Solaris Process"},
        {"Command Being Executed","Command Being Executed"},
        {"%CPU","%CPU"},
        {"Time","Time"},
        {"PID","PID"},
        {"Owner","Owner"},
        {"Command","Command"},

        {"Disk Usage on {0}","Disk Usage on {0}"},
        {"Show PC NetLink databases for:","Show PC NetLink databases for:"},
        {"All Servers","All Servers"},
        {"Partition Name","Partition Name"},
        {"Solaris Directory For This Device",
         "Solaris Directory For This Device"},
        {"Files on the Partition","Files on the Partition"},
        {"Virtual Server for Database","Virtual Server for Database"},
        {"Disk Usage in Mbytes","Disk Usage in Mbytes"},
        {"Device","Device"},
        {"Mount Point","Mount Point"},
        {"Virtual Server","Virtual Server"},
        {"Usage (Mbytes)","Usage (Mbytes)"},
        {"All files","All files"},
        {"Disk Throughput Details on {0}",
         "Disk Throughput Details on {0}"},
        {"Device Name","Device Name"},
        {"Number of File System Reads",
         "Number of File System Reads"},
        {"Number of File System Writes",
         "Number of File System Writes"},
        {"Number of Kilobytes Read","Number of Kilobytes Read"},
        {"Number of Kilobytes Written",
         "Number of Kilobytes Written"},
        {"Average Service Time (milliseconds)",
         "Average Service Time (milliseconds)"},

        {"Mount Pt.","Mount Pt."},
        {"Read/Sec","Read/Sec"},
        {"Write/Sec","Write/Sec"},
        {"Kread/Sec","Kread/Sec"},
        {"Kwrite/Sec","Kwrite/Sec"},
        {"Avg. Time","Avg. Time"},

        {"Configure Search Order","Configure Search Order"},
        {"Add","Add"},
        {"Remove","Remove"},

        {"DNS Server Search Order:","DNS Server Search Order:"},
        {"IP Address:","IP Address:"},
        {"Search Order:","Search Order:"},
        {"Domain Suffix Search Order:","Domain Suffix Search Order:"},
        {"Domain Suffix:","Domain Suffix:"},

        {"Domain Member Properties","Domain Member Properties"},
        {"Domain Member Properties for {0}","Domain Member Properties for {0}"},
        {"Displaying Domain Member Properties...","Displaying Domain Member Properties..."},

        {"Event Details - {0}","Event Details - {0}"},
        {"Date:","Date:"},
        {"Event ID:","Event ID:"},
        {"Time:","Time:"},
        {"User:","User:"},
        {"Source:","Source:"},
        {"Computer:","Computer:"},
        {"Category:","Category:"},
        {"Type:","Type:"},
        {"Description:","Description:"},
        {"Data:","Data:"},
        {"Date the Event Occurred","Date the Event Occurred"},
        {"Time the Event Occurred","Time the Event Occurred"},
        {"Source of the Event","Source of the Event"},
        {"Source-Specific Classification",
         "Source-Specific Classification"},
        {"Event Identifier","Event Identifier"},
        {"User Associated With the Event","User Associated With the Event"},
        {"Computer That Generated the Event","Computer That Generated the Event"},

        {"Retrieving log, please wait...","Retrieving log, please wait..."},
        {"Date","Date"},
        {"Source","Source"},
        {"Category","Category"},
        {"Event","Event"},
        {"User","User"},
        {"Computer","Computer"},

        {"Sorting Event Log Entries...","Sorting Event Log Entries..."},

        {"File Name Mapping Properties","File Name Mapping Properties"},
        {"Enable Mapping to 8.3-Style File Systems",
         "Enable Mapping to 8.3-Style File Systems"},
        {"Enable Mapping to Windows NT-Style File Systems",
         "Enable Mapping to Windows NT-Style File Systems"},

        {"Client Name Mapping","Client Name Mapping"},
        {"Suffix Separator:","Suffix Separator:"},
        {"Suffix Length:","Suffix Length:"},
        {"Mapping Options","Mapping Options"},
        {"Enable Mixed Case Support","Enable Mixed Case Support"},

        {"Mixed Case Support","Mixed Case Support"},
        {"Read","Read"},
        {"Write","Write"},
        {"Execute","Execute"},
        {"Group:","Group:"},
        {"Other:","Other:"},

        {"Assume identity of user on execution",
         "Assume identity of user on execution",},
        {"Assume identity of group on execution",
         "Assume identity of group on execution",},

        {"Solaris File System Integration Properties",
         "Solaris File System Integration Properties"},
        {"Security","Security"},
        {"Permissions","Permissions"},
        {"File Locking","File Locking"},
        {"DOS Attributes","DOS Attributes"},
        {"Observe Solaris File and Folder Security, \n" +
            "With the Following Qualifications:","Observe Solaris File and "+
         "Folder Security, \nWith the Following Qualifications:"},
        {"For users to create files, parent folder must be:",
         "For users to create files, parent folder must be:",},
        {"A PC NetLink Folder","A PC NetLink Folder"},
        {"Any Folder with Solaris Write Permission",
         "Any Folder with Solaris Write Permission"},
        {"Any Folder with Solaris Read Permission",
         "Any Folder with Solaris Read Permission"},
        {"Default File Permissions","Default File Permissions"},
        {"Default Folder Permissions","Default Folder Permissions"},
	{"Reflect Client-Created Record Locks \n"
         + "in Solaris File System",
         "Reflect Client-Created Record Locks \n" +
         "in Solaris File System"},
        {"By default, DOS file attributes are stored in Solaris groups.",
         "By default, DOS file attributes are "+
         "stored in Solaris groups."},
        {"Store DOS Attributes","Store DOS Attributes"},
        {"Store attributes in:","Store attributes in:"},
        {"Solaris Groups","Solaris Groups"},
        {"UNIX Execute Bits","UNIX Execute Bits"},
        {"Solaris File System","Solaris File System"},
        {"Changes to Solaris File System Integration will not take "+
            "effect until the PC NetLink server has been restarted.","Changes to Solaris File System Integration will not take "+
            "effect until the PC NetLink server has been restarted."},

        {"HowTo Steps:","HowTo Steps:"},
        {"Hide Context Help","Hide Context Help"},
        {"Show Context Help","Show Context Help"},

        {"PC NetLink Throughput on {0}","PC NetLink Throughput on {0}"},
        {"Enter the Solaris server name and a Solaris user name and "+ 
            "password.","Enter the Solaris server name and a Solaris user name and "+
            "password."},
        {"Enter a Solaris user name and password.","Enter a Solaris user "+
            "name and password."},
        {"Server Log On","Server Log On"},
        {"Solaris User Name:","Solaris User Name:"},
        {"Password:","Password:"},
        {"Solaris Server:","Solaris Server:"},

        {"The changes you have made will take effect the next time you "+
            "log on. You must first log off, which you can choose to "+
            "do now or later, and then log on again.","The changes you have "+
         "made will take effect the next time you log on. You must first "+
         "log off, which you can choose to do now or later, and then log "+
         "on again."},
        {"Confirm Server Logoff","Confirm Server Logoff"},
        {"Log Off Now","Log Off Now"},
        {"Log Off Later","Log Off Later"},
        {"PC NetLink Server Manager","PC NetLink Server Manager"},
        {"Solaris Servers","Solaris Servers"},
        {"PC NetLink Server Manager Splash Screen",
         "PC NetLink Server Manager Splash Screen"},
        {"Context Help","Context Help"},
        {"Up One Level","Up One Level"},
        {"Refresh","Refresh"},
        {"Hide Navigation Pane","Hide Navigation Pane"},
        {"Show Navigation Pane","Show Navigation Pane"},
        {"Are you sure you want to exit?","Are you sure you want to exit?"},
        {"Are you sure that you want to clear this event log?","Are you sure that you want to clear this event log?"},
        {"Clear Event Log?","Clear Event Log?"},
        {"An error has occured while trying to clear an event log","An error has occured while trying to clear an event log"},
        {"Show Toolbar","Show Toolbar"},
        {"Hide Toolbar","Hide Toolbar"},
        
        {"Identify the existing PC NetLink and Solaris user accounts that are to be mapped.","Identify the existing PC NetLink and Solaris user accounts that are to be mapped."},
        {"PC NetLink Account:","PC NetLink Account:"},
        {"Solaris Account:","Solaris Account:"},
{"Select...","Select..."},

        {"To synchronize passwords:","To synchronize passwords:"},
        {"Reading Property Information...","Reading Property Information..."},

        {"Map User Accounts for {0}","Map User Accounts for {0}"},
        {"Select PC NetLink Account","Select PC NetLink Account"},
        {"Select the PC NetLink account to map.","Select the PC NetLink account to map."},
        {"PC NetLink Accounts:","PC NetLink Accounts:"},
        {"Select Solaris Account","Select Solaris Account"},
        {"Select the Solaris account to map.","Select the Solaris account to map."},
        {"Solaris Accounts:","Solaris Accounts:"},
        {"Map User Accounts failed.","Map User Accounts failed."},
        {"Map User Accounts failed","Map User Accounts failed"},
        {"Mapping User Accounts...","Mapping User Accounts..."},
        
        {"Mapped User Accounts Properties","Mapped User Accounts Properties"},
        {"Mapping Status:","Mapping Status:"},
        {"Password Status:","Password Status:"},
        {"Options:","Options:"},
        {"Unsynchronize Passwords","Unsynchronize Passwords"},
        {"Unmap Accounts","Unmap Accounts"},
        {"{0} for {1}","{0} for {1}"},
        {"Mapped","Mapped"},
        {"Change Account Mapping Properties failed.","Change Account Mapping Properties failed."},
        {"Change Account Mapping Properties failed","Change Account Mapping Properties failed"},
        {"Setting Mapping Properties...","Setting Mapping Properties..."},

        {"PC NetLink Name Services (Overview)","PC NetLink Name Services (Overview)"},
        {"NetBIOS Search Order:","NetBIOS Search Order:"},
        {"Use of Solaris Name Services by PC NetLink","Use of Solaris Name Services by PC NetLink"},
        {"Resolve Names via Solaris:","Resolve Names via Solaris:"},
        {"Change...","Change..."},
        {"Solaris Name Service List:","Solaris Name Service List:"},
        {"DNS Information:","DNS Information:"},
        {"DNS Servers to Search:","DNS Servers to Search:"},
        {"DNS Suffixes to Search:","DNS Suffixes to Search:"},
        {"Note to PC NetLink 2.0 users: Use of Solaris Name Services is not supported on earlier versions of PC NetLink.","Note to PC NetLink 2.0 users: Use of Solaris Name Services is not supported on earlier versions of PC NetLink."},

        {"Use of Windows Internet Name Service by PC NetLink","Use of Windows Internet Name Service by PC NetLink"},
        {"Resolve Names via WINS:","Resolve Names via WINS:"},
        {"Primary WINS Server:","Primary WINS Server:"},
        {"Secondary WINS Server:","Secondary WINS Server:"},
        {"Acts as a WINS Proxy:","Acts as a WINS Proxy:"},
        {"WINS Server:","WINS Server:"},
        {"Start...","Start..."},
        {"Broadcast","Broadcast"},
        {"Solaris Name Services","Solaris Name Services"},
        {"DNS not in use","DNS not in use"},
        {"None","None"},
        {"Running on ","Running on "},
        {"Stop...","Stop..."},
        {"Not Running","Not Running"},
        {"Please wait, getting information...","Please wait, getting information..."},

        {"Lana","Lana"},
        {"Ethernet Interface","Ethernet Interface"},
        {"Scope","Scope"},
        {"LAN Adapter number (not editable)","LAN Adapter number (not editable)"},
        {"Network interface to which LAN Adapter number is assigned","Network interface to which LAN Adapter number is assigned"},
        {"NetBIOS Scope","NetBIOS Scope"},

        {"NetBIOS Properties","NetBIOS Properties"},
        {"Ethernet Interfaces Currently In Use:","Ethernet Interfaces Currently In Use:"},
        {"Add...","Add..."},
        {"Edit...","Edit..."},
        {"Setting the NetBIOS properties and restarting.","Setting the NetBIOS properties and restarting."},
        {"Setting the NetBIOS properties.","Setting the NetBIOS properties."},
        {"Changes will not take effect until the NetBIOS driver is restarted.  However, the NetBIOS driver cannot be restarted automatically without any Lana entries specified.  If you choose to continue, you will have to provide new configuration information to the NetBIOS driver either by running /opt/SUNWlznb/reconfig-netbios or by running PC NetLink Server Manager again.","Changes will not take effect until the NetBIOS driver is restarted.  However, the NetBIOS driver cannot be restarted automatically without any Lana entries specified.  If you choose to continue, you will have to provide new configuration information to the NetBIOS driver either by running /opt/SUNWlznb/reconfig-netbios or by running PC NetLink Server Manager again."},
        {"Do you want to continue without any Lana entries defined?","Do you want to continue without any Lana entries defined?"},
        {"Continue Without Lana Entries?","Continue Without Lana Entries?"},
        {"Any changes you have made will not take effect until the PC NetLink server and the NetBIOS driver have been restarted. You can have them restarted automatically now, or you can restart them manually at a later time.","Any changes you have made will not take effect until the PC NetLink server and the NetBIOS driver have been restarted. You can have them restarted automatically now, or you can restart them manually at a later time."},
        {"There can only be one Lana entry per Ethernet interface.  All available Ethernet interfaces already have a Lana configured.","There can only be one Lana entry per Ethernet interface.  All available Ethernet interfaces already have a Lana configured."},
        {"Cannot Add","Cannot Add"},
        {"If you remove the last lana entry, no NetBIOS service will be available, and the PC NetLink Server will not start properly.", "If you remove the last lana entry, no NetBIOS service will be available, and the PC NetLink Server will not start properly."},
        {"Remove Failed","Remove Failed"},

{"The PC NetLink Server is configured in a Sun Cluster environment. You can not modify the NetBIOS configuration. Please refer to the PC NetLink High Availability Guide for more information.","The PC NetLink Server is configured in a Sun Cluster environment. You can not modify the NetBIOS configuration. Please refer to the PC NetLink High Availability Guide for more information."},
{"Sun Cluster Environment Detected","Sun Cluster Environment Detected"},

        {"Add NetBIOS Entry","Add NetBIOS Entry"},
        {"Edit NetBIOS Entry","Edit NetBIOS Entry"},
        {"Lana:","Lana:"},
        {"Interface:","Interface:"},
        {"Scope:","Scope:"},
        {"ScopeID cannot start with or end with a dot '.' character","ScopeID cannot start with or end with a dot '.' character"},
        {"Invalid ScopeID","Invalid ScopeID"},

        {"{0} Properties","{0} Properties"},
	{"Performance Alarms on {0}","Performance Alarms on {0}"},
        {"Alarm generation disabled.","Alarm generation disabled."},
        {"Date/Time When Condition was Detected",
         "Date/Time When Condition was Detected"},
        {"Summary of the Alarm Condition",
         "Summary of the Alarm Condition"},
        {"Date/Time","Date/Time"},
        {"Message","Message"},
        {"Performance monitoring has been disabled.",
         "Performance monitoring has been disabled."},
{"Performance Monitoring has been disabled.",
"Performance Monitoring has been disabled."},
        {"Show Alerts","Show Alerts"},
        {"More Detail","More Detail"},
        {"Show Performance Alarms","Show Performance Alarms"},
	{"Performance and Alarms Properties", "Performance and Alarms Properties"},
	{"General", "General"},
	{"CPU Usage", "CPU Usage"},
        {"Virtual Memory", "Virtual Memory"},
        {"Disk Usage", "Disk Usage"},
        {"Disk Throughput", "Disk Throughput"},
        {"Network Throughput", "Network Throughput"},
	{"PC NetLink Throughput", "PC NetLink Throughput"},
	{"The value you have entered for \"{0}\"\nis too small.  You must enter a new value.","The value you have entered for \"{0}\"\nis too small.  You must enter a new value."},
	{"The value you have entered for \"{0}\"\nis too large.  You must enter a new value.","The value you have entered for \"{0}\"\nis too large.  You must enter a new value."},
	{"Generate an Alarm When", "Generate an Alarm When"},
	{"Monitor Performance", "Monitor Performance"},
	{"Generate Alarms", "Generate Alarms"},
	{"Send Alarm Notifications by Email", "Send Alarm Notifications by Email"},
	{"Email Address:", "Email Address:"},
        {"Graph Order:","Graph Order:"},
	{"Update CPU Usage Graph Every:", "Update CPU Usage Graph Every:"},
	{"seconds", "seconds"},
	{"CPU Utilization Exceeds:", "CPU Utilization Exceeds:"},
	{"% per CPU", "% per CPU"},
	{"For a Duration of:", "For a Duration of:"},
	{"Set up email alarm notification on the General tab.", "Set up email alarm notification on the General tab."},
	{"Update Virtual Memory Graph Every:", "Update Virtual Memory Graph Every:"},
	{"Virtual Memory Usage Exceeds:", "Virtual Memory Usage Exceeds:"},
	{"% consumed", "% consumed"},
	{"Update Disk Usage Graph Every:", "Update Disk Usage Graph Every:"},
	{"Disk Consumption Exceeds:", "Disk Consumption Exceeds:"},
	{"Update Disk Throughput Graph Every:", "Update Disk Throughput Graph Every:"},
	{"Average Service Time Exceeds:", "Average Service Time Exceeds:"},
	{"milliseconds", "milliseconds"},
	{"Update Network Throughput Graph Every:", "Update Network Throughput Graph Every:"},
	{"Error-to-Packet Ratio Exceeds:", "Error-to-Packet Ratio Exceeds:"},
	{"%", "%"},
	{"Update PC NetLink Throughput Graph Every:", "Update PC NetLink Throughput Graph Every:"},
	{"Speed-Memory Balance", "Speed-Memory Balance"},
	{"Optimize for Speed", "Optimize for Speed"},
	{"Optimize for Memory", "Optimize for Memory"},
	{"MinVCPerProc Registry Setting: ", "MinVCPerProc Registry Setting: "},
	{"MaxVCPerProc Registry Setting: ", "MaxVCPerProc Registry Setting: "},
	{"Maximum Processes per Server (Derived): ", "Maximum Processes per Server (Derived): "},
	{"Estimated Memory Consumption (MB): ", "Estimated Memory Consumption (MB): "},
	{"Technical Details", "Technical Details"},
	{"Automatically Disconnect Idle Net Logon Connections\n", "Automatically Disconnect Idle Net Logon Connections\n"},
	{"Disconnect after: ", "Disconnect after: "},
	{"Use Memory Mapped File Operations for SAM Database\n", "Use Memory Mapped File Operations for SAM Database\n"},
	{"Use Memory Mapped File Operations for ACL Database\n", "Use Memory Mapped File Operations for ACL Database\n"},
	{"Reset to Defaults", "Reset to Defaults"},

	{"The value for AutoDisconnect must be greater than 0","The "+
         "value for AutoDisconnect must be greater than 0"},
	{"Changes to Performance Tuning will not take effect "+
         "until the PC NetLink server has been restarted.", ""+ 
         "Changes to Performance Tuning will not take effect "+
         "until the PC NetLink server has been restarted."},
	{"Invalid input value","Invalid input value"},

	{"Certain parameters (minVCPerProc and maxVCPerProc) appear "+
         "to have been customized in the Registry. If you adjust "+
         "the Speed-Memory Balance, you will lose these customized "+
         "Registry values.","Certain parameters (minVCPerProc and "+
         "maxVCPerProc) appear to have been customized in the "+
         "Registry. If you adjust the Speed-Memory Balance, you "+
         "will lose these customized Registry values."},
	{"You may skip the Speed-Memory adjustment and access other "+
         "performance tuning features. This will preserve the "+
         "custom Registry values.","You may skip the "+
         "Speed-Memory adjustment and access other performance "+
         "tuning features. This will preserve the custom "+
         "Registry values."},
	{"Do you want to perform a Speed-Memory adjustment, or skip "+
         "this adjustment and access other performance tuning features?",""+
         "Do you want to perform a Speed-Memory adjustment, or skip "+
         "this adjustment and access other performance tuning features?"},
	{"Adjust", "Adjust"},
	{"Skip", "Skip"},
	{"% CPU Capacity in Use", "% CPU Capacity in Use"},
        {"% CPU Capacity in Use on {0}", "% CPU Capacity in Use on {0}"},
	{"Virtual Memory on {0}", "Virtual Memory on {0}"},
	{"Disk Throughput on {0}", "Disk Throughput on {0}"},
	{"Network Throughput on {0}", "Network Throughput on {0}"},
	{"Throughput information for PC NetLink virtual servers is not available "+
     "because there are currently no PC NetLink virtual servers on {0}." , "Throughput "+
     "information for PC NetLink virtual servers is not available "+
     "because there are currently no PC NetLink virtual servers on {0}."},
	{"Average Service Time: {0} ms, " , "Average Service Time: {0} ms, "},
	{"Bytes Received from Clients: {0}, ", "Bytes Received from Clients: {0}, "},
	{"Bytes Sent to Clients: {0} " , "Bytes Sent to Clients: {0} "},
	{"Bytes Sent to Clients","Bytes Sent to Clients"},
	{"Bytes Received from Clients","Bytes Received from Clients"},
	{"Elapsed Time (seconds)","Elapsed Time (seconds)"},
	{"PC NetLink Throughput Graph", "PC NetLink Throughput Graph"},
	{"CPU Usage %", "CPU Usage %"},
	{"% CPU Capacity in Use Graph", "% CPU Capacity in Use Graph"},
	{"Cpu Usage: {0}%", "Cpu Usage: {0}%"},
	{"{0} {1}% consumed, ", "{0} {1}% consumed, "},
	{"{0} {1}% consumed", "{0} {1}% consumed"},
	{"Available", "Available"},
	{"PC NetLink Databases", "PC NetLink Databases"},
	{"Consumption:", "Consumption:"},
	{"Disk Partition Consumption %", "Disk Partition Consumption %"},
	{"Disk Usage Graph", "Disk Usage Graph"},
	{"{0}: ", "{0}: "},
	{"Transfers/minute: {0}, Kilobytes/minute: {1}, Average Service Time: "+
     "{2} ms  " , ""+
     "Transfers/minute: {0}, Kilobytes/minute: {1}, Average Service Time: "+
     "{2} ms  "},
	{"Transfers", "Transfers"},
	{"Minute", "Minute"},
	{"Kilobytes", "Kilobytes"},
	{"Avg. Service", "Avg. Service"},
	{"Time (ms)", "Time (ms)"},
        {"Measurement:", "Measurement:"},
	{"Disk Throughput per Partition", "Disk Throughput per Partition"},
	{"Disk Throughput Graph", "Disk Throughput Graph"},
	{"Packets: {0} ", "Packets: {0} "},
	{"Errors: {0} ", "Errors: {0} "},
	{"Collisions: {0} ", "Collisions: {0} "},
	{"packets", "packets"},
	{"errors", "errors"},
	{"collisions", "collisions"},
	{"Packets", "Packets"},
	{"Collisions", "Collisions"},
	{"Errors", "Errors"},
	{"Network Throughput Graph", "Network Throughput Graph"},
        {"Show Graph in Separate Window", "Show Graph in Separate Window"},
	
	{"Allocated: {0} Mbytes, ", "Allocated: {0} Mbytes, "},
	{"Reserved: {0} Mbytes, ", "Reserved: {0} Mbytes, "},
	{"Used: {0} Mbytes, ", "Used: {0} Mbytes, "},
	{"Available: {0} Mbytes ", "Available: {0} Mbytes "},
	{"Allocated", "Allocated"},
	{"Reserved", "Reserved"},
	{"Used", "Used"},
        {"Swap Space:", "Swap Space:"},
	{"Virtual Memory (Swap Space)", "Virtual Memory (Swap Space)"},
	{"Mbytes", "Mbytes"},
	{"Virtual Memory (Swap Space) Graph", "Virtual Memory (Swap Space) Graph"},
	
	{"Setting the value of {0}...","Setting the value of {0}..."},
	{"Unable to set values on server {0}.","Unable to set values on server {0}."},
	{"Set values failed","Set values failed"},

	{"All users", "All users"},

	{"UPS Power Failure Notification Properties", "UPS Power Failure Notification Properties"},
	{"Send Power Failure Messages", "Send Power Failure Messages"},
	{"Send To:", "Send To:"},
	{"1 minute", "1 minute"},
	{"2 minutes", "2 minutes"},
	{"3 minutes", "3 minutes"},
	{"4 minutes", "4 minutes"},
	{"5 minutes", "5 minutes"},
	{"10 minutes", "10 minutes"},
	{"Don't Repeat", "Don't Repeat"},
	{"Repeat Every:", "Repeat Every:"},
	{"Message:", "Message:"},
	{"Changes to UPS Power Failure Notification will not take effect "+
     "until the PC NetLink server has been restarted.", ""+
     "Changes to UPS Power Failure Notification will not take effect "+
     "until the PC NetLink server has been restarted."},

	{"Promote to Primary Domain Controller", "Promote to Primary Domain Controller"},
	{"Promoting a Backup Domain Controller to Primary requires an administrative password for the domain.", "Promoting a Backup Domain Controller to Primary requires an administrative password for the domain."},
	{"User Name:", "User Name:"},
	{"Press OK to promote the Backup Domain Controller to Primary. Client "+
     "connections to the Backup Domain Controller will be closed, as will "+
     "client connections to the Primary, if a Primary exists. This "+
     "operation may take a few minutes." , ""+
     "Press OK to promote the Backup Domain Controller to Primary. Client "+
     "connections to the Backup Domain Controller will be closed, as will "+
     "client connections to the Primary, if a Primary exists. This "+
     "operation may take a few minutes."},
	{"Promoting Backup Domain Controller...", "Promoting Backup Domain Controller..."},
	{"Unable to promote BDC.  Error: {0}.", "Unable to promote BDC.  Error: {0}."},
	{"Unable to promote BDC.", "Unable to promote BDC."},

	{"Confirm Password:", "Confirm Password:"},

	{"Account Information", "Account Information"},

	{"The operation you have selected requires restarting the PC "+
     "NetLink server.  If you choose to restart later, please be "+
     "aware that your changes will not take effect until you "+
     "restart PC NetLink.", ""+
     "The operation you have selected requires restarting the PC "+
     "NetLink server.  If you choose to restart later, please be "+
     "aware that your changes will not take effect until you "+
     "restart PC NetLink."},
	{"Confirm Server Restart", "Confirm Server Restart"},
	{"Restart Now", "Restart Now"},
 	{"Restart Later", "Restart Later"},

  {"(disabled)", "(disabled)"},

	{"Throughput for: {0}","Throughput for: {0}"},
	{"Throughput for:","Throughput for:"},

	{"Click to Collapse", "Click to Collapse"},
	{"Collapse", "Collapse"},
	{"Click to Expand", "Click to Expand"},
	{"Expand", "Expand"},


	{"PC NetLink Server Manager Security Properties", "PC NetLink Server Manager Security Properties"},

	{"Transaction Security", "Transaction Security"},
	{"Check Data Integrity and User Authentication on\nEvery Transaction Performed with PC NetLink\nServer Manager","Check Data Integrity and User Authentication on\nEvery Transaction Performed with PC NetLink\nServer Manager"},
	{"Connection Timeout", "Connection Timeout"},
	{"Enforce Timeout on PC NetLink Server Manager\nConnections","Enforce Timeout on PC NetLink Server Manager\nConnections"},
	{"Timeout:", "Timeout:"},
	{"The value you have entered for Connection Timeout is too small.  You must enter a new value.", "The value you have entered for Connection Timeout is too small.  You must enter a new value."},
	{"Changes to Session Timeout settings will not take effect "+
     "until the next PC NetLink Server Manager session is started." , "Changes to Session Timeout settings will not take effect "+
     "until the next PC NetLink Server Manager session is started."},

	{"Setting the value of {0}.", "Setting the value of {0}."},


	{"Service: ", "Service: "},
	{"Status: ", "Status: "},
	{"Startup: ", "Startup: "},

	{"{0} Properties on {1}", "{0} Properties on {1}"},

	{"Changing Startup State for {0}", "Changing Startup State for {0}"},

	{"PC NetLink Port Activity on {0}", "PC NetLink Port Activity on {0}"},
	{"Socket Type", "Socket Type"},
	{"Local Address of the Socket", "Local Address of the Socket"},
	{"Remote Address of the Socket", "Remote Address of the Socket"},
	{"Send Window in Bytes", "Send Window in Bytes"},
	{"Send Queue in Bytes", "Send Queue in Bytes"},
	{"Receive Window in Bytes", "Receive Window in Bytes"},
	{"Receive Queue in Bytes", "Receive Queue in Bytes"},
	{"State of the Socket", "State of the Socket"},
	{"Local Address", "Local Address"},
	{"Remote Address", "Remote Address"},
	{"Swind", "Swind"},
	{"Send-Q", "Send-Q"},
	{"Rwind", "Rwind"},
	{"Recv-Q", "Recv-Q"},
	{"State", "State"},

	{"Change Use of Solaris Name Services", "Change Use of Solaris Name Services"},
	{"The changes you make will affect Solaris name resolution on {0}, whether or not it is used by PC NetLink.", "The changes you make will affect Solaris name resolution on {0}, whether or not it is used by PC NetLink."},
	{"Use Name Services in the List Below for PC NetLink", "Use Name Services in the List Below for PC NetLink"},
	{"Add DNS", "Add DNS"},
	{"Current Solaris Name Services:", "Current Solaris Name Services:"},

	{"DNS Configuration", "DNS Configuration"},
	{"Configure Search Order...", "Configure Search Order..."},
	{"Domain Servers", "Domain Servers"},
	{"Domain Suffixes", "Domain Suffixes"},
	{"Remove DNS", "Remove DNS"},

	{"Setting the DNS properties and restarting the NetBIOS...", "Setting the DNS properties and restarting the NetBIOS..."},
	{"Setting the DNS properties...", "Setting the DNS properties..."},
	{"The changes you have made will affect Solaris name resolution on {0}, whether or not it is used by PC NetLink.", "The changes you have made will affect Solaris name resolution on {0}, whether or not it is used by PC NetLink."},
	{"Do you want to continue?", "Do you want to continue?"},


	{"Any changes you have made will not take effect until all PC NetLink servers on {0} and the NetBIOS driver have been restarted. Do you want to restart them now or restart them manually later?", "Any changes you have made will not take effect until all PC NetLink servers on {0} and the NetBIOS driver have been restarted. Do you want to restart them now or restart them manually later?"},
	{"Confirm NetBIOS and Server Restart", "Confirm NetBIOS and Server Restart"},

	{"Server Name:", "Server Name:"},
	{"Solaris Version:", "Solaris Version:"},
	{"Last Reboot:", "Last Reboot:"},
	{"Server Time:", "Server Time:"},
	{"Hardware:", "Hardware:"},
	{"Processors:", "Processors:"},
	{"Memory:", "Memory:"},
	{"Hard Disks:", "Hard Disks:"},
	{"DNS Domain:", "DNS Domain:"},
	{"Ethernet Address:", "Ethernet Address:"},
	{"Name Service:", "Name Service:"},
	{"Name Service Domain:", "Name Service Domain:"},
	{"Name Service Server:", "Name Service Server:"},

	{"{0} {1} Version {2}", "{0} {1} Version {2}"},
	{"{0} MB", "{0} MB"},
	{"{0} MB (total, not including swap)", "{0} MB (total, not including swap)"},
	{"up {0} min(s)", "up {0} min(s)"},
	{"up {0} hr(s)", "up {0} hr(s)"},
	{"up {0} day(s)", "up {0} day(s)"},
	{"up {0}", "up {0}"},
	{"{0}, {1}", "{0}, {1}"},
	{"N/A", "N/A"},

	{"Start Service", "Start Service"},
	{"Configuration Options for {0}", "Configuration Options for {0}"},
	{"Domain:", "Domain:"},
	{"Server Role:", "Server Role:"},
	{"Domain PDC:", "Domain PDC:"},
	{"Data Files Location:", "Data Files Location:"},
	{"Instance Number:", "Instance Number:"},
	{"Name Services:", "Name Services:"},
	{"Software Version:", "Software Version:"},
	{"Promote...", "Promote..."},
	{"State:", "State:"},
	{"Started:", "Started:"},
	{"Logical Host Name:", "Logical Host Name:"},
	{"High Availability:", "High Availability:"},
	{"{0} is configured in a Sun Cluster", "{0} is configured in a Sun Cluster"},

	{"Virtual Memory Consumers on {0}", "Virtual Memory Consumers on {0}"},
	{"Virtual Memory Consumed by the Process", "Virtual Memory Consumed by the Process"},
	{"Resident Set Size of the Process", "Resident Set Size of the Process"},
	{"Memory (Pages)", "Memory (Pages)"},
	{"Resident (Kbytes)", "Resident (Kbytes)"},
	{"Sort by", "Sort by"},

	{"Change WINS Properties", "Change WINS Properties"},
	{"Enable WINS", "Enable WINS"},
	{"Primary WINS Server: ", "Primary WINS Server: "},
	{"Secondary WINS Server: ", "Secondary WINS Server: "},
	{"Act as WINS Proxy", "Act as WINS Proxy"},

	{"Setting the WINS Client properties and restarting.", "Setting the WINS Client properties and restarting."},
	{"Setting the WINS Client properties.", "Setting the WINS Client properties."},

	{"If you choose to enable WINS, you must specify a primary WINS server."+
     "  Please enter the IP address of your primary WINS server to "+
     "continue.", "If you choose to enable WINS, you must specify a primary WINS server."+
     "  Please enter the IP address of your primary WINS server to "+
     "continue."},
	{"Primary WINS Server Not Specified", "Primary WINS Server Not Specified"},
	{"Your WINS servers must be specified as valid IP addresses in "+
     "standard dotted quad notation.  Please re-enter your WINS server "+
     "addresses to continue.", "Your WINS servers must be specified as valid IP addresses in "+
     "standard dotted quad notation.  Please re-enter your WINS server "+
     "addresses to continue."},
	{"Invalid WINS Servers", "Invalid WINS Servers"},
	{"Your primary WINS server must be specified as a valid IP address in "+
     "standard dotted quad notation.  Please re-enter your primary WINS "+
     "server address to continue.", "Your primary WINS server must be specified as a valid IP address in "+
     "standard dotted quad notation.  Please re-enter your primary WINS "+
     "server address to continue."},
	{"Invalid Primary WINS Server", "Invalid Primary WINS Server"},
	{"Your secondary WINS server must be specified as a valid IP address in "+
     "standard dotted quad notation.  Please re-enter your secondary WINS "+
     "server address to continue.", "Your secondary WINS server must be specified as a valid IP address in "+
     "standard dotted quad notation.  Please re-enter your secondary WINS "+
     "server address to continue."},
	{"Invalid Secondary WINS Server", "Invalid Secondary WINS Server"},

	{"Multiple PC NetLink servers are installed on this Solaris "+
     "server. Because the Windows Internet Name Service is "+
     "shared by all installed PC NetLink servers, stopping it "+
     "will mean that this service is not available to any of the PC NetLink "+
     "servers.", "Multiple PC NetLink servers are installed on this Solaris "+
     "server. Because the Windows Internet Name Service is "+
     "shared by all installed PC NetLink servers, stopping it "+
     "will mean that this service is not available to any of the PC NetLink "+
     "servers."},

	{"Change WINS Server Properties", "Change WINS Server Properties"},
	{"Service:", "Service:"},
	{"Status:", "Status:"},
	{"Run Service On:", "Run Service On:"},
	{"Not running", "Not running"},
	{"{0}...", "{0}..."},
	{"(Physical Host)", "(Physical Host)"},
	{"(PC NetLink Server)", "(PC NetLink Server)"},
	{"Select", "Select"},

	{"Invoke Default Action", "Invoke Default Action"},
	{"Display Popup Menu", "Display Popup Menu"},

  {"Enter a name for your new directory share:", "Enter a name for your new directory share:"},
  {"What directory do you want to share?", "What directory do you want to share?"},
  {"Browse...", "Browse..."},
  {"How many users can access this share at a time?", "How many users can access this share at a time?"},
  {"Maximum Allowed", "Maximum Allowed"},
  {"Specify", "Specify"},
  {"User Limit:", "User Limit:"},
  {"Comment:", "Comment:"},
  {"Share a Directory Summary:", "Share a Directory Summary:"},
  {"Click Finish to confirm your choices.", "Click Finish to confirm your choices."},
	{"Sharing directory...", "Sharing directory..."},
	{"Directory shared successfully.", "Directory shared successfully."},
	{"Unable to share directory.", "Unable to share directory."},
	{"Adding directory share and reloading share list...",
	 "Adding directory share and reloading share list..."},
    {"The directory {0} is already being shared by {1}.  Directories "+
     "cannot be shared by more than one virtual server on a physical "+
     "host.", "The directory {0} is already being shared by {1}.  Directories "+
     "cannot be shared by more than one virtual server on a physical "+
     "host."},
    {"Directory already shared", "Directory already shared"},
    {"The name {0} is already being used by a PC NetLink directory share.  You must enter a different name.", "The name {0} is already being used by a PC NetLink directory share.  You must enter a different name."},
    {"Name in Use", "Name in Use"},
    {"The name {0} is already in use by a PC NetLink printer share.  You must enter a different name.", "The name {0} is already in use by a PC NetLink printer share.  You must enter a different name."},
    {"The location you specified is not a directory. The location "+
     "should be a directory on the PC NetLink server.", ""+
     "The location you specified is not a directory. The location "+
     "should be a directory on the PC NetLink server."},
    {"Directory Not Found", "Directory Not Found"},

    {"Share Name:", "Share Name:"},
    {"Shared Directory:", "Shared Directory:"},

    {"Enter a name for your new printer share:", "Enter a name for your new printer share:"},
    {"Select the Solaris printer(s) to be shared.", "Select the Solaris printer(s) to be shared."},
    {"Available Printers:", "Available Printers:"},
    {"Selected Printers:", "Selected Printers:"},
    {"Add >", "Add >"},
    {"< Remove", "< Remove"},
    {"Share Printers Summary:", "Share Printers Summary:"},
	{"Printer shared successfully.", "Printer shared successfully."},
	{"Unable to share printer.", "Unable to share printer."},
	{"Printers shared successfully.", "Printers shared successfully."},
	{"Unable to share printers.", "Unable to share printers."},
	{"Adding printer share and reloading share list...",
	 "Adding printer share and reloading share list..."},
    {"The name {0} is being used by a PC NetLink directory share.  You must enter a different name.", "The name {0} is being used by a PC NetLink directory share.  You must enter a different name."},
    {"The name {0} is already in use by a printer share.  You must enter a different name.", "The name {0} is already in use by a printer share.  You must enter a different name."},
    {"The name {0} is being used by a Solaris printer.  You must enter a different name.", "The name {0} is being used by a Solaris printer.  You must enter a different name."},
	{"Sharing printer...", "Sharing printer..."},
	{"Sharing printers...", "Sharing printers..."},
    {"Solaris Printers:", "Solaris Printers:"},

    {"Enter a name for your new printer:", "Enter a name for your new printer:"},
    {"Are you installing a local or network printer?", "Are you installing a local or network printer?"},
    {"Local Printer (printer connected to parallel port)", "Local Printer (printer connected to parallel port)"},
    {"Network Printer (printer has direct Ethernet connection)", "Network Printer (printer has direct Ethernet connection)"},
    {"Select a port:", "Select a port:"},
    {"Parallel Port", "Parallel Port"},
    {"Other (must specify): ", "Other (must specify): "},
    {"Enter the printer's network name:", "Enter the printer's network name:"},
    {"Select a Solaris printer driver:", "Select a Solaris printer driver:"},
    {"Generic PostScript Driver", "Generic PostScript Driver"},
    {"Generic PCL Driver", "Generic PCL Driver"},
    {"RAW", "RAW"},
    {"Other: ", "Other: "},
    {"Enter interface script path name: ",
     "Enter interface script path name: "},
	{"Printer Installation Choices:", "Printer Installation Choices:"},
	{"Click Finish to complete the installation and print a test page.",
	 "Click Finish to complete the installation and print a test page."},
	{"Installing printer...", "Installing printer..."},
	{"A printer named {0} exists.  Do you want to change its configuration?", "A printer named {0} exists.  Do you want to change its configuration?"},
	{"Printer Name Exists", "Printer Name Exists"},
    {"The name {0} is being used by a Solaris printer class.  You must enter a different name.", "The name {0} is being used by a Solaris printer class.  You must enter a different name."},
    {"The network name {0} could not be found.  You must enter a "+
     "different name.", "The network name {0} could not be found.  You must enter a "+
     "different name."},
    {"Network Name Not Found", "Network Name Not Found"},
    {"Printer Name: ", "Printer Name: "},
    {"Printer Type: ", "Printer Type: "},
    {"Port Selected: ", "Port Selected: "},
    {"Parallel", "Parallel"},
    {"Printer's Network Name: ", "Printer's Network Name: "},
    {"Generic PostScript driver", "Generic PostScript driver"},
    {"Generic PCL driver", "Generic PCL driver"},
    {"Driver: ", "Driver: "},
	{"Task 1 of 3 is complete.  You have installed a Solaris printer.",
	 "Task 1 of 3 is complete.  You have installed a Solaris printer."},
	{"A test page has been sent to printer {0}. If the test page is not "+
     "printed successfully, see the Context Help for additional "+
     "information.", "A test page has been sent to printer {0}. If the test page is not "+
     "printed successfully, see the Context Help for additional "+
     "information."},
	{"Task 2 of 3 - To add the Solaris Printer as a PC NetLink shared "+
     "printer, run the Share Printers task from the Shares node "+
     "located under the PC NetLink virtual server, "+
     "or from a Windows NT computer, run the Add Printer wizard "+
     "found in the Printers folder of the virtual server.",
     ""+
     "Task 2 of 3 - To add the Solaris Printer as a PC NetLink shared "+
     "printer, run the Share Printers task from the Shares node "+
     "located under the PC NetLink virtual server, "+
     "or from a Windows NT computer, run the Add Printer wizard "+
     "found in the Printers folder of the virtual server."},

	{"Task 3 of 3 - Add your PC NetLink shared printer to your "+
     "Microsoft Windows-based clients by using each client's "+
     "Add Printer wizard.", ""+
     "Task 3 of 3 - Add your PC NetLink shared printer to your "+
     "Microsoft Windows-based clients by using each client's "+
     "Add Printer wizard."},
    {"Printer installation failed.  The port name provided does not exist.  Relaunch the Install Solaris Printer task to change the settings for this printer.", "Printer installation failed.  The port name provided does not exist.  Relaunch the Install Solaris Printer task to change the settings for this printer."},
    {"Printer installation failed.  The Solaris driver name provided does not exist.  Relaunch the Install Solaris Printer task to change the settings for this printer.", "Printer installation failed.  The Solaris driver name provided does not exist.  Relaunch the Install Solaris Printer task to change the settings for this printer."},
	{"Printer installation failed!", "Printer installation failed!"},
	{"Adding Solaris printer and reloading printer list...",
	 "Adding Solaris printer and reloading printer list..."},

	{"Authorization for Changes", "Authorization for Changes"},
	{"This task requires administrator priviledges, please enter your "+
     "administrative user name and password.", ""+
     "This task requires administrator priviledges, please enter your "+
     "administrative user name and password."},
	{"User name:", "User name:"},

	{"Select which accounts to copy.", "Select which accounts to copy."},
	{"Generate List Dynamically", "Generate List Dynamically"},
	{"Specify Accounts", "Specify Accounts"},
	{"Select PC NetLink Accounts to Copy", "Select PC NetLink "+
     "Accounts to Copy"},
	{"(All PC NetLink Accounts not in Solaris when this task runs)", ""+
     "(All PC NetLink Accounts not in Solaris when this task runs)"},

	{"Select Solaris Accounts to Copy", "Select Solaris Accounts "+
     "to Copy"},
	{"(Solaris Accounts in the specified source that are not in PC NetLink "+
     "when this task runs)", ""+
     "(Solaris Accounts in the specified source that are not in PC NetLink "+
     "when this task runs)"},
	{"Accounts to Copy to Solaris", "Accounts to Copy to Solaris"},
	{"Accounts to Copy to PC NetLink", "Accounts to Copy to PC "+
     "NetLink"},
	{"Load Users", "Load Users"},
	{"Select None", "Select None"},
	{"Just Once, {0} {1}, {2}", "Just Once, {0} {1}, {2}"},
	{"Specifying accounts requires that the task run only one time. "+
     "(Once an account has been copied, it is not necessary to copy it "+
     "again.)", ""+
     "Specifying accounts requires that the task run only one time. "+
     "(Once an account has been copied, it is not necessary to copy it "+
     "again.)"},
	{"The schedule for this task will be changed to a default, but you can "+
     "change the date and time as needed.", ""+
     "The schedule for this task will be changed to a default, but you can "+
     "change the date and time as needed."},
	{"New Schedule:", "New Schedule:"},
	{"Changing Accounts to Copy", "Changing Accounts to Copy"},
	{"Looking for user accounts...", "Looking for user accounts..."},
	{"No new user accounts have been loaded, so the previously loaded "+
     "list will be displayed. This data may not be current.", ""+
     "No new user accounts have been loaded, so the previously loaded "+
     "list will be displayed. This data may not be current."},
	{"No user accounts have been loaded, so no accounts will be "+
     "displayed.", "No user accounts have been loaded, so no accounts will be "+
     "displayed."},


	{"Change Solaris Accounts Source", "Change Solaris Accounts Source"},
	{"When copying from Solaris, accounts can come from your Solaris name "+
     "services, or you may specify a file containing the accounts.", "When copying from Solaris, accounts can come from your Solaris name "+
     "services, or you may specify a file containing the accounts."},
	{"What should be used as the Solaris accounts source?", "What should be used as the Solaris accounts source?"},
	{"Passwd-formatted File", "Passwd-formatted File"},
	{"Accounts Location", "Accounts Location"},
	{"LDIF-formatted File", "LDIF-formatted File"},
	{"If accounts are coming from an LDIF-formatted file, you may "+
     "specify the LDIF template file to use.", ""+
     "If accounts are coming from an LDIF-formatted file, you may "+
     "specify the LDIF template file to use."},
	{"LDIF Template File:", "LDIF Template File:"},
	{"Save As", "Save As"},

	{"Change Solaris Accounts Output File", "Change Solaris Accounts Output File"},
	{"Specify the Solaris accounts output file:", "Specify the Solaris "+
     "accounts output file:"},
	{"Save As...", "Save As..."},
	{"If accounts are to be placed in an LDIF-formatted file, you can "+
     "specify the LDIF template file to use.", ""+
     "If accounts are to be placed in an LDIF-formatted file, you can "+
     "specify the LDIF template file to use."},

	{"{0} {1}", "{0} {1}"},
	{"No more PC NetLink virtual servers can be created on {0}. The maximum "+
     "number of virtual servers is {1}, and {2} already has {3} virtual "+
     "servers.", ""+
     "No more PC NetLink virtual servers can be created on {0}. The maximum "+
     "number of virtual servers is {1}, and {2} already has {3} virtual "+
     "servers."},
	{"Cannot Create Virtual Server", "Cannot Create Virtual Server"},
	{"Type in the name of the virtual server that you want to create, "+
     "and then type in the domain. To select a role for the virtual "+
     "server, click on the appropriate radio button.", ""+
     "Type in the name of the virtual server that you want to create, "+
     "and then type in the domain. To select a role for the virtual "+
     "server, click on the appropriate radio button."},
	{"Domain Name:", "Domain Name:"},
	{"Domain Role:", "Domain Role:"},
	{"Will this virtual server be part of a cluster?",
     "Will this virtual server be part of a cluster?"},
    {"Server Will Be Part of a Cluster",
     "Server Will Be Part of a Cluster"},
    {"Directory Path:", "Directory Path:"},
    {"If a virtual server is part of a cluster you will not be able "+
     "to create <em>scheduled</em> tasks for that server.",
     "If a virtual server is part of a cluster you will not be able "+
     "to create <em>scheduled</em> tasks for that server."},

	{"Select an IP address for this virtual server.", "Select an IP "+
     "address for this virtual server."},
    {"Type a path name for data file directories on this server:",
     "Type a path name for data file directories on this server:"},
	{"New PC NetLink Virtual Server Summary:", "New PC NetLink Virtual "+
     "Server Summary:"},
	{"Click Finish to add the new PC NetLink server. This operation may take "+
     "a few minutes.", "Click Finish to add the new PC NetLink server. This operation may take "+
     "a few minutes."},
	{"Progress:", "Progress:"},
	{"Creating New PC NetLink Virtual Server", "Creating New PC NetLink Virtual Server"},
	{"Starting New PC NetLink Virtual Server", "Starting New PC NetLink Virtual Server"},

	{"Task completed.", "Task completed."},

	{"PDC", "PDC"},
	{"BDC", "BDC"},
	{"server", "server"},
	{"Select an IP address for this {0}.", "Select an IP address for this {0}."},
	{"Cannot create a Member Server; all available IP addresses are in "+
     "use by Domain Controllers.", "Cannot create a Member Server; all available IP addresses are in "+
     "use by Domain Controllers."},
	{"Cannot create a Domain Controller; no unique IP addresses are "+
     "available.", "Cannot create a Domain Controller; no unique IP addresses are "+
     "available."},
	{"Refer to the Solaris PC NetLink Administration Guide for more "+
     "information.", "Refer to the Solaris PC NetLink Administration Guide for more "+
     "information."},
	{"No IP Addresses Available", "No IP Addresses Available"},

	{"New PC NetLink Server failed.", "New PC NetLink Server failed."},
	{"New PC NetLink Server failed", "New PC NetLink Server failed"},
	{"Creating a new PC NetLink Server...", "Creating a new PC NetLink Server..."},
	{"Unabled to add PC NetLink Server {0}", "Unabled to add PC NetLink Server {0}"},
    {"New PC NetLink Server Failed", "New PC NetLink Server Failed"},

    {"Database Backup", "Database Backup"},
	{"Select the databases to back up:", "Select the databases to back up:"},
    {"Where do you want to store the backup?", "Where do you want to store the backup?"},

    {"To back up databases, you must allow the PC NetLink server to be "+
     "stopped.", "To back up databases, you must allow the PC NetLink server to be "+
     "stopped."},

	{"Allow PC NetLink Server To Be Stopped", "Allow PC NetLink "+
     "Server To Be Stopped"},
    {"Automatically Start PC NetLink Server \nAfter Databases Are Backed Up", "Automatically Start PC NetLink Server \nAfter Databases Are Backed Up"},

	{"Database Backup progress:", "Database Backup progress:"},
	{"Time Elapsed: 00:00", "Time Elapsed: 00:00"},
	{"Shutting down PC NetLink server", "Shutting down PC NetLink server"},
	{"Starting PC NetLink server", "Starting PC NetLink server"},
	{"The name {0} has already been assigned to a scheduled task", "The name {0} has already been assigned to a scheduled task"},
    {"Name in use", "Name in use"},
    {"The location you specified does not exist on the PC NetLink "+
     "server.  Do you want to create that directory?", "The location you specified does not exist on the PC NetLink "+
     "server.  Do you want to create that directory?"},
    {"Directory Does Not Exist", "Directory Does Not Exist"},

	{"Time Elapsed: {0}:{1}", "Time Elapsed: {0}:{1}"},
	{"Database Backup completed. Total Time Elapsed: {0}:{1}", "Database Backup completed. Total Time Elapsed: {0}:{1}"},
	{"Scheduling Database Backup...", "Scheduling Database Backup..."},
	{"Backing up database...", "Backing up database..."},
	{"Database Backup failed.", "Database Backup failed."},
	{"Database Backup Failed", "Database Backup Failed"},
	{"The Database Backup operation failed with the following error message:", "The Database Backup operation failed with the following error message:"},

	{"Databases:", "Databases:"},
	{"Location:", "Location:"},

	{"Schedule:", "Schedule:"},

	{"Perform Now", "Perform Now"},
	{"{0} {1} at {2}", "{0} {1} at {2}"},
	{"Every day at {0}", "Every day at {0}"},
	{"Every {0} at {1}", "Every {0} at {1}"},
	{"On day {0} of every month at {1}", "On day {0} of every month at {1}"},
	{"NOTE:", "NOTE:"},
	{"Will perform task in February in leap years only.", "Will perform task in February in leap years only."},
	{"Will not perform task in February.", "Will not perform task in February."},
	{"Will perform task only in 31-day months.", "Will perform task only in 31-day months."},
	{"After Backup:", "After Backup:"},
	{"Automatically start server", "Automatically start server"},
	{"Don't automatically start server", "Don't automatically start server"},
	{"Name:", "Name:"},

	{"Database Backup Properties", "Database Backup Properties"},
	{"Databases to Back Up:", "Databases to Back Up:"},
	{"Backup Location:", "Backup Location:"},
	{"Automatically Start Server", "Automatically Start Server"},

    {"Database Cleanup", "Database Cleanup"},
	{"Select the databases to clean up:", "Select the databases to clean up:"},
	{"clean up databases", "clean up databases"},
    {"Databases Are Cleaned Up", "Databases Are Cleaned Up"},
	{"Shutting down PC NetLink Virtual Server", "Shutting down PC NetLink Virtual Server"},
	{"Scheduling Database Cleanup...", "Scheduling Database Cleanup..."},
	{"Cleaning Up Databases...", "Cleaning Up Databases..."},
	{"Database Cleanup failed.", "Database Cleanup failed."},
	{"Database Cleanup Failed", "Database Cleanup Failed"},
	{"The Database Cleanup operation failed with the following error message:", "The Database Cleanup operation failed with the following error message:"},
	{"Cleanup", "Cleanup"},
	{"This task will be displayed in the list of Scheduled Tasks.", "This task will be displayed in the list of Scheduled Tasks."},
	{"Database Cleanup Properties", "Database Cleanup Properties"},
	{"Databases to Clean Up:", "Databases to Clean Up:"},
	{"After Cleanup:", "After Cleanup:"},

    {"Database Migration", "Database Migration"},
    {"Migrating Database", "Migrating Database"},
    {"Finish", "Finish"},
    {"Database Migration completed.", "Database Migration completed."},
    {"Database Migration failed.", "Database Migration failed."},
    {"Select the database to migrate:", "Select the database to migrate:"},
    {"Specify the location of the database to migrate.", "Specify the location of the database to migrate."},
    {"Specify where to store the migrated database.", "Specify where to store the migrated database."},
    {"Database Migration summary:", "Database Migration summary:"},
    {"Database Migration progress:", "Database Migration progress:"},

    {"Database Restore", "Database Restore"},
	{"Where are the database backups located?", "Where are the database backups located?"},
	{"Select the databases to restore:", "Select the databases to restore:"},
    {"To restore databases, you must allow the PC NetLink server to be "+
     "stopped.", "To restore databases, you must allow the PC NetLink server to be "+
     "stopped."},
	{"Automatically Start PC NetLink Server \nAfter Databases Are Restored", "Automatically Start PC NetLink Server \nAfter Databases Are Restored"},

	{"Database Restore Summary:", "Database Restore Summary:"},
	{"Database Restore progress:", "Database Restore progress:"},
	{"After Restoring:", "After Restoring:"},
	{"Databases restored. Total Time Elapsed: {0}:{1}", "Databases restored. Total Time Elapsed: {0}:{1}"},
	{"Restoring databases", "Restoring databases"},
	{"Database Restore failed.", "Database Restore failed."},
	{"Database Restore Failed", "Database Restore Failed"},
	{"The Database Restore operation failed with the following error message:", "The Database Restore operation failed with the following error message:"},

    {"This wizard contains a set of automatic tests designed to help "+
	 "you diagnose common PC NetLink problems.", "This wizard contains a set of automatic tests designed to help "+
	 "you diagnose common PC NetLink problems."},
    {"The tests are followed by suggestions for further diagnostic "+
	 "investigation and corrective actions.", "The tests are followed by suggestions for further diagnostic "+
	 "investigation and corrective actions."},
	{"Click Next to perform the automatic diagnostic tests.", "Click Next to perform the automatic diagnostic tests."},
	{"Suggestions for Further Diagnostic Investigation:", "Suggestions for Further Diagnostic Investigation:"},
	{"Server machine accessible?", "Server machine accessible?"},
	{"NetBIOS daemon running?", "NetBIOS daemon running?"},
	{"PC NetLink processes running?", "PC NetLink processes running?"},
    {"Verified PC NetLink connectivity?", "Verified PC NetLink connectivity?"},
    {"Shares exported?", "Shares exported?"},
    {"User accounts accessible?", "User accounts accessible?"},

	{"Diagnostics Progress:", "Diagnostics Progress:"},
	{"All tests have been run. No problems were found. Click Next to see suggestions for further diagnostic investigation.<br>", "All tests have been run. No problems were found. Click Next to see suggestions for further diagnostic investigation.<br>"},

	{"Performing Diagnostics", "Performing Diagnostics"},
	{"A problem has been found.", "A problem has been found."},
	{"Some tests were not attempted because of this problem.", "Some tests were not attempted because of this problem."},
	{"Click Next to see suggestions for further diagnostic investigation and corrective actions.", "Click Next to see suggestions for further diagnostic investigation and corrective actions."},


    {"Directory Share Properties", "Directory Share Properties"},

	{"Reading Directory Share Information...", "Reading Directory Share Information..."},
	{"Directory Share Properties for {0}", "Directory Share Properties for {0}"},
	{"Changing Directory Share Properties...", "Changing Directory Share Properties..."},

   {"The operation you have selected cannot be performed while the server "+
	"is not running.  Start the PC NetLink server in order to perform "+
	"this operation.", "The operation you have selected cannot be performed while the server "+
	"is not running.  Start the PC NetLink server in order to perform "+
	"this operation."},

	{"How to Set Up File Shares", "How to Set Up File Shares"},
	{"1. Prepare the Solaris Directory", "1. Prepare the Solaris Directory"},
	{"2. Create the shared directory.", "2. Create the shared directory."},
	{"3. Set permissions for the shared directory.", "3. Set permissions for the shared directory."},

	{"Printer Properties", "Printer Properties"},

	{"Solaris Printer Name:", "Solaris Printer Name:"},
	{"Printer Type:", "Printer Type:"},
	{"Local Printer Port:", "Local Printer Port:"},
	{"Printer's Network Name:", "Printer's Network Name:"},
	{"Printer Driver:", "Printer Driver:"},

	{"Local Printer", "Local Printer"},
	{"Network Printer", "Network Printer"},

	{"Reading Printer Information...", "Reading Printer Information..."},
	{"Printer Properties for {0}", "Printer Properties for {0}"},
        {"Please enter the Solaris Printer Name.", "Please enter the Solaris Printer Name."},
	{"Missing Printer Name", "Missing Printer Name"},
        {"Please enter the Printer's Network Name.", "Please enter the Printer's Network Name."},
	{"Missing Network Name", "Missing Network Name"},
        {"A printer named {0} exists.  Please choose another name.", "A printer named {0} exists.  Please choose another name."},
        {"Bad Driver Name", "Bad Driver Name"},
        {"The Solaris driver name provided does not exist.", "The Solaris driver name provided does not exist."},
	{"Bad Port", "Bad Port"},
        {"The port name provided does not exist.", "The port name provided does not exist."},
	{"Changing Printer Properties...", "Changing Printer Properties..."},

	{"Printer Share Properties", "Printer Share Properties"},
	{"Printers", "Printers"},
	{"Reset", "Reset"},
	{"Reading Printer Share Information...", "Reading Printer Share Information..."},
	{"Printer Share Properties for {0}", "Printer Share Properties for {0}"},
	{"Changing Printer Share Properties...", "Changing Printer Share Properties..."},

	{"Total Time Elapsed: {0}:{1}", "Total Time Elapsed: {0}:{1}"},

	{"Name of backup file", "Name of backup file"},
	{"Descriptive name", "Descriptive name"},
	{"Type of backup", "Type of backup"},

    {"Restore a Backup", "Restore a Backup"},
	{"Where is the backup located?", "Where is the backup located?"},
	{"Restore Location", "Restore Location"},
    {"You may specify either the directory where the backup file resides "+
	 "or the backup file, itself.", "You may specify either the directory where the backup file resides "+
	 "or the backup file, itself."},
    {"The next screen will allow you to select and confirm the backup to "+
	 "restore.", "The next screen will allow you to select and confirm the backup to "+
	 "restore."},
	{"Backups found in:", "Backups found in:"},
	{"Select the backup to restore:", "Select the backup to restore:"},
	{"Show in List: ", "Show in List: "},
	{"All Backups", "All Backups"},
	{"Complete Backups", "Complete Backups"},
	{"Database Backups", "Database Backups"},
	{"Registry Entries", "Registry Entries"},
	{"Databases", "Databases"},

    {"restore the backup", "restore the backup"},
	{"Backup Has Been Restored", "Backup Has Been Restored"},

	{"Restore Summary:", "Restore Summary:"},
	{"Restore backup progress:", "Restore backup progress:"},

	{"Restoring backup", "Restoring backup"},
	{"Backup restored.", "Backup restored."},
	{"File", "File"},
	{"Backup Name:", "Backup Name:"},
	{"Backup File:", "Backup File:"},
	{"Backup Type:", "Backup Type:"},

	{"Complete Server Image", "Complete Server Image"},
	{"Databases Only", "Databases Only"},

	{"Restoring", "Restoring"},
	{"The specified file cannot be restored because it is not a "+
     "valid backup file for this PC NetLink virtual server. Do you "+
     "want to examine the other backup files in this directory?", ""+
     "The specified file cannot be restored because it is not a "+
     "valid backup file for this PC NetLink virtual server. Do you "+
     "want to examine the other backup files in this directory?"},
	{"Invalid Backup", "Invalid Backup"},

	{"The specified file cannot be restored because it is not a "+
     "valid backup file for this PC NetLink virtual server. There are "+
     "no valid backup files for this server in {0}.", ""+
     "The specified file cannot be restored because it is not a "+
     "valid backup file for this PC NetLink virtual server. There are "+
     "no valid backup files for this server in {0}."},
	{"Restore Error", "Restore Error"},
	{"Restore Backup failed.", "Restore Backup failed."},
	{"Restoring Backup", "Restoring Backup"},

	{"Restore Backup Failed", "Restore Backup Failed"},
	{"The Restore Backup operation failed with the following error message:", "The Restore Backup operation failed with the following error message:"},


	{"Looking for backups...", "Looking for backups..."},

    {"Specify the type of backup to perform:", "Specify the type of backup to perform:"},
    {"Save the backup to:", "Save the backup to:"},
    {"Save the backup as:", "Save the backup as:"},

    {"Enter a descriptive name for this backup:", "Enter a descriptive name for this backup:"},

    {"Create backup progress:", "Create backup progress:"},
	{"Creating backup", "Creating backup"},

	{"Backup created.", "Backup created."},

    {"perform a backup", "perform a backup"},
	{"Components Are Backed Up", "Components Are Backed Up"},

    {"Note: You cannot back up the complete server image because {0} is running a version of PC NetLink prior to version 2.0", "Note: You cannot back up the complete server image because {0} is running a version of PC NetLink prior to version 2.0"},
	{"Complete {0}", "Complete {0}"},
	{"Database {0}", "Database {0}"},

	{"Ok", "Ok"},
	{"The location you specified is a directory.  Please specify a file name.", "The location you specified is a directory.  Please specify a file name."},
	{"Not a File", "Not a File"},
	{"The location you specified does not exist on the physical host.  Do you want to create that directory?", "The location you specified does not exist on the physical host.  Do you want to create that directory?"},
	{"The file you specified already exists on the physical host.  Do you want to overwrite it?", "The file you specified already exists on the physical host.  Do you want to overwrite it?"},

	{"File Exists", "File Exists"},

	{"Scheduling Backup...", "Scheduling Backup..."},
	{"Backing Up...", "Backing Up..."},
	{"Backup failed.", "Backup failed."},
	{"Backup Failed", "Backup Failed"},
	{"The Backup operation failed with the following error message:", "The Backup operation failed with the following error message:"},
	{"<no message>", "<no message>"},


	{"Saved As:", "Saved As:"},

    {"Backup Properties", "Backup Properties"},
    {"Save As:", "Save As:"},

    {"What task do you want to schedule?", "What task do you want to schedule?"},

    {"Schedule A Task", "Schedule A Task"},
	{"When do you want the task to start?", "When do you want the task to start?"},

	{"AM", "AM"},
	{"PM", "PM"},

    {"The Hour field must be a value between 1 and 12.", "The Hour field must be a value between 1 and 12."},
    {"The Minute field must be a value between 00 and 59.", "The Minute field must be a value between 00 and 59."},
    {"All fields must be completed to continue.", "All fields must be completed to continue."},
    {"Invalid Time", "Invalid Time"},

    {"The Date field must be greater than 0.", "The Date field must be greater than 0."},
    {"The date entered is greater than the number of days\nin the chosen month.", "The date entered is greater than the number of days\nin the chosen month."},
	{"Invalid Date", "Invalid Date"},

	{"Run the task each week on:", "Run the task each week on:"},
	{"Monday", "Monday"},
	{"Tuesday", "Tuesday"},
	{"Wednesday", "Wednesday"},
	{"Thursday", "Thursday"},
	{"Friday", "Friday"},
	{"Saturday", "Saturday"},
	{"Sunday", "Sunday"},
	{"Day of Month:", "Day of Month:"},
    {"The Date field must be a value between 1 and 31.", "The Date field must be a value between 1 and 31."},

    {"Do you want to perform this task now, or schedule it for later?", "Do you want to perform this task now, or schedule it for later?"},
    {"Perform It Now", "Perform It Now"},
    {"Schedule It for Later", "Schedule It for Later"},

    {"How often do you want the task to run?", "How often do you want the task to run?"},
    {"Enter a name for this task:", "Enter a name for this task:"},

	{"Log", "Log"},
	{"Task Name:", "Task Name:"},
	{"Schedule", "Schedule"},
	{"Details:", "Details:"},
	{"<No log available.>", "<No log available.>"},

    {"Details: {0} {1} at {2}", "Details: {0} {1} at {2}"},
    {"Details: Every day at {0}", "Details: Every day at {0}"},
    {"Details: Every {0} at {1}", "Details: Every {0} at {1}"},
    {"Details: Day {0} at {1}", "Details: Day {0} at {1}"},

	{"Change Schedule for {0}", "Change Schedule for {0}"},
	{"Changing Scheduled Task...", "Changing Scheduled Task..."},

{"Changing the configuration of an established PC NetLink server can "+
 "have unintended consequences, and may require reconfiguration of "+
 "client systems.", ""+
 "Changing the configuration of an established PC NetLink server can "+
 "have unintended consequences, and may require reconfiguration of "+
 "client systems."},

{"The change you requested requires that you specify the domain PDC and "+
 "an account with administrative credentials in that domain.", ""+
 "The change you requested requires that you specify the domain PDC and "+
 "an account with administrative credentials in that domain."},


{"PDC:", "PDC:"},
{"Please supply an administrative password for the new domain.", "Please supply an administrative password for the new domain."},
{"Confirm:", "Confirm:"},
{"Please supply a password to be used for the local administrative account on the member server.", "Please supply a password to be used for the local administrative account on the member server."},

{"Change the Configuration", "Change the Configuration"},
{"the Configuration is Changed", "the Configuration is Changed"},

{"Change PC NetLink Server Configuration Summary:", "Change PC NetLink Server Configuration Summary:"},
{"Click Finish to make the server configuration changes. This operation may take a few minutes.", "Click Finish to make the server configuration changes. This operation may take a few minutes."},

{"Changing configuration", "Changing configuration"},
{"Configuration change completed.", "Configuration change completed."},

{"You may optionally change the IP address for this virtual server", "You may optionally change the IP address for this virtual server"},
{"You cannot change a server to or from being a Primary Domain Controller "+
 "without also changing its domain.", ""+
 "You cannot change a server to or from being a Primary Domain Controller "+
 "without also changing its domain."},
{"The server name and the domain name cannot be the same.", "The server name and the domain name cannot be the same."},
{"You cannot change the domain name to be the same as the current "+
 "server name.  Change the server name first and then rerun the "+
 "Change Server Configuration task to change the domain name "+
 "(or choose a different domain name)", ""+
 "You cannot change the domain name to be the same as the current "+
 "server name.  Change the server name first and then rerun the "+
 "Change Server Configuration task to change the domain name "+
 "(or choose a different domain name)"},
{"Domain names are case insensitive. Changing only the case of the domain name is not a valid change.", ""+
 "Domain names are case insensitive. Changing only the case of the domain name is not a valid change."},
{"Server names are case insensitive. Changing only the case of the server name is not a valid change.", ""+
 "Server names are case insensitive. Changing only the case of the server name is not a valid change."},
{"The server name {0} is already in use by another machine.", "The server name {0} is already in use by another machine."},
{"Server Name in Use", "Server Name in Use"},
{"There was an error while trying to check the name {0}", "There was an error while trying to check the name {0}"},
{"The domain name {0} is already in use by another PDC.", "The domain name {0} is already in use by another PDC."},
{"Domain Name in Use", "Domain Name in Use"},
{"The PDC {0} could not be contacted.  It does not exist on the network "+
 "or the server is not running.", ""+
 "The PDC {0} could not be contacted.  It does not exist on the network "+
 "or the server is not running."},
{"The administrative user name and password were not accepted by the PDC {0}.", "The administrative user name and password were not accepted by the PDC {0}."},
{"Authentication Failed", "Authentication Failed"},
{"The machine {0} is not the PDC of the domain {1}", "The machine {0} is not the PDC of the domain {1}"},
{"There was an error while trying to authenticate against PDC {0}", "There was an error while trying to authenticate against PDC {0}"},
{"The two passwords entered do not match.", "The two passwords entered do not match."},
{"Password Mismatch", "Password Mismatch"},
{"Specify the IP address for this virtual {0}.", "Specify the IP address for this virtual {0}."},
{"The existing IP address of this virtual server is not an IP address "+
 "suitable for a {0} and is, therefore, not listed above.", "" +
 "The existing IP address of this virtual server is not an IP address "+
 "suitable for a {0} and is, therefore, not listed above."},
{"The IP address of a {0} cannot be used by any other virtual servers.", "" +
 "The IP address of a {0} cannot be used by any other virtual servers."},
{"No changes to existing configuration chosen.", "No changes to existing configuration chosen."},
{"Old Server Name:", "Old Server Name:"},
{"Old Domain Name:", "Old Domain Name:"},
{"Old Role:", "Old Role:"},
{"New Server Name:", "New Server Name:"},
{"New Domain Name:", "New Domain Name:"},
{"New Role:", "New Role:"},

{"Restart", "Restart"},
{"Attempt to change names for domain and server failed: "+
 "Double-check your entries and try again, or "+
 "use the setdomainname and setservername commands on "+
 "the PC NetLink command line.", ""+
 "Attempt to change names for domain and server failed: "+
 "Double-check your entries and try again, or "+
 "use the setdomainname and setservername commands on "+
 "the PC NetLink command line."},
{"Changes Failed", "Changes Failed"},
{"Attempt to change server name failed: "+
 "Double-check your entries and try again, or "+
 "use the setservername command on "+
 "the PC NetLink command line.", ""+
 "Attempt to change server name failed: "+
 "Double-check your entries and try again, or "+
 "use the setservername command on "+
 "the PC NetLink command line."},
{"Server Name Change Failed", "Server Name Change Failed"},
{"Attempt to change domain name failed: "+
 "Double-check your entries and try again, or "+
 "use the setdomainname command on the PC NetLink command line.", ""+
 "Attempt to change domain name failed: "+
 "Double-check your entries and try again, or "+
 "use the setdomainname command on the PC NetLink command line."},
{"Domain Name Change Failed", "Domain Name Change Failed"},
{"Attempt to change one or more of the following failed: " +
 "Server role, server name, domain name. "+
 "Double-check your entries and try again, or "+
 "use the joindomain command on the PC NetLink command line.", ""+
 "Attempt to change one or more of the following failed: " +
 "Server role, server name, domain name. "+
 "Double-check your entries and try again, or "+
 "use the joindomain command on the PC NetLink command line."},
{"The PC NetLink processes were not restarted.", "The PC NetLink processes were not restarted."},
{"The PC NetLink processes were not started.", "The PC NetLink processes were not started."},
{"failed", "failed"},

{"Change Server Configuration failed.", "Change Server Configuration failed."},
{"Unable to change server configuration of server {0}", "Unable to change server configuration of server {0}"},
{"Configuration Change Failed", "Configuration Change Failed"},
{"Changing Server Configuration...", "Changing Server Configuration..."},


{"This task allows you to affect the state (started or stopped) of the "+
 "PC NetLink virtual server.", ""+
 "This task allows you to affect the state (started or stopped) of the "+
 "PC NetLink virtual server."},
{"What kind of task would you like to perform on the server?", "What kind of task would you like to perform on the server?"},
{"If the virtual server is already stopped or started when PC NetLink "+
 "attempts to stop or start it, the action will be ignored.", ""+
 "If the virtual server is already stopped or started when PC NetLink "+
 "attempts to stop or start it, the action will be ignored."},
{"Server Stop and Start progress:", "Server Stop and Start progress:"},
{"Server Stop and Start Summary:", "Server Stop and Start Summary:"},
{"Scheduling Server Stop and Start...", "Scheduling Server Stop and Start..."},
{"Performing Server Stop and Start...", "Performing Server Stop and Start..."},
{"Server Stop and Start failed.", "Server Stop and Start failed."},
{"Server Stop and Start Failed", "Server Stop and Start Failed"},
{"The Server Stop and Start operation failed with the following error message:", "The Server Stop and Start operation failed with the following error message:"},
{"Task:", "Task:"},
{"Restart PC NetLink Virtual Server", "Restart PC NetLink Virtual Server"},

{"Server Stop and Start Properties", "Server Stop and Start Properties"},
{"Start and Stop Task", "Start and Stop Task"},

{"{0} Summary:", "{0} Summary:"},
{"After ", "After "},

  {"Sorting User Accounts...", "Sorting User Accounts..."},

{"<Back", "<Back"},
{"Next>", "Next>"},
{"Initializing Wizard...", "Initializing Wizard..."},

{"To {0}, you must allow the virtual server to be stopped.", "To {0}, you must allow the virtual server to be stopped."},
{"When This Task is Run:", "When This Task is Run:"},
{"Allow the Virtual Server To Be Stopped", "Allow the Virtual Server To Be Stopped"},
{"Automatically Start the Virtual Server After {0}", "Automatically Start the Virtual Server After {0}"},

{"This task lets you copy user accounts from PC NetLink to Solaris, or from Solaris to PC NetLink.", "This task lets you copy user accounts from PC NetLink to Solaris, or from Solaris to PC NetLink."},
{"PC NetLink {0} Solaris", "PC NetLink {0} Solaris"},
{"Solaris {0} PC NetLink", "Solaris {0} PC NetLink"},
{"In which direction would you like to copy accounts?", "In which direction would you like to copy accounts?"},
{"Enter administrative account and password.", "Enter administrative account and password."},
{"Select which accounts to copy:", "Select which accounts to copy:"},
{"Account(s) to Copy to Solaris", "Account(s) to Copy to Solaris"},
{"Enter information for creating a file of Solaris user accounts:", "Enter information for creating a file of Solaris user accounts:"},
{"Starting User ID: ", "Starting User ID: "},
{"Primary Group: ", "Primary Group: "},
{"Login Shell: ", "Login Shell: "},
{"Directory: ", "Directory: "},
{"Password: ", "Password: "},
{"Randomly generated", "Randomly generated"},
{"Null password", "Null password"},
{"Specify: ", "Specify: "},
{"Copying to Solaris does <strong>not</strong> create accounts in a "+
 "name service. Accounts are placed in a file which must then be "+
 "imported into your name service.", ""+
 "Copying to Solaris does <strong>not</strong> create accounts in a "+
 "name service. Accounts are placed in a file which must then be "+
 "imported into your name service."},

{"Once you have imported the accounts copied from PC NetLink into "+
 "your name service, you may run the following script to map the accounts.", 
 "Once you have imported the accounts copied from PC NetLink into "+
 "your name service, you may run the following script to map the accounts."},
{"(Mapping is required if you plan to subsequently synchronize passwords.)", 
 "(Mapping is required if you plan to subsequently synchronize passwords.)"},
{"Mapping Script:", "Mapping Script:"},

{"If accounts are coming from an LDIF-formatted file, you can "+
"specify the LDIF template file to use.", ""+
"If accounts are coming from an LDIF-formatted file, you can "+
 "specify the LDIF template file to use."},

{"Account(s) to Copy to PC NetLink", "Account(s) to Copy to PC NetLink"},
{"Enter information for creating PC NetLink user accounts:", "Enter information for creating PC NetLink user accounts:"},
{"Secondary Group: ", "Secondary Group: "},
{"Logon Script Name: ", "Logon Script Name: "},
{"User Profile Path: ", "User Profile Path: "},
{"Home Directory: ", "Home Directory: "},

{" to ", " to "},

{"Domain Users", "Domain Users"},
{"Local:", "Local:"},
{"Connect", "Connect"},

{"You can map new PC NetLink accounts to existing Solaris accounts when "+
 "this task runs.", ""+
 "You can map new PC NetLink accounts to existing Solaris accounts when "+
 "this task runs."},
{"Map New PC NetLink Accounts to Existing Solaris Accounts", "Map New PC NetLink Accounts to Existing Solaris Accounts"},
{"Copy User Accounts Progress:", "Copy User Accounts Progress:"},
{"Copying PC NetLink Accounts to Solaris", "Copying PC NetLink Accounts to Solaris"},
{"Copying Solaris Accounts to PC NetLink", "Copying Solaris Accounts to PC NetLink"},
{"Mapping Accounts", "Mapping Accounts"},

{"You have been denied access to perform this operation.  "+
 "Contact the security administrator for the system {0}.", ""+
 "You have been denied access to perform this operation.  "+
 "Contact the security administrator for the system {0}."},

{"This operation cannot be performed while the server "+
 "{0} is not running.  Start the server in order to Copy User Accounts.", ""+
 "This operation cannot be performed while the server "+
 "{0} is not running.  Start the server in order to Copy User Accounts."},
{"Server Must Be Running", "Server Must Be Running"},


{"Copy User Accounts - PC NetLink to Solaris", "Copy User Accounts - PC NetLink to Solaris"},
{"Copy User Accounts - Solaris to PC NetLink", "Copy User Accounts - Solaris to PC NetLink"},


{"{0} {1} {2}", "{0} {1} {2}"},
{"Accounts to Copy: Generate Dynamically", "Accounts to Copy: Generate Dynamically"},
{"{0} Account(s) to Copy", "{0} Account(s) to Copy"},
{"Copying Account(s)...", "Copying Account(s)..."},
{"Scheduling Copy User Accounts...", "Scheduling Copy User Accounts..."},
{"Copy User Accounts failed.", "Copy User Accounts failed."},

{"FAILURE: {0} {1} {2}", "FAILURE: {0} {1} {2}"},
{"{0} of {1} Account(s) Copied", "{0} of {1} Account(s) Copied"},
{"SUCCESS: {0} {1} {2}", "SUCCESS: {0} {1} {2}"},
{"Results:", "Results:"},
{"Accounts Copied to {0}", "Accounts Copied to {0}"},
{"Copy Direction:", "Copy Direction:"},
{"Accounts to Copy:", "Accounts to Copy:"},
{"Generate Dynamically", "Generate Dynamically"},
{"{0} Account(s)", "{0} Account(s)"},
{"File Format:", "File Format:"},
{"Passwd", "Passwd"},
{"Accounts File:", "Accounts File:"},
{"LDIF", "LDIF"},
{"Account Mapping Script:", "Account Mapping Script:"},
{"Solaris Accounts Source:", "Solaris Accounts Source:"},
{"Map Accounts:", "Map Accounts:"},

{"Loading users ", "Loading users "},
{"Copy User Accounts Properties", "Copy User Accounts Properties"},
{"Accounts", "Accounts"},
{"Accounts...", "Accounts..."},
{"Solaris Accounts Output:", "Solaris Accounts Output:"},
{"File:", "File:"},
{"Template:", "Template:"},
{"Solaris Account Information:", "Solaris Account Information:"},
{"PC NetLink Account Information:", "PC NetLink Account Information:"},

{"Just Once, {0}, {1}", "Just Once, {0}, {1}"},
{"PC NetLink Accounts", "PC NetLink Accounts"},
{"Passwd File", "Passwd File"},
{"Solaris Accounts", "Solaris Accounts"},

{"The authorization information entered is not correct.", "The authorization information entered is not correct."},
{"Authorization Failed", "Authorization Failed"},
{"Average service time of {0} milliseconds for {1}.",
 "Average service time of {0} milliseconds for {1}."},
{"CPU Utilization {0}% for {1} seconds.",
 "CPU Utilization {0}% for {1} seconds."},
{"Disk partition {0} is {1}% consumed.",
 "Disk partition {0} is {1}% consumed."},
{"Disk partition {0} service time ({1} ms) is slow.",
 "Disk partition {0} service time ({1} ms) is slow."},
{"{0} collisions and {1} errors on {2} network packets.",
 "{0} collisions and {1} errors on {2} network packets."},
{"Consumed swap space ({0}K) is {1}% of total swap.",
 "Consumed swap space ({0}K) is {1}% of total swap."},

  };

    /**
     * `ListResourceBundle` calls this to build its key lookup, and it returns the shared static
     * table itself rather than a copy.
     */
    public Object[][] getContents() {
        return contents;
    }
}
