/*
 * Loads the application's shared icons into public static ImageIcon fields and builds HTML image
 * tags that point at the same files. Every field starts null, so loadImages must run before any
 * field is read. loadImages calls loadIcon once per field with a property key. loadIcon turns that
 * key through SlsProperties into a file path under the primary image directory (sls.imageloc), and
 * retries under the base directory (sls.imageloc.base) when the first file fails to load. A
 * success from the base directory sets the shared backupLoc flag, which getImgTag later reads to
 * choose the directory its tags point into.
 */
package com.sun.sls.internal.util;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsProperties;

import java.awt.MediaTracker;

import javax.swing.ImageIcon;

/**
 * Provides a central location to store the icons that can be used through
 * out the application.  This allows for code reuse as well as centralizing 
 * all Image change alterations.
 *
 */
public class SlsImages {
    public static String sccs_id = "@(#)SlsImages.java\t1.47 06/27/01 SMI" ;

    /**
     * Each icon field below is null until loadImages assigns it. It stays null after loading when
     * neither image directory yields a loadable file, so code that reads these fields must allow
     * for null.
     */
    public static ImageIcon newWindowIcon     = null;
    public static ImageIcon closeIcon         = null;
    public static ImageIcon infoIcon          = null;
    public static ImageIcon backIcon          = null;
    public static ImageIcon forwardIcon       = null;
    public static ImageIcon startIcon         = null;
    public static ImageIcon stopIcon          = null;
    public static ImageIcon upIcon            = null;
    public static ImageIcon propertiesIcon    = null;
    public static ImageIcon refreshIcon       = null;
    public static ImageIcon serverIcon        = null;
    public static ImageIcon viewsIcon         = null;
    public static ImageIcon loginIcon         = null;
    public static ImageIcon logoutIcon        = null;
    public static ImageIcon bigComputerOn     = null;
    public static ImageIcon littleComputerOn  = null;
    public static ImageIcon bigComputerOff    = null;
    public static ImageIcon littleComputerOff = null;
    public static ImageIcon genericFileIcon   = null;
    public static ImageIcon folder            = null;
    public static ImageIcon folderIcon        = null;
    public static ImageIcon treeIcon          = null;
    public static ImageIcon largeViewIcon     = null;
    public static ImageIcon smallViewIcon     = null;
    public static ImageIcon listViewIcon      = null;
    public static ImageIcon detailsViewIcon   = null;
    public static ImageIcon arrowUp           = null;
    public static ImageIcon arrowDown         = null;
    public static ImageIcon stateToDo         = null;
    public static ImageIcon stateCompleted    = null;
    public static ImageIcon stateInProgress   = null;
    public static ImageIcon stateFailed       = null;
    public static ImageIcon logWarning        = null;
    public static ImageIcon logInformation    = null;
    public static ImageIcon logError          = null;
    public static ImageIcon auditSuccess      = null;
    public static ImageIcon auditFailure      = null;
    public static ImageIcon alarm             = null;
    public static ImageIcon details           = null;
    public static ImageIcon newWin            = null;
    public static ImageIcon properties        = null;
    public static ImageIcon bigSolarisAlarm   = null;
    public static ImageIcon bigPerformanceAlarm = null;
    /**
     * From here most icons come in large and small pairs. loadImages fills each one from a key
     * made of sls.images. followed by the field name.
     */
    public static ImageIcon largeEventLog     = null;
    public static ImageIcon smallEventLog     = null;
    public static ImageIcon largeEvents       = null;
    public static ImageIcon smallEvents       = null;
    public static ImageIcon largePolicies     = null;
    public static ImageIcon smallPolicies     = null;
    public static ImageIcon largePolicy       = null;
    public static ImageIcon smallPolicy       = null;
    public static ImageIcon largeServices     = null;
    public static ImageIcon smallServices     = null;
    public static ImageIcon largeStatus       = null;
    public static ImageIcon smallStatus       = null;
    public static ImageIcon largeTasks        = null;
    public static ImageIcon smallTasks        = null;
    public static ImageIcon largeTask         = null;
    public static ImageIcon smallTask         = null;
    /**
     * smallInstance has no large counterpart among the fields.
     */
    public static ImageIcon smallInstance     = null;
    public static ImageIcon smallRoot         = null;
    public static ImageIcon largePrinters     = null;
    public static ImageIcon smallPrinters     = null;
    public static ImageIcon largePrinter      = null;
    public static ImageIcon smallPrinter      = null;
    public static ImageIcon largeHowto        = null;
    public static ImageIcon smallHowto        = null;
    public static ImageIcon largeSched        = null;
    public static ImageIcon smallSched        = null;
    public static ImageIcon largeSchedNode    = null;
    public static ImageIcon smallSchedNode    = null;
    public static ImageIcon largePerformance  = null;
    public static ImageIcon smallPerformance  = null;
    public static ImageIcon largeDomainList   = null;
    public static ImageIcon smallDomainList   = null;
    public static ImageIcon largeShares       = null;
    public static ImageIcon smallShares       = null;
    public static ImageIcon largePrinterShares  = null;
    public static ImageIcon smallPrinterShares  = null;
    public static ImageIcon largeConfigure    = null;
    public static ImageIcon smallConfigure    = null;
    public static ImageIcon largeDirShare     = null;
    public static ImageIcon smallDirShare     = null;
    public static ImageIcon largeIndDirShare  = null;
    public static ImageIcon smallIndDirShare  = null;
    public static ImageIcon largeIndPrintShare  = null;
    public static ImageIcon smallIndPrintShare  = null;
    public static ImageIcon largeMappedUser  = null;
    public static ImageIcon smallMappedUser  = null;
    public static ImageIcon largeInstanceOn  = null;
    public static ImageIcon smallInstanceOn  = null;
    public static ImageIcon largeInstanceOff = null;
    public static ImageIcon smallInstanceOff = null;
    public static ImageIcon largeVirtualInfo = null;
    public static ImageIcon smallVirtualInfo = null;
    public static ImageIcon largeNameServices = null;
    public static ImageIcon smallNameServices = null;
    public static ImageIcon splashScreen     = null;
    /**
     * Twelve numbered icons, each loaded separately from the keys sls.images.gears1 through
     * sls.images.gears12.
     */
    public static ImageIcon gears1           = null;
    public static ImageIcon gears2           = null;
    public static ImageIcon gears3           = null;
    public static ImageIcon gears4           = null;
    public static ImageIcon gears5           = null;
    public static ImageIcon gears6           = null;
    public static ImageIcon gears7           = null;
    public static ImageIcon gears8           = null;
    public static ImageIcon gears9           = null;
    public static ImageIcon gears10          = null;
    public static ImageIcon gears11          = null;
    public static ImageIcon gears12          = null;
    public static ImageIcon cascadeIcon32    = null;
    public static ImageIcon status           = null;
    public static ImageIcon emptyIcon16      = null;
    public static ImageIcon about_banner     = null;
    public static ImageIcon about_logos      = null;
    public static ImageIcon right            = null;
    public static ImageIcon left             = null;
    public static ImageIcon equal            = null;
    public static ImageIcon both             = null;
    public static ImageIcon minHelp             = null;
    public static ImageIcon alert12             = null;
    public static ImageIcon sortUp              = null;
    public static ImageIcon sortDown            = null;
    
    /**
     * Fills each icon field above in one pass, with one loadIcon call per field. The calls do not
     * depend on each other, except that the first icon found only in the base directory sets
     * backupLoc for all later getImgTag calls. Calling this again reloads every file and replaces
     * the existing ImageIcon objects.
     */
    public static void loadImages() {
	    newWindowIcon     	     = loadIcon("sls.images.newWindowIcon");
	    closeIcon         	     = loadIcon("sls.images.closeIcon");
	    infoIcon          	     = loadIcon("sls.images.infoIcon");
	    backIcon          	     = loadIcon("sls.images.backIcon");
	    forwardIcon       	     = loadIcon("sls.images.forwardIcon");
	    startIcon         	     = loadIcon("sls.images.startIcon");
	    stopIcon          	     = loadIcon("sls.images.stopIcon");
	    upIcon            	     = loadIcon("sls.images.upIcon");
	    propertiesIcon    	     = loadIcon("sls.images.propertiesIcon");
	    refreshIcon       	     = loadIcon("sls.images.refreshIcon");
	    loginIcon         	     = loadIcon("sls.images.loginIcon");
	    logoutIcon        	     = loadIcon("sls.images.logoutIcon");
	    serverIcon        	     = loadIcon("sls.images.serverIcon");
               viewsIcon                 = loadIcon("sls.images.viewsIcon");
	    bigComputerOn     	     = loadIcon("sls.images.bigComputerOn");
	    littleComputerOn  	     = loadIcon("sls.images.littleComputerOn");
	    bigComputerOff    	     = loadIcon("sls.images.bigComputerOff");
	    littleComputerOff 	     = loadIcon("sls.images.littleComputerOff");
	    genericFileIcon   	     = loadIcon("sls.images.genericFileIcon");
	    folder            	     = loadIcon("sls.images.folder");
	    folderIcon        	     = loadIcon("sls.images.folderIcon");
	    treeIcon          	     = loadIcon("sls.images.treeIcon");
	    largeViewIcon     	     = loadIcon("sls.images.largeViewIcon");
	    smallViewIcon     	     = loadIcon("sls.images.smallViewIcon");
	    listViewIcon      	     = loadIcon("sls.images.listViewIcon");
	    detailsViewIcon   	     = loadIcon("sls.images.detailsViewIcon");
	    arrowUp           	     = loadIcon("sls.images.arrowUp");
	    arrowDown         	     = loadIcon("sls.images.arrowDown");
	    stateToDo         	     = loadIcon("sls.images.stateToDo");
	    stateCompleted    	     = loadIcon("sls.images.stateCompleted");
	    stateInProgress   	    = loadIcon("sls.images.stateInProgress");
	    stateFailed       	     = loadIcon("sls.images.stateFailed");
	    logWarning        	     = loadIcon("sls.images.logWarning");
	    logInformation    	     = loadIcon("sls.images.logInformation");
	    logError          	     = loadIcon("sls.images.logError");
	    auditFailure      	     = loadIcon("sls.images.auditFailure");
	    auditSuccess      	     = loadIcon("sls.images.auditSuccess");
	    largeEventLog       = loadIcon("sls.images.largeEventLog");
	    smallEventLog       = loadIcon("sls.images.smallEventLog");
	    largeEvents       = loadIcon("sls.images.largeEvents");
	    smallEvents       = loadIcon("sls.images.smallEvents");
	    largePolicies       = loadIcon("sls.images.largePolicies");
	    smallPolicies       = loadIcon("sls.images.smallPolicies");
	    largePolicy       = loadIcon("sls.images.largePolicy");
	    smallPolicy       = loadIcon("sls.images.smallPolicy");
	    largeServices       = loadIcon("sls.images.largeServices");
	    smallServices       = loadIcon("sls.images.smallServices");
	    largeStatus       = loadIcon("sls.images.largeStatus");
	    smallStatus       = loadIcon("sls.images.smallStatus");
	    largeTasks       = loadIcon("sls.images.largeTasks");
	    smallTasks       = loadIcon("sls.images.smallTasks");
	    largeTask       = loadIcon("sls.images.largeTask");
	    smallTask       = loadIcon("sls.images.smallTask");
	    smallInstance       = loadIcon("sls.images.smallInstance");
	    // This field's key is sls.images.solarisServers, not one matching the field name, so
	    // renaming the field does not change which image it gets.
	    smallRoot       = loadIcon("sls.images.solarisServers"); 
	    largePrinters       = loadIcon("sls.images.largePrinters");
	    smallPrinters       = loadIcon("sls.images.smallPrinters");
	    largePrinter       = loadIcon("sls.images.largePrinter");
	    smallPrinter       = loadIcon("sls.images.smallPrinter");
	    largeHowto          = loadIcon("sls.images.largeHowto");
	    smallHowto          = loadIcon("sls.images.smallHowto");
	    largeSched          = loadIcon("sls.images.largeSched");
	    smallSched          = loadIcon("sls.images.smallSched");
	    largeSchedNode          = loadIcon("sls.images.largeSchedNode");
	    smallSchedNode          = loadIcon("sls.images.smallSchedNode");
	    largePerformance          = loadIcon("sls.images.largePerformance");
	    smallPerformance          = loadIcon("sls.images.smallPerformance");
	    largeDomainList = loadIcon("sls.images.largeDomainList");
	    smallDomainList = loadIcon("sls.images.smallDomainList");
	    largeShares     = loadIcon("sls.images.largeShares");
	    smallShares     = loadIcon("sls.images.smallShares");
	    largePrinterShares     = loadIcon("sls.images.largePrinterShares");
	    smallPrinterShares     = loadIcon("sls.images.smallPrinterShares");
	    largeConfigure  = loadIcon("sls.images.largeConfigure");
	    smallConfigure  = loadIcon("sls.images.smallConfigure");
	    largeDirShare     = loadIcon("sls.images.largeDirShare");
	    smallDirShare     = loadIcon("sls.images.smallDirShare");
	    largeIndDirShare     = loadIcon("sls.images.largeIndDirShare");
	    smallIndDirShare     = loadIcon("sls.images.smallIndDirShare");
	    largeIndPrintShare     = loadIcon("sls.images.largeIndPrintShare");
	    smallIndPrintShare     = loadIcon("sls.images.smallIndPrintShare");
	    largeMappedUser = loadIcon("sls.images.largeMappedUser");
	    smallMappedUser = loadIcon("sls.images.smallMappedUser");
		largeVirtualInfo = loadIcon("sls.images.largeVirtualInfo");
		smallVirtualInfo = loadIcon("sls.images.smallVirtualInfo");
		largeInstanceOn = loadIcon("sls.images.largeInstanceOn");
		smallInstanceOn = loadIcon("sls.images.smallInstanceOn");
		largeInstanceOff = loadIcon("sls.images.largeInstanceOff");
		smallInstanceOff = loadIcon("sls.images.smallInstanceOff");
	    largeNameServices = loadIcon("sls.images.largeNameServices");
	    smallNameServices = loadIcon("sls.images.smallNameServices");
	    // The key keeps the hyphenated spelling cascade-32, so the property file must define that
	    // exact name rather than one matching the field.
	    cascadeIcon32 = loadIcon("sls.images.cascade-32");
	    status = loadIcon("sls.images.status");
	    splashScreen	     = loadIcon("sls.images.splashScreen");
	    gears1                 = loadIcon("sls.images.gears1" );
	    gears2       = loadIcon("sls.images.gears2" );
	    gears3       = loadIcon("sls.images.gears3" );
	    gears4       = loadIcon("sls.images.gears4" );
	    gears5       = loadIcon("sls.images.gears5" );
	    gears6       = loadIcon("sls.images.gears6" );
	    gears7       = loadIcon("sls.images.gears7" );
	    gears8       = loadIcon("sls.images.gears8" );
	    gears9       = loadIcon("sls.images.gears9" );
	    gears10       = loadIcon("sls.images.gears10");
	    gears11       = loadIcon("sls.images.gears11");
	    gears12       = loadIcon("sls.images.gears12");
	    emptyIcon16	         = loadIcon("sls.images.emptyIcon16");
	    alarm	         = loadIcon("sls.images.alarm");
	    details	         = loadIcon("sls.images.details");
	    newWin	         = loadIcon("sls.images.newWin");
	    properties	         = loadIcon("sls.images.properties");
	    bigSolarisAlarm	 = loadIcon("sls.images.bigSolarisAlarm");
	    bigPerformanceAlarm	 = loadIcon("sls.images.bigPerformanceAlarm");
	    // These two keys are aboutBanner and aboutLogos, without the underscore used in the field
	    // names.
	    about_banner	 = loadIcon("sls.images.aboutBanner");
	    about_logos		 = loadIcon("sls.images.aboutLogos");
	    right	 = loadIcon("sls.images.right");
	    left	 = loadIcon("sls.images.left");
	    equal	 = loadIcon("sls.images.equal");
	    both	 = loadIcon("sls.images.both");
	    minHelp	 = loadIcon ("sls.images.minHelp");
	    alert12	 = loadIcon ("sls.images.alert12");
	    sortUp	 = loadIcon ("sls.images.sortUp");
	    sortDown	 = loadIcon ("sls.images.sortDown");
   }

   /**
    * Load an icon with the given <code>iconName</code>.  The <code>iconName</code>
    * is a property looked up through SlsProperties
    *
    * @param iconName 	name of the property that will be looked up
    * @return		the <code>ImageIcon</code> constructed or null if unable
    *			to find the icon file.
    * @see ImageIcon
    */
    public static ImageIcon loadIcon(String iconName) {
	// ImageIcon's String constructor treats the argument as a file name and waits on a
	// MediaTracker until loading ends, so the status read on the next line is already final.
	ImageIcon icon = new ImageIcon(getImageLoc(iconName));
	// Only the ERRORED status triggers the retry. Any other status is returned from the primary
	// directory as it is.
	if (icon.getImageLoadStatus() == MediaTracker.ERRORED) {
            // Second attempt: the same property value, resolved under sls.imageloc.base instead of
            // sls.imageloc.
            icon = new ImageIcon(getBackupImageLoc(iconName));
	    if (icon.getImageLoadStatus() == MediaTracker.ERRORED) {
	        // The message shows the primary path and the key, not the base path that failed last.
	        SlsDebug.debug("error loading image: " +
		    getImageLoc(iconName) + ".  Property was: " + iconName + ".");
	        // Returning null leaves the caller's field null, and loadImages goes on with the next
	        // icon instead of stopping.
	        return null;
	    } else {
                // Remember that images come from the backup location
	        backupLoc = true;
            }
	}
	// Reached either when the primary load did not report ERRORED or when the retry in the base
	// directory succeeded.
	return icon;
    }

    /**
     * Builds an HTML img tag with a file: source for the image whose file name is stored under the
     * property key iconName. The directory comes from backupLoc, which records whether any earlier
     * icon came from the base directory, not whether this particular file did. Example: with
     * sls.imageloc set to /a, backupLoc false and the key's value set to b.gif, the result is "
     * <img src=file:/a/b.gif> ".
     */
    public static String getImgTag(String iconName) {

       // The leading space and the trailing space added at the end let the tag be placed directly
       // between words of surrounding text.
       String imgLoc = " <img src=file:" ;
       
       if (backupLoc) {
           imgLoc = imgLoc + SlsProperties.getProperty("sls.imageloc.base");
       } else {
           imgLoc = imgLoc + SlsProperties.getProperty("sls.imageloc");
       }

       // A forward slash is used here on every platform, unlike getImageLoc, which joins with the
       // file.separator system property.
       imgLoc = imgLoc + "/";
       // iconName is a property key like those passed to loadIcon, and its value is the image's
       // file name.
       imgLoc = imgLoc + SlsProperties.getProperty(iconName);
       imgLoc = imgLoc + "> ";
       
       return imgLoc;
    }
    
    /**
     * Joins the primary directory property, the platform separator and the file name stored under
     * iconName. If any lookup throws, the path from getBackupImageLoc is returned instead.
     */
    protected static String getImageLoc(String iconName) {
    	try {
	    return (SlsProperties.getProperty("sls.imageloc") +
	    	System.getProperty("file.separator") +
	    	SlsProperties.getProperty(iconName));
    	} catch (Exception e) {
	    return getBackupImageLoc(iconName);
	}
    }

    /**
     * This is the backup location for the images
     */
    protected static String getBackupImageLoc(String iconName) {
    	// Same join as getImageLoc, but under sls.imageloc.base. loadIcon calls it directly for
    	// its second attempt, and getImageLoc uses it when its own lookups throw.
    	try {
	    return (SlsProperties.getProperty("sls.imageloc.base") +
	    	System.getProperty("file.separator") +
	    	SlsProperties.getProperty(iconName));
    	} catch (Exception e) {
	    // Last resort: the bare property value, with no directory in front of it.
	    return SlsProperties.getProperty(iconName);
	}
    }
    
    /**
     * Shared between loadIcon and getImgTag. loadIcon sets it to true the first time an icon loads
     * only from the base directory, and getImgTag reads it. Nothing shown sets it back to false,
     * so once set, every later tag points at the base directory. It starts false, so tags built
     * before loadImages runs point at the primary directory.
     */
    private static boolean backupLoc = false;
    
}
