package example;

import com.rational.standin.Application;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Does the modeling host's part for the Refresh Profile plug-in: reads its plugin.xml, creates the plug-in class
 * it names, then runs the declared menu action ("action") or shows the declared preference page in a plain
 * dialog ("preferences"); when the dialog closes it saves every model left open.
 * Arguments: action|preferences [path of plugin.xml, by default 002_profiletools/plugin.xml].
 */
public class ProfileToolsHost {

    /** A plain dialog around one preference page; OK stores the page's values and saves the store. */
    static class PageDialog extends Dialog {
        final PreferencePage page;

        PageDialog(PreferencePage page) {
            super((Shell) null);
            this.page = page;
        }

        protected Control createDialogArea(Composite parent) {
            Composite area = (Composite) super.createDialogArea(parent);
            page.createControl(area);
            return area;
        }

        protected void okPressed() {
            if (!page.performOk()) return;
            IPreferenceStore store = page.getPreferenceStore();
            try {
                if (store instanceof IPersistentPreferenceStore) ((IPersistentPreferenceStore) store).save();
            } catch (IOException e) {
                System.out.println("Cannot save the preferences: " + e.getMessage());
            }
            super.okPressed();
        }
    }

    /** The class named by the first element of that tag (under the extension point, if one is given). */
    static String declared(Element plugin, String point, String tag) {
        NodeList extensions = plugin.getElementsByTagName("extension");
        for (int i = 0; i < extensions.getLength(); i++) {
            Element x = (Element) extensions.item(i);
            if (!x.getAttribute("point").equals(point)) continue;
            NodeList found = x.getElementsByTagName(tag);
            if (found.getLength() > 0) return ((Element) found.item(0)).getAttribute("class");
        }
        throw new IllegalArgumentException("plugin.xml declares no " + tag + " at " + point);
    }

    static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Starts the plug-in and runs what it declares, then saves the open models. */
    public static void run(String what, String pluginXml) throws Exception {
        Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(pluginXml)).getDocumentElement();
        create(plugin.getAttribute("class"));
        if (what.equals("preferences")) {
            PreferencePage page = (PreferencePage) create(declared(plugin, "org.eclipse.ui.preferencePages", "page"));
            if (page instanceof IWorkbenchPreferencePage) ((IWorkbenchPreferencePage) page).init(null);
            new PageDialog(page).open();
        } else {
            IWorkbenchWindowActionDelegate action = (IWorkbenchWindowActionDelegate) create(declared(plugin, "org.eclipse.ui.actionSets", "action"));
            action.init(null);
            action.run(null);
            action.dispose();
        }
        Application.instance().saveAll();
    }

    public static void main(String[] args) throws Exception {
        run(args.length > 0 ? args[0] : "action", args.length > 1 ? args[1] : "002_profiletools/plugin.xml");
    }
}
