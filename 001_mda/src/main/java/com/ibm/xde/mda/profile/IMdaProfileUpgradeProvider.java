package com.ibm.xde.mda.profile;

import com.ibm.xde.mda.delegates.MdaModel;

/**
 * This interface allows the MDA Engine to determine whether or not a 
 * profile must be upgraded and, optionally to take care of the upgrade
 * if information not available to the MDA engine is required.
 */

public interface IMdaProfileUpgradeProvider
{
	/**
	 *Returns true if the specified model requires a profile upgrade.
	 */
     public boolean isProfileUpgradeRequired( MdaModel model );
            
            
            
            /**
             *Asks the provider to upgrade the profile.
             *
                                                                   *@return true if the upgrade succeeded, false if it did not.
                                                                   */
          public boolean upgradeProfile( MdaModel model );
            
}
