package example;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.util.Log;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

/**
 * A short recipe: opens the model file given on the command line, adds the class demo.shop.Cart with an
 * attribute and an operation, and saves the model.
 */
public class AddCart extends Transformer {
    private final String modelPath;
    private final Log log = createLog("AddCart");

    public AddCart(String modelPath) {
        this.modelPath = modelPath;
    }

    public boolean validate() {
        boolean found = new java.io.File(modelPath).isFile();
        if (!found) log.writeln("no model file " + modelPath);
        return found;
    }

    public void transform() throws Exception {
        MdaModel model = openModel("shop", modelPath);
        MdaClass cart = model.createClass(new TypeExpression("demo.shop.Cart"), MdaOption.NONE);
        log.writeln("class " + cart.getFullyQualifiedName());
        cart.createAttribute("count", "int", MdaOption.NONE);
        log.writeln("attribute count : int");
        Signature add = new Signature("add(item:String, n:int):boolean");
        cart.createOperation(add, MdaOption.NONE);
        log.writeln("operation " + add);
        model.save();
        log.writeln("saved " + modelPath);
    }

    public boolean verify() throws Exception {
        return findClass("demo.shop.Cart", "shop") != null;
    }

    /** Runs the recipe on a model file in one write action; true when it succeeded. */
    public static boolean run(String modelPath) {
        AddCart recipe = new AddCart(modelPath);
        return performAction(recipe, "AddCart", true, recipe.log, ACTION_VALIDATE | ACTION_TRANSFORM | ACTION_VERIFY);
    }

    public static void main(String[] args) {
        System.exit(run(args[0]) ? 0 : 1);
    }
}
