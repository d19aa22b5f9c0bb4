/*
 * Keeps a static, process-wide list of profile upgrade providers and answers upgrade questions for
 * a model by polling them in registration order. addProvider and deleteProvider change the list
 * that both the check and the upgrade use. expungeProfile works apart from the providers: it
 * converts the model to UML and hands it to ProfileEraser.
 */
package com.ibm.xde.mda.profile;

import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.uml70.IUMLModel;

import java.util.ArrayList;
import java.util.Iterator;

public class MdaProfileUpgradeFacility {

    private static ArrayList _providers = new ArrayList();

    public static void addProvider(IMdaProfileUpgradeProvider provider) {
        _providers.add(provider);
    };

    public static void deleteProvider(IMdaProfileUpgradeProvider provider) {
        _providers.remove(provider);
    };

    /**
     * Returns true at the first provider that asks for an upgrade; with no providers it returns
     * false.
     */
    public static boolean isProfileUpgradeRequired(MdaModel model) {
        boolean result = false;

        Iterator iter = _providers.iterator();
        while (iter.hasNext()) {
            IMdaProfileUpgradeProvider provider = (IMdaProfileUpgradeProvider)iter.next();
            if (provider.isProfileUpgradeRequired(model)) {
                result = true;
                break;
            }
        };
        return result;
    };

    /**
     * Only providers that report an upgrade as required are asked to upgrade; the loop stops at
     * the first failure and returns false, and with no providers it returns true.
     */
    public static boolean upgradeProfile(MdaModel model) {
        boolean result = true;

        Iterator iter = _providers.iterator();
        while (iter.hasNext() && result) {
            IMdaProfileUpgradeProvider provider =
             (IMdaProfileUpgradeProvider)iter.next();
            if (provider.isProfileUpgradeRequired(model)) {
                result = provider.upgradeProfile(model);
            }
        };
        return result;
    };
    
    /**
     * Erase a profile from a non open model.
     */
    public static void expungeProfile(MdaModel model, String profileName, boolean bRemoveOverrides)
    {
      try
       {
         // take the OM-MDA model and convert it back to UML Model
         IUMLModel uml = MdaConvert.toUML(model.getModel());
         
         // erase the profile from the model         
         ProfileEraser.erase( uml, profileName, bRemoveOverrides );
       }
       catch (Exception e)
       {
          // Any exception from conversion or erasure is printed and dropped, so callers get no
          // sign of failure.
          System.out.println("Exception: " + e);
       }
    }
    
    /**
     * Erase a profile from a non open model, also removing any element overrides.
     */
    public static void expungeProfile(MdaModel model, String profileName)
    {
       expungeProfile( model, profileName, true );
    }
    
};
